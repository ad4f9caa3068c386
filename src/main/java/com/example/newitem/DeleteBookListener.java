/*
 * Deletes a downloaded book when the delete dialog is confirmed. It removes the book's question
 * records, its files on disk and its download record, then refreshes the activity. It also deletes
 * temporary files whose names start with "test" plus the book name and clears the book's note
 * preferences. Finally it dismisses the dialog and redraws the view.
 */
package com.example.newitem;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.io.File;

class DeleteBookListener implements View.OnClickListener{

	final Learndictionary activity;
	
	private final String bookName;
	
	private final AlertDialog dialog;
	
	DeleteBookListener(Learndictionary activity,String bookName,AlertDialog dialog){
		this.activity = activity;
		this.bookName = bookName;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// The index is read before bookDownDao.deleteByFirst, because questionDao and bookPageDao use the
		// same position.
		int bookIndex = activity.bookDownDao.getIdByFirst(bookName);
		activity.questionDao.deleteByCourse(bookIndex);// 删除对应的FourColumnsBookInformation的第index条记录并重设数据
		String bookPath = activity.bookPageDao.getBookPath(bookIndex);
		bookPath.substring(0, bookPath.lastIndexOf("/")-1);
		activity.deleteRecursive(bookPath, true);
		// 删除对应的BookInformation的第index条记录并重设数据
		activity.bookDownDao.deleteByFirst(bookName);
		// When only one shelf name is left, the array is replaced by null rather than shrunk.
		if(activity.shelfNames.length == 1)
			activity.shelfNames = null;
		activity.refreshAll(0);// 跳转到第0个记录
		String path = "/mnt/sdcard/hawin";//临时文件夹
		File tempDir = new File(path);
		if (tempDir.exists()){//如果该文件存在
			File [] files = tempDir.listFiles();
			for (int i=0;i<files.length;i++) { 
				if (files[i].isFile()) {//文件
					// For example, for book name B a file named testB1 is deleted, but a directory
					// of that name is skipped by the isFile check.
					if(files[i].getName().startsWith("test"+bookName)){
						files[i].delete();
					}
			    }
			}
		}
		SharedPreferences notePrefs = activity.getSharedPreferences("editnote_"+bookName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = notePrefs.edit();
		// commit writes the cleared preferences synchronously, before the dialog is dismissed.
		editor.clear().commit();
		dialog.dismiss();
		activity.refreshView();// 重新初始化显示消息提示
	}
}
