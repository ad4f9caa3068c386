/*
 * Builds cover tiles for a BookGallery. Each getView inflates a tile, sizes its label and loading
 * image from the screen width, and finds the book's position across all subjects to look up its
 * state and download data. It then loads the cover from the bitmap cache, a local file or the
 * cover loader. It uses pageLimit and pn when pageLimit is set, and page and imageFiles otherwise,
 * so the owner must have the arrays filled for the mode in use.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.foxconniqdemo.R;
import dictionary.app.ServerConfig;

import java.io.File;
import java.lang.ref.SoftReference;

/**
 * Shows one cover tile per name in owner.imageFiles. getView writes the shared scroll, over and
 * globalPosition fields on the owner as side effects.
 */
public class GalleryAdapter extends BaseAdapter{
	
	final BookGallery owner;  

	public GalleryAdapter(BookGallery owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	private Context context;
	public int getCount(){
		// When pageLimit is set, tiles index pn by position, so pn needs at least this many
		// entries.
		return owner.imageFiles.length;
	}
	public Object getItem(int index){
		return index;
	}
	public long getItemId(int id){
		return id;
	}
	@SuppressLint("NewApi")
	public View getView( int arg0, View view,ViewGroup parent){ 
		LayoutInflater inflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout plate = (LinearLayout) inflater.inflate(R.layout.gallerygetview, null);
		TextView text = (TextView) plate.findViewById(R.id.gallerytext);
		ImageView plateView = (ImageView) plate.findViewById(R.id.imageview_1);
		 LinearLayout rl_down = (LinearLayout) plate.findViewById(R.id.imageview_2);
		ImageView loadImg = (ImageView) plate.findViewById(R.id.imgload);
		// The loading image is screenWidth/18 wide and screenWidth/35 high, which at 1080 gives 60
		// by 30 pixels.
		loadImg.getLayoutParams().height = (int)(owner.screenWidth /35);
		loadImg.getLayoutParams().width = (int)(owner.screenWidth /18);
		text.setTextSize((owner.screenWidth /34)/owner.density);
		// globalPosition becomes the item's position across all subjects: the books in the subjects before
		// this one, plus arg0. With 5 and 7 books in the first two subjects and page 2, item 3
		// gives 5+7+3 = 15.
		owner.globalPosition = 0;
		 // When pageLimit is set, the books of subjects 1 through pageLimit are summed in place of
		 // the subjects before page.
		 if(BookGallery.pageLimit!=-1)  {
		for(int n=0;n<BookGallery.pageLimit;n++){
			owner.globalPosition =+ owner.globalPosition + owner.bookDao.countBySubject(n+1);
		
		
	}	  }else{
		  for(int n=0;n<owner.page;n++){
			owner.globalPosition = owner.globalPosition + owner.bookDao.countBySubject(n+1);
		
		}
	  }

		owner.globalPosition = owner.globalPosition + arg0;
	
		// A position beyond itemStates throws; the exception is caught and logged, so the tile is
		// still built.
		try {
			// State 0 leaves the label as the layout has it; states 1 and 2 clear the text and set
			// a green or a red styled background.
			if(BookGallery.itemStates[owner.globalPosition]!=0)
			{
				text.setVisibility(View.VISIBLE);
				if(BookGallery.itemStates[owner.globalPosition]==1){	
					text.setText(null);
					text.setBackground(owner.context.getResources().getDrawable(R.drawable.list_2));
					
					text.setTextColor(Color.rgb(0x00, 0xff, 0x0b));
				}else if(BookGallery.itemStates[owner.globalPosition]==2){
					text.setText(null);
				
					text.setBackground(owner.context.getResources().getDrawable(R.drawable.down_1));
					text.setTextColor(Color.rgb(0xff, 0x00, 0x0b));
				}
			}
			// The label height is screenWidth/20, which is 54 pixels at 1080.
			text.getLayoutParams().height = (int)(owner.screenWidth /20);
		
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("\u62a5\u9519\u5427~!+ssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssss");
			System.out.println("arg0=="+arg0+"n==:"+owner.page);
		}
		
		// If any slot holds 200 in both arrays, over is set to 1; this method never sets it back
		// to 0.
		for(int q=0;q<owner.markedPages.length;q++){
		  if(owner.markedPages[q]==200&&owner.markedItems[q]==200){
			  owner.over =1;
			  break;
		 }
	      }
	      
			 // scroll becomes 1 if any slot pairs this page with this item and 0 otherwise. The
			 // check reads slot 0 on every pass, so while slot 0 is unused the loop leaves scroll
			 // unchanged.
			 for(int q=0;q<owner.markedPages.length;q++){
					 
					 	if(owner.markedPages[0]==10000&&owner.markedItems[0]==10000){
						
						}else{
					if((owner.markedPages[q]==owner.page)&&(owner.markedItems[q]==arg0)){
					  owner.scroll = 1;
					  if(owner.page==0&&arg0==0){
							  break;
							}
					 if(owner.markedPages[q]==0&&owner.markedItems[q]==0){
						 	owner.scroll = 0;
						 	
						  break;
					      }
					  
					 break;
					 }else{
						owner.scroll = 0;
						  
					 }
					}  
			 }
		
	     // A nonzero sum page for this book sets scroll back to 0, whatever the marks say.
	     if(owner.bookDownDao.getSumPage( owner.globalPosition)!=0){
	    	 owner.scroll = 0;  
	     }                                   
		owner.bookIds = owner.bookDownDao.getIds();
		if(BookGallery.pageLimit!=-1)  {
		 // The download overlay is shown only when the download table already has this file name.
		 if(owner.bookDownDao.isHasBook(BookGallery.pn[arg0])){
			 
			 rl_down.setVisibility(View.VISIBLE);
		 }
		
		 String imagePath = ServerConfig.storageDir+"/foxlearn/foxbookimg/"+BookGallery.pn[arg0];
			// loadBitmap already decodes the file when it is not cached, so the else branch runs
			// only when that decode gave null, for example when the file is missing.
			if(owner.loadBitmap(imagePath)!=null){
				plateView.setImageBitmap(owner.loadBitmap(imagePath));
			}else{
			File file = new File(imagePath);
			if(file!=null&& file.exists()){
				System.out.println("已存在");
				Log.e("调用图片2","2");
				  BitmapFactory.Options options = new BitmapFactory.Options();
				  options.inSampleSize = 3;
		          Bitmap bitmap = BitmapFactory.decodeFile(imagePath,options);
				  owner.bitmapCache.put(imagePath, new SoftReference<Bitmap>(bitmap));
				
			plateView.setImageBitmap(bitmap);
			}else{
				//加载网络书籍图片
				System.out.println("我了个擦竟然还调用网上的资源1");
				// For covers with no local file, the cover loader fills the view.
				owner.coverLoader.showCover(plateView,BookGallery.pn[arg0],0,1);
				
			 }
			
		 }
	}else{
		 // An index past imageFiles is caught and logged, and the tile is returned without a
		 // cover.
		 try {
			if(owner.bookDownDao.isHasBook(owner.imageFiles[arg0])){
				 rl_down.setVisibility(View.VISIBLE);
			 }
			String imagePath = ServerConfig.storageDir+"/foxlearn/foxbookimg/"+owner.imageFiles[arg0];
		if(owner.loadBitmap(imagePath)!=null){
			plateView.setImageBitmap(owner.loadBitmap(imagePath));
		}else{
		File file = new File(imagePath);
		System.out.println("file==="+file);
		if(file!=null&& file.exists()){
			Log.e("调用图片1","1");
			  BitmapFactory.Options options = new BitmapFactory.Options();
			  options.inSampleSize = 3;
	          Bitmap bitmap = BitmapFactory.decodeFile(imagePath,options);
			plateView.setImageBitmap(bitmap);
		}else{
			
			 
			System.out.println("我了个擦竟然还调用网上的资源2");
			owner.coverLoader.showCover(plateView,owner.imageFiles[arg0],0,1);
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("又出数组越界了");
		}
		}
		
		plateView.setPadding(0, (int)(owner.screenWidth /20), 0, 0);
	    plateView.setScaleType(ImageView.ScaleType.FIT_END);
		// Each tile has the fixed item width and the full height of its parent.
		plateView.setLayoutParams(
				new RelativeLayout.LayoutParams(owner.itemWidth,RelativeLayout.LayoutParams.FILL_PARENT));
		   
		// On large screens the overlay height depends on whether screenWidth divides by 10: 1280
		// gives 1280/5.98 = 214, and 1285 gives 1285/5.8 = 221. Other screens use width/6.64, so
		// 720 gives 108.
		if(owner.isLargeScreen(owner.context)){
			  int we = (int)owner.screenWidth/10;
			 if(we==(owner.screenWidth/10.0)){
				 rl_down.getLayoutParams().height = (int) (owner.screenWidth/5.98);
			 }else{
				 rl_down.getLayoutParams().height = (int) (owner.screenWidth/5.8);
			 }
			 }else{
			 rl_down.getLayoutParams().height = (int) (owner.screenWidth/6.64);
		 }
		// Brought to the front so the overlay is drawn over the cover image.
		rl_down.bringToFront(); 
		rl_down.setGravity(Gravity.BOTTOM);
	return plate;  
	}
}
