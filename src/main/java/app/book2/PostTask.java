/*
 * Posts a book request on a background thread and returns the server's reply to a Handler.
 * doInBackground runs requestBookPage; onPostExecute then runs on the UI thread and passes the
 * text to deliverResult, which sends it as what=1. The reply is the response body when the status
 * is 200, and any other status or any exception leaves result null. As an AsyncTask, each instance
 * can run only once.
 */
package app.book2;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class PostTask extends AsyncTask {
    /**
     * bookId and result belong to each instance, so every task posts its own book id and delivers
     * its own reply (null when the request failed).
     */
    public int bookId;
    /**
     * Joined with bookId as "bookId,userName" in a single bookid form field.
     */
    public String userName;
    public String result;
    public Handler handler;

    public PostTask(Handler handler, int bookId, String userName) {
        this.handler = handler;
        this.bookId = bookId;
        this.userName=userName;
    }

    /**
     * 下载书页JSON数据
     *
     * @param urlStr
     * @return
     */

    protected String requestBookPage(String... urlStr) {

        // Only the first URL is used.
        String url = urlStr[0];

        try {
            System.out.println("开始连接"+1);

            HttpPost post= new HttpPost(url);

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            System.out.println("开始连接"+2);
            // Example: bookId 12 and user u5 give the form body bookid=12%2Cu5, because the comma
            // is URL-encoded.
            nameValuePairs.add(new BasicNameValuePair("bookid",bookId+","+userName));
            System.out.println("我进入的网址为"+url+"?"+new BasicNameValuePair("bookid",bookId+","+userName));
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8);
            System.out.println("开始连接"+3);

            post.setEntity(entity);

            System.out.println("开始连接"+4);

            // A new client is created for every request.
            DefaultHttpClient hc = new DefaultHttpClient();

            // Any status other than 200 leaves result as it was, which is null for a fresh task.
            HttpResponse response = hc.execute(post);

            // 得到服务器响应状态码
            if (response.getStatusLine().getStatusCode() == 200) {
                // 得到响应字符串
                result = EntityUtils.toString(response.getEntity(), "UTF-8");
            }
        }
        catch (Exception e) {
            // Exceptions are printed and swallowed, so the handler still gets a message, with obj
            // null.
            System.out.println("下载书页内容时挂了");
            e.printStackTrace();

        }
        System.out.println("result4444====" + result);
        return result;
    }

    /**
     * 将下载好的JSON数据传递给handler
     * @param res
     */
    protected void deliverResult(String res) {
        Message msg = handler.obtainMessage();
        // Sends this task's result, the same value as res.
        msg.obj = result;
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * Runs off the UI thread. The varargs array is cast to String[], so execute must be given a
     * String array, as both loaders do.
     */
    @Override
    protected Object doInBackground(Object... params) {
        return requestBookPage((String[]) params);
    }


    /**
     * Runs on the UI thread after doInBackground, receiving its return value.
     */
    @Override
    protected void onPostExecute(Object result) {

        deliverResult((String) result);
    }

}
