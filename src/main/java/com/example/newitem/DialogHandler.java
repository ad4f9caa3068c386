/*
 * Handles the two dialog messages of the download flow. Message 1500 fills the progress bar,
 * stores the book at bookIds[arg1] in bookDownDao and opens openDialog as dialog5, with
 * OkDialogClickListener and CancelDialogClickListener on its buttons. Message 1, sent by
 * BookDownloadThread after it removes a finished book, moves scanIndex to the next non-zero entry.
 * Then it either sends the next id to selectHandler or, when the queue head is empty, sets
 * downloading to false and offers dialog5 with OpenDownloadedBookListener and
 * ResetScoreClickListener. Both dialogs are sized 517 by 214 times activity.scale.
 */
package com.example.newitem;

import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageButton;

import com.example.foxconniqdemo.R;

import java.util.HashMap;

class DialogHandler extends Handler {
    DialogHandler(Learndictionary host) {
        activity = host;
    }

    final Learndictionary activity;

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1500) {
            activity.progressBar.setProgress(100);
            // For message 1500 arg1 is an index into activity.bookIds, not a book id.
            int position = msg.arg1;
            System.out.println("进入地狱了");
            System.out.println("rpb.setprogress===" + activity.progressBar.getProgress());
            if (activity.progressBar.getProgress() >= 100) {
                try {
                    activity.loadingDialog.dismiss();
                } catch (Exception e) {
                }
                activity.bookDownDao.insertBook(activity.bookDao.getBook(activity.bookIds[position]));
                System.out.println("还是进到线程hd的1500里来了 ");

                try {
                    activity.openDialog.show();
                } catch (Exception e) {

                }
                activity.openDialog.setCancelable(false);
                Window window = activity.openDialog.getWindow();

                // Example: with scale 1.5 the window is 775 by 321 pixels, since the int casts
                // drop the fraction.
                window.setLayout((int) (517 * activity.scale), (int) (214 * activity.scale));
                window.setContentView(R.layout.dialog5);

                ImageButton btnYes = (ImageButton) window.findViewById(R.id.btn_ok5);
                btnYes.setOnClickListener(new OkDialogClickListener(this, position));

                ImageButton btnNo = (ImageButton) window.findViewById(R.id.btn_cancel5);
                btnNo.setOnClickListener(new CancelDialogClickListener(this));
            }
        }
        if (msg.what == 1) {
            // For message 1 arg1 is the finished book's id; its rank info supplies bookIdLocal and
            // xuanke for the listener wired below.
            HashMap<String, Integer> info = activity.bookDao.getRankInfo(msg.arg1);
            int xuanke = info.get("xuanke").intValue();
            int bookIdLocal = info.get("idlocal").intValue();

            System.out.println("进入泶渊了");
            activity.dismissAllDialogs();

            System.out.println("bu3........没出来");
            // 找到队列中下一个待下载的位置
            while (activity.scanIndex < Learndictionary.queueSize) {
                if (Learndictionary.progressIds[activity.scanIndex] != 0) {
                    System.out.println("现在开始第N份下载了" + "progressid[" + activity.scanIndex + "]=" + Learndictionary.progressIds[activity.scanIndex]);

                    break;
                }

                activity.scanIndex++;
            }


            // A non-empty head starts the next download through selectHandler, using the id at
            // currentIndex.
            if (Learndictionary.progressIds[0] != 0) {
                System.out.println("不会一个都没进去吧");
                // code2 is only written to the log.
                int code2 = activity.slotIndex(bookIdLocal, xuanke);
                activity.galleryList.invalidate();
                activity.galleryList.postInvalidate();


                System.out.println("code2========-------------------------------------------------------" + code2);
                System.out.println("现在在下的是那本书" + activity.bookDao.getBookName(Learndictionary.progressIds[Learndictionary.currentIndex], 0) + "顺序是:" + Learndictionary.currentIndex);
                Message ulm = activity.selectHandler.obtainMessage();
                ulm.what = Learndictionary.progressIds[Learndictionary.currentIndex];
                // BookSelectHandler casts obj back to BookGallery, so it must be the gallery.
                ulm.obj = activity.bookGallery;

                activity.selectHandler.sendMessage(ulm);
            } else {
                // The queue is empty: marks it inactive and, in currentPage 1, asks for
                // confirmation.
                if (Learndictionary.progressIds[Learndictionary.currentIndex] == 0 || activity.scanIndex == Learndictionary.currentIndex) {
                    System.out.println("不会一个都没进去吧2");
                    Learndictionary.downloading = false;
                    activity.galleryList.invalidate();
                    activity.galleryList.postInvalidate();
                    if (Learndictionary.currentPage == 1) {
                        try {
                            activity.openDialog.show();
                        } catch (Exception error) {
                        }
                    } else
                        System.out.println("无语独上天楼");
                    // On pages other than 1 the dialog is not shown here, so its buttons are wired
                    // only when it was already open.
                    if (activity.openDialog.isShowing()) {
                        activity.openDialog.setCancelable(false);
                        Window window = activity.openDialog.getWindow();

                        window.setLayout((int) (517 * activity.scale), (int) (214 * activity.scale));
                        window.setContentView(R.layout.dialog5);

                        ImageButton btnYes = (ImageButton) window.findViewById(R.id.btn_ok5);
                        btnYes.setOnClickListener(new OpenDownloadedBookListener(this, bookIdLocal, xuanke));

                        ImageButton btnNo = (ImageButton) window.findViewById(R.id.btn_cancel5);
                        btnNo.setOnClickListener(new ResetScoreClickListener(this));
                    }

                }
                return;
            }

        }
    }
}
