/*
 * Adds questions from a DeviceInfo to the tiku table and deletes them by id_kecheng, using the
 * shared StudyDatabaseHelper. insertQuestion skips any question whose id_kecheng and timu_name
 * pair is already stored, so a repeated import adds no duplicates.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import course.timing.DeviceInfo;

public class QuestionDao{
	StudyDatabaseHelper dbHelper;
	SQLiteDatabase database;

	public QuestionDao(Context context) {
		dbHelper=StudyDatabaseHelper.getInstance(context);;
	}
	/**
	 * The duplicate check matches only on id_kecheng and timu_name, so a question with the same
	 * timu_name under a different id_kecheng is still inserted. The cursor is closed in both
	 * branches.
	 */
	public void insertQuestion(DeviceInfo question){
		database=dbHelper.getReadableDatabase();
		System.out.println("开始插入"+question.getTimuName());
		String sql="select * from tiku where id_kecheng=? and timu_name=? ";
	   	String[]args={String.valueOf(question.getIdKecheng()),question.getTimuName()};
    	Cursor cursor=database.rawQuery(sql, args);
    	if(cursor.moveToFirst()){
    		System.out.println("插入"+question.getTimuName()+"失败");
    		cursor.close();
    	}
    	else{
    		Object[]value={question.getId(),question.getIdKecheng(),question.getBookName(),question.getTixing(),
    				question.getTimuName(),question.getAnswer1(),question.getAnswer2(),question.getAnswer3(),
    				question.getAnswer4(),question.getAnswerRight()};
    		String sql1="insert into tiku(id,id_kecheng,book_name,tixing,timu_name,answer1,answer2,answer3,answer4,answer_right)"
    				+ " values(?,?,?,?,?,?,?,?,?,?)";
    		database.execSQL(sql1, value);
    		cursor.close();
    		System.out.println("插入"+question.getTimuName()+"成功");
    	}
	}
	/**
	 * Removes every tiku row whose id_kecheng equals the argument. A value with no matching rows
	 * is not an error.
	 */
	public void deleteByCourse(int id_kecheng) {
		database=dbHelper.getWritableDatabase();
		String sql="delete  from tiku where id_kecheng=?";
		database.execSQL(sql, new String[]{String.valueOf(id_kecheng)});
	}
	
}
