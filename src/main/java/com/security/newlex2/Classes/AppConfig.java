/*
 * Holds the fixed API base address and the app-update manifest URL.
 */
package com.security.newlex2.Classes;

public class AppConfig {

	public static final String API_DOMAIN = "http://api.example";
	public static String URL_UPDATE_APP = "https://updates.example//update.json";

}
