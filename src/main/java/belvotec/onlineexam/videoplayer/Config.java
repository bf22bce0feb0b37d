/*
 * Holds fixed string constants, a developer key and three video codes, as public static finals
 * that any class can read without an instance.
 */
package belvotec.onlineexam.videoplayer;

/**
 * Configuration settings for the YouTube player.
 */
public class Config {

    public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
    public static final String YOUTUBE_VIDEO_CODE1 = "cEJ3gw2Yr_0";
    public static final String YOUTUBE_VIDEO_CODE2 = "N2-HsIYd0Go";
    public static final String YOUTUBE_VIDEO_CODE3 = "DNgGSN9S4gA";

}
