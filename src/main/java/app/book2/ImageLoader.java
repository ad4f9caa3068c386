/*
 * Loads bitmaps asynchronously behind a soft-reference cache. loadBitmap answers from the cache
 * when it can; otherwise it queues an ImageRequest and wakes the LoadWorker thread started by the
 * constructor. The worker fetches, caches and posts each request to UiHandler, which calls the
 * request's callback. For TextViews, showImage tags the view with its URL, and ViewCallback
 * applies the bitmap only while the tag still matches. UiHandler is built with the object, so
 * construction needs a thread with a Looper, and callbacks run on that thread.
 */
package app.book2;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class ImageLoader {

    boolean running=false;
    Handler handler = new UiHandler(this);
    private Runnable loader = new LoadWorker(this);
    /**
     * Maps each URL to a SoftReference of its bitmap. LoadWorker fills it, the garbage collector
     * may clear entries, and cleared entries are dropped on lookup.
     */
    Map cache;
    /**
     * Shared with the worker thread, which takes requests from its head.
     */
    List queue;

    public ImageLoader() {
        // 设置缓存
        cache = new HashMap();
        // 设置任务队列
        queue = Collections.synchronizedList(new ArrayList());
        // 启动后台加载线程
        running = true;
        new Thread(loader).start();
    }

    private ImageCallback createCallback(final TextView view, final int defaultImg) {

        return new ViewCallback(this, view);
    }

    /**
     * Returns the cached bitmap or null. A null usually means the caller waits for the callback.
     * When a cached entry was cleared, it is removed and nothing is queued, so only the next call
     * for that URL queues a download.
     */
    public Bitmap loadBitmap(String url, ImageCallback callback) {
        // 如果缓存过就从缓存中取出数据

        if(cache.containsKey(url))
        {
            System.out.println("进入软引用的文件有:"+url);
            SoftReference bitmapRef = (SoftReference) cache.get(url);
            Bitmap bitmap = (Bitmap) bitmapRef.get();
            if (bitmap != null) {
                return bitmap;
            } else {
                cache.remove(url);
            }
        }
        else
        {
            ImageRequest request = new ImageRequest(this);
            request.url = url;
            request.callback = callback;
            // ImageRequest.equals compares URLs, so a second request for a URL that is already
            // waiting is dropped along with its callback.
            if (!queue.contains(request)) {
                queue.add(request);
                // notify must hold the worker object's own lock, the same object LoadWorker waits
                // on.
                synchronized (loader) {
                    loader.notify();// 唤醒 loader所在线程
                }
            }
        }


        return null;
    }

    /**
     * Builds the url as fileRoot + name + ".jpg" and tags the view with it, so a late
     * callback can tell the view still wants that image. Returns true only when the image came
     * from the cache.
     */
    public boolean showImage(TextView view, String name,
                          int defaultImg, String fileRoot) {

        String url = fileRoot+name+".jpg";
        view.setTag(url);
        // 声明一个异步处理callback，Drawable对象会在handleMessage是取出，并显示在View中

        // 如果本地有图片，将图片取出使用
        Bitmap bitmap = loadBitmap(url, createCallback(view, defaultImg));
        if (bitmap == null) {
            return false;
        } else {
            Drawable cachedImage = new BitmapDrawable(bitmap);
            view.setBackground(cachedImage);
            return true;
        }
    }

}
