/*
 * Accumulates time spent per device and page in kechengusetime and serialises the table. user and
 * kechengid are written only when recordUsage first inserts a row; later updates change usetime
 * alone. getUsageSummary renders the rows and clear deletes them.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import course.timing.AnswerProgress;

public class UseTimeDao {
	StudyDatabaseHelper dbHelper;
	SQLiteDatabase db;
	
	public UseTimeDao(Context context) {
		super();
		dbHelper = StudyDatabaseHelper.getInstance(context);
	}
	/**
	 * Records are UDID,user,kechengid,page,usetime ended by !, and the string is closed by ?; an
	 * empty table yields null!?.
	 */
	public String getUsageSummary(){
		String result=null;
		db=dbHelper.getReadableDatabase();
		Cursor c=db.rawQuery("select * from kechengusetime",null);
		while(c.moveToNext()){
			if(result!=null){
				result=result+c.getString(c.getColumnIndex("UDID"))+",";
			}else{
				result=c.getString(c.getColumnIndex("UDID"))+",";
			}
			result=result+c.getString(c.getColumnIndex("user"))+",";
			result=result+c.getInt(c.getColumnIndex("kechengid"))+",";
			result=result+c.getInt(c.getColumnIndex("page"))+",";
			result=result+c.getInt(c.getColumnIndex("usetime"))+"!";
		}
		c.close();
		if(result==null){
			result=result+"!?";
		}else{
			result=result+"?";
		}
		return result;
	}
	/**
	 * Accumulates usetime keyed only on (UDID, page), where UDID comes from getUdid() and page
	 * from getPage(). The first sighting inserts; later ones add getElapsed().
	 */
	public void recordUsage(AnswerProgress record) {
		db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from kechengusetime where UDID=? and page=?", new String[]{record.getUdid(),record.getPage()+""});
		// A later record for the same UDID and page but a different user or course updates the
		// existing row instead of adding a new one.
		if(!cursor.moveToFirst()){
			//表中没有的时候
			db.execSQL("insert into kechengusetime(UDID,user,kechengid,page,usetime) " +
				"values(?,?,?,?,?)",new Object[]{ record.getUdid(),record.getUser(),record.getCourseId(),record.getPage(),record.getElapsed()});
		}else{
			// The stored value and getElapsed() are added as numbers before conversion, so 100
			// plus 25 stores 125.
			db.execSQL("update kechengusetime set usetime=? where UDID=? and page=?", new String[]{cursor.getLong(cursor.getColumnIndex("usetime"))+record.getElapsed()+"" ,record.getUdid(),record.getPage()+""});
		}
		cursor.close();
	}
	public void clear(){
		db = dbHelper.getWritableDatabase();
		db.execSQL("delete from kechengusetime");
	}
}
