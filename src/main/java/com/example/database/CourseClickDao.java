/*
 * Keeps one kechengclick row per user and kechengid pair, counting clicks in kechengclicksum and
 * adding up time in timeinterval. recordClick and recordTime each look up the pair first, then
 * either update the found row or insert a new one. Each insert leaves the other counter out.
 * getSummary flattens the rows whose kechengid is nonzero into one delimited string, and clearAll
 * deletes every row.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import course.timing.AnswerTimer;

public class CourseClickDao {
	SQLiteDatabase database;
	StudyDatabaseHelper dbHelper;

	public CourseClickDao(Context context) {
		dbHelper=StudyDatabaseHelper.getInstance(context);
	}
	// Rows with kechengid 0 are skipped; fields are separated by ',', rows end with '!' and the whole text ends with '?'
	public String getSummary(){
        String summary=null;
		database=dbHelper.getReadableDatabase();
		String sql="select * from kechengclick";
		Cursor cursor=database.rawQuery(sql, null);
		while(cursor.moveToNext()){
			if(cursor.getInt(cursor.getColumnIndex("kechengid"))!=0){
				if(summary==null){
				summary=cursor.getString(cursor.getColumnIndex("user"))+",";
				}else{
					summary+=cursor.getString(cursor.getColumnIndex("user"))+",";
				}
				summary+=cursor.getInt(cursor.getColumnIndex("kechengid"))+",";
				summary+=cursor.getInt(cursor.getColumnIndex("kechengclicksum"))+",";
				summary+=cursor.getLong(cursor.getColumnIndex("timeinterval"))+"!";
			}
			
		}
		cursor.close();
		// If the table is empty or every row was skipped, summary is still null and becomes
		// "null!?".
		if(summary==null)
			summary+="!?";
		else
			summary+="?";
		System.out.println("现数据库有的数据为:"+summary);
		return summary;
	}
	/**
	 * Reads the stored count from the found row and writes it back plus one, so a row at 4 becomes
	 * 5. A first click inserts a row with kechengclicksum 1 and leaves timeinterval out of the
	 * insert.
	 */
	public void recordClick(AnswerTimer timer) {
			database=dbHelper.getWritableDatabase();
			String sql="select * from kechengclick where user=? and kechengid=?";
			String[]args={timer.getUser(),String.valueOf(timer.getCourseId())};
			Cursor cursor=database.rawQuery(sql, args);
			if(cursor.moveToFirst()){
				System.out.println("查询成功*----------------------------------------------4");
				String sql2="update kechengclick set kechengclicksum=? where user=? and kechengid=?";
				// The empty-string concatenation turns the incremented count into a String so it
				// can go into the String[] of bind arguments.
				String[]args2={(cursor.getInt(cursor.getColumnIndex("kechengclicksum"))+1)+"",
						timer.getUser(),String.valueOf(timer.getCourseId())};
				database.execSQL(sql2,args2);
				System.out.println("更改成功*----------------------------------------------5");
			}else{
				String sql1="insert into kechengclick(user,kechengid,kechengclicksum) values(?,?,?)";
				String[]args1={timer.getUser(),String.valueOf(timer.getCourseId()),"1"};
				database.execSQL(sql1,args1);
				System.out.println("添加成功*----------------------------------------------4");
			}
			cursor.close();
	}
	  public void clearAll(){
	    	database=dbHelper.getWritableDatabase();
	    	String sql="delete from kechengclick";
	    	database.execSQL(sql);
	    }
	  /**
	   * Adds the timer's elapsed value to the stored timeinterval, so 300 stored plus 120 elapsed
	   * writes 420. With no row yet, it inserts one holding only the elapsed value and leaves
	   * kechengclicksum out of the insert.
	   */
	  public void recordTime(AnswerTimer timer) {
			database=dbHelper.getWritableDatabase();
			String sql="select * from kechengclick where user=? and kechengid=?";
			String[]args={timer.getUser(),String.valueOf(timer.getCourseId())};
			Cursor cursor=database.rawQuery(sql, args);
			if(cursor.moveToFirst()){
				System.out.println("查询成功*----------------------------------------------1");
				String sql2="update kechengclick set timeinterval=? where user=? and kechengid=?";
				String[]args2={(cursor.getInt(cursor.getColumnIndex("timeinterval"))+timer.getElapsed())+"",
						timer.getUser(),String.valueOf(timer.getCourseId())};
				database.execSQL(sql2,args2);
				System.out.println("更改成功*----------------------------------------------2");
			}else{
				String sql1="insert into kechengclick(user,kechengid,timeinterval) values(?,?,?)";
				String[]args1={timer.getUser(),String.valueOf(timer.getCourseId()),String.valueOf(timer.getElapsed())};
				database.execSQL(sql1,args1);
				System.out.println("添加成功*----------------------------------------------3");
			}
			cursor.close();
	}
}
