/*
 * Immutable event carrying the MusicBean the service switched to. Subscribers read it through
 * getVideo.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.bus.busforplay;

import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;

/**
 * The video the service now plays.
 */
public class PlayVideoChangeEvent {

    private final MusicBean mVideo;

    public PlayVideoChangeEvent(MusicBean video) {
        mVideo = video;
    }

    public MusicBean getVideo() {
        return mVideo;
    }
}
