package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter;

import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;

/**
 * Clicks on a song row: the row, its more button, and its heart (selected = now loved).
 */
public interface IVideoItemListener {
    void onItemClick(MusicBean musicBean);

    void onMoreItemClick(MusicBean musicBean);

    void onLovedClick(boolean selected, MusicBean musicBean);
}
