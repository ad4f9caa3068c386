/*
 * Appends one kechengtikucount row per CourseRecord, with no duplicate check, and serialises all
 * rows into one delimited string; clear deletes them.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import course.timing.CourseRecord;

public class TikuCountDao {
	StudyDatabaseHelper dbHelper;
	SQLiteDatabase db;
	
	public TikuCountDao(Context context) {
		super();
		dbHelper = StudyDatabaseHelper.getInstance(context);
	}

	/**
	 * Fields are comma-separated, each row ends with !, and the whole string ends with ?, for
	 * example u,2,s,e,60,x,80!?.
	 */
	public String getTikuSummary(){
		String s=null;
		db=dbHelper.getReadableDatabase();
		//查询所有user、kechengid、timestart;timeend、timeinterval、errorsubject、score
		Cursor c=db.rawQuery("select * from kechengtikucount",null);
		while(c.moveToNext()){
			if(s!=null){
				s=s+c.getString(c.getColumnIndex("user"))+",";
			}else{
				s=c.getString(c.getColumnIndex("user"))+",";
			}
			s=s+c.getInt(c.getColumnIndex("kechengid"))+",";
			s=s+c.getString(c.getColumnIndex("timestart"))+",";
			s=s+c.getString(c.getColumnIndex("timeend"))+",";
			s=s+c.getLong(c.getColumnIndex("timeinterval"))+",";
			s=s+c.getString(c.getColumnIndex("errorsubject"))+",";
			s=s+c.getInt(c.getColumnIndex("score"))+"!";
		}
		c.close();
		// An empty table leaves s null, which concatenates to the text null!?.
		if(s==null){
			s=s+"!?";
		}else{
			s=s+"?";
		}
		System.out.println("当前答题的有:----------------------------------------------------+++++++++++\n"+s);
		return s;
	}
	
	public void insertRecord(CourseRecord record){
		db=dbHelper.getWritableDatabase();
		// Parameters are bound by position, so the array order must match the column list:
		// getDurationSeconds goes into timeinterval and getErrorSubjects goes into errorsubject.
		db.execSQL("insert into kechengtikucount(user,kechengid,timestart,timeend,timeinterval,errorsubject,score) values(?,?,?,?,?,?,?)",
		new Object[]{record.getUser(),record.getCourseId(),record.getStartTime(),record.getEndTime(),record.getDurationSeconds(),record.getErrorSubjects(),record.getScore()});
		
	}

	public void clear(){
		db=dbHelper.getWritableDatabase();
		db.execSQL("delete from kechengtikucount");
	}
}
