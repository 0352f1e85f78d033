/*
 * Shows one of three inflated panels (loading, error or no network) or hides itself entirely, and
 * reports taps on the reload button to an AddressActionListener. setState picks the panel by
 * matching the state constant against that panel's position in stateLayouts.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.net.AddressActionListener;

/**
 * 加载、错误、无网络状态视图
 */
public class CustomViewState extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "CustomViewState";
    /**
     * STATE_LOAD, STATE_ERROR and STATE_NETWORK must equal the positions of their panels in
     * stateLayouts (0 load, 1 error, 2 network), because showStateLayout compares state with the
     * list index.
     */
    public static final int STATE_LOAD = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_NETWORK = 2;
    public static final int STATE_HIDDEN = 3;
    private View rootView;

    private LinearLayout errorLayout;
    private LinearLayout loadLayout;
    private LinearLayout networkLayout;
    public TextView reloadButton;

    public static final String RELOAD_ACTION = "RELOAD";

    private AddressActionListener stateListener;

    private List<LinearLayout> stateLayouts = new ArrayList<>();


    public CustomViewState(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public CustomViewState(Context context) {
        this(context, null);
    }

    public CustomViewState(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化对象
     *
     * @param context
     */
    private void initView(Context context) {
        // Inflated without a parent and then added to this frame, so the root's layout_ attributes
        // in XML are not applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.customviewstate, null);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.error);
        loadLayout = (LinearLayout) rootView.findViewById(R.id.load);
        networkLayout = (LinearLayout) rootView.findViewById(R.id.network);
        reloadButton = (TextView) rootView.findViewById(R.id.reload);
        reloadButton.setOnClickListener(this);
        // The add order here fixes which panel each STATE_ constant selects.
        stateLayouts.add(loadLayout);
        stateLayouts.add(errorLayout);
        stateLayouts.add(networkLayout);
        addView(rootView);
    }


    /**
     * 改变视图的状态
     *
     * @param state
     */
    public void setState(int state) {
        // STATE_HIDDEN hides the whole view and leaves the panels as they were. A value outside 0
        // to 3 makes the view visible without changing which panel shows.
        if (state == STATE_HIDDEN) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            switch (state) {
                case STATE_LOAD:
                    showStateLayout(state);
                    break;
                case STATE_ERROR:
                    showStateLayout(state);
                    break;
                case STATE_NETWORK:
                    showStateLayout(state);
                    break;
            }
        }
    }

    /**
     * 设置重新加载的监听
     *
     * @param stateListener
     */
    public void setStateListener(AddressActionListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 根据状态进入不同的布局
     *
     * @param state
     */
    private void showStateLayout(int state) {
        // Shows only the panel whose index equals state and hides the rest; state 1 shows
        // errorLayout and hides loadLayout and networkLayout.
        for (int i = 0; i < stateLayouts.size(); i++) {
            if (state == i) {
                stateLayouts.get(i).setVisibility(VISIBLE);
            } else {
                stateLayouts.get(i).setVisibility(GONE);
            }
        }
    }


    /**
     * 重新加载数据事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reload:
                if (stateListener != null) {
                    // Sends the reload button, position 0 and RELOAD_ACTION; with no listener set,
                    // the tap does nothing.
                    stateListener.onAction(v, 0, RELOAD_ACTION);
                }

        }
    }
}
