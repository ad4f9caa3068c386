/*
 * Feeds a list whose rows each show one subject's shelf: a book button, a shelf image and a
 * horizontal Gallery of that subject's books. getCount limits the number of rows by the subject
 * count. getView builds a row in several steps: it inflates the row layout, sizes its views from
 * Learndictionary's screen size, and points activity.currentGallery at the row's Gallery. It then
 * gives that Gallery the adapter held in activity.bookItems for the row's position and restores
 * its selection from subjectStates. Rows share static state in Learndictionary: getView writes
 * currentRow and the score labels, and the selection listeners it installs write selectedIndex.
 */
package com.example.newitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.gallery.BookGallery;
import com.example.foxconniqdemo.R;

import java.util.List;

/*录进gallery的，gallery=（BookGallery）*/
public class GalleryAdapter extends BaseAdapter {
	/**
	 * One entry per row; getView casts the entry at the row's position to BookGallery and hands it
	 * to the row's click listener.
	 */
	private List items;
	private LayoutInflater inflater;
	/**
	 * Upper limit on the rows getCount reports, before the subject count is applied.
	 */
	private int visibleCount;
	/**
	 * Supplies settings, bookDao, bookItems, subjects and downPosition; getView also writes the
	 * row's Gallery into its currentGallery field.
	 */
	final Learndictionary activity;
	
	public GalleryAdapter(Learndictionary activity,Context c, List items, int visibleCount) {
		super();
		this.activity = activity;
		this.items = items;
		// The inflater comes from the Context argument, not from activity.
		inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.visibleCount = visibleCount;
	}

	@Override
	public int getCount() {
		
		// Shows at most visibleCount rows, capped by the number of subjects, e.g. visibleCount 10
		// with 7 subjects gives 7.
		return visibleCount >= activity.settings.getSubjects().length ? activity.settings
				.getSubjects().length : visibleCount;
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw entry; a position outside items throws from List.get.
		return items.get(position);

	}

	@Override
	public long getItemId(int position) {
		// The row id is the row position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View layout = convertView;
		System.out.println("downposition======="+activity.downPosition);

		// Records the row being built in a static; the selection listeners and subjectStates
		// lookups below read it.
		Learndictionary.currentRow = position;

		// Score labels are refreshed on every row build unless loginMode is 1.
		if(Learndictionary.loginMode!=1){
			Learndictionary.leftCountView.setText(""+Learndictionary.score);
		    Learndictionary.rightCountView.setText(""+Learndictionary.coins);
		}
		// This branch handles a recycled row while galleryFlag is not 1; the else branch handles
		// both a missing convertView and galleryFlag 1.
		if (layout != null &&Learndictionary.galleryFlag !=1) {
			
			// downPosition 1000 means every row is rebuilt; otherwise only the selected row
			// is, and the others keep convertView.
			if(activity.downPosition ==1000 || position == activity.downPosition ){
				
				// The row is inflated fresh instead of filling convertView, so each rebuilt row
				// gets new child views and a new Gallery.
				layout = inflater.inflate(R.layout.listviewgallery_listview, null);
				layout.setFocusableInTouchMode(true);
				
				BookGallery gallery = (BookGallery) items.get(position);
				
				ImageButton viewButton = (ImageButton) layout
						.findViewById(R.id.listviewbutton);
				// Fills the subject button for this row from activity.subjects by position.
				activity.loadBookImage(viewButton, activity.subjects, position);

				
				ImageView shelfImage = (ImageView) layout.findViewById(R.id.imgshujia);
				ViewGroup.LayoutParams shelfParams = shelfImage.getLayoutParams();
				// Shelf image height is a twentieth of the screen height, e.g. 800 gives 40.
				shelfParams.height = (int) (Learndictionary.screenHeight / 20);
				// 得到gallery对象

				activity.currentGallery = (Gallery)layout.findViewById(R.id.gal1);
	
				ViewGroup.LayoutParams buttonLayoutParams = viewButton.getLayoutParams();
	
				// Button height is a thirtieth of the screen height, e.g. 900 gives 30.
				buttonLayoutParams.height = (int) (Learndictionary.screenHeight / 30);

				// Button width is screenWidth / 3.5 truncated, e.g. 720 gives 205.
				buttonLayoutParams.width = (int) (Learndictionary.screenWidth / 3.5);
				viewButton.bringToFront();
	
				// Rows 0 to 6 each get the adapter stored at the same index of activity.bookItems;
				// a row at position 7 or above gets no adapter from this chain.
				if (position == 1) {
	
					activity.currentGallery.setAdapter(((BookGallery) (activity.bookItems
							.get(1))).adapter);
				} else if (position == 2) {
	
					activity.currentGallery.setAdapter(((BookGallery) (activity.bookItems
							.get(2))).adapter);
				} else if (position == 3) {
	
					activity.currentGallery.setAdapter(((BookGallery) (activity.bookItems
							.get(3))).adapter);
				} else if (position == 0) {
	
					activity.currentGallery.setAdapter(((BookGallery) (activity.bookItems
							.get(0))).adapter);
				} else if (position == 4) {
	
					activity.currentGallery.setAdapter(((BookGallery) (activity.bookItems
							.get(4))).adapter);
				} else if (position == 5) {
	
					activity.currentGallery.setAdapter(((BookGallery) (activity.bookItems
							.get(5))).adapter);
				} else if (position == 6) {
	
					activity.currentGallery.setAdapter(((BookGallery) (activity.bookItems
							.get(6))).adapter);
				}
	
				// 设定gallery不能被获得焦点
				activity.currentGallery.setFocusable(false);
				ViewGroup.LayoutParams layoutParams = activity.currentGallery.getLayoutParams();
				// Gallery height is screenHeight / 4.5 truncated, e.g. 900 gives 200.
				layoutParams.height = (int) (Learndictionary.screenHeight / 4.5);
				
				
			
				

				// countBySubject is called with position + 1, so counts are looked up one-based.
				if (position < activity.bookDao.countBySubject(position+1)) {
					// With more than one book a saved selection is restored; with exactly one,
					// item 0 is selected; with none, nothing is selected and no listener is
					// attached. For example, row 2 with 5 books passes the outer test, but row 3
					// with 2 books skips this whole block.
					if(activity.bookDao.countBySubject(position+1) > 1){
						System.out.println("当前选中的position是第"+position+"项");
						if(position<1){
							activity.currentGallery.setSelection(1);
						}
						
						// currentRow equals position here, because it was set at the top of
						// getView. For row 0, this setSelection replaces the setSelection(1)
						// above. A saved index is used only when it is below the book count; for
						// example, a saved 4 with 3 books falls back to 1.
						if(Learndictionary.subjectStates[Learndictionary.currentRow]<activity.bookDao.countBySubject(Learndictionary.currentRow+1)){
							activity.currentGallery.setSelection(Learndictionary.subjectStates[Learndictionary.currentRow]);
						}else{
							activity.currentGallery.setSelection(1);	
						}
						
						
						// Each selection then writes the chosen item index into
						// Learndictionary.selectedIndex.
						activity.currentGallery.setOnItemSelectedListener(new SelectionListener(this));// 绑定OnItemSelectedListener事件
					}else if(activity.bookDao.countBySubject(position+1) == 0){

					}else {
						activity.currentGallery.setSelection(0);
					}
	
				}
	
				// Spacing between Gallery items is a seventh of the screen width, e.g. 700 gives
				// 100.
				activity.currentGallery.setSpacing((int) (Learndictionary.screenWidth / 7.0F));
	
				// The click listener captures this row's position and its BookGallery entry.
				activity.currentGallery.setOnItemClickListener(new GalleryItemClickListener(activity, position, gallery));
			
				layout.setTag(layout);
			
			}else{
				System.out.println("就是进不去");
				// A recycled row that is not due for a rebuild comes back unchanged, keeping
				// whatever Gallery and selection it showed before.
				return layout;
			}
			
			

		} else {
				
				// Reached when there is no convertView or galleryFlag is 1; a row with no
				// convertView is always built.
				if(layout == null || activity.downPosition ==1000 || position == activity.downPosition ){
					
					  // Builds the row in the same steps as the first branch; the difference is
					  // the logging selection listener and the extra log line further down.
					  layout = inflater.inflate(R.layout.listviewgallery_listview, null);
					layout.setFocusableInTouchMode(true);
					
					BookGallery gallery = (BookGallery) items.get(position);
					
					ImageButton viewButton = (ImageButton) layout
							.findViewById(R.id.listviewbutton);
					// Fills the subject button for this row from activity.subjects by position.
					activity.loadBookImage(viewButton, activity.subjects, position);
					
					
					ImageView shelfImage = (ImageView) layout.findViewById(R.id.imgshujia);
					ViewGroup.LayoutParams shelfParams = shelfImage.getLayoutParams();
					shelfParams.height = (int) (Learndictionary.screenHeight / 20);
					// 得到gallery对象

					activity.currentGallery = (Gallery)layout.findViewById(R.id.gal1);
					
					ViewGroup.LayoutParams buttonLayoutParams = viewButton.getLayoutParams();
					
					buttonLayoutParams.height = (int) (Learndictionary.screenHeight / 30);

					buttonLayoutParams.width = (int) (Learndictionary.screenWidth / 3.5);
					viewButton.bringToFront();
					
					// As in the first branch, only rows 0 to 6 receive an adapter from
					// activity.bookItems.
					if (position == 1) {
						
						activity.currentGallery.setAdapter(((BookGallery) (activity.bookItems
								.get(1))).adapter);
					} else if (position == 2) {
						
						activity.currentGallery.setAdapter(((BookGallery) (activity.bookItems
								.get(2))).adapter);
					} else if (position == 3) {
						
						activity.currentGallery.setAdapter(((BookGallery) (activity.bookItems
								.get(3))).adapter);
					} else if (position == 0) {
						
						activity.currentGallery.setAdapter(((BookGallery) (activity.bookItems
								.get(0))).adapter);
					} else if (position == 4) {
						
						activity.currentGallery.setAdapter(((BookGallery) (activity.bookItems
								.get(4))).adapter);
					} else if (position == 5) {
						
						activity.currentGallery.setAdapter(((BookGallery) (activity.bookItems
								.get(5))).adapter);
					} else if (position == 6) {
						
						activity.currentGallery.setAdapter(((BookGallery) (activity.bookItems
								.get(6))).adapter);
					}

					// 设定gallery不能被获得焦点
					activity.currentGallery.setFocusable(false);
					ViewGroup.LayoutParams layoutParams = activity.currentGallery.getLayoutParams();
					layoutParams.height = (int) (Learndictionary.screenHeight / 4.5);
					
					

					if (position < activity.bookDao.countBySubject(position+1)) {
						if(activity.bookDao.countBySubject(position+1) > 1){
							System.out.println("当前选中的position是第"+position+"项");
							if(position<1){
								activity.currentGallery.setSelection(1);
							}
							
							// Restores the saved Gallery index for this row only when it is below
							// the subject's book count; otherwise item 1 is selected.
							if(Learndictionary.subjectStates[Learndictionary.currentRow]<activity.bookDao.countBySubject(Learndictionary.currentRow+1)){
								activity.currentGallery.setSelection(Learndictionary.subjectStates[Learndictionary.currentRow]);
								System.out.println("当前刷新的是第galint项"+Learndictionary.currentRow+",其中它指向了"+Learndictionary.subjectStates[Learndictionary.currentRow]+"--------------------------------");
							}else{
								activity.currentGallery.setSelection(1);	
							}
							
							
							// The logging listener prints the row and item before storing the item
							// index in selectedIndex.
							activity.currentGallery.setOnItemSelectedListener(new LoggingSelectionListener(this));// 绑定OnItemSelectedListener事件
						}else if(activity.bookDao.countBySubject(position+1) == 0){
						}else {
							activity.currentGallery.setSelection(0);
						}
		
					}
		
					activity.currentGallery.setSpacing((int) (Learndictionary.screenWidth / 7.0F));
		
					activity.currentGallery.setOnItemClickListener(new GalleryItemClickListener(activity, position, gallery));
					
					
					layout.setTag(layout);
				
				
				}else{
					System.out.println("就是进不去");
				// Reached only with a convertView present, galleryFlag 1, and a row not chosen for
				// rebuild; the old view is reused as is.
				return layout;
				}
				
				
		}

		// Returns the newly built row.
		return layout;
	}

}
