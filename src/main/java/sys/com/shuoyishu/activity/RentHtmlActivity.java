/*
 * Loads the HTML description of a goods item, identified by the "goods_id" extra, and shows it in
 * a WebView with JavaScript enabled. ViewHelp.injectViews fills the @ViewId fields, so it must run
 * before webView is used. A successful reply with succeed "1" supplies the HTML content. The
 * toolbar's right text "安装指南" opens InstallationGuideActivity and closes this screen.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.bean.RentHtmlModel;
import sys.com.shuoyishu.bean.Status;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomToolBar;

public class RentHtmlActivity extends ToolBarActivity implements ToolbarListener {

    @ViewId(viewId = R.id.htmlWebView)
    WebView webView;
    private HttpHelper httpPresenter;
    String TAG = "RentHtmlActivity";
    Object mHiddenMethodResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills webView from its @ViewId annotation; without this call, webView is null in the
        // lines below.
        ViewHelp.injectViews(this, null);

        httpPresenter = new HttpHelper();

        Map<String, Object> map = new HashMap<>();
        // If the extra is missing, null is sent as goods_id.
        String id = getIntent().getStringExtra("goods_id");
        map.put("goods_id", id);
        webView.getSettings().setJavaScriptEnabled(true);

        // Sends the request with the tag "url"; the callbacks do not read the tag.
        httpPresenter.postJson(RentHtmlActivity.this, UrlUtils.RENT_HTML, "url", map);
        httpPresenter.setListener(new ResponseListener() {
            @Override
            public void onSuccess(JSONObject res, String cbTag) {

                Status status = JsonUtils.getObject("status", res, Status.class);
                // "1".equals(...) keeps the check false, not throwing, when succeed is null.
                if (status != null && "1".equals(status.succeed)) {


                    RentHtmlModel model = AntData.gson.fromJson(res.toString(), RentHtmlModel.class);

                    // A null data block loads an empty page; the base and history URLs are both
                    // empty.
                    webView.loadDataWithBaseURL("", model.getData() == null ? "" : model.getData().getContent(), "text/html", "utf-8", "");
                }
            }

            // Failures are ignored, so the WebView stays blank.
            @Override
            public void onFailure(Request e, String cbTag) throws IOException {

            }
        });
        toolBar.addRightText("安装指南");
        toolBar.setToolbarListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rent_html;
    }


    @Override
    public void onToolbarClick(View v, View superView, int position, String entry) {
        CustomToolBar currentToolBar = this.toolBar;
        // Only position 0 of the "right" entry (the text "安装指南") reacts. Every other click maps
        // to -1, which matches no case.
        switch (entry.equals("right") ? position : -1) {
            case 0:
                Intent rentIntent = new Intent(RentHtmlActivity.this, InstallationGuideActivity.class);
                startActivity(rentIntent);
                // This screen finishes after starting the guide, so going back from the guide does
                // not return here.
                finish();
        }

    }
}
