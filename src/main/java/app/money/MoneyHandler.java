/*
 * Handles the what=1 message that MoneyPostTask sends when its request ends. A non-null body is
 * stored in the owner's static jsonResponse and handed to syncAll. A null body saves a default
 * money record for the owner's user and reports what=3 to uiHandler itself.
 */
package app.money;

import android.os.Handler;
import android.os.Message;

import course.timing.CourseProgress;

class MoneyHandler extends Handler{
	final MoneySyncer owner;
	MoneyHandler(MoneySyncer owner){
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg){
		if (msg.what == 1){
			System.out.println("我的诗狂剑是诗");
			if (msg.obj != null){
				System.out.println("诗1");
				owner.jsonResponse = msg.obj.toString();
		
				// syncAll reads the static jsonResponse rather than taking an argument, so the
				// assignment above must come first.
				owner.syncAll();
			}
			else if (msg.obj == null){
				System.out.println("诗2");
				CourseProgress userMoney = new CourseProgress();
		        userMoney.setUser(owner.user);
		        // A null reply gives the user 500 gold and 0 stars with current "n", the same
		        // amounts syncAll saves for an "ng" reply but with "y" there.
		        userMoney.setGold(500);
		        userMoney.setStar(0);
		        userMoney.setCurrent("n");
		        owner.userDb.saveUserMoney(userMoney);
				System.out.println("诗3");

				System.out.println("诗2");
				Message message = owner.uiHandler.obtainMessage();
				message.what = 3;
				owner.uiHandler.sendMessage(message);
				System.out.println("hdl已发送成功");
			}					
		}
	}
}
