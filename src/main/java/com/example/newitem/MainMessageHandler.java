/*
 * Dispatches the activity's main messages by their what value. 1 starts a cover download for each
 * first page of each subject and reloads books when obj is "-1". 2 counts finished covers; once
 * the count reaches countBooks it records any pending version and reloads the books. 3 makes the
 * logged-in user current and loads that user's counters, 5 and 6 refresh the download UI, and 7
 * logs out and finishes. 9 reports package download progress in a notification, installs the
 * downloaded file, or shows an error toast. Counters and ids live in static Learndictionary fields
 * shared with the other handlers.
 */
package com.example.newitem;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import app.book.CoverDownloadManager;
import com.example.foxconniqdemo.R;
import dictionary.app.ServerConfig;

class MainMessageHandler extends Handler {
    MainMessageHandler(Learndictionary host) {
        activity = host;
    }

    final Learndictionary activity;

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {//已进入主界面
            System.out.println("进入主界面了");
            if (activity.bookDao.countSubjects() != 0) {
                System.out.println("封面总共有" + activity.bookDao.countBooks() + "页");
                // Subjects are numbered from 1, so loop index j asks for subject j + 1.
                for (int j = 0; j < activity.bookDao.countSubjects(); j++) {
                    String[] pageNames = activity.bookDao.getFirstPagesBySubject(j + 1);
                    for (int p = 0; p < pageNames.length; p++) {
                        // The remote name adds ".jpg" to the page name, while the local path uses
                        // the bare page name under the storage directory.
                        String url = "http://" + ServerConfig.getHost() + ":" + ServerConfig.getPort() +
                                "/book_first/" + pageNames[p] + ".jpg";
                        String localCover = ServerConfig.storageDir + "/foxlearn/foxbookimg/" + pageNames[p];
                        // Each page gets a new manager built with refreshHandler and mainHandler,
                        // which replaces coverDownloadManager; the download itself starts through
                        // the static downloadCover.
                        activity.coverDownloadManager = new CoverDownloadManager(activity.refreshHandler, activity.mainHandler, activity);
                        CoverDownloadManager.downloadCover(url, localCover);
                    }
                }
            }
            // The null check comes first, so a missing obj skips the reload instead of throwing.
            if (msg.obj != null && msg.obj.equals("-1")) {
                activity.initBooks("-1");
                Log.e("这是测试showoncreat", "4");
            }
        }
        if (msg.what == 2) {
            // Each message 2 counts one finished cover. Example: with countBooks 12, the twelfth
            // message reloads the books and sets the count back to 0.
            Learndictionary.downloadedPages++;
            System.out.println("当前下载" + Learndictionary.downloadedPages + "页");
            System.out.println();
            if (Learndictionary.downloadedPages >= activity.bookDao.countBooks()) {
                // pendingActionId is set from arg2 by message 5 with arg1 1; 0 means none, and
                // clearing it after updateVersion applies it only once.
                if (Learndictionary.pendingActionId != 0) {
                    activity.versionDao.updateVersion(Learndictionary.pendingActionId);
                    Learndictionary.pendingActionId = 0;
                }
                Log.e("这是测试showoncreat", "5");
                activity.initBooks("1");
                Learndictionary.downloadedPages = 0;
            }
        }
        if (msg.what == 3) {
            System.out.println("已下载成功了进入用户名了");
            // The user previously marked "y" is switched to "n" before this user is set to "y".
            if (Learndictionary.userId != null && activity.userMoneyDao.hasUser(Learndictionary.userId)) {
                if (activity.userMoneyDao.getUserByCurrent("y") != null)
                    activity.userMoneyDao.updateCurrent(activity.userMoneyDao.getUserByCurrent("y"), "n");
                Learndictionary.score = activity.userMoneyDao.getStar(Learndictionary.userId);
                Learndictionary.coins = activity.userMoneyDao.getGold(Learndictionary.userId);
                activity.updateCounters();
                activity.userMoneyDao.updateCurrent(Learndictionary.userId, "y");
            }
            // loginMode goes up on every message 3, even when userId is null or unknown.
            Learndictionary.loginMode = Learndictionary.loginMode + 1;
            System.out.println("cot==+" + Learndictionary.loginMode);
        }
        if (msg.what == 5) {
            System.out.println("11111");
            // Values of arg1 other than those listed are ignored, here and in message 6.
            switch (msg.arg1) {
                case 1:
                    Learndictionary.pendingActionId = msg.arg2;
                    activity.refreshDownloadUi();
                    break;
                case 2:
                    activity.refreshDownloadUi();
                    break;
            }
        }
        if (msg.what == 6) {
            switch (msg.arg1) {
                case 2:
                    activity.refreshDownloadUi();
                    break;
            }
        }
        // Logout resets loginMode to 1 and clears userId before the activity finishes.
        if (msg.what == 7) {//清除用户信息,退出
            Learndictionary.loginMode = 1;
            Learndictionary.userId = null;
            if (activity.userMoneyDao.getUserByCurrent("y") != null) {
                activity.userMoneyDao.updateCurrent(activity.userMoneyDao.getUserByCurrent("y"), "n");
            }
            activity.finish();
            activity.releaseResources();
        }
        if (msg.what == 9) {
            switch (msg.arg1) {
                case 1:
                    System.out.println("运行了这里1-------------------" + Learndictionary.progressLogCount++);

                    // The product is computed as a long so large byte counts cannot overflow int
                    // before the division. Example: 3,500,000 of 10,000,000 bytes gives 35.
                    int progress = (int) (activity.downloadedBytes * 100L / activity.totalBytes);
                    // 101 marks a finished download; a new one starting below 2 percent resets it
                    // to 0 so notifications resume.
                    if (Learndictionary.lastNotifiedPercent == 101 && progress < 2)
                        Learndictionary.lastNotifiedPercent = 0;
                    if (progress == 100) {
                        activity.notification.contentView.setTextViewText(R.id.content_view_text1, "富学宝典" + "\t\t" + "下载完成");
                    } else
                        activity.notification.contentView.setTextViewText(R.id.content_view_text1, "富学宝典" + progress + "%");
                    activity.notification.contentView.setProgressBar(R.id.content_view_progress, activity.totalBytes, activity.downloadedBytes, false);
                    // 进度每增加超过3%才更新通知，101表示已完成
                    if (progress < 100 && progress - Learndictionary.lastNotifiedPercent > 3 && progress != Learndictionary.lastNotifiedPercent && Learndictionary.lastNotifiedPercent != 101) {
                        activity.notificationManager.notify(0, activity.notification);
                        Learndictionary.lastNotifiedPercent = progress;
                    } else if (progress == 100 && progress != Learndictionary.lastNotifiedPercent && Learndictionary.lastNotifiedPercent != 101) {
                        activity.notificationManager.notify(0, activity.notification);
                        Learndictionary.lastNotifiedPercent = 101;
                        activity.onDownloadComplete();
                    }

                    break;
                case 2:
                    String apkFile = ServerConfig.storageDir + "foxlearn.apk";
                    activity.installApk(apkFile);

                    break;
                case -1:

                    // The error text travels in the message Bundle under the key "error".
                    String err = msg.getData().getString("error");
                    Toast.makeText(activity, err, Toast.LENGTH_LONG).show();
                    break;
            }
        }

    }
}
