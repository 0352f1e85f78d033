/*
 * Row view for one goods entry inside AntOrderView, used for both purchases and rentals. Its child
 * views are public so AntOrderView can change their visibility directly. setRentMode switches the
 * rent-only views and setCommentVisible controls the comment button. One price view serves both
 * modes, and setPrice and setRentPrice differ only in the label.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;

/**
 * 这个是定义了电子版的，分为什么出租的电子版和购买电子版的
 */
public class AntOrderlv02 extends LinearLayout {

    public Context context;
    public ImageView imageView;
    /**
     * Holds either the rental tag or the DIY tag, depending on what AntOrderView writes into it.
     */
    public TextView rentText;// 租赁或者diy标识
    public TextView titleText;
    public TextView nameText;
    /**
     * Shared by setPrice and setRentPrice; whichever is called last decides the label.
     */
    public TextView rentPriceText;// 租赁价格
    public TextView pledgePriceText;// 押金
    public TextView numberText;// 商品件数
    public TextView timeText; // 出租时间

    // 评价的按钮
    public TextView evaluateButton;


    /**
     * 第一个lisetView的UI
     *
     * @param context
     * @param attrs
     */
    public AntOrderlv02(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Views are looked up only after inflating into this layout; the ids belong to
        // ac_order_ant_seal_02.
        inflater.inflate(R.layout.ac_order_ant_seal_02, this, true);
        imageView = (ImageView) findViewById(R.id.ac_order_ant_seal_02_imageview);
        rentText = (TextView) findViewById(R.id.ac_order_ant_seal_02_txt_rent);
        titleText = (TextView) findViewById(R.id.ac_order_ant_seal_02_txt_title);
        nameText = (TextView) findViewById(R.id.ac_order_ant_seal_02_txt_name);
        rentPriceText = (TextView) findViewById(R.id.ac_order_ant_seal_02_txt_rent_rent_price);
        pledgePriceText = (TextView) findViewById(R.id.ac_order_ant_seal_02_txt_rent_pledge_price);
        numberText = (TextView) findViewById(R.id.ac_order_ant_seal_02_txt_number);
        timeText = (TextView) findViewById(R.id.ac_order_ant_seal_02_txt_rent_rent_time);
        // 评论的按钮

        evaluateButton = (TextView) findViewById(R.id.ac_order_ant_seal_02_txt_rent_rent_evaual);

    }


    public AntOrderlv02(Context context) {
        this(context, null);
    }

    public AntOrderlv02(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    /**
     * 设置评论按钮的显示和隐藏，以及点击的动作
     */
    public void setCommentVisible(boolean flag, String goodsId, String orderId) {
        // The click handler is attached even when the button is hidden; AntOrderView passes empty
        // ids in that case.
        if (flag) {
            evaluateButton.setVisibility(VISIBLE);
        } else {
            evaluateButton.setVisibility(GONE);
        }
        // 为评论的Button设置点击事件
        evaluateButton.setOnClickListener(new CommentClickListener(this, goodsId, orderId));
    }


    /**
     * true hides the author and shows the deposit and rental term; false does the reverse. Both
     * branches set all three views, so a reused row never keeps the previous mode.
     */
    public void setRentMode(boolean mode) {
        // 如果为租赁订单
        if (mode) {
            //是否隐藏作者
            nameText.setVisibility(GONE);
            //显示押金的View
            pledgePriceText.setVisibility(VISIBLE);
            // 是否显示出租时间View
            timeText.setVisibility(VISIBLE);
        } else {
            nameText.setVisibility(VISIBLE);
            pledgePriceText.setVisibility(GONE);
            timeText.setVisibility(GONE);

        }
    }

    /**
     * 设置租赁商品的价格
     */
    public void setRentPrice(String price) {
        // For example, "30" shows "租金 ￥30"; setPrice writes to the same view with the label "价格
        // ￥".
        rentPriceText.setText(String.format("租金 ￥%s", price));
    }

    /**
     * 设置图片
     */
    public void setImage(String httpImageUrl) {
        Ant.i("this is image url ======>" + httpImageUrl);
        ImagLoaderHelper.displayImage(httpImageUrl, imageView);

    }

    /**
     * 设置租赁标识
     */
    public void setRent(String text) {
        rentText.setText(text);
    }

    /**
     * 设置画卷名称
     */
    public void setTitle(String name) {
        titleText.setText(name);
    }

    /**
     * 设置作者名字
     */
    public void setName(String name) {
        nameText.setText(name);
    }

    /**
     * 设置押金，现在只清空文字
     */
    public void setPledgePrice(String money) {
        pledgePriceText.setText("");
    }

    /**
     * 设置数量
     */
    public void setNumber(String number) {
        // Unlike AntOrderlv01, this label uses an ASCII colon; for example, "2" shows "数量:2".
        numberText.setText(String.format("数量:%s", number));
    }

    /**
     * 设置出租的时间
     */
    public void setTime(String time) {
        // AntOrderView passes a fixed term, which gives "租期:半年".
        timeText.setText(String.format("租期:%s", time));
    }

    /**
     * 设置购买Item的价格
     *
     * @param price
     */
    public void setPrice(String price) {
        rentPriceText.setText(String.format("价格 ￥%s", price));
    }

}
