package sunday.freemusicplayeryoutube.floatingtubeplayer.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener.DataListener;
import sunday.freemusicplayeryoutube.floatingtubeplayer.data.DataModule;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.ArtistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.TopCountry;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;

/**
 * Parses the answers of the charts browse endpoint. A country's charts come as
 * {"countryCode", "top_songs_list", "top_mv_list", "trending_mv_list", "artist_list"} and an
 * artist's as {"id", "title", "musicList"}, where the songs and artists carry the MusicBean and
 * ArtistBean field names.
 */
public class TopChartsUtil {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Stores the charts in DataModule and in the top cache, then reports the artists. countryCode
     * is the chart that was asked for ("global" when the selected country has none of its own);
     * the cache is stored under the selected code, which is what NewTopListActivity compares
     * before it reuses the cache. A body without top songs is only logged, so the listener is not
     * called.
     */
    public static void parseTopChartsData(String json, String countryCode, Activity activity, DataListener listener) {
        TopCountry topCountry;
        try {
            topCountry = GSON.fromJson(json, TopCountry.class);
        } catch (Exception e) {
            Log.e("TopChartsUtil", "unreadable charts for " + countryCode, e);
            return;
        }
        if (topCountry == null || topCountry.getTop_songs_list() == null || topCountry.getTop_songs_list().isEmpty()) {
            Log.e("TopChartsUtil", "no charts for " + countryCode + ": " + json);
            return;
        }
        DataModule.setTopCountry(topCountry);
        SuperSp.saveTopCache(GSON.toJson(topCountry));
        SuperSp.saveCacheCode(SuperSp.getCountryCode());
        listener.success(topCountry.getArtist_list());
    }

    /**
     * Returns the artist's songs and caches them under the artist's id as an ArtistBean with its
     * musicList. A body without songs throws.
     */
    public static List<MusicBean> parseArtistData(String country, String json, ArtistBean artist, Context context) throws Exception {
        ArtistBean parsed = GSON.fromJson(json, ArtistBean.class);
        if (parsed == null || parsed.getMusicList() == null) {
            throw new Exception("no songs for artist " + artist.getId() + ": " + json);
        }
        SuperSp.saveArtistCache(artist.getId(), GSON.toJson(parsed));
        return parsed.getMusicList();
    }
}
