/*
 * Starts a java.util.Timer that runs DownloadCheckTask at once and then every 1000 ms on the
 * timer's own thread; this thread ends right after scheduling.
 */
package com.example.newitem;

import java.util.Timer;

class TimerStarterThread extends Thread {
    TimerStarterThread(Learndictionary host) {
        activity = host;
    }

    final Learndictionary activity;

    @Override
    public void run() {


        Timer t = new Timer();
        t.schedule(new DownloadCheckTask(this), 0, 1000);


    }
}
