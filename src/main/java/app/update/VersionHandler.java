/*
 * Receives the VersionFetchTask reply on the handler's thread. A non-null body is stored in
 * VersionChecker's static jsonResponse and checked, while null ends the check without any message
 * to the UI.
 */
package app.update;

import android.os.Handler;
import android.os.Message;

	class VersionHandler extends Handler {
		final VersionChecker owner;

		VersionHandler(VersionChecker owner) {
			this.owner = owner;
		}

		public void handleMessage(Message m) {
			if (m.what == 1) {
				System.out.println("我的诗狂剑是诗");
				if (m.obj != null) {
					System.out.println("诗1");
					VersionChecker.jsonResponse = m.obj.toString();
					owner.checkVersion();
				}
		}
		}
	}
