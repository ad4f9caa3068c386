package com.app.login;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Utils {

	/**
	 * Joins the fields with commas; the confirmation password is not part of the result. Each of the
	 * last four fields becomes "n" when empty, so those slots are always present. A null in any of
	 * them throws at length().
	 */
	public static String buildRegisterParams(String user, String password,
			String confirmPassword, String nickName, String company, String sex,
			String idCardCode,String mobileNumber,String emailAddress,
			String qqNumber) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String str = user + "," + password + ","+
		 nickName + "," + company + ","
				+ sex ;//视频图片
		System.out.println("当前的mobile:,"+mobileNumber+","+emailAddress+","+qqNumber+","+idCardCode);
		System.out.println("\n"+mobileNumber.toString()+"\n");
		if (mobileNumber.length()!=0){
			str+=","+ mobileNumber;
		}
		else str+=","+"n";
		if(emailAddress.length()!=0){
			str+=","+ emailAddress;
		}
		else str+=","+"n";
		if(qqNumber.length()!=0){
			str+=","+ qqNumber;
		}
		else str+=","+"n";
		if(idCardCode.length()!=0)
			str+=","+idCardCode;
		else str+=","+"n";
		return str;
	}

	/**
	 * The internal argument does not affect the result: ("a", "b") gives "a,b".
	 */
	public static String buildLoginParams(String user, String password, boolean internal) {
		return user +","+ password;
	}

	public static List buildResetPasswordParams(String accountId,
			String hireDate) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("account", accountId));
		params.add(new BasicNameValuePair("hireDate", hireDate));
		return params;
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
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
