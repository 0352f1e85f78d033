/*
 * Places a subclass layout into a shared frame that contains a state view, and loads data once the
 * view exists and the fragment is visible. onCreateView inflates the frame and inflates
 * getLayoutId into it. It then calls initView, hides the state view and sets needsLoad.
 * setUserVisibleHint calls loadData a single time per created view. onActivityCreated reports the
 * fragment as visible, so the load also happens outside a pager. Shared helpers store strings in
 * the antname preferences and show short toasts.
 */
package sys.com.shuoyishu.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.ui.CustomViewState;

/****
 * Fragment的基类，对状态View进行初始化操作，
 * 同时通过View的显示于隐藏来控制Fragment是否正在加载，{@link CustomViewState}。
 * 对于变化的布局留下两个方法由子类实现，分别是：{@link #initView(View view)}、{@link #loadData()}。
 * 所有的的初始化操作将在此基类的{@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}方法中调用。
 * 基类也提供了不会调用两次记载数据的方法，
 * 切保证了只有Fragment可以被用户看到才会调用加载数据方法，即{@link #setUserVisibleHint(boolean)}。
 *
 */

public abstract class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";

    public View rootView;
    protected CustomViewState stateView;
    protected boolean isViewCreated;
    protected boolean needsLoad;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rotView = inflater.inflate(R.layout.fragment_base, container, false);
        // With attachToRoot true, inflate returns the frame itself, so rootView holds both the
        // subclass layout and the state view.
        rootView = inflater.inflate(getLayoutId(), (ViewGroup) rotView, true);
        stateView = (CustomViewState) rootView.findViewById(R.id.state);
        initView(rootView);
        stateView.setState(CustomViewState.STATE_HIDDEN);
        isViewCreated = true;
        needsLoad = true;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes true whatever the real visibility is, so loadData runs as soon as the activity
        // exists, even for a page that a pager keeps offscreen.
        setUserVisibleHint(true);
    }

    /**
     * 当前Fragment对用户可见时在此方法中加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (isViewCreated && needsLoad) {
                loadData();
                needsLoad = false;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    protected abstract void loadData();

    /***********
     * 存储数据方法
     */
    public String getSavedString(String key){
        String returnString=getActivity().getSharedPreferences("antname",getActivity().MODE_PRIVATE).getString(key,"");
        Ant.i("saveing data is ="+returnString);
        return returnString;
    }
    public void saveString(String key,String strings){
        SharedPreferences.Editor editor=getActivity().getSharedPreferences("antname",getActivity().MODE_PRIVATE).edit();
        editor.putString(key,strings);
        // commit writes to disk synchronously before returning.
        editor.commit();
        Ant.i("saveing data is ="+strings);
    }
    public void showToast(String tip){
        Toast.makeText(getActivity(),tip,Toast.LENGTH_SHORT).show();
    }
}
