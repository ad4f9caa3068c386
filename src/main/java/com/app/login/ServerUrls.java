package com.app.login;

import dictionary.app.ServerConfig;

public class ServerUrls {
	/**
	 * Built once when the class loads, so later ServerConfig changes are not picked up.
	 */
	public static final String baseUrl = "http://" + ServerConfig.getHost();
	public static final int port = ServerConfig.getPort();
	public static final String accountServletUrl = baseUrl + ":" + port
			+ "/myservlets/account_servlet";
	public static final String registerServletUrl = baseUrl + ":" + port
			+ "/myservlets/register_servlet";
}
