/*
 * Row view for one purchased goods item. It inflates ac_order_ant_seal_01 into itself, caches its
 * image and four text views, and offers setters that fill them, adding fixed Chinese labels to
 * price and quantity.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;

public class AntOrderlv01 extends LinearLayout {


    private ImageView imageView;
    private TextView titleText;
    private TextView nameText;
    private TextView priceText;
    private TextView numberText;

    /**
     * 第一个lisetView的UI
     *
     * @param context
     * @param attrs
     */
    public AntOrderlv01(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // which is why findViewById on this view finds them.
        inflater.inflate(R.layout.ac_order_ant_seal_01, this, true);
        imageView = (ImageView) findViewById(R.id.ac_order_ant_seal_01_imageview);
        titleText = (TextView) findViewById(R.id.ac_order_ant_seal_01_title);
        nameText = (TextView) findViewById(R.id.ac_order_ant_seal_01_name);
        priceText = (TextView) findViewById(R.id.ac_order_ant_seal_01_price);
        numberText = (TextView) findViewById(R.id.ac_order_ant_seal_01_number);
    }

    public AntOrderlv01(Context context) {
        this(context, null);
    }

    public AntOrderlv01(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }


    /**
     * 设置图片
     */
    public void setImage(String httpImageUrl) {
        // Loading is delegated to ImagLoaderHelper, which receives the URL and the target view.
        ImagLoaderHelper.displayImage(httpImageUrl, imageView);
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
     * 设置价格
     */
    public void setPrice(String price) {
        // The price string is inserted as given, with no number formatting; for example, "12.00"
        // shows "价格：￥12.00".
        priceText.setText(String.format("价格：￥%s", price));
    }

    /**
     * 设置数量
     */
    public void setNumber(String number) {

        // The count is also shown as given; for example, "3" becomes "数量：3".
        numberText.setText(String.format("数量：%s", number));
    }


}
