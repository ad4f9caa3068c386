/*
 * On message 1 redraws galleryList and tells its adapter the data changed; the adapter must be a
 * GalleryAdapter or the cast throws, and other messages are ignored.
 */
package com.example.newitem;

import android.os.Handler;
import android.os.Message;

class ViewRefreshHandler extends Handler {
    ViewRefreshHandler(Learndictionary host) {
        activity = host;
    }

    final Learndictionary activity;

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.galleryList.invalidate();
            activity.galleryList.postInvalidate();
            GalleryAdapter g = (GalleryAdapter) activity.galleryList.getAdapter();
            // Both notifications are sent, so observers see the data as changed and also as
            // invalidated.
            g.notifyDataSetChanged();
            g.notifyDataSetInvalidated();

        }

    }
}
