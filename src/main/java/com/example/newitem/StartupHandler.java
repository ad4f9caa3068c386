/*
 * Reacts to the three messages of the book download cycle. Message 1, which BookDownloadThread
 * sends when a book finishes, reloads the books on page 0 and sets pagesShown to 1, ending that
 * thread's wait; on other pages it refreshes everything. Message 2, from DownloadCheckTask,
 * redraws the view. Message 3 clears the whole download queue, but only when the queue head is
 * non-zero.
 */
package com.example.newitem;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class StartupHandler extends Handler {
    StartupHandler(Learndictionary host) {
        activity = host;
    }

    final Learndictionary activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (Learndictionary.currentPage == 0) {
                    // Setting downloadFinished again makes DownloadCheckTask send four more
                    // refresh messages before it clears the flag.
                    Learndictionary.downloadFinished = true;
                    activity.onBookLoaded();
                    activity.initBooks("1");
                    Log.e("这是测试showoncreat", "3");
                    Learndictionary.pagesShown = 1;
                } else {
                    activity.refreshAll(0);
                }
                break;
            case 2:
                activity.refreshView();
                break;
            case 3:
                if (Learndictionary.progressIds[0] != 0) {
                    Learndictionary.progressIds[0] = 0;
                    Learndictionary.progressIds = new int[200];
                    Learndictionary.slotFlags = new int[100];
                    Learndictionary.itemStates = new int[200];
                    Learndictionary.downloading = false;
                    Learndictionary.queueSize = 0;
                    activity.bookGallery.setItemStates(Learndictionary.itemStates);
                    activity.refreshAll(0);
                    activity.refreshView();
                }
                break;
        }
    }
}
