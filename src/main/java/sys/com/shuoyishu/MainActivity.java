/*
 * Builds the main tab host with one tab per MainTab value, in declaration order, each with an
 * inflated icon-and-title indicator. It publishes the host in the static AntData.tabHost so other
 * code can switch tabs. It then picks the current tab from the intent's tag extra, both on
 * creation and on each later onNewIntent.
 */
package sys.com.shuoyishu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import constants.MainTab;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.activity.ActivityConstants;
import sys.com.shuoyishu.ui.TabFragmentHost;

/**
 * 主界面: the five tabs of MainTab. SysApplication.openMainWithTag selects one through the "tag" extra.
 */
public class MainActivity extends AppCompatActivity {

    private TabFragmentHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabHost = (TabFragmentHost) findViewById(android.R.id.tabhost);
        tabHost.setup(getSupportFragmentManager(), R.id.realtabcontent);
        for (MainTab tab : MainTab.values()) {
            String title = getString(tab.getTitleRes());
            View indicator = getLayoutInflater().inflate(R.layout.tab_indicator, null);
            ((ImageView) indicator.findViewById(R.id.tab_icon)).setImageResource(tab.getIconRes());
            ((TextView) indicator.findViewById(R.id.tab_title)).setText(title);
            // The localized title doubles as the tab's tag.
            tabHost.addTab(tabHost.newTabSpec(title).setIndicator(indicator), tab.getFragmentClass());
        }
        AntData.tabHost = tabHost;
        // Runs after every tab is added, so the index from the intent names an existing tab.
        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent);
    }

    /**
     * With no tag extra this falls back to the HOME tab's index.
     */
    private void selectTab(Intent intent) {
        // TabHost ignores an index that names no tab (ServieceHotline sends 100).
        tabHost.setCurrentTab(intent.getIntExtra(ActivityConstants.KEY_TAG, MainTab.HOME.getIndex()));
    }
}
