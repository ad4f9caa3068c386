/*
 * Starts the chapter test from the Book screen when the bookimgb5 button is clicked. It finds the
 * course being viewed, looking in downloaded books first and then in local books, and reports the
 * attempt through the record manager. It opens exam_main only if the question bank has rows for
 * that course and a user is logged in.
 */
package com.example.newitem;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.db.BookDao;
import com.example.database.BookDownDao;
import com.example.database.DbExecutor;
import com.example.exam.exam_main;
import com.example.foxconniqdemo.R;

class BookStartClickListener implements View.OnClickListener{
	
	final Book book;
	  
	  BookStartClickListener(Book book){
		  this.book = book;
	  }

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.bookimgb5:
			
			int id_kecheng;
			boolean isdown;
			System.out.println("动行到这里1");
			book.controlsDao.setAttackState("y");
			BookDao bookDao = new BookDao(book);
			
			//在下载中查找
            BookDownDao bookdowndao= new BookDownDao(book);
            // Any lookup result other than 1000 is used as the course id. Example: downloads
            // return 1000 and local books return 7, giving id 7 with isdown false; if both return
            // 1000, the id is 0.
            if(bookdowndao.getIdByIsLook("y") != 1000) { id_kecheng = bookdowndao.getIdByIsLook("y");isdown = true;} else if(bookDao.findIdByIslook("y") != 1000) {
              //在本地表中查找
                id_kecheng = bookDao.findIdByIslook("y");isdown = false;
            } else {
                isdown = false;
                id_kecheng = 0;
            }
	   
	   System.out.println("动行到这里2");
		    if( book.userId != null){
		          book.recordManager.send(book.userId+","+id_kecheng+","+"attack");
		    }
	   //查找题库表中对应是否有chapter
	  DbExecutor db = new DbExecutor(book, "studydb", 1);
	  String tisql="select * from tiku where id_kecheng=?";
	  // exists checks whether any tiku row has this course id. If there is none, the same
	  // update-the-bank toast appears whichever table matched.
	  boolean flag = db.exists(tisql, new String[]{String.valueOf(id_kecheng)});   
	   if(flag){
		 if( book.userId == null){
			 Toast.makeText(book,"请先登录再挑战本书!",3).show();
		 } else {
			// 本地表存在并且 题库中有题目就进入测试main
			 System.out.println("还是运行了这里.ver2?????????????????????????????????????????");

			 //保存学习进度
			 book.saveProgress();  

		    // Progress is saved before the exam starts, and this activity finishes so that Back
		    // does not return to it.
		    Intent intent=new Intent(book, exam_main.class);
		    book.startActivity(intent);
		    book.finish();
		 }
		 // This runs whenever questions exist, including when the login toast was shown instead of
		 // starting the exam.
		 book.clearPageCache();
	   }  else {
		 //都存在 但不对应
		 if(isdown) {
			 Toast.makeText(book, "题库中没有对应的试题,请联系管理员进行更新!",3).show();
		 } else 
		 {
			 Toast.makeText(book, "题库中没有对应的试题,请联系管理员进行更新!",3).show();
		 }
	   }
			break;
		}
	}

   


}
