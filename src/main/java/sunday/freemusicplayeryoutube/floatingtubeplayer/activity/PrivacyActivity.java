/*
 * Shows the bundled privacy.html asset in a WebView under a toolbar, whose Up button closes the
 * screen through BaseActivity.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

/**
 * Shows the privacy policy page bundled in the assets.
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // This must follow setContentView, because ButterKnife looks the fields up in the inflated
        // layout. Before this call, mWebView and mToolBar are null.
        ButterKnife.bind(this);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle(R.string.privacy_page_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mWebView.loadUrl("file:///android_asset/privacy.html");
    }
}
