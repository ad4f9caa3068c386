package com.example.newitem;

import android.view.View;

/**
 * A back press steps the page navigator back one page and does not close the activity.
 */
class BookBackListener  implements View.OnClickListener {
	
	final Book book;
	BookBackListener(Book book) {
		this.book=book;
	}

	@Override
	public void onClick(View v) {			
    			book.pageNavigator.goBack();
            }
          
          
        }
