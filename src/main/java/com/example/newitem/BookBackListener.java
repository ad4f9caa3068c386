package com.example.newitem;

import android.view.View;

/**
 * The back button asks the book to save its progress and return, as the back key does.
 */
class BookBackListener  implements View.OnClickListener {
	
	final Book book;
	BookBackListener(Book book) {
		this.book=book;
	}

	@Override
	public void onClick(View v) {			
    			book.dictController.notifyHandler();
            }
          
          
        }
