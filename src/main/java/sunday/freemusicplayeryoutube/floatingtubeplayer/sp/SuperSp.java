package sunday.freemusicplayeryoutube.floatingtubeplayer.sp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import sunday.freemusicplayeryoutube.floatingtubeplayer.app.AppContext;

/**
 * App settings and caches in the SharedPreferences file "super_sp". Keys: "from_facebook",
 * "download_enable", "lock_enable", "no_warning_dialog", "country_set", "user_country_change"
 * (booleans, false until stored); "small_player_size" (int size code, default 11264);
 * "country_code" (lower case, default the device's country); "top_cache" and "cache_code" (the
 * chart JSON and the country code it was stored for); "artist_cache_" + artist id (artist JSON).
 * Nothing in the app writes "from_facebook" or "download_enable".
 */
public class SuperSp {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("super_sp", Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        return sp(AppContext.getAppContext());
    }

    public static boolean isFromFacebook(Context context) {
        return sp(context).getBoolean("from_facebook", false);
    }

    public static boolean isDownloadEnable(Context context) {
        return sp(context).getBoolean("download_enable", false);
    }

    public static boolean isLockEnable(Context context) {
        return sp(context).getBoolean("lock_enable", false);
    }

    public static void setLockStatus(Context context, boolean enable) {
        sp(context).edit().putBoolean("lock_enable", enable).apply();
    }

    /**
     * The code is the dp width followed by the dp height; 11264 (112 x 64) is the first choice.
     */
    public static int getSmallPlayerSize(Context context) {
        return sp(context).getInt("small_player_size", 11264);
    }

    public static void saveSmallPlayerSize(Context context, int size) {
        sp(context).edit().putInt("small_player_size", size).apply();
    }

    public static boolean noWarningDialog(Context context) {
        return sp(context).getBoolean("no_warning_dialog", false);
    }

    public static void setWarningDialog(Context context, boolean noWarning) {
        sp(context).edit().putBoolean("no_warning_dialog", noWarning).apply();
    }

    public static String getCountryCode() {
        return sp().getString("country_code", Locale.getDefault().getCountry().toLowerCase());
    }

    public static void saveCountryCode(String code) {
        sp().edit().putString("country_code", code).apply();
    }

    public static boolean isCountrySet() {
        return sp().getBoolean("country_set", false);
    }

    public static void setCountrySuccess() {
        sp().edit().putBoolean("country_set", true).apply();
    }

    public static boolean isUserCountryChange() {
        return sp().getBoolean("user_country_change", false);
    }

    public static void setUserCountryChange(boolean changed) {
        sp().edit().putBoolean("user_country_change", changed).apply();
    }

    public static String getTopCache() {
        return sp().getString("top_cache", null);
    }

    public static void saveTopCache(String json) {
        sp().edit().putString("top_cache", json).apply();
    }

    public static String getCacheCode() {
        return sp().getString("cache_code", null);
    }

    public static void saveCacheCode(String code) {
        sp().edit().putString("cache_code", code).apply();
    }

    /**
     * Null when nothing is cached for this artist.
     */
    public static String getArtistCache(String artistId) {
        return sp().getString("artist_cache_" + artistId, null);
    }

    public static void saveArtistCache(String artistId, String json) {
        sp().edit().putString("artist_cache_" + artistId, json).apply();
    }
}
