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
        String date=null;
		database=dbHelper.getReadableDatabase();
		String sql="select * from kechengclick";
		Cursor cursor=database.rawQuery(sql, null);
		while(cursor.moveToNext()){
			if(cursor.getInt(cursor.getColumnIndex("kechengid"))!=0){
				if(date==null){
				date=cursor.getString(cursor.getColumnIndex("user"))+",";
				}else{
					date+=cursor.getString(cursor.getColumnIndex("user"))+",";
				}
				date+=cursor.getInt(cursor.getColumnIndex("kechengid"))+",";
				date+=cursor.getInt(cursor.getColumnIndex("kechengclicksum"))+",";
				date+=cursor.getLong(cursor.getColumnIndex("timeinterval"))+"!";
			}
			
		}
		cursor.close();
		if(date==null)
			date+="!?";
		else
			date+="?";
		System.out.println("现数据库有的数据为:"+date);
		return date;
	}
	public void recordClick(AnswerTimer timerState) {
			database=dbHelper.getWritableDatabase();
			String sql="select * from kechengclick where user=? and kechengid=?";
			String[]args={timerState.getUser(),String.valueOf(timerState.getCourseId())};
			Cursor cursor=database.rawQuery(sql, args);
			if(cursor.moveToFirst()){
				System.out.println("查询成功*----------------------------------------------4");
				String sql2="update kechengclick set kechengclicksum=? where user=? and kechengid=?";
				String[]args2={(cursor.getInt(cursor.getColumnIndex("kechengclicksum"))+1)+"",
						timerState.getUser(),String.valueOf(timerState.getCourseId())};
				database.execSQL(sql2,args2);
				System.out.println("更改成功*----------------------------------------------5");
			}else{
				String sql1="insert into kechengclick(user,kechengid,kechengclicksum) values(?,?,?)";
				String[]args1={timerState.getUser(),String.valueOf(timerState.getCourseId()),"1"};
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
	  public void recordTime(AnswerTimer timerState) {
			database=dbHelper.getWritableDatabase();
			String sql="select * from kechengclick where user=? and kechengid=?";
			String[]args={timerState.getUser(),String.valueOf(timerState.getCourseId())};
			Cursor cursor=database.rawQuery(sql, args);
			if(cursor.moveToFirst()){
				System.out.println("查询成功*----------------------------------------------1");
				String sql2="update kechengclick set timeinterval=? where user=? and kechengid=?";
				String[]args2={(cursor.getInt(cursor.getColumnIndex("timeinterval"))+timerState.getElapsed())+"",
						timerState.getUser(),String.valueOf(timerState.getCourseId())};
				database.execSQL(sql2,args2);
				System.out.println("更改成功*----------------------------------------------2");
			}else{
				String sql1="insert into kechengclick(user,kechengid,timeinterval) values(?,?,?)";
				String[]args1={timerState.getUser(),String.valueOf(timerState.getCourseId()),String.valueOf(timerState.getElapsed())};
				database.execSQL(sql1,args1);
				System.out.println("添加成功*----------------------------------------------3");
			}
			cursor.close();
	}
}
