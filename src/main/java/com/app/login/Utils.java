package com.app.login;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Utils {

	/**
	 * Joins the fields with commas; the image parameter is not part of the result. Each of the
	 * last four fields becomes "n" when empty, so those slots are always present. A null in any of
	 * them throws at length().
	 */
	public static String buildRegisterParams(String account, String content,
			String image, String videoID, String videoUrl, String videoUrlImg,
			String mobileType,String accountID,String accountName,
			String accountImgURL) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String str = account + "," + content + ","+
		 videoID + "," + videoUrl + ","
				+ videoUrlImg ;//视频图片
		System.out.println("当前的mobile:,"+accountID+","+accountName+","+accountImgURL+","+mobileType);
		System.out.println("\n"+accountID.toString()+"\n");
		if (accountID.length()!=0){
			str+=","+ accountID;
		}
		else str+=","+"n";
		if(accountName.length()!=0){
			str+=","+ accountName;
		}
		else str+=","+"n";
		if(accountImgURL.length()!=0){
			str+=","+ accountImgURL;
		}
		else str+=","+"n";
		if(mobileType.length()!=0)
			str+=","+mobileType;
		else str+=","+"n";
		return str;
	}

	/**
	 * The tag argument does not affect the result: ("a", "b") gives "a,b".
	 */
	public static String buildLoginParams(String first, String second, boolean tag) {
		return first +","+ second;
	}

	public static List buildResetPasswordParams(String accountId,
			String hireDate) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("account", accountId));
		params.add(new BasicNameValuePair("hireDate", hireDate));
		return params;
	}

	public static void showToast(Context context, String msg) {
		// Duration 1 is the value of Toast.LENGTH_LONG.
		Toast.makeText(context, msg, 1).show();
	}

	/**
	 * Null, "" and whitespace-only strings all count as blank.
	 */
	public static boolean isEmpty(String str) {
		if (str == null) {
			return true;
		} else if (str.trim().equals("")) {
			return true;
		}
		return false;
	}

	public static String[] splitResult(String str) {
		String[] arr = str.split(":");
		return arr;
	}

	/**
	 * Inserts slashes after the first four and six characters: "12345678" becomes "1234/56/78".
	 * Input shorter than six characters throws StringIndexOutOfBoundsException.
	 */
	public static String formatDate(String str) {
		StringBuffer sb = new StringBuffer();
		sb.append(str.substring(0, 4)).append("/").append(str.substring(4, 6))
				.append("/").append(str.substring(6, str.length()));

		return sb.toString();
	}

	/**
	 * Returns the text after the last '/'. With no '/', lastIndexOf gives -1, so the whole string
	 * is returned.
	 */
	public static String getActionName(String address) {
		return address.substring(address.lastIndexOf("/") + 1, address.length());
	}

	public static List buildAccountParams(String account) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("account", account));
		return params;
	}

}
