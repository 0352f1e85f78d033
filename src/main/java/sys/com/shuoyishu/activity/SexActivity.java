/*
 * Lets the user pick one of two radio buttons for sex and hands the choice back to the caller.
 * onCreate injects the annotated views, sets up the toolbar and preselects a button from the "sex"
 * extra, where "0" means the man button. The toolbar back icon and the hardware back key both go
 * through saveAndFinish. It maps the checked button back to "0" or "1" and returns it with result
 * code 11, but only when the value differs from the one passed in.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.net.ToolbarListener;

public class SexActivity extends ToolBarActivity implements ToolbarListener {



    @ViewId(viewId = R.id.group)
    private RadioGroup sexGroup;

    @ViewId(viewId = R.id.man)
    private RadioButton manButton ;

    @ViewId(viewId = R.id.woman)
    private RadioButton womanButton ;

    private String originalSex;
    private String selectedSex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewHelp.injectViews(this, null);

        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setLeftTextAt("性别",1);
        toolBar.setToolbarListener(this);
        loadSex();
    }

    private void loadSex(){
        // The caller must supply a "sex" extra; any value other than "0" checks the woman button,
        // so "1" and unknown values look the same here.
        originalSex=  getIntent().getExtras().getString("sex");
        if(originalSex.equals("0")){
            sexGroup.check(R.id.man);
        }else{
            sexGroup.check(R.id.woman);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sex;
    }



    @Override
    public void onToolbarClick(View v, View toolbarSubView, int which, String position) {
        switch (position)
        {
            case "left":
                switch (which)
                {
                    case 0:
                         saveAndFinish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

             saveAndFinish();
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    private void saveAndFinish(){

          // Any checked state other than the man button yields "1". Example: extra "0" and the
          // user picks woman, so "1" differs and result 11 carries "1". If the user picks man
          // again, nothing is set and the caller gets the default canceled result.
          if(sexGroup.getCheckedRadioButtonId() == manButton.getId())
          {
              selectedSex = "0";
          }else{
              selectedSex = "1";
          }
          if(!originalSex.equals(selectedSex)){

              Intent intent = this.getIntent();
              Bundle bundle = new Bundle();
              bundle.putString("sex", selectedSex);
              intent.putExtras(bundle);
              this.setResult(11, intent);
          }
          this.finish();
      }
 
}
