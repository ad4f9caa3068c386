package com.example.newitem;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Handles messages for Book: what 1 builds the page names and loads them, what 8 saves progress
 * and returns to Select.
 */
class BookMessageHandler extends Handler {

	final Book page;
	
	BookMessageHandler(Book book) {
	    page = book;
	}
	
    @Override
    public void handleMessage(Message msg) {
		if (msg.what == 1) {
			for (int i = 0; i < msg.arg1; i++) {
				// Zero-pads page numbers to three digits, e.g. i=4 gives page005 and i=41 gives
				// page042; from i=999 on nothing is set.
				if(i<9){
					page.plist2[i] = "page00"+(i+1); 
				}else if(i<99){
					page.plist2[i] = "page0"+(i+1); 
				}else if(i<999){
					page.plist2[i] = "page"+(i+1); 
				}
			} 
			// The book directory has to be set before loadPages runs.
			Book.basePath = msg.obj.toString();  

			page.loadPages(); 

		}
		
		if (msg.what == 8) {		
			page.saveProgress();
			System.out.println("还是运行了这里.ver3?????????????????????????????????????????");
			Intent intent2 = new Intent(page,Select.class);
			page.startActivity(intent2);
			// Flagged before finish so Book can tell this close was requested.
			page.exitFlag = 1;
			page.finish();
			page.clearPageCache();
		}
	}

}
