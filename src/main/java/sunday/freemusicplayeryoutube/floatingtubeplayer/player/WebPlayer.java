/*
 * Wraps a WebView that loads a YouTube player page from inline HTML and is then driven by script
 * that callers pass to loadJS. The constructor configures the view and starts loading at once;
 * callers attach getPlayer to a layout and must call onDestroy to detach and release it.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import sunday.freemusicplayeryoutube.floatingtubeplayer.app.AppContext;

public class WebPlayer {

  private WebView player;

  public WebPlayer(Context context) {
    // The application context keeps this long-lived WebView from holding on to an activity.
    player = new WebView(context.getApplicationContext());
    initPlayer();
  }

  public void initPlayer() {
    player.getSettings().setJavaScriptEnabled(true);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      WebView.setWebContentsDebuggingEnabled(true);
    }

    player.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    player.setWebChromeClient(new WebChromeClient());

    // Lets the page start media without a user tap, so playback can be started from script.
    player.getSettings().setMediaPlaybackRequiresUserGesture(false);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      // From API 22 up, the page sees a fixed desktop Firefox user agent; older versions keep the
      // system default.
      player.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:21.0.0) Gecko/20121011 Firefox/21.0.0");
    } else {
      String ua = WebSettings.getDefaultUserAgent(AppContext.getAppContext());
      player.getSettings().setUserAgentString(ua);
    }

    // Script in the page reaches JavaScriptInterface methods under the global name
    // javascriptInterface.
    player.addJavascriptInterface(new JavaScriptInterface(), "javascriptInterface");

    player.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        Log.d("WebPlayer", "onPageFinished: ");
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.d("WebPlayer", "onReceivedError: --->" + description);
      }
    });

    // The base URL gives the inline HTML from ConstantStrings.getVideoHTML a youtube.com origin
    // when it loads the player API.
    player.loadDataWithBaseURL("https://www.youtube.com/player_api", ConstantStrings.getVideoHTML(), "text/html", "UTF-8", null);
  }

  public void loadJS(String js) {
    if (player != null) {
      // The string goes straight to loadUrl, so it must be a full URL, such as a javascript: URL
      // that runs script in the loaded page.
      player.loadUrl(js);
    }
  }


  public void onDestroy() {
    if (player != null) {
      // The view is removed from its parent before destroy, because a WebView should not stay in
      // the view hierarchy once it is destroyed.
      if (player.getParent() != null) {
        ((ViewGroup) player.getParent()).removeView(player);
      }

      player.destroy();
    }
  }

  public WebView getPlayer() {
    return player;
  }
}
