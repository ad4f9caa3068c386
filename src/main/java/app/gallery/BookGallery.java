/*
 * Holds the state behind a paged gallery of book covers: the current subject page and its cover
 * file names, per-book state codes, marked page/item slots and a cache of decoded bitmaps held
 * through soft references. GalleryAdapter reads and writes this state while it builds tiles. The
 * constructor sizes its arrays from the number of subjects in the settings and from the book
 * count, so it must run before an adapter is created through createAdapter or refreshAdapter.
 * loadBitmap decodes cover files at reduced size and caches them by path, and recycleImages and
 * recycleBitmap free cached bitmaps.
 */
package app.gallery;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import app.db.BookDao;
import app.book.CoverLoader;
import com.example.database.BookDownDao;
import dictionary.app.NetworkChecker;
import dictionary.app.ServerConfig;
import app.store.SettingsLoader;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class BookGallery {  
	int cursor = 0;  
	int found = 0;  
	Context context;
	float screenWidth;
	float density;
	int itemWidth;
	int page;
    /**
     * A value of -1 means unset; GalleryAdapter then uses page and imageFiles, and otherwise it
     * uses pageLimit and pn.
     */
    static int pageLimit = -1;  
	String [] imageFiles;
	public Handler handler = new GalleryHandler(this); 
	BookDownDao bookDownDao;
	BookDao bookDao;
	/**
	 * Static and indexed by a book's position across all subjects; it is sized to the book count
	 * in the constructor and can be replaced through setItemStates.
	 */
	static int [] itemStates;
	int [] bookIds = null ;
	int scroll=0;
	int over=0;
	int spare=0;
	int globalPosition = 0;
	public GalleryAdapter adapter;
	static String [] pn;
	static String [][] pageImages;
	public SettingsLoader dataSource;
	public int count;
    /**
     * Maps a file path to a SoftReference to its Bitmap; the collector can clear an entry, so
     * every read must check for null.
     */
    Map bitmapCache;
     public NetworkChecker networkChecker = new NetworkChecker();
	 CoverLoader coverLoader;
	 /**
	  * Parallel arrays in which slot q pairs a page with an item; GalleryAdapter matches these
	  * pairs against the tile it is drawing.
	  */
	 int[] markedPages = new int[150];
	 int[] markedItems = new int[150];
	 
	public BookGallery(){ 
	}
	 
	 /**
	  * True for large and extra-large screens, found by comparing the masked screenLayout size
	  * class with LARGE.
	  */
	 public static boolean isLargeScreen(Context context) {  
		  return (context.getResources().getConfiguration().screenLayout 
		  & Configuration.SCREENLAYOUT_SIZE_MASK)  
		  >= Configuration.SCREENLAYOUT_SIZE_LARGE;  
		  } 
	 
	public BookGallery(Context context, float screenWidth, float density,
			String[] imageFiles, int page, int itemWidth) {
		dataSource = new SettingsLoader(context);
		  
		count = dataSource.getSubjects().length;
		// One slot per subject, and only the slot for this page is filled here.
		pageImages = new String[count][];
		bitmapCache = new HashMap();
		// 10000 marks an unused slot
		for(int i=0;i<150;i++){
			markedPages[i] = 10000;
			markedItems[i] = 10000;
		}
		this.imageFiles = imageFiles;
		System.out.println("itemImage1===="+imageFiles.length);
		this.context = context;  
		pageImages[page] = imageFiles;
		coverLoader = new CoverLoader(context);
		bookDownDao = new BookDownDao(context);
		bookDao = new BookDao(context);
		// Sized to the total book count so that the global positions GalleryAdapter computes can
		// index it.
		itemStates = new int[bookDao.countBooks()];
		this.density = density;  
		this.screenWidth = screenWidth; 
		this.page = page;
		this.itemWidth = itemWidth; 
		
		for (int i = 0; i < imageFiles.length; i++) {
		
		}  
	}  
	  
	public void recycleImages()  
	{  
		if(imageFiles!=null)  
		{  
			for (int i = 0; i < imageFiles.length; i++)  
			{  
				// Paths are built the same way GalleryAdapter builds them, so these keys match the
				// cache entries it created.
				String imagePath = ServerConfig.storageDir+"/foxlearn/foxbookimg/"+imageFiles[i];
				recycleBitmap(imagePath);  
			}  
		}  
		if(pn!=null)  
		{  
			for (int i = 0; i < pn.length; i++)  
			{  
				String imagePath = ServerConfig.storageDir+"/foxlearn/foxbookimg/"+pn[i];
				recycleBitmap(imagePath);  
			}  
		}  
	}  
	
	/**
	 * Replaces the adapter with a new one over this gallery and notifies it; shelf and position
	 * are only logged.
	 */
	public void refreshAdapter(int shelf,int position,int resource) {  
		System.out.println("好吧我看下这是第几行的"+shelf+"\t"+"arg0=="+position);
			adapter = new GalleryAdapter(BookGallery.this, context);
			adapter.areAllItemsEnabled();
			adapter.getItem(position);
			adapter.getItemId(position);
			adapter.notifyDataSetChanged();
		
	}  

	/**
	 * Switches to another page's file names; the adapter's count follows, because it reads
	 * imageFiles directly.
	 */
	public void setPageImages(int page,String [] imageFiles){  
		this.imageFiles = imageFiles; 
		this.page = page;
		for (int i = 0; i < imageFiles.length; i++){
		}
	}  
	public void createAdapter(Context context){  
		adapter = new GalleryAdapter(this, context);
	}
	
	/**
	 * Recycles the bitmap only while the soft reference still holds it, then removes the entry in
	 * both cases; unknown keys are ignored.
	 */
	public void recycleBitmap(String key) {
		if(bitmapCache.containsKey(key)) {
			 Bitmap value = (((SoftReference<Bitmap>)bitmapCache.get(key)).get());
			if(null != value) {
				value.recycle();
			}
			bitmapCache.remove(key);
		}
	}  
	
    public void setItemStates(int[] states) {             
    	itemStates = states;      
	}  
    
    
    /**
     * Returns the cached bitmap while it is alive. Otherwise it decodes the file at a third of its
     * width and height (900x1200 becomes 300x400) and caches the result. A failed decode returns
     * null, and the next call decodes again.
     */
    public Bitmap loadBitmap(String key) {
		Bitmap value = null;
		if(bitmapCache.containsKey(key)) {
			value = (((SoftReference<Bitmap>)bitmapCache.get(key)).get());
		if(null != value) {
			return value;
		}
	  }
	
	  Log.e("加载图片3","3");
	  
	  BitmapFactory.Options options = new BitmapFactory.Options();
	  options.inSampleSize = 3;
	  Bitmap bitmap = BitmapFactory.decodeFile(key, options);
	  value = bitmap;
	  
      bitmapCache.put(key, new SoftReference<Bitmap>(value));
	  return bitmap;
	}

}
