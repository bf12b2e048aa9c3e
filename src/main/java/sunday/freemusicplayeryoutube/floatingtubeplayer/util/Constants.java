/*
 * Holds shared strings: a suggestion URL that the suggest.url system property can override, the
 * app name read from resources when the class loads, and share text ending in an open id=
 * parameter.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.util;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

import sunday.freemusicplayeryoutube.floatingtubeplayer.app.AppContext;

public class Constants {

    public static String SEARCH_SUGGEST = System.getProperty("suggest.url", "http://suggestqueries.google.com/complete/search?client=youtube&q="); //添加YouTube歌曲搜索建议

    public static final String APP_NAME = AppContext.getAppContext().getString(R.string.app_name);

    public static final String SHARE_TEXT = "Here's an app for you... \"" + APP_NAME + "\", a third-party client that lets you stream unlimited music online from YouTube for FREE.\nhttps://play.google.com/store/apps/details?id=";
}
