/*
 * Receives download progress as message 100 and copies arg1 into the static downloadPercent, which
 * BookDownloadThread polls every 100 ms; other messages are ignored.
 */
package com.example.newitem;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    ProgressHandler(Learndictionary host) {
        activity = host;
    }

    final Learndictionary activity;

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            Learndictionary.downloadPercent = msg.arg1;
        }
    }
}
