/*
 * Callback that receives the ArtistBean of a clicked list entry.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.listener;

import sunday.freemusicplayeryoutube.floatingtubeplayer.module.ArtistBean;

public interface ListItemListener {
    void onClick(ArtistBean artistBean);
}
