/*
 * Web page screen that shows either an HTML file bundled in the app's assets or a given URL,
 * chosen from intent extras.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import sys.com.shuoyishu.R;

public class SettingHelpLoaderActivity extends AntBaseActivity {

    private WebView webView;
    /**
     * Prefix for bundled help pages; file names from the "html" extra are appended to it.
     */
    private String assetBaseUrl = "file:///android_asset/html/";
    private String htmlFile;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_setting_help_loader;
    }

    @Override
    public void onReady() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        htmlFile = intent.getStringExtra("html");
        url = intent.getStringExtra("url");

        webView = (WebView) findViewById(R.id.ac_setting_help_loader_webView);
        // The WebView skips its cache, so each load fetches the page again.
        webView.getSettings().setCacheMode(
                WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public boolean checkLogin() {
        return true;
    }

    @Override
    public void onRefresh() {
        if (htmlFile != null) {
            webView.loadUrl(assetBaseUrl + htmlFile);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRelease() {

    }

}
