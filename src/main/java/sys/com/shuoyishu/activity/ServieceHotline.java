/*
 * Service hotline screen with a call button and a back arrow in the toolbar. onCreate runs the
 * ActivityActions steps in the order refresh, ready, retry, release. onReady must come before
 * onRetry, because onRetry attaches HotlineClickListener to the button that onReady looks up. The
 * back item returns to the main screen through SysApplication.openMainWithTag instead of
 * finishing.
 */
package sys.com.shuoyishu.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.app.SysApplication;
import constants.ItemViewType;
import sys.com.shuoyishu.net.ToolbarListener;

public class ServieceHotline extends ToolBarActivity implements ActivityActions,ToolbarListener {
    private TextView hotlineButton;
    Resources resources;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_hotline_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onRefresh();
        onReady();
        onRetry();
        onRelease();
    }

    @Override
    public void onReady() {
        resources=getResources();
        hotlineButton=(TextView)findViewById(R.id.acitvity_service_hotline_obt_call);
        toolBar.setMiddleText("客服电话");
        // Replaces the left item at index 0 with the back icon as an image item, so its clicks
        // arrive as "left" with pos 0.
        toolBar.replaceLeftItem(R.mipmap.icon_back,0, ItemViewType.IMG);
        toolBar.setToolbarListener(this);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRetry() {
        // hotlineButton is found in onReady, so this needs onReady to have run first, as
        // onCreate's order ensures.
        hotlineButton.setOnClickListener(new HotlineClickListener(this));
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onToolbarClick(View view, View toolbar, int pos, String action) {
        switch (action){
            case "left":
                switch (pos){
                    case 0:
                        // Opens the main screen with tag 100 instead of calling finish.
                        SysApplication.openMainWithTag(this,100);
                        break;
                }
                break;
        }
    }
}
