/*
 * Handles messages for Book. What 1 names the page files and sets the base path before loading
 * pages; what 8 saves progress, opens Select and closes the book.
 */
package com.example.newitem;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class BookMessageHandler extends Handler {

	final Book book;
	
	BookMessageHandler(Book book) {
	    this.book = book;
	}
	
    @Override
    public void handleMessage(Message msg) {
		if (msg.what == 1) {
			for (int i = 0; i < msg.arg1; i++) {
				// Zero-pads the 1-based page number to three digits: i 0 gives page001, i 9 gives
				// page010, i 99 gives page100; indices from 999 up stay unset.
				if(i<9){
					book.plist2[i] = "page00"+(i+1); 
				}else if(i<99){
					book.plist2[i] = "page0"+(i+1); 
				}else if(i<999){
					book.plist2[i] = "page"+(i+1); 
				}
			} 
			Book.basePath = msg.obj.toString();  

			book.loadPages(); 

		}
		
		if (msg.what == 8) {		
			book.saveProgress();
			System.out.println("还是运行了这里.ver3?????????????????????????????????????????");
			Intent intent2 = new Intent(book,Select.class);
			book.startActivity(intent2);
			book.exitFlag = 1;
			book.finish();
			book.clearPageCache();
		}
	}

}
