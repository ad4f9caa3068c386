package com.example.newitem;

import java.util.TimerTask;

/**
 * While downloadFinished is set in currentPage 0, sends refresh message 2 each second and clears
 * the flag after four ticks.
 */
class DownloadCheckTask extends TimerTask {
    DownloadCheckTask(TimerStarterThread ts) {
        timerThread = ts;
    }

    final TimerStarterThread timerThread;

    @Override
    public void run() {

        if (Learndictionary.downloadFinished == true && Learndictionary.currentPage == 0) {
            System.out.println("downfinish1==" + Learndictionary.downloadFinished);
            Learndictionary.finishTicks++;
            // 刷新几次后复位
            if (Learndictionary.finishTicks > 3) {
                Learndictionary.downloadFinished = false;
                Learndictionary.finishTicks = 0;
            }
            timerThread.activity.startupHandler.sendEmptyMessage(2);

        }


    }
}
