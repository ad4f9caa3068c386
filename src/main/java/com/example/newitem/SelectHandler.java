package com.example.newitem;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import app.gallery.MessagePanel;

import com.example.foxconniqdemo.R;

/**
 * Handles messages for the Select screen, keyed by what: 2 the book summary, 3 its messages, 4 no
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
			owner.summaryText = msg.obj.toString();
			System.out.println("reString==========" + owner.summaryText);
			if ((owner.summaryText == null) || (owner.summaryText.equals("no")))
			{
				// "no" or a null summary is shown as a single space.
				owner.summaryText = " ";
			}

			System.out.println("restring=======================" + owner.summaryText);
			owner.listItems.add(owner.summaryText);
			owner.selectText.setText(owner.summaryText);
			// The adapter is rebuilt over the whole listItems each time, so every message adds one
			// row.
			owner.listAdapter = new ArrayAdapter(owner, R.layout.select_listview,owner.listItems);
			owner.tabList.setAdapter(owner.listAdapter);
		}
		if (msg.what == 3)// 获得问题
		{
			owner.messages = owner.messageDao.getMessages(owner.code);
			owner.messagePanel = new MessagePanel(owner, owner.messages, owner.screenHeight,owner.density);
			owner.messageList.setAdapter(owner.messagePanel.adapter);

		}
		if (msg.what == 4)
		{
			owner.messages = new String[1];// 这里是一个string数组
			owner.messages[0] = "暂无回复";
			owner.messagePanel = new MessagePanel(owner, owner.messages, owner.screenHeight,owner.density);
			owner.messageList.setAdapter(owner.messagePanel.adapter);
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
