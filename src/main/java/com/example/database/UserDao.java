/*
 * Holds one stored login in the users table. insertUser deletes any existing rows before inserting
 * the new user and psw pair, and getUser and getPassword read back the first row. clearUsers
 * empties the table.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class UserDao {
	StudyDatabaseHelper dbHelper;
	SQLiteDatabase database;
	public UserDao(Context context) {
		dbHelper=StudyDatabaseHelper.getInstance(context);;
	}
	/**
	 * Returns the user of the first row, or null when the table is empty.
	 */
	public String getUser(){
		database=dbHelper.getReadableDatabase();
		String sql="select user from users";
		Cursor cursor=database.rawQuery(sql, null);
		String user=null;
		if(cursor.moveToFirst()){
			user= cursor.getString(cursor.getColumnIndex("user"));
		}
		cursor.close();
		return user;
	}
	public void insertUser(String user,String psw){
		database=dbHelper.getWritableDatabase();
		String sql="select * from users";
		Cursor cursor=database.rawQuery(sql, null);
		// Any existing row triggers clearUsers, which deletes them all, so exactly one row remains
		// after the insert.
		if(cursor.moveToNext()){
			clearUsers();
		}
		cursor.close();
		String sql1="insert into users(user,psw) values(?,?)";
		String[]value={user,psw};
		database.execSQL(sql1, value);
		
	}
	 /**
	  * Returns the psw of the first row, or null when the table is empty.
	  */
	 public String getPassword(){
	 	database=dbHelper.getReadableDatabase();
	 	String sql="select psw from users";
	 	String pswString=null;
	 	Cursor cursor=database.rawQuery(sql, null);
	 	if(cursor.moveToFirst()){
	 		pswString= cursor.getString(cursor.getColumnIndex("psw"));
	 	}
	 	cursor.close();
	 	return pswString;
	 }
	public void clearUsers() {
		database=dbHelper.getWritableDatabase();
		String sql="delete from users";
		database.execSQL(sql);		
	}

}
