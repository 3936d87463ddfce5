/*
 * Static app-wide settings: a store listing address, the display name and a switch for live ads.
 */
package org.ralvoro.player.xx_activity;

public class AppConfig {

    // Config

    public static String app = "https://play.google.com/store/apps/details?id=org.ralvoro.player";
    public static String app_name = "XX Player";


    // Ads

    public static boolean live_ads = true;

}
