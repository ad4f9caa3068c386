package com.example.newitem;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import app.gallery.MessagePanel;

import com.example.foxconniqdemo.R;

/**
 * Handles messages for the Select screen, keyed by what: 2 dialogue text, 3 questions, 4 no
 * replies, 7 and 8 leave the screen.
 */
class SelectHandler extends Handler
{
	final Select owner;

	SelectHandler(Select select)
	{
		this.owner = select;
	}

	public void handleMessage(Message msg)
	{
		if (msg.what == 2)// 得到对话
		{
			// msg.obj must not be null, because toString is called before the null check.
			owner.firstPageText = msg.obj.toString();
			System.out.println("reString==========" + owner.firstPageText);
			if ((owner.firstPageText == null) || (owner.firstPageText.equals("no")))
			{
				// "no" or a null name is shown as a single space.
				owner.firstPageText = " ";
			}

			System.out.println("restring=======================" + owner.firstPageText);
			owner.listItems.add(owner.firstPageText);
			owner.selectText.setText(owner.firstPageText);
			// The adapter is rebuilt over the whole listItems each time, so every message adds one
			// row.
			owner.listAdapter = new ArrayAdapter(owner, R.layout.select_listview,owner.listItems);
			owner.optionsList.setAdapter(owner.listAdapter);
		}
		if (msg.what == 3)// 获得问题
		{
			owner.pageNames = owner.messageDao.getMessages(owner.code);
			owner.listHelper = new MessagePanel(owner, owner.pageNames, owner.screenHeight,owner.density);
			owner.listView.setAdapter(owner.listHelper.adapter);

		}
		if (msg.what == 4)
		{
			owner.pageNames = new String[1];// 这里是一个string数组
			owner.pageNames[0] = "暂无回复";
			owner.listHelper = new MessagePanel(owner, owner.pageNames, owner.screenHeight,owner.density);
			owner.listView.setAdapter(owner.listHelper.adapter);
		}
		if (msg.what == 7)
		{
			// Sets the start mode before finishing, so Learndictionary reads it on its next start.
			Learndictionary.setLoginState(1);
			owner.releaseResources();
			owner.finish();
		}
		if (msg.what == 8)
		{
			owner.releaseResources();
			owner.startActivity(new Intent(owner, Learndictionary.class));
			owner.finish();
		}
		if (msg.what == 100)
		{
			System.out.println("下完了");
		}
	}
}
