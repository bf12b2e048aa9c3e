package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener;

import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.module.ArtistBean;

/**
 * Called once chart data has been parsed and stored.
 */
public interface DataListener {
    void success(List<ArtistBean> artistBeans);
}
