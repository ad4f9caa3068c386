/*
 * Stores click records in the Childrenclick table and serialises them into one string. addClick
 * inserts a row built from a StudyRecord and then rebuilds the summary. getClickSummary joins
 * every row as user,classes,timestart,timeend, puts "!" after each row and "?" at the end.
 * clearClicks deletes all rows.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import course.timing.StudyRecord;

public class ChildrenClickDao 
{
	StudyDatabaseHelper helper;
	SQLiteDatabase db;
	public ChildrenClickDao(Context context){
		helper=StudyDatabaseHelper.getInstance(context);//进行公用数据库的获取
	}
	
	public String getClickSummary()
	{
		db=helper.getReadableDatabase();
		String clickpage = null;
		Cursor cursor=db.rawQuery("select * from Childrenclick",null);
		// Rows are appended in cursor order. Two rows give "u1,3,s1,e1!u2,4,s2,e2!?".
		while(cursor.moveToNext()){
			if(clickpage==null)
			{
				clickpage=cursor.getString(cursor.getColumnIndex("user"))+",";
			}else {
				clickpage+=cursor.getString(cursor.getColumnIndex("user"))+",";
			}
			clickpage=clickpage+cursor.getInt(cursor.getColumnIndex("classes"))+",";
			clickpage=clickpage+cursor.getString(cursor.getColumnIndex("timestart"))+",";
			clickpage=clickpage+cursor.getString(cursor.getColumnIndex("timeend"))+"!";				
		}	
		cursor.close();
		if(clickpage==null)
		{
			clickpage+="!"+"?";
		}else {
			clickpage+="?";
		}
		System.out.println("现数据库有的数据为5:"+clickpage);
			return clickpage;			
	}
	
	public void addClick(StudyRecord record){
		db=helper.getWritableDatabase();
		db.execSQL("insert into Childrenclick(user,classes,timestart,timeend) values(?,?,?,?)",
				new Object[]{record.getUser(),record.getTab(),record.getStartTime(),
				record.getEndTime()});
		// The returned summary is discarded, so this call only prints the table's current
		// contents.
		getClickSummary();
	}
	
	public void clearClicks(){
		db=helper.getWritableDatabase();
		db.execSQL("delete from Childrenclick");
	}
}
