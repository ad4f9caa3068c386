/*
 * Switches the Select screen to its first tab. It sets the backgrounds of all four tab buttons,
 * shows and raises selectText, and hides tabList. It then reattaches listAdapter to tabList when
 * bookDownDao, or failing that bookDao, returns a looked-at id other than 1000.
 */
package com.example.newitem;

import android.view.View;

import app.db.BookDao;

import com.example.database.BookDownDao;
import com.example.foxconniqdemo.R;

class TabClickListener implements View.OnClickListener
{
	final Select owner;

	TabClickListener(Select select)
	{
		this.owner = select;
	}

	public void onClick(View view)
	{
		owner.imageButton1.setBackground(owner.getResources().getDrawable(
				R.drawable.introduce));
		owner.imageButton2.setBackground(owner.getResources().getDrawable(
				R.drawable.histroying));
		owner.imageButton3.setBackground(owner.getResources().getDrawable(
				R.drawable.haoyouing));
		owner.imageButton4.setBackground(owner.getResources().getDrawable(
				R.drawable.beikeing));

		owner.selectText.setVisibility(View.VISIBLE);
		owner.selectText.bringToFront();
		owner.tabList.setVisibility(View.GONE);
		// New DAO instances are built on every click, each given the Select activity.
		BookDao bookDao = new BookDao(owner);
		BookDownDao bookDownDao = new BookDownDao(owner);
		if (bookDownDao.getIdByIsLook("y") != 1000)
		{
			bookDownDao.getIdByIsLook("y");
			owner.tabList.setAdapter(owner.listAdapter);

		}
		else if (bookDao.findIdByIslook("y") != 1000)
		{
			bookDao.findIdByIslook("y");
			owner.tabList.setAdapter(owner.listAdapter);
		}
	}
}
