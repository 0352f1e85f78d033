/*
 * Shows the amount paid after an order is paid and offers two exits: back to the main screen, or
 * on to the order list. The price comes from the "price" intent extra, read when the layout is
 * requested, and onReady inserts it into priceFormat. Button clicks are enabled only in onRetry.
 * The toolbar's left action and the back key both open the order list with argument 1 before
 * closing.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.app.SysApplication;

/**
 * <p>
 *      订单支付成功界面
 * <p/>
 */
public class OrderFinishActivity extends AntBaseActivity implements View.OnClickListener {
    //支付ID
    private String payId;
    private String price;
    //显示订单金额
    private TextView priceText;
    //返回主界面
    private TextView backButton;
    //继续查看订单，进入到订单界面
    private TextView seeOrderButton;

    /**
     * A null price extra is shown as the text "null", because %s prints null that way.
     */
    private String priceFormat="\u8ba2\u5355\u91d1\u989d\uff1a\uffe5%s";


    @Override
    protected int getLayoutId() {
        Intent intent = getIntent();
        payId=intent.getStringExtra("payid");
        price=intent.getStringExtra("price");
        return R.layout.ac_order_finish_layout;
    }

    @Override
    public void onToolbarClick(View v, View vs, int i, String s) {
        Ant.d(i+"   "+s);
        // Index 0 always closes the screen; only the "left" value also opens the order list first.
        switch (i){
            case 0:
                if ("left".equals(s)) {
                    AntData.openOrderActivity(this, 1);
                }
                finish();
                break;
            default:break;
        }
    }

    @Override
    public void onBackPressed() {
        AntData.openOrderActivity(this, 1);
        finish();
    }

    @Override
    public void onReady() {
        title = "\u8ba2\u5355\u652f\u4ed8\u6210\u529f";
        toolBar.replaceRightText("", 0);
        String priceValue= String.format(priceFormat,price);
        priceText = ((TextView) findViewById(R.id.ac_order_finish_txt_price));
        priceText.setText(priceValue);
        backButton=(TextView) findViewById(R.id.ac_order_finish_obt_back);
        seeOrderButton=(TextView) findViewById(R.id.ac_order_finish_obt_see);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRetry() {
        backButton.setOnClickListener(this);
        seeOrderButton.setOnClickListener(this);
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ac_order_finish_obt_back:
                SysApplication.openMainWithTag(this, 0);
                finish();
                break;
            case R.id.ac_order_finish_obt_see:
                // Opens the order list with argument 2 rather than the 1 used by the back paths.
                // This case has no break but falls only into the empty default.
                AntData.openOrderActivity(this, 2);
                finish();
            default:break;
        }
    }
}
