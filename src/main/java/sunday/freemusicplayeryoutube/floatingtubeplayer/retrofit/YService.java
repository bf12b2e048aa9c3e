/*
 * Retrofit interface with four GET calls whose relative path comes from the type argument and
 * whose query comes from a map, such as those YConfig builds. Each returns an RxJava Observable
 * whose response body is parsed into a different module class.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.retrofit;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import sunday.freemusicplayeryoutube.floatingtubeplayer.module.ChannelPlaylistModule;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistItemModule;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.SearchChannelModule;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.VideoModule;

public interface YService {

    /**
     * type fills the whole relative path, e.g. "videos" requests base URL + videos; nothing ties
     * the path to the response class, so the caller must pair them.
     */
    @GET("{type}")
    Observable<VideoModule> listVideo(@Path("type") String type, @QueryMap Map<String, String> options);

    @GET("{type}")
    Observable<PlaylistItemModule> listPlaylistItem(@Path("type") String type, @QueryMap Map<String, String> options);

    @GET("{type}")
    Observable<SearchChannelModule> listSearchChannel(@Path("type") String type, @QueryMap Map<String, String> options);

    @GET("{type}")
    Observable<ChannelPlaylistModule> listChannelPlaylist(@Path("type") String type, @QueryMap Map<String, String> options);

}
