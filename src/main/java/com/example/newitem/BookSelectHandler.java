/*
 * Starts downloading the book whose id arrives as msg.what, on the thread that owns this handler.
 * It stores the id at currentIndex of progressIds and resets downloadPercent to 0; an id of 0 goes
 * no further. If the user has less than 100 gold and the book is not recorded as bought, it wipes
 * all queue state and shows the no-coins dialog. Otherwise it marks the book downloading, sets its
 * gallery state to 2 and binds the BookGallery passed in msg.obj.
 */
package com.example.newitem;

import android.os.Handler;
import android.os.Message;

import course.timing.ProgressInfo;
import app.gallery.BookGallery;

import java.util.HashMap;

class BookSelectHandler extends Handler {
    BookSelectHandler(Learndictionary host) {
        activity = host;
    }

    final Learndictionary activity;

    @Override
    public void handleMessage(Message msg) {

        System.out.println("无语独头" + Learndictionary.currentIndex);
        System.out.println("倒⑧插" + msg.what);
        Learndictionary.progressIds[Learndictionary.currentIndex] = msg.what;
        Learndictionary.downloadPercent = 0;
        System.out.println("万水千山");
        if (msg.what != 0) {
            activity.progressInfo = new ProgressInfo(Learndictionary.userId, msg.what, 1);
            System.out.println("当前的msg.what==========" + msg.what);

            System.out.println("moneydao." + activity.moneyAddDao.exists(activity.progressInfo));

            // 积分不足且未购买时清空队列
            if (activity.userMoneyDao.getGold(Learndictionary.userId) < 100 && (!activity.moneyAddDao.exists(activity.progressInfo))) {
                // Fresh arrays of 200 ids, 100 flags and 200 states; StartupHandler message 3
                // resets the queue to the same sizes.
                Learndictionary.progressIds = new int[200];
                Learndictionary.slotFlags = new int[100];
                Learndictionary.itemStates = new int[200];
                Learndictionary.downloading = false;
                Learndictionary.queueSize = 0;
                activity.bookGallery.setItemStates(Learndictionary.itemStates);
                activity.refreshAll(0);
                activity.showNoCoinsDialog();
            } else {
                activity.markDownloading(msg.what);
                HashMap<String, Integer> info = activity.bookDao.getRankInfo(msg.what);
                int xuanke = info.get("xuanke").intValue();
                int bookIdLocal = info.get("idlocal").intValue();
                // State 2 marks this book's slot as downloading; BookDownloadThread writes 0 here
                // when the download ends.
                Learndictionary.itemStates[activity.slotIndex(bookIdLocal, xuanke)] = 2;
                activity.bookGallery.setItemStates(Learndictionary.itemStates);

                // While this flag is set and currentPage is 0, DownloadCheckTask sends refresh
                // message 2 to startupHandler each second.
                Learndictionary.downloadFinished = true;

                System.out.println("这里面是真的没有进来？还是出bug了？我觉得应该是出bug了，不然怎么会直接100%");
                if (xuanke != 0 || bookIdLocal != 0)
                    System.out.println("这里面的值是传说的嘛bookid" + bookIdLocal + "，不是的话我砍死你xuanke" + xuanke);
                // msg.obj must be a BookGallery; DialogHandler sends activity.bookGallery here.
                activity.bindGallery(xuanke, bookIdLocal, (BookGallery) msg.obj);
                System.out.println();


            }
        }
    }
}
