/*
 * Wraps Apache HttpClient for one-off requests. executeRequest builds either a GET with
 * URL-encoded query parameters or a POST with a form-encoded body. It sends the request on a new
 * DefaultHttpClient and returns the response entity only for status 200, otherwise null.
 * toInputStream then turns a returned entity into its content stream, and yields null when the
 * entity is null or reading it throws.
 */
package com.app.login;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpUtil
{
  public static InputStream toInputStream(HttpEntity httpEntity)
  {
    InputStream inputStream = null;
    try {
      if (httpEntity != null)
        inputStream = httpEntity.getContent();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return inputStream;
  }

  /**
   * Sends a GET (1) or POST (2) request and returns the entity of a 200 response, otherwise null.
   */
  public static HttpEntity executeRequest(String path, List<NameValuePair> params, int requestMethod) throws IOException
  {
    HttpEntity httpEntity = null;
    HttpUriRequest httpUriRequest = null;

    HttpClient httpClient = new DefaultHttpClient();

    // The value is in milliseconds, so 5000 stops waiting for a connection after five seconds;
    // only the connect phase is bounded by this setting.
    httpClient.getParams().setParameter("http.connection.timeout", Integer.valueOf(5000));

    switch (requestMethod) {
    case 1:
      StringBuilder getUrl = new StringBuilder(path);

      if ((params != null) && (!params.isEmpty())) {
        getUrl.append("?");

        for (NameValuePair nvp : params) {
          getUrl.append(URLEncoder.encode(nvp.getName(), "UTF-8")).append("=").append(URLEncoder.encode(nvp.getValue(), "UTF-8")).append("&");
        }

        // Drops the trailing ampersand left by the loop, so params a=1 and b=2 give path?a=1&b=2.
        getUrl.deleteCharAt(getUrl.length() - 1);
      }

      httpUriRequest = new HttpGet(getUrl.toString());

      break;
    case 2:
      httpUriRequest = new HttpPost(path);

      if ((params != null) && (!params.isEmpty())) {
        UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params);
        ((HttpPost)httpUriRequest).setEntity(formEntity);
      }

      break;
    }

    HttpResponse httpResponse = httpClient.execute(httpUriRequest);

    // The body of a non-200 response is consumed, so the response is fully read even though null
    // is returned.
    if (httpResponse.getStatusLine().getStatusCode() == 200)
      httpEntity = httpResponse.getEntity();
    else
      EntityUtils.consume(httpResponse.getEntity());

    return httpEntity;
  }
}
