/*
 * Handles clicks from the slide-out menu and the popups it opens, choosing the action by the
 * clicked view's id. huadong_1 shows the animated panel, and the panel's entries do the rest:
 * huadong_21 opens the contact popup, huadong_22 the about popup, and huadong_23 the logout dialog
 * or the login dialog. huadong_24 closes the panel. phang1 to phang4 switch the ranking tab.
 * contact_back, btn_exit, show_advice and submitMessage serve the popups. All state lives in the
 * Learndictionary activity, so every instance of this listener behaves the same, and popup buttons
 * get fresh instances.
 */
package com.example.newitem;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.gallery.AdvicePanel;
import com.app.login.LoginDialog;
import app.network.FeedbackSubmitter;
import com.example.foxconniqdemo.R;

public class MenuClickListener implements View.OnClickListener {

	/**
	 * Holds every view, dialog and popup this listener reads or replaces.
	 */
	final Learndictionary activity;

	public MenuClickListener(Learndictionary activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {

		// Opens the menu: hides the trigger button and shows the panel, choosing panel and account
		// images by whether userId is set.
		case (R.id.huadong_1): {
			activity.huadong1Button.setVisibility(View.GONE);
			activity.animatedPanel.setVisibility(View.VISIBLE);

			// 在点击时切换图片
			if (activity.userId == null) {
				activity.animatedPanel.setBackground(activity.getResources()
						.getDrawable(R.drawable.hua_7));
				activity.accountButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.hua_6));
			} else {
				activity.animatedPanel.setBackground(activity.getResources()
						.getDrawable(R.drawable.hua_1));
				activity.accountButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.hua_4));
			}

			// The slide-in animation is set on the panel after it becomes visible.
			activity.animatedPanel.setAnimation(activity.animator.getSlideInAnimation());
			break;
		}
		
		// Contact popup: hides its own menu entry and shows the other two while the popup is open.
		case (R.id.huadong_21): {
			///contact 的点击事件
			activity.contactButton.setVisibility(View.INVISIBLE);
			activity.aboutButton.setVisibility(View.VISIBLE);
			activity.accountButton.setVisibility(View.VISIBLE);

			// 打开联系我们的对话框

			View view = View.inflate(activity, R.layout.contact_info, null);

			activity.contactLayout = (LinearLayout) view.findViewById(R.id.contactLayout01);
			// The content block is 480 by 555 scaled by widthScale, e.g. 1.5 gives 720 by 832.
			activity.contactLayout.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (480 * Learndictionary.widthScale),
					(int) (555 * Learndictionary.widthScale)));

			activity.contactBackButton = (Button) view.findViewById(R.id.contact_back);
			activity.adviceInput = (EditText) view.findViewById(R.id.show_advice);
			activity.submitButton = (ImageButton) view
					.findViewById(R.id.submitMessage);

			activity.adviceInput.setTextSize(Learndictionary.fontScale * 40f);
			((TextView) view.findViewById(R.id.contactphone))
					.setTextSize(Learndictionary.fontScale * 35f);
			((TextView) view.findViewById(R.id.contactQQ))
					.setTextSize(Learndictionary.fontScale * 35f);

			// The popup covers the full screen, and focusable true lets the advice field take
			// keyboard input.
			activity.contactPopup = new PopupWindow(view,
					(int) (Learndictionary.screenWidth),
					(int) (Learndictionary.screenHeight), true);

			activity.contactPopup.setAnimationStyle(R.style.mypopupwindow_anim_style);

			activity.contactPopup.showAtLocation(activity.totalLayout, Gravity.CENTER, 0, 0);

			// The back button, advice field and submit button all route back into this listener
			// through their own ids.
			activity.contactBackButton.setOnClickListener(new MenuClickListener(
					activity));
			activity.adviceInput.setOnClickListener(new MenuClickListener(
					activity));

			activity.submitButton.setOnClickListener(new MenuClickListener(
					activity));

			break;
		}
		// About popup: lists the animator's help text through an AdvicePanel adapter, and its back
		// and exit buttons come back here.
		case (R.id.huadong_22): {
			activity.contactButton.setVisibility(View.VISIBLE);
			activity.aboutButton.setVisibility(View.INVISIBLE);

			activity.accountButton.setVisibility(View.VISIBLE);

			StringBuffer advice = activity.animator.getHelpText();

			View view = View.inflate(activity, R.layout.aboutwe, null);

			activity.contactLayout = (LinearLayout) view.findViewById(R.id.contactLayout01);
			activity.contactLayout.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (480 * Learndictionary.widthScale),
					(int) (555 * Learndictionary.widthScale)));

			activity.contactBackButton = (Button) view.findViewById(R.id.contact_back);
			activity.aboutList = (ListView) view.findViewById(R.id.show_advice2);

			AdvicePanel adviceHelper = new AdvicePanel(activity, advice
					.toString(), Learndictionary.screenHeight,
					Learndictionary.density, Learndictionary.screenWidth);

			// The help text is laid out by AdvicePanel using screen height, density and width.
			activity.aboutList.setAdapter(adviceHelper.adapter);

			activity.exitButton = (ImageButton) view.findViewById(R.id.btn_exit);

			activity.contactPopup = new PopupWindow(view,
					(int) (Learndictionary.screenWidth),
					(int) (Learndictionary.screenHeight), true);

			activity.contactPopup.setAnimationStyle(R.style.mypopupwindow_anim_style);

			activity.contactPopup.showAtLocation(activity.totalLayout, Gravity.CENTER, 0, 0);

			activity.contactBackButton.setOnClickListener(new MenuClickListener(
					activity));

			activity.exitButton.setOnClickListener(new MenuClickListener(
					activity));

			break;
		}
		
		// Account entry: a logged-in user gets the logout dialog, whose two buttons take this
		// listener; a user who is not logged in gets the login dialog.
		case (R.id.huadong_23): {

			if (activity.userId != null) {

				activity.contactButton.setVisibility(View.VISIBLE);
				activity.aboutButton.setVisibility(View.VISIBLE);

				activity.accountButton.setVisibility(View.INVISIBLE);
				activity.exitDialog.show();
				// Set as not cancelable, the dialog closes only through its confirm or cancel
				// button.
				activity.exitDialog.setCancelable(false);

				// 这句用来设置Window的大小，如果不设置，或设置宽高为0，则它的默认大小是布局里面的大小
				Window window = activity.exitDialog.getWindow();
				// Dialog is 517 by 214 scaled by scale, e.g. 2.0 gives 1034 by 428.
				window.setLayout(
						(int) (517 * activity.scale),
						(int) (214 * activity.scale));
				// 设置在该界面显示的layout
				window.setContentView(R.layout.dialog13);

				// 确定
				ImageButton views = (ImageButton) window.findViewById(R.id.btn_ok13);
				views.setOnClickListener(new LogoutConfirmListener(
						MenuClickListener.this));

				// 取消
				views = (ImageButton) window.findViewById(R.id.btn_cancel13);
				views.setOnClickListener(new LogoutCancelListener(
						MenuClickListener.this));

			} else {
				LoginDialog.showLoginDialog(activity);
			}

			// Starts the slide-out, waits 500 ms on the calling thread, then hides the panel and
			// restores the trigger and all three entry buttons.
			activity.animatedPanel.setAnimation(activity.animator.getSlideOutAnimation());
			try {
				Thread.sleep(500);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
			activity.animatedPanel.setVisibility(View.GONE);
			activity.huadong1Button.setVisibility(View.VISIBLE);

			activity.contactButton.setVisibility(View.VISIBLE);
			activity.aboutButton.setVisibility(View.VISIBLE);
			activity.accountButton.setVisibility(View.VISIBLE);
			break;
		}

		// Closes the panel the same way as the account entry, then resets panel and account images
		// by login state.
		case (R.id.huadong_24): {

			activity.animatedPanel.setAnimation(activity.animator.getSlideOutAnimation());
			try {
				Thread.sleep(500);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
			activity.animatedPanel.setVisibility(View.GONE);
			activity.huadong1Button.setVisibility(View.VISIBLE);

			activity.contactButton.setVisibility(View.VISIBLE);
			activity.aboutButton.setVisibility(View.VISIBLE);
			activity.accountButton.setVisibility(View.VISIBLE);

			if (activity.userId == null) {
				activity.animatedPanel.setBackground(activity.getResources()
						.getDrawable(R.drawable.hua_7));
				activity.accountButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.hua_6));
			} else {
				activity.animatedPanel.setBackground(activity.getResources()
						.getDrawable(R.drawable.hua_1));
				activity.accountButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.hua_4));
			}
			break;
		}
		// Each ranking tab calls selectRank with its number 1 to 4, sets the header and its own
		// highlight, and clears the other three tab backgrounds.
		case (R.id.phang1): {
			activity.selectRank(1);
			activity.setBackgroundResource(activity.topPangText, R.drawable.phbang_01);
			activity.setBackgroundResource(activity.phangButton1, R.drawable.phang1);

			activity.phangButton2.setBackground(null);
			activity.phangButton3.setBackground(null);
			activity.phangButton4.setBackground(null);
			break;
		}
		case (R.id.phang2): {
			activity.selectRank(2);
			activity.setBackgroundResource(activity.topPangText, R.drawable.phbang_02);
			activity.setBackgroundResource(activity.phangButton2, R.drawable.phang2);

			activity.phangButton1.setBackground(null);
			activity.phangButton3.setBackground(null);
			activity.phangButton4.setBackground(null);
			break;
		}
		case (R.id.phang3): {
			activity.selectRank(3);
			activity.setBackgroundResource(activity.topPangText, R.drawable.phbang_03png);
			activity.setBackgroundResource(activity.phangButton3, R.drawable.phang3);
			activity.phangButton1.setBackground(null);
			activity.phangButton2.setBackground(null);
			activity.phangButton4.setBackground(null);
			break;
		}
		case (R.id.phang4): {
			activity.selectRank(4);

			activity.setBackgroundResource(activity.topPangText, R.drawable.phbang_04);
			activity.setBackgroundResource(activity.phangButton4, R.drawable.phang4);
			activity.phangButton1.setBackground(null);
			activity.phangButton2.setBackground(null);
			activity.phangButton3.setBackground(null);
			break;
		}

		// contact
		case (R.id.contact_back): {
			// Closing the contact popup restores both the contact and about entries.
			activity.contactPopup.dismiss();
			activity.contactButton.setVisibility(View.VISIBLE);
			activity.aboutButton.setVisibility(View.VISIBLE);
			break;
		}
		case (R.id.btn_exit): {
			// btn_exit belongs to the about popup, so only the about entry is restored.
			activity.contactPopup.dismiss();
			activity.aboutButton.setVisibility(View.VISIBLE);
			break;
		}
		case (R.id.show_advice): {
			// The advice field becomes focusable only when tapped, then takes focus.
			activity.adviceInput.setFocusable(true);
			activity.adviceInput.setFocusableInTouchMode(true);
			activity.adviceInput.requestFocus();
			break;
		}
		case (R.id.submitMessage): {
			String message = activity.adviceInput.getText().toString();
			// Empty text shows a reminder toast and leaves the popup open.
			if (message.equals("") || message.length() < 1) {
				Toast.makeText(activity, "亲！您的留言还没有添加任何内容啊！", 1000)
						.show();
			} else {
				FeedbackSubmitter submitter = new FeedbackSubmitter();
				// The feedback sent is userId and the message joined by a comma; with userId null,
				// string concatenation puts "null" in front.
				submitter.submit(activity.userId + "," + message);
				Toast.makeText(activity, "谢谢亲的留言！", 3000).show();
				activity.contactPopup.dismiss();
			}
			// The contact entry is shown again whether or not the message was sent.
			activity.contactButton.setVisibility(View.VISIBLE);
			break;
		}

		}
	}

}
