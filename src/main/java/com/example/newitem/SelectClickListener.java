/*
 * A single click handler for the Select screen. It switches on the view id: closing popups, the
 * dictionary dialog, posting a message, opening the book or the exam, the message list and its two
 * tabs, and the four lower tabs. The handler keeps no state of its own; popups, inputs and lists
 * are stored in Select fields, and later clicks read them. The message list popup and the compose
 * popup are built here, and their buttons get new instances of this listener. So those later
 * clicks come back through this switch and depend on the earlier case having set the fields.
 */
package com.example.newitem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.db.BookDao;
import app.gallery.MessagePanel;
import app.network.BookMessageSender;
import app.sync.BookMessageSyncer;
import com.example.database.BookDownDao;
import com.example.database.DbExecutor;
import com.example.exam.exam_main;
import com.example.foxconniqdemo.R;
import dictionary.app.ServerConfig;

/**
 * Every instance wraps the same kind of Select activity, so the instances are interchangeable.
 */
public class SelectClickListener implements View.OnClickListener {
     final Select activity;		

public	SelectClickListener(Select select){
	activity=select;
}
	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.contact_back:			
				// messagePopup is assigned in the submitMessage_all case, which builds the compose
				// popup.
				activity.messagePopup.dismiss();
				break;
			case R.id.backtrue:				
				activity.dictionaryDialogController.notifyHandler();
				break;
			case R.id.backfalse:				
				activity.dictionaryDialogController.showDialog();
				break;
			case R.id.show_advice:				
				// Focus is granted only on click, so the field does not take focus when the popup
				// opens.
				activity.messageInput.setFocusable(true);
				activity.messageInput.setFocusableInTouchMode(true);
				activity.messageInput.requestFocus();
				break;
			case R.id.submitMessage:				
				String text = activity.messageInput.getText().toString();
				// Any non-empty text passes, including text that is only spaces.
				if (!text.equals("") && text.length() >= 1) {
					// The payload is user, book code and text joined by commas; a text that
					// contains commas is sent unchanged. With no current user, the user from
					// Select.userDao takes its place.
					if (activity.currentUser != null) {					
						new BookMessageSender().submit(activity.currentUser + ","+ Select.code+ "," + text);
					} else {
						new BookMessageSender().submit(Select.userDao.getUser()+ "," + Select.code+ "," + text);
					}
					Toast.makeText(activity, "谢谢亲的留言！", 3000).show();
					activity.messagePopup.dismiss();
				} else {
					Toast.makeText(activity, "亲！您的留言还没有添加任何内容啊！", 1000).show();
				}
				break;
			case R.id.selectlearn:				
				// Offline use is allowed only when onlyRead is 0; any other mode needs a connection
				// before the book opens.
				if (!activity.networkChecker.checkConnection() && Select.onlyRead != 0) {
					activity.showCancelDialog();
				} else {
					// The book code goes as a string extra. Resources are released before the new
					// activity starts, then a "learn" event goes out and this screen finishes.
					Intent intent = new Intent(activity, Book.class);
					intent.putExtra("code", Select.code + "");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.releaseResources();
					activity.startActivityForResult(intent,101);
					activity.panhangSender.send(activity.currentUser
							+ "," + Select.code + "," + "learn");	
					activity.finish();
				}
				break;
			case R.id.selectattack:				
				// courseId stays 0 when neither table has a row marked "y", so the question lookup below
				// then uses course id 0.
				int courseId = 0;
				int flag = 0;
				// BookDownDao is checked first, so flag 1 means the id came from it and flag 0
				// means it came from BookDao or from neither. Each DAO lookup runs twice, once to
				// test and once to read the value.
				BookDao bookDao = new BookDao(activity);
				BookDownDao bookDownDao = new BookDownDao(activity);
				// both lookups return 1000 when nothing matches
				if (bookDownDao.getIdByIsLook("y") != 1000) {
					courseId = bookDownDao.getIdByIsLook("y");
					flag = 1;
				} else {
					if (bookDao.findIdByIslook("y") != 1000) {
						courseId = bookDao.findIdByIslook("y");
						flag = 0;
					}
				}
				System.out.println("i========================" + courseId);
				DbExecutor dbExecutor = new DbExecutor(activity,
						"studydb", 1);
				// The exam opens only if tiku has a question for the course and a user is logged
				// in.
				if (dbExecutor
						.exists("select * from tiku where id_kecheng=?",
								new String[] { String.valueOf(courseId) })) {
					System.out.println("当前用户名为:+++++++++++++++++++"+activity.currentUser);
					if (activity.currentUser != null) {
						System.out.println("进入了这一条+++++++++++++++++++++++++++++");
						// Like the learn path, this one releases resources, starts the next
						// screen, sends an "attack" event and finishes.
						activity.releaseResources();
						activity.startActivity(new Intent(activity,
								exam_main.class));
						activity.panhangSender.send(activity.currentUser
								+ "," + Select.code + "," + "attack");
						activity.finish();
					} else {
						Toast.makeText(activity, "请先登录再挑战本书!", 3).show();
					}
				} else {
					// Both flag values show the same toast.
					if (flag == 1) {
						Toast.makeText(activity, "题库中没有对应的试题,请联系管理员进行更新!",
								3).show();
					} else {
						if (flag == 0) {
							Toast.makeText(activity, "题库中没有对应的试题,请联系管理员进行更新!",
									3).show();
						}
					}
				}
				break;
			case R.id.selectmessage:
				// Without a connection, a toast is the only effect.
				if (activity.networkChecker.checkConnection()) {
					// The syncer gets the activity's handler and is aimed at a servlet URL built
					// from the ServerConfig host and port.
					activity.bookMessageSyncer = new BookMessageSyncer(activity, activity.handler,Select.code,activity.currentUser);
					String url = "http://" + ServerConfig.getHost() + ":" + ServerConfig.getPort()+ "/myservlets/sendmessage_servlet";
					activity.bookMessageSyncer.fetch(url);
					View contentView = View.inflate(activity,R.layout.selectall_message, null);					
					activity.container2 = (LinearLayout) contentView. findViewById(R.id.contactLayout02);
					// Sizes are scaled from a 480 by 555 base, so a scaleRatio of 1.5 gives 720 by
					// 832 pixels.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (480 * activity.scaleRatio),(int) (555 * activity.scaleRatio));	
					activity.container2.setLayoutParams(params);
					
					activity.allMessagesButton = (ImageButton) contentView. findViewById(R.id.selectallimb1);
					activity.myMessagesButton = (ImageButton) contentView. findViewById(R.id.selectallimb2);
					activity.listBackButton = (Button) contentView. findViewById(R.id.contact_back_all);
					activity.messageList = (ListView) contentView	.findViewById(R.id.show_advice_all);
					// The list gets top and bottom padding of screenHeight / 70, so a 1280 screen
					// gives 18 pixels.
					activity.messageList .setPadding(0, (int) activity.screenHeight / 70,0, (int) activity.screenHeight / 70);	
				
					// The list starts with one placeholder row. The two tab cases below replace
					// that adapter with rows from the DAOs.
					String[] loadingRow = new String[] { "装载中..."};
					activity.messagePanel = new MessagePanel(activity, loadingRow,activity.screenHeight, activity.density);
					activity.messageList.setAdapter(activity.messagePanel.adapter);										
					activity.writeButton = (ImageButton) contentView	.findViewById(R.id.submitMessage_all);

					// When the popup opens, the first tab shows as the selected one, the same look
					// the selectallimb1 case sets.
					activity.allMessagesButton.setBackground(activity.getResources().getDrawable(R.drawable.selectall_01));
					activity.myMessagesButton.setBackground(activity.getResources().getDrawable(R.drawable.selectall_04));
					// The popup is screen sized and focusable; totalLayout serves only as the
					// anchor for centering it.
					activity.messageListPopup = new PopupWindow(contentView,(int) activity.screenWidth, (int)activity.screenHeight, true);
					activity.messageListPopup.setAnimationStyle(R.style.mypopupwindow_anim_style);
					activity.messageListPopup.showAtLocation(activity.totalLayout,Gravity.CENTER, 0, 0);								
					// Each button gets its own listener, but all of them lead back to this switch.
					activity.listBackButton.setOnClickListener(new SelectClickListener(activity));
					activity.writeButton	.setOnClickListener(new SelectClickListener(activity));
					activity.allMessagesButton.setOnClickListener(new SelectClickListener(activity));
					activity.myMessagesButton.setOnClickListener(new SelectClickListener(activity));
				} else {
					Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
				}
				break;
			// Each of the four tab cases sets all four tab backgrounds, so the clicked tab gets a
			// different drawable from the others.
			case R.id.selectimb2:				
				activity.imageButton1.setBackground(activity.getResources().getDrawable(R.drawable.introduceing));
				activity.imageButton2.setBackground(activity.getResources().getDrawable(R.drawable.histroy));
				activity.imageButton3.setBackground(activity.getResources().getDrawable(R.drawable.haoyouing));
				activity.imageButton4.setBackground(activity.getResources().getDrawable(R.drawable.beikeing));				
				// historyList is replaced before the adapter is chosen, and ScoreListAdapter reads
				// it by position.
				activity.historyList = activity.queryScores();			
				// With no history the adapter is cleared, but the line after it sets scoreAdapter
				// again, which may be an older adapter or null.
				if (activity.historyList.size() > 0) {
					activity.scoreAdapter = new ScoreListAdapter(this);
				}
				else {
					activity.tabList.setAdapter(null);
				}
				activity.tabList.setAdapter(activity.scoreAdapter);
				activity.selectText.setVisibility(View.GONE);
				activity.tabList.setVisibility(View.VISIBLE);
				break;
			case R.id.selectimb3:				
				activity.imageButton1.setBackground(activity.getResources().getDrawable(R.drawable.introduceing));
				activity.imageButton2.setBackground(activity.getResources().getDrawable(R.drawable.histroying));
				activity.imageButton3.setBackground(activity.getResources().getDrawable(R.drawable.haoyou));
				activity.imageButton4.setBackground(activity.getResources().getDrawable(R.drawable.beikeing));
				// The two remaining tabs only empty the list and show it; they load no data.
				activity.tabList.setAdapter(null);
				activity.selectText.setVisibility(View.GONE);
				activity.tabList.setVisibility(View.VISIBLE);
				break;
			case R.id.selectimb4:				
				activity.imageButton1.setBackground(activity.getResources().getDrawable(R.drawable.introduceing));
				activity.imageButton2.setBackground(activity.getResources().getDrawable(R.drawable.histroying));
				activity.imageButton3.setBackground(activity.getResources().getDrawable(R.drawable.haoyouing));
				activity.imageButton4.setBackground(activity.getResources().getDrawable(R.drawable.beike));
				activity.tabList.setAdapter(null);
				activity.selectText.setVisibility(View.GONE);
				activity.tabList.setVisibility(View.VISIBLE);
				break;
			case R.id.contact_back_all:				
				activity.messageListPopup.dismiss();
				break;
			case R.id.selectallimb1:				
				// The first tab loads names from messageDao and the second from myMessageDao; each
				// swaps the tab images to mark itself selected.
				activity.messages = activity.messageDao.getMessages(Select.code);
				activity.messagePanel = new MessagePanel(activity,activity.messages, activity.screenHeight, activity.density);	
				activity.messageList.setAdapter(activity.messagePanel.adapter);				
				activity.allMessagesButton.setBackground(activity.getResources().getDrawable(R.drawable.selectall_01));
				activity.myMessagesButton.setBackground(activity.getResources().getDrawable(R.drawable.selectall_04));
				break;
			case R.id.selectallimb2:				
				// This reads from myMessageDao rather than messageDao; otherwise it matches the
				// first tab except for the swapped images.
				activity.messages = activity.myMessageDao.getMessages(Select.code);
				activity.messagePanel = new MessagePanel(activity,activity.messages,activity.screenHeight, activity.density);	
				activity.messageList.setAdapter(activity.messagePanel.adapter);
				activity.allMessagesButton.setBackground(activity.getResources().getDrawable(R.drawable.selectall_02));
				activity.myMessagesButton.setBackground(activity.getResources().getDrawable(R.drawable.selectall_03));
				break;
			case R.id.show_advice_all:
				// The click gives focus to the message list.
				activity.messageList.setFocusable(true);
				activity.messageList.setFocusableInTouchMode(true);
				activity.messageList.requestFocus();
				break;
			case R.id.submitMessage_all:				
				// The list popup is dismissed first, so only the compose popup is on screen.
				activity.messageListPopup.dismiss();
				View contentView2 = View.inflate(activity,R.layout.select_message, null);								
				activity.container1 = (LinearLayout) contentView2. findViewById(R.id.contactLayout01);
				// The size follows the same 480 by 555 base as the list popup, scaled by
				// scaleRatio.
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (480 * activity.scaleRatio),(int) (555 * activity.scaleRatio));
				activity.container1.setLayoutParams(params2);
				activity.messageBackButton = (Button) contentView2	.findViewById(R.id.contact_back);				
				activity.messageInput = (EditText) contentView2.findViewById(R.id.show_advice);				
				activity.sendButton = (ImageButton) contentView2. findViewById(R.id.submitMessage);
				// The input text size is 40 times Select.scaleFactor.
				activity.messageInput.setTextSize(40*Select.scaleFactor);				
				activity.messagePopup = new PopupWindow(contentView2,(int) activity.screenWidth, (int)activity.screenHeight, true);
				activity.messagePopup.setAnimationStyle(R.style.mypopupwindow_anim_style);
				activity.messagePopup.showAtLocation(activity.totalLayout,Gravity.CENTER, 0, 0);
				// The new messageInput, messagePopup and sendButton fields are what the
				// contact_back, show_advice and submitMessage cases above later use.
				activity.messageBackButton.setOnClickListener(new SelectClickListener(activity));
				activity.messageInput.setOnClickListener(new SelectClickListener(activity));
				activity.sendButton.setOnClickListener(new SelectClickListener(activity));
				break;
			}
		}
	}
