/*
 * Callbacks for the featured list: a section's view-all title, or a chosen playlist.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.home;

import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;

public interface IHomeListener {
    void onViewAllClick(String typeName);
    void onPlaylistItemClick(PlaylistBean item);
}
