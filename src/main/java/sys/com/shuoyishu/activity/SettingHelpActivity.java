/*
 * Help menu with five rows, each opening SettingHelpLoaderActivity with a title and an HTML file
 * name. onReady looks the rows up and onRefresh attaches this class as their click listener, so
 * onReady must run first. Each click picks the page's title and file from the clicked row's id.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import sys.com.shuoyishu.R;

public class SettingHelpActivity extends AntBaseActivity implements
        View.OnClickListener {

    private FrameLayout aboutLayout;

    private FrameLayout shopLayout;

    private FrameLayout wayLayout;

    private FrameLayout payLayout;

    private FrameLayout questionLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_help_layout;
    }

    @Override
    public void onReady() {
        title = "帮助";
        aboutLayout = (FrameLayout) findViewById(R.id.setting_help_layout_about);
        shopLayout = (FrameLayout) findViewById(R.id.setting_help_layout_gouwu);
        wayLayout = (FrameLayout) findViewById(R.id.setting_help_layout_way);
        payLayout = (FrameLayout) findViewById(R.id.setting_help_layout_payway);
		questionLayout = (FrameLayout) findViewById(R.id.setting_help_layout_question);
    }

    @Override
    public boolean checkLogin() {
        return true;
    }

    @Override
    public void onRefresh() {
        aboutLayout.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        wayLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_help_layout_about:
                openHelpPage("关于我们", "aboutus.html");
                break;
            case R.id.setting_help_layout_gouwu:
                openHelpPage("购物指南", "guide.html");
                break;
            case R.id.setting_help_layout_way:
                openHelpPage("配送方式", "dispatching.html");
                break;
            case R.id.setting_help_layout_payway:
                openHelpPage("支付方式", "payhelp.html");
                break;
            case R.id.setting_help_layout_question:
                openHelpPage("常见问题", "FAQ.html");
                break;
            default:
                break;
        }
    }

    /**
     * Passes "title" and "html" extras; the file name is relative to the loader's asset folder,
     * and no "url" extra is set, so the loader uses the file.
     */
    public void openHelpPage(String title, String html) {
        Intent intent = new Intent(this, SettingHelpLoaderActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("html", html);
        startActivity(intent);
    }
}
