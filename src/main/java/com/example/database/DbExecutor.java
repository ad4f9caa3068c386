/*
 * Runs caller-supplied SQL through the shared StudyDatabaseHelper. query returns a cursor already
 * moved to its first row, execute runs a write statement, and exists reports whether a query
 * returns any row. The name and version constructor arguments are not used.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DbExecutor  {
	private StudyDatabaseHelper dbHelper;
	public DbExecutor(Context context,String name, int version) {
			
			dbHelper=StudyDatabaseHelper.getInstance(context);
		}
	public Cursor query(String sql,String[]selectionArgs){
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		Cursor cursor=db.rawQuery(sql, selectionArgs);
		// Callers can read the first row straight away and must close the returned cursor
		// themselves.
		cursor.moveToFirst();
		return cursor;
	}
	public void execute(String sql,Object[]values){
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		db.execSQL(sql, values);
		// Both execute and exists close the database handle after use, so the next get call on the
		// helper opens it again.
		db.close();
	}
	public boolean exists(String sql, String[] values) {
		boolean found;
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		Cursor cursor= db.rawQuery(sql, values);
		if(cursor.moveToFirst()){
			found=true;
		}else{
			found=false;
		}
		cursor.close();
		db.close();
		return found;
	}
}
