/*
 * Turns an XML reply into a UserInfo, picking the reading path from an action name. GetAccountInfo
 * replies have Employee start tags whose attributes are copied by reflection into a UserInfo. That
 * object is created when the parser reports the document start. Login, ModifyPassword,
 * ResetPassword and Register replies keep only the text of string elements as the result. Any
 * other action returns null without reading the stream.
 */
package com.app.net.task;

import com.app.login.ResourceLineChecker;
import com.app.model.UserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UserInfoParser {

	/**
	 * Every Employee start tag is processed, so a later Employee overwrites attributes set by an
	 * earlier one on the same object. Reflection and XML exceptions propagate to the caller.
	 */
	private UserInfo parseAccountInfo(XmlPullParser parser) throws IOException,
			ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException, XmlPullParserException {
		int eventType = parser.getEventType();

		String clazz = "com.app.model.UserInfo";
		Class clz = Class.forName(clazz);
		Object info = null;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				// newInstance needs a public no-argument constructor, which UserInfo has
				// implicitly.
				info = clz.newInstance();
				break;
			case XmlPullParser.START_TAG:
				if (parser.getName().equals("Employee")) {
					// each accepted attribute is written through its setter
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						// Attributes that ResourceLineChecker rejects are skipped, and so are
						// never looked up as setters.
						if (ResourceLineChecker
								.containsLine(parser.getAttributeName(i))) {
							// For example, attribute HireDate="x" leads to a lookup of
							// setHireDate(String) and a call with "x". If that method is missing,
							// NoSuchMethodException is thrown.
							clz.getMethod(
									"set" + parser.getAttributeName(i),
									new Class[] { String.class }).invoke(
									info,
									new Object[] { parser
											.getAttributeValue(i) });
						}
					}
				}
				break;
			}
			eventType = parser.next();
		}
		return (UserInfo) info;
	}

	/**
	 * The text of the last string element becomes result.
	 */
	private UserInfo parseStringResponse(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		// The walk stops at END_DOCUMENT. Each string element overwrites the previous result, so
		// the last one wins.
		int eventType = parser.getEventType();
		UserInfo info = null;
		while (true) {
			if (eventType == XmlPullParser.END_DOCUMENT)
				return info;
			switch (eventType) {
			default:
				break;
			case XmlPullParser.START_DOCUMENT:
				info = new UserInfo();
				break;
			case XmlPullParser.START_TAG:
				// info is created at START_DOCUMENT, so a reader already past the document start
				// would hit null here.
				if (parser.getName().equals("string"))
					info.setResult(parser.nextText());
				break;
			}
			eventType = parser.next();
		}
	}

	/**
	 * Action names are compared case-sensitively. The stream is decoded with the platform default
	 * charset, because the InputStreamReader is built without one.
	 */
	public UserInfo parse(InputStream inputStream, String action)
			throws IOException, ClassNotFoundException,
			IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException,
			XmlPullParserException {
		XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance()
				.newPullParser();
		xmlPullParser.setInput(new InputStreamReader(inputStream));
		UserInfo info = null;
			if (action.equals("GetAccountInfo")) {
				info = parseAccountInfo(xmlPullParser);
			} else if ((action.equals("Login"))
					|| (action.equals("ModifyPassword"))
					|| (action.equals("ResetPassword"))
					|| (action.equals("Register"))) {
				info = parseStringResponse(xmlPullParser);
			}
		return info;
	}
}
