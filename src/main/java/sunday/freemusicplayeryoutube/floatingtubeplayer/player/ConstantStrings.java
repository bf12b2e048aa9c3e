package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

public class ConstantStrings {

    /**
     * The page that hosts the YouTube IFrame player. It reports to javascriptInterface: "10" when
     * the player is ready, every state change (-1, 0 ended, 1 playing, 2 paused, 3 buffering,
     * 5 cued), "9" on a player error, and, every second while playing, the current and total time
     * in seconds.
     */
    public static String getVideoHTML() {
        return "<!DOCTYPE html><html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>html,body,#player{margin:0;width:100%;height:100%;background:#000;overflow:hidden}</style>"
                + "</head><body><div id=\"player\"></div>"
                + "<script>"
                + "var player, timer;"
                + "function sendTime(){javascriptInterface.onTimeChange("
                + "Math.floor(player.getCurrentTime()), Math.floor(player.getDuration()));}"
                + "function onYouTubeIframeAPIReady(){"
                + "player = new YT.Player('player', {width: '100%', height: '100%',"
                + "playerVars: {autoplay: 1, controls: 0, playsinline: 1, rel: 0, fs: 0, iv_load_policy: 3},"
                + "events: {"
                + "onReady: function(){javascriptInterface.onStateChange('10');},"
                + "onError: function(){javascriptInterface.onStateChange('9');},"
                + "onStateChange: function(e){"
                + "clearInterval(timer);"
                + "if (e.data == 1) {sendTime(); timer = setInterval(sendTime, 1000);}"
                + "javascriptInterface.onStateChange(String(e.data));}}});}"
                + "</script>"
                + "<script src=\"https://www.youtube.com/iframe_api\"></script>"
                + "</body></html>";
    }
}
