/*
 * Connects a TabHost to a support FragmentManager: setup stores the manager and container id and
 * listens for tab changes, addTab records each tag's fragment class, and onTabChanged swaps
 * fragments in one transaction. Call the two-argument setup before addTab.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页标签容器: each tab's fragment is added once under the tab's tag, then hidden and shown,
 * so a tab's onHiddenChanged(false) tells it that it is shown again.
 */
public class TabFragmentHost extends TabHost implements TabHost.OnTabChangeListener {

    private final Map<String, Class<?>> fragmentClasses = new HashMap<>();
    private FragmentManager fragmentManager;
    private int containerId;
    private String currentTag;

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(FragmentManager fragmentManager, int containerId) {
        setup();
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        setOnTabChangedListener(this);
    }

    public void addTab(TabSpec tabSpec, Class<?> fragmentClass) {
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                // TabHost needs content for each tab; the fragments live in containerId, so an
                // empty View serves.
                return new View(getContext());
            }
        });
        // Stored before addTab(tabSpec), because adding the first tab already selects it and calls
        // onTabChanged, which looks the class up by this tag.
        fragmentClasses.put(tabSpec.getTag(), fragmentClass);
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Null only on the first change, when no fragment is shown yet.
        if (currentTag != null) {
            transaction.hide(fragmentManager.findFragmentByTag(currentTag));
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tabId);
        if (fragment == null) {
            transaction.add(containerId, Fragment.instantiate(getContext(), fragmentClasses.get(tabId).getName()), tabId);
        } else {
            transaction.show(fragment);
        }
        currentTag = tabId;
        transaction.commitAllowingStateLoss();
        // Applies the transaction now, so the next change finds the new fragment by its tag.
        fragmentManager.executePendingTransactions();
    }
}
