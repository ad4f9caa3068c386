/*
 * Handler bound to a BookGallery; handleMessage ignores every message, because its switch has only
 * a default case.
 */
package app.gallery;

import android.os.Handler;
import android.os.Message;

class GalleryHandler extends Handler{
	final BookGallery owner;  
	GalleryHandler(BookGallery owner){
		this.owner = owner;  
	}  
	@Override 
	public void handleMessage(Message msg)  
	{
		switch (msg.what)  
		{ 
			
			default:  
				break;  
		}  
		
	}   

}
