/*
 * Menu for changing the bound phone number, offering two paths. The first row opens
 * CanReceiveActivity with "ispw" set to false, under request code 1. The second opens
 * CannotReceiveActivity under request code 2. When either child finishes with result code 10, this
 * screen returns 10 to its own caller and closes, so success passes up the chain.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomToolBar;

/**
 * 修改绑定号码主界面
 */
public class ChangesPhonesActivity extends ToolBarActivity implements
    View.OnClickListener, ToolbarListener {

  @ViewId(viewId = R.id.can_receive)
  private RelativeLayout canReceiveLayout;

  @ViewId(viewId = R.id.cannot_receive)
  private RelativeLayout cannotReceiveLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Fills the two @ViewId layout fields, which bindListeners needs to be non-null.
    ViewHelp.injectViews(this, null);

    toolBar.addLeftImage(R.mipmap.art_ic_left);
    toolBar.addLeftText("修改绑定号码");
    toolBar.setToolbarListener(this);

    bindListeners();
  }

  private void bindListeners() {
    cannotReceiveLayout.setOnClickListener(this);
    canReceiveLayout.setOnClickListener(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_changes_phones;
  }

  @Override
  public void onToolbarClick(View view, View rootView, int position, String tag) {
    CustomToolBar toolBar = this.toolBar;

    if (tag.equals("left")) {
      switch (position) {
        case 0: {
          this.finish();
          break;
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.can_receive:
        Intent intent = new Intent(this, CanReceiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("ispw", false);
        intent.putExtras(bundle);
        // The request codes 1 and 2 let onActivityResult tell which child answered.
        startActivityForResult(intent, 1);
        break;

      case R.id.cannot_receive:
        Intent intent2 = new Intent(this, CannotReceiveActivity.class);
        startActivityForResult(intent2, 2);
        break;

      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any other combination leaves the screen open, for example result code 0 from pressing back
    // in a child.
    if (requestCode == 1 && resultCode == 10) {
      setResult(10);
      finish();
    } else if (requestCode == 2 && resultCode == 10) {
      setResult(10);

      finish();
    }
  }
}
