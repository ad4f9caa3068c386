/*
 * Reads every kechengpj row into one string of user,kechengid,question,satisfaction,time records,
 * each ended by !, and can delete all rows with clear.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class KechengPjDao {
	
	 private StudyDatabaseHelper dbHelper;
	 private SQLiteDatabase db;
	public KechengPjDao(Context context) {
		super();
		dbHelper=StudyDatabaseHelper.getInstance(context);
	}
	
	/**
	 * Unlike the other summaries, this one appends no closing ?, and an empty table returns null
	 * itself.
	 */
	public String getPjSummary(){
		String str=null;
		db = dbHelper.getReadableDatabase();
		Cursor cursor=db.rawQuery("select * from kechengpj", null);
		while(cursor.moveToNext()){
			if(str!=null){
				str=str+cursor.getString(cursor.getColumnIndex("user"))+",";
			}else{
				str=cursor.getString(cursor.getColumnIndex("user"))+",";
			}
			str=str+cursor.getInt(cursor.getColumnIndex("kechengid"))+",";
			str=str+cursor.getString(cursor.getColumnIndex("question"))+",";
			str=str+cursor.getInt(cursor.getColumnIndex("satisfaction"))+",";
			str=str+cursor.getString(cursor.getColumnIndex("time"))+"!";
		}
		cursor.close();
		return str;
	}
	
	public void clear(){
		db=dbHelper.getWritableDatabase();
		db.execSQL("delete from kechengpj");
	}
}
