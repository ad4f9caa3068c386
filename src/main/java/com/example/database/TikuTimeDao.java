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
         String date=null;
 		database=dbHelper.getReadableDatabase();
 		String sql="select * from tikutime";
 		Cursor cursor=database.rawQuery(sql, null);
 		while(cursor.moveToNext()){
 			if(date==null){
 				date=cursor.getString(cursor.getColumnIndex("UDID"))+",";
 			}else{
 				date+=cursor.getString(cursor.getColumnIndex("UDID"))+",";
 			}
 			date+=cursor.getString(cursor.getColumnIndex("user"))+",";
 			date+=cursor.getInt(cursor.getColumnIndex("kechengid"))+",";
 			date+=cursor.getInt(cursor.getColumnIndex("titlecode"))+",";
 			date+=cursor.getInt(cursor.getColumnIndex("usetime"))+"!";
 		}
 		cursor.close();
 		if(date==null)
 			date+="!?";
 		else
 			date+="?";
 		return date;
 	}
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
