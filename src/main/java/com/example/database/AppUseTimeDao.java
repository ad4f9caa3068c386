/*
 * Reads, appends and wipes rows of the usetime table through the shared StudyDatabaseHelper
 * instance. insertRecord copies a TimerState's user, start time, end time and elapsed value into
 * one row. getSummary flattens every row into one delimited string, and clearAll deletes all rows.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import course.timing.TimerState;

public class AppUseTimeDao{
	/**
	 * Each method reassigns this from the helper before using it, so it holds whichever handle was
	 * fetched last.
	 */
	SQLiteDatabase database;
	StudyDatabaseHelper dbHelper;
	public AppUseTimeDao(Context context) {
		dbHelper=StudyDatabaseHelper.getInstance(context);
	}
	 // Fields are separated by ',', rows end with '!' and the whole text ends with '?'
	 public String getSummary(){
         String summary=null;
 		database=dbHelper.getReadableDatabase();
 		String sql="select * from usetime";
 		Cursor cursor=database.rawQuery(sql, null);
 		while(cursor.moveToNext()){
 			if(summary==null)
 				summary=cursor.getString(cursor.getColumnIndex("user"))+",";
 			else
 				summary+=cursor.getString(cursor.getColumnIndex("user"))+",";
 			summary+=cursor.getString(cursor.getColumnIndex("timestart"))+",";
 			summary+=cursor.getString(cursor.getColumnIndex("timeend"))+",";
 			summary+=cursor.getInt(cursor.getColumnIndex("timeinterval"))+"!";
 		}
 		cursor.close();
 		// With no rows, summary is still null, and Java string concatenation turns null into
 		// "null", so an empty table gives "null!?". Two rows give text such as
 		// "a,t1,t2,5!b,t3,t4,7!?".
 		if(summary==null)
 			summary+="!?";
 		else
 			summary+="?";
 		return summary;
 	}
	 public void insertRecord(TimerState timer){
        database=dbHelper.getWritableDatabase();
        Object[] value={timer.getStartUser(),timer.getStartTime(),
       		 timer.getEndTime(),timer.getElapsed()
        };
        String sql="insert into usetime(user,timestart,timeend,timeinterval) values(?,?,?,?)";
        database.execSQL(sql,value);
        System.out.println("--------插入usetime表成功-----------");
    }
	 public void clearAll(){
	    	database=dbHelper.getWritableDatabase();
	    	String sql="delete from usetime";
	    	database.execSQL(sql);
	    }
}
