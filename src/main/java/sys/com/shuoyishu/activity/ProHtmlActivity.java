/*
 * onCreate injects the views, builds a toolbar with a back icon and a title, and posts the
 * "goods_id" extra to UrlUtils.PRO_HTML under the tag "url". The reply goes to the ProHtmlCallback
 * registered on the same helper. The left toolbar icon finishes the screen.
 */
package sys.com.shuoyishu.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ToolbarListener;

/**
 * 商品详情的图文介绍: loads the HTML of the "goods_id" extra into a WebView (ProHtmlCallback).
 */
public class ProHtmlActivity extends ToolBarActivity implements ToolbarListener {

    @ViewId(viewId = R.id.htmlWebView)
    WebView webView;
    String logTag = "ProHtmlActivity";
    Object pendingExtra;
    private HttpHelper httpHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setMiddleText("商品详情");
        toolBar.setToolbarListener(this);

        Map<String, Object> map = new HashMap<>();
        // A missing extra puts a null goods_id into the request map.
        map.put("goods_id", getIntent().getStringExtra("goods_id"));
        httpHelper = new HttpHelper();
        // The listener is registered on the helper before the request is sent.
        httpHelper.setListener(new ProHtmlCallback(this));
        httpHelper.postJson(this, UrlUtils.PRO_HTML, "url", map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pro_html;
    }

    @Override
    public void onToolbarClick(View layout, View item, int index, String position) {
        // Left index 0 is the back icon added in onCreate, and no other toolbar item does
        // anything.
        if ("left".equals(position) && index == 0) {
            finish();
        }
    }
}
