package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

/**
 * Script for WebPlayer.loadJS, which passes it to loadUrl, so each one is a javascript: URL. It
 * calls the YouTube player that the page of ConstantStrings creates as "player". Each call is
 * wrapped in void() so that no result replaces the page.
 */
public class JavaScript {

    public static String loadVideo(String videoId) {
        return "javascript:void(player.loadVideoById('" + videoId + "'))";
    }

    public static String playVideo() {
        return "javascript:void(player.playVideo())";
    }

    public static String pauseVideo() {
        return "javascript:void(player.pauseVideo())";
    }

    /**
     * @param seconds the position in seconds, the unit that TimeEvent reports
     */
    public static String seekTo(int seconds) {
        return "javascript:void(player.seekTo(" + seconds + ", true))";
    }
}
