/*
 * Waits on a background thread for a book download to reach 100 percent and, in mode 1, records
 * the finished book, charges for it once per user and book, and clears its gallery slot. It polls
 * Learndictionary.downloadPercent, which ProgressHandler writes, then posts message 1 to
 * startupHandler and, when currentPage is 0, waits for StartupHandler to set pagesShown. Its
 * finally block, again only for mode 1, drops the head of the static progressIds queue and sends
 * message 1 to dialogHandler, which picks the next queued book. Other modes only wait and dismiss
 * the loading dialog.
 */
package com.example.newitem;

import android.os.Message;

import course.timing.ProgressInfo;

import java.util.HashMap;

class BookDownloadThread extends Thread {
    /**
     * Only the value 1 turns on the bookkeeping and queue advance; any other value just waits for
     * the download.
     */
    private final int mode;

    BookDownloadThread(Learndictionary host, int mode) {
        activity = host;
        this.mode = mode;
    }

    final Learndictionary activity;

    @Override
    public void run() {
        try {

            // Busy-waits at 100 ms steps; it exits only once another component sets
            // downloadPercent to 100 or more.
            while (Learndictionary.downloadPercent < 100) {
                Thread.sleep(100);
                activity.progressBar.setProgress(Learndictionary.downloadPercent);
            }
            // Needed when downloadPercent was already 100 before the loop, because then the loop
            // body never runs and the bar would stay where it was.
            activity.progressBar.setProgress(100);

            System.out.println("现在的what是多少" + mode);
            // A failure to dismiss is swallowed so that the bookkeeping below still runs.
            try {
                if (Learndictionary.currentPage == 0)
                    activity.loadingDialog.dismiss();
            } catch (Exception e) {

            }

            // The id at currentIndex is the book being downloaded; in mode 1 it is looked up for
            // its rank info.
            int bookId = Learndictionary.progressIds[Learndictionary.currentIndex];

            if (mode == 1) {
                // The map gives xuanke and idlocal; the stored book id is then resolved with
                // getBookIdBySubject(bookIdLocal, xuanke + 1), so xuanke 0 asks for subject 1.
                HashMap<String, Integer> loc = activity.bookDao.getRankInfo(bookId);
                int xuanke = loc.get("xuanke").intValue();
                int bookIdLocal = loc.get("idlocal").intValue();
                // A page sum of 0 means bookDownDao has no pages for this book, so it is inserted
                // only once.
                if (activity.bookDownDao.getSumPage(activity.bookDao.getBookIdBySubject(bookIdLocal, xuanke + 1)) == 0) {
                    activity.currentBook = activity.bookDao.getBook(activity.bookDao.getBookIdBySubject(bookIdLocal, xuanke + 1));
                    activity.bookDownDao.insertBook(activity.currentBook);
                }

                activity.progressInfo = new ProgressInfo(Learndictionary.userId, activity.bookDao.getBookIdBySubject(bookIdLocal, xuanke + 1), 1);
                System.out.println("已下载的id为++++++++++++++++++++:" + activity.bookDao.getBookIdBySubject(bookIdLocal, xuanke + 1));
                System.out.println("moneydown的是那一本书:" + activity.bookDao.getBookIdBySubject(bookIdLocal, xuanke + 1));

                // 未购买且积分足够时扣除100并记录
                if ((!activity.moneyAddDao.exists(activity.progressInfo)) && activity.userMoneyDao.getGold(Learndictionary.userId) >= 100 && Learndictionary.coins >= 100) {
                    // Both the stored gold and the in-memory coins must be at least 100. Score
                    // goes up by one, coins drop by 100 (250 becomes 150) both in memory and in
                    // userMoneyDao, and progressInfo is recorded so the same user and book are not
                    // charged again.
                    activity.userMoneyDao.updateStar(Learndictionary.userId, ++Learndictionary.score);
                    Learndictionary.coins = Learndictionary.coins - 100;
                    activity.userMoneyDao.updateGold(Learndictionary.userId, Learndictionary.coins);
                    activity.moneyAddDao.addIfAbsent(activity.progressInfo);
                    activity.syncClient.sync(Learndictionary.userId + "," + activity.bookDao.getBookIdBySubject(bookIdLocal, xuanke + 1) + "," + "1", 1);
                }
                // The slot from slotIndex(bookIdLocal, xuanke) goes back to 0 in both arrays,
                // undoing the state 2 that BookSelectHandler set, and the gallery is given the new
                // states.
                Learndictionary.slotFlags[activity.slotIndex(bookIdLocal, xuanke)] = 0;
                Learndictionary.itemStates[activity.slotIndex(bookIdLocal, xuanke)] = 0;
                activity.bookGallery.setItemStates(Learndictionary.itemStates);


                // Message 1 makes StartupHandler reload the books on page 0 or refresh everything
                // on other pages.
                Message m = activity.startupHandler.obtainMessage();
                m.what = 1;
                activity.startupHandler.sendMessage(m);
                if (Learndictionary.currentPage == 0) {


                    // With currentPage 0 this thread blocks until StartupHandler sets pagesShown to
                    // 1 after message 1.
                    while (Learndictionary.pagesShown != 1) {
                        Thread.sleep(1000);
                        System.out.println("真的卡在这里了");
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // The finally block also runs after an interruption, so the queue still advances when
            // a wait is cut short.
            try {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
            } catch (Exception error) {
            }
            System.out.println("下完了.哥们你那样");
            System.out.println("我都说没用这刷 了");
            if (mode == 1) {
                System.out.println("说没有用,就真的没有用");
                Message mm = activity.dialogHandler.obtainMessage();
                // arg1 is read before the shift below, so dialogHandler receives the id of the
                // book that just finished.
                mm.arg1 = Learndictionary.progressIds[Learndictionary.currentIndex];
                // 移除队首已处理的书
                if (Learndictionary.queueSize > 1) {
                    // Shifts every entry one place left. Example: queueSize 3 with ids [7, 9, 4]
                    // becomes [9, 4, 0] with queueSize 2.
                    for (int g = 1; g < Learndictionary.queueSize; g++) {

                        Learndictionary.progressIds[g - 1] = Learndictionary.progressIds[g];
                    }
                    Learndictionary.queueSize -= 1;
                    Learndictionary.progressIds[Learndictionary.queueSize] = 0;


                } else {

                    Learndictionary.queueSize = 0;
                    Learndictionary.progressIds[0] = 0;


                }
                mm.what = 1;
                activity.dialogHandler.sendMessage(mm);

            }
        }

    }
}
