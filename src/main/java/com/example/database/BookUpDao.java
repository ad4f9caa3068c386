/*
 * Looks up book_first values for one user in two steps: first the ids of moneyadd rows with way 2
 * for that user, then one bookup query per id. The results keep the order of the first query. An
 * id with no bookup row adds nothing, so the returned list can be shorter than the id list.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class BookUpDao {
	
	StudyDatabaseHelper dbHelper;
	SQLiteDatabase db;
	
	List items;
	
	
	public BookUpDao(Context context) {
		super();
		dbHelper = StudyDatabaseHelper.getInstance(context);
		items = new ArrayList();
	}
	
	public List getBookImageNames(String user){
		List ints=new ArrayList();
		List strs = new ArrayList();
		db=dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select id from moneyadd where way=? and user=?",
				new String[]{"2",user});
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ints.add(cursor.getInt(cursor.getColumnIndex("id")));
			cursor.moveToNext();
		}
		cursor.close();
		if(ints.size()>0)
		{
			for(int i=0;i<ints.size();i++){
				cursor = db.rawQuery(
						"select book_first from bookup where id=?",
						new String[] { "" + ints.get(i) });
				if(cursor.moveToFirst()){
					strs.add(cursor.getString(cursor.getColumnIndex("book_first")));
				}
				cursor.close();
			}
		}
		return strs;
	}
}
