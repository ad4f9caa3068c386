/*
 * Manages the ver table, which holds a version and a versionname. initVersion seeds one row with
 * "1" and "1" when the table is empty. updateVersion overwrites version in every row. The getters
 * read the first row and return 0 when there is none.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class VersionDao{
	StudyDatabaseHelper dbHelper;
	SQLiteDatabase database;
	public VersionDao(Context context) {
		dbHelper=StudyDatabaseHelper.getInstance(context);
	}
	/**
	 * Inserts only when the table has no row, so repeated calls keep the single seeded row.
	 */
	public void initVersion(){
		database=dbHelper.getWritableDatabase();
		String sql="select * from ver";
		Cursor cursor=database.rawQuery(sql, null);
		if(!cursor.moveToFirst()){
			Object[]value={"1","1"};
			String s="insert into ver(version,versionname) values(?,?)";
			database.execSQL(s, value);
			System.out.println("插入成功了vrd表++++++++++++++++++++++++++++++++++++++++++");
		} else{
			System.out.println("输出了+"+cursor.getInt(cursor.getColumnIndex("version")));
			System.out.println("插入失败了vrd表++++++++++++++++++++++++++++++++++++++++++");
		}
	}
	public void updateVersion(int version) {
		database=dbHelper.getWritableDatabase();
		// The update has no where clause, so it sets version on every row; after initVersion that
		// is its single row.
		String sql="update ver set version=?";
		String[]args={""+version};
		database.execSQL(sql,args);
	}
	/**
	 * Reads column 0 because the select names only version. Returns 0 when the table is empty.
	 */
	public int getVersion(){
		int version=0;
		database=dbHelper.getReadableDatabase();
		String sql="select version from ver";
		Cursor cursor=database.rawQuery(sql, null);
		if(cursor.moveToFirst()){
			version=cursor.getInt(0);
			cursor.close();
		}
		return version;
	}

	/**
	 * Reads versionname as an int from column 0, and returns 0 when the table has no row.
	 */
	public int getVersionName(){
		int versionName=0;
		database=dbHelper.getReadableDatabase();
		String sql="select versionname from ver";
		Cursor cursor=database.rawQuery(sql, null);
		if(cursor.moveToFirst()){
			versionName=cursor.getInt(0);
			cursor.close();
		}
		return versionName;
	}
}
