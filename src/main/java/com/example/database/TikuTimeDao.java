/*
 * Logs time spent per question in the tikutime table. insertRecord appends one row per AnswerLog
 * with its UDID, user, course id, question id and elapsed value. getSummary flattens all rows into
 * one delimited string, and clearAll deletes every row. Each method takes its handle from the
 * shared StudyDatabaseHelper.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import course.timing.AnswerLog;

public class TikuTimeDao {
	private SQLiteDatabase database;
	private StudyDatabaseHelper dbHelper;
	public TikuTimeDao(Context context) {
		dbHelper=StudyDatabaseHelper.getInstance(context);
	}
	 // Fields are separated by ',', rows end with '!' and the whole text ends with '?'
	 public String getSummary(){
         String summary=null;
 		database=dbHelper.getReadableDatabase();
 		String sql="select * from tikutime";
 		Cursor cursor=database.rawQuery(sql, null);
 		while(cursor.moveToNext()){
 			if(summary==null){
 				summary=cursor.getString(cursor.getColumnIndex("UDID"))+",";
 			}else{
 				summary+=cursor.getString(cursor.getColumnIndex("UDID"))+",";
 			}
 			summary+=cursor.getString(cursor.getColumnIndex("user"))+",";
 			summary+=cursor.getInt(cursor.getColumnIndex("kechengid"))+",";
 			summary+=cursor.getInt(cursor.getColumnIndex("titlecode"))+",";
 			summary+=cursor.getInt(cursor.getColumnIndex("usetime"))+"!";
 		}
 		cursor.close();
 		// With no rows, summary is still null and becomes "null!?". A single row gives text such
 		// as "d1,u,3,12,40!?".
 		if(summary==null)
 			summary+="!?";
 		else
 			summary+="?";
 		return summary;
 	}
	 /**
	  * Every call inserts a new row without looking for an existing one, so answering the same
	  * question twice yields two rows.
	  */
	 public void insertRecord(AnswerLog answerLog){
	        database=dbHelper.getWritableDatabase();
	        Object[] value={answerLog.getUdid(),answerLog.getUser(),answerLog.getCourseId(),
	       		 answerLog.getQuestionId(),answerLog.getElapsed()
	        };
	        String sql="insert into tikutime(UDID,user,kechengid,titlecode,usetime) values(?,?,?,?,?)";
	        database.execSQL(sql,value);
	        
	    }
	 public void clearAll(){
	    	database=dbHelper.getWritableDatabase();
	    	String sql="delete from tikutime";
	    	database.execSQL(sql);
	    }
}
