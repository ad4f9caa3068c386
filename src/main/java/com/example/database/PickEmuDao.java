/*
 * Keeps one pickemu row per xuanke value and returns the tibiao and panhangpic columns as arrays
 * ordered by xuanke. The array length comes from countRows, which is queried before the column
 * query. As a result, both arrays line up index by index with the same rows.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import course.timing.TimeRange;

public class PickEmuDao {
	StudyDatabaseHelper dbHelper;
	SQLiteDatabase db;
	
	
	public PickEmuDao(Context context) {
		super();
		dbHelper = StudyDatabaseHelper.getInstance(context);
	}
	
	public void insertIfAbsent(TimeRange record){
		db = dbHelper.getWritableDatabase();
		Cursor c = db.rawQuery("select * from pickemu where xuanke=?",
				new String[]{record.getXuanke()+""});
		// The check uses xuanke alone, so a second record with an existing xuanke is dropped even
		// if its other fields differ.
		boolean bool = c.moveToFirst();
		c.close();
		if(!bool){
			db.execSQL("insert into pickemu(xuanke,tibiao,panhangpic) values(?,?,?)",
					new Object[]{record.getXuanke(),record.getTibiao(),record.getPanhangPic()});
		}
	}

	/**
	 * Returns the tibiao values in xuanke order. The array is sized by countRows(), a separate query
	 * run just before.
	 */
	public String[] getTibiaoList(){
		db = dbHelper.getReadableDatabase();
		String[] s=new String[countRows()];
		Cursor c=db.rawQuery("select tibiao from pickemu ORDER BY xuanke", null);
		int i=0;
		while(c.moveToNext()){
			s[i] = c.getString(c.getColumnIndex("tibiao"));
			i++;
		}
		return s;
	}
	/**
	 * Uses the same sizing and ordering as getTibiaoList, so index i here belongs to the same row
	 * as index i there.
	 */
	public String[] getPanhangpicList(){
		db = dbHelper.getReadableDatabase();
		String[] s=new String[countRows()];
		Cursor c=db.rawQuery("select panhangpic from pickemu ORDER BY xuanke", null);
		int i=0;
		while(c.moveToNext()){
			s[i] = c.getString(c.getColumnIndex("panhangpic"));
			i++;
		}
		return s;
	}

	public int countRows(){
		int count =0;
		db=dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select count(*) from pickemu", null);
		
		if(c.moveToFirst()){
			count=c.getInt(0);
			c.close();
		}
		return count;
	}

}
