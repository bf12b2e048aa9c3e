package sunday.freemusicplayeryoutube.floatingtubeplayer.retrofit;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.home.HomePlaylist;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.ChannelPlaylistModule;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.Snippet;

public class YUtils {

    /**
     * Joins the ids with commas, the form the API's id parameter takes: ["a", "b"] gives "a,b".
     */
    public static String convertIdListToString(List<String> idList) {
        return TextUtils.join(",", idList);
    }

    /**
     * One HomePlaylist per playlist of the page, in order: the playlist id, its title, the medium
     * thumbnail URL and the channel title.
     */
    public static List<HomePlaylist> convertToHomePlaylist(ChannelPlaylistModule module) {
        List<HomePlaylist> list = new ArrayList<>();
        for (ChannelPlaylistModule.Item item : module.getItems()) {
            Snippet snippet = item.getSnippet();
            HomePlaylist playlist = new HomePlaylist();
            playlist.setId(item.getId());
            playlist.setTitle(snippet.getTitle());
            playlist.setThumbnail(snippet.getThumbnails().getMedium().getUrl());
            playlist.setChannelTitle(snippet.getChannelTitle());
            list.add(playlist);
        }
        return list;
    }
}
