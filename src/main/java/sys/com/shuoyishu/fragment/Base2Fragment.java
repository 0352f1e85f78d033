/*
 * Wraps a subclass layout inside a shared shell that holds a toolbar and a state view, and loads
 * data once, the first time the fragment is both created and visible. onCreateView inflates the
 * shell and inserts the subclass content at index 0, so it is drawn beneath the later children. It
 * then calls initView and initData, hides the state view and sets needsLoad. setUserVisibleHint
 * calls loadData a single time once the view exists. onActivityCreated forces that check, so a
 * fragment shown outside a pager still loads. Helper methods read and write strings in the private
 * preferences file antname.
 */
package sys.com.shuoyishu.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.ui.CustomToolBar;
import sys.com.shuoyishu.ui.CustomViewState;

/****
 * Fragment的基类，对状态View进行初始化操作，
 * 同时通过View的显示于隐藏来控制Fragment是否正在加载，{@link CustomViewState}。
 * 对于变化的布局留下两个初始化方法由子类实现，分别是：{@link #initView(View)} 、{@link #initData()}。
 * 所有的的初始化操作将在此基类的{@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}方法中调用。
 * 基类也提供了不会调用两次记载数据的方法，
 * 切保证了只有Fragment可以被用户看到才会调用加载数据方法，即{@link Fragment#setUserVisibleHint(boolean)}。
 * 此Fragment与{@link BaseFragment}的区别是其ContentView和主View之间存在一个Toolbar层。
 */

public abstract class Base2Fragment extends Fragment {
    private static final String TAG = "BaseFragment";

    private View contentView;
    protected CustomViewState stateView;
    protected boolean isViewCreated;
    protected boolean needsLoad;
    protected CustomToolBar toolBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base2, container, false);

        RelativeLayout content = (RelativeLayout) rootView.findViewById(R.id.content);
        // Inflated without attaching; the container only supplies layout params, and addView below
        // attaches it.
        contentView = inflater.inflate(getLayoutId(), container, false);

        content.addView(contentView, 0);

        stateView = (CustomViewState) rootView.findViewById(R.id.state);

        toolBar= (CustomToolBar) rootView.findViewById(R.id.toolbar);

        // initView gets the whole shell root, so subclasses can reach the toolbar and state view
        // as well as their own views.
        initView(rootView);
        initData();
        stateView.setState(CustomViewState.STATE_HIDDEN);
        isViewCreated = true;
        needsLoad = true;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUserVisibleHint(true);
    }

    /**
     * 当前Fragment对用户可见时在此方法中加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // If this runs before onCreateView, isViewCreated is still false and loading waits for the
        // call from onActivityCreated.
        if (isVisibleToUser) {
            if (isViewCreated && needsLoad) {
                loadData();
                // Cleared so that later visibility changes do not reload; a rebuilt view sets it
                // again.
                needsLoad = false;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    protected abstract void initData();

    protected abstract void loadData();

    /***********
     * 存储数据方法
     */
    public String getSavedString(String key) {
        // Returns an empty string when the key is absent.
        String returnString = getActivity().getSharedPreferences("antname", getActivity().MODE_PRIVATE).getString(key, "");
        Ant.i("saveing data is =" + returnString);
        return returnString;
    }

    public void saveString(String key, String strings) {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("antname", getActivity().MODE_PRIVATE).edit();
        editor.putString(key, strings);
        editor.commit();
        Ant.i("saveing data is =" + strings);
    }

    public void showToast(String tip) {
        Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();
    }

}
