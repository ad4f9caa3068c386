/*
 * Keeps star, gold and current values per user in usermoney. saveUserMoney writes a CourseProgress
 * as that user's row. The update methods change one column for a user, and the getters return 0 or
 * null when the user has no row. countUsers, hasUser and getUserByCurrent query across rows, and
 * clearAll empties the table.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import course.timing.CourseProgress;

public class UserMoneyDao {
	StudyDatabaseHelper dbHelper;
	SQLiteDatabase database;
	public UserMoneyDao(Context context) {
		dbHelper=StudyDatabaseHelper.getInstance(context);;
	}
	/**
	 * count(*) returns a single row, so this is the table's row count, and 0 for an empty table.
	 */
	public int countUsers(){
		int count=0;
		database=dbHelper.getReadableDatabase();
		String sql="select count(*) from usermoney";
		Cursor cursor=database.rawQuery(sql, null);
		if(cursor.moveToFirst()){
			count=cursor.getInt(0);
			cursor.close();
		}else{
			cursor.close();
		}
		return count;
	}
	/**
	 * Deletes any existing rows for the user before inserting, so the user ends with exactly one
	 * row holding the new values. Both branches insert the same values.
	 */
	public void saveUserMoney(CourseProgress user) {
		database=dbHelper.getReadableDatabase();
		String sql="select * from usermoney where user=?";
		String[]args={user.getUser()};
		Cursor cursor=database.rawQuery(sql, args);
		if(cursor.moveToFirst()&&cursor.getCount()!=0){
			database.execSQL("delete from usermoney where user=?", args);
			Object[]value={user.getUser(),user.getStar(),user.getGold(),user.getCurrent()};
        	String s="insert into usermoney(user,star,gold,current) values(?,?,?,?)";
            database.execSQL(s,value);
		}else{
        	Object[]value={user.getUser(),user.getStar(),user.getGold(),user.getCurrent()};
        	String s="insert into usermoney(user,star,gold,current) values(?,?,?,?)";
	        database.execSQL(s,value);
		}
		cursor.close();
	}
	/**
	 * Changes star on every row for this user. If the user has no row, nothing is written, so
	 * saveUserMoney must have run first.
	 */
	public void updateStar(String user,int star) {
		database=dbHelper.getReadableDatabase();
		String sql="update usermoney set star=? where user=?";
		String[]args={String.valueOf(star),user};
		database.execSQL(sql, args);
	}
	/**
	 * Same pattern as updateStar, with current bound as text.
	 */
	public void updateCurrent(String user,String current){
		database=dbHelper.getReadableDatabase();
		String sql="update usermoney set current=? where user=?";
		String[]args={current,user};
		database.execSQL(sql, args);
	}
	public boolean hasUser(String user) {
		database=dbHelper.getReadableDatabase();
		System.out.println("user====="+user);
		String sql="select * from usermoney where user=?";
		String[]args={user};
		Cursor cursor=database.rawQuery(sql, args);
		if(cursor.moveToFirst()){
			cursor.close();
			return true;
		}else{
			cursor.close();
			return false;
		}
	}
	 /**
	  * Returns 0 both when the user has no row and when the read throws, because the catch block
	  * discards the exception.
	  */
	 public int getStar(String user){
		 int star=0;
	 	database=dbHelper.getReadableDatabase();
	 	String sql="select star from usermoney where user=?";
	 	String []args={String.valueOf(user)};
	 	Cursor cursor=database.rawQuery(sql, args);
	 	try {
	 		if(cursor.moveToFirst()){
			 	star= cursor.getInt(cursor.getColumnIndex("star"));
		 	}
	 	} catch (Exception e) {
		} finally{
			cursor.close();
		}
	 	return star;
	 }
	 public void clearAll(){
	    	database=dbHelper.getWritableDatabase();
	    	String sql="delete from usermoney";
	    	database.execSQL(sql);
	    }
	/**
	 * Same pattern as updateStar; if the user has no row, nothing changes.
	 */
	public void updateGold(String user, int gold) {
		database=dbHelper.getReadableDatabase();
		String sql="update usermoney set gold=? where user=?";
		String[]args={String.valueOf(gold),user};
		database.execSQL(sql, args);
	}
	/**
	 * The countUsers call only feeds the log line. Returns 0 when the user has no row or the read
	 * throws.
	 */
	public int getGold(String user) {
		database=dbHelper.getReadableDatabase();
		int gold=0;
		System.out.println("当前数据库里有多少个"+countUsers());
		String sql="select gold from usermoney where user=?";
		String[]args={String.valueOf(user)};
		Cursor cursor=database.rawQuery(sql, args);
		try {
			if(cursor.moveToFirst()){
				gold=cursor.getInt(cursor.getColumnIndex("gold"));
			}
		} catch (Exception e) {
		}finally{
			cursor.close();
		}
		return gold;
	}
	/**
	 * Returns the user of the first row whose current matches, or null when none does. If several
	 * users share one current value, only one of them is returned.
	 */
	public String getUserByCurrent(String current) {
		database=dbHelper.getReadableDatabase();
		String sql="select user from usermoney where current=?";
		String[]args={current};
		Cursor cursor=database.rawQuery(sql, args);
		String user=null;
		if(cursor.moveToFirst()){
			user=cursor.getString(cursor.getColumnIndex("user"));
		}
		cursor.close();
		return user;
		
	}
}
