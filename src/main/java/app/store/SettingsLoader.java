/*
 * Reads the panhang picture list and the tibiao list from PickEmuDao once, in the constructor; the
 * getters return those arrays as read then.
 */
package app.store;

import android.content.Context;

import com.example.database.PickEmuDao;

public class SettingsLoader {

	PickEmuDao store;
	String[] titles;
	String[] subjects;
	

	public SettingsLoader(Context context){

		store = new PickEmuDao(context);
		titles = store.getPanhangpicList();
		subjects = store.getTibiaoList();

		
	}

	public String[] getTitles() {
		return titles;
	}

	public String[] getSubjects() {
		return subjects;
	}
	
	

}
