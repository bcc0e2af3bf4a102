/*
 * Holds fixed string constants: a cooperation name plus an app id, app key and secret key.
 */
package com.ObroTro.lib;

public final class AppInfo {
	
	public final static String COOPERATION_NAME = "9City_gfan";
		
	public final static String APP_ID = "YOUR_APP_ID";
	public final static String APP_KEY = "YOUR_APP_KEY";
	public final static String SECRET_KEY = "YOUR_SECRET_KEY";
	
}
