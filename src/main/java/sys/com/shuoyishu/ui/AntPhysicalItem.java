/*
 * One step of a logistics timeline: a left bar made of two line segments around a status icon,
 * with two lines of text on the right. updateItem sets which segments show, whether the step is
 * highlighted in green or drawn in gray, and the text.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sys.com.shuoyishu.R;

/**
 * 物流条目展示
 */
public class AntPhysicalItem extends LinearLayout {
    private TextView leftTopText;
    private TextView leftBottomText;
    private ImageView leftImage;
    private TextView rightTopText;
    private TextView rightBottomText;
    // 绿色和灰色
    private int grayColor = 0;
    private int greenColor = 0;
    // 高亮的图标和默认的图标
    private int[] iconIds = {R.mipmap.wl_ic_circle, R.mipmap.wl_ic_circle_gray,};

    public AntPhysicalItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化颜色
        greenColor = Color.parseColor("#82be28");
        // Colors are parsed once here so updateItem only assigns them; the gray string carries an
        // alpha component in ARGB form.
        grayColor = Color.parseColor("#bb333333");
        // 渲染UI
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_ant_physical_listview_item, this, true);
        leftTopText = (TextView) findViewById(R.id.ui_physical_left_bar_top);
        leftBottomText = (TextView) findViewById(R.id.ui_physical_left_bar_bottom);
        leftImage = (ImageView) findViewById(R.id.ui_physical_left_bar_imag);
        rightTopText = (TextView) findViewById(R.id.ui_physical_right_bar_top);
        rightBottomText = (TextView) findViewById(R.id.ui_physical_right_bar_bottom);

    }

    public AntPhysicalItem(Context context) {
        this(context, null);
    }

    public AntPhysicalItem(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    /**
     * 更新item
     *
     * @param light      图片是不是高亮
     * @param length     竖线的样式，0是长竖线，1是隐藏上面的竖线，2是隐藏下面的竖线
     * @param leftTop    上面的文字
     * @param leftBottom 下面的文字
     */
    public void updateItem(boolean light, int length, String leftTop, String leftBottom) {
        // 修改竖线的长度
        switch (length) {
            // Segments are made INVISIBLE rather than GONE, so they keep their space and the icon
            // stays at the same position in every row. Any value other than 0, 1 or 2 leaves both
            // segments as the previous call set them, which matters when rows are reused.
            case 0:  //长的竖线
                leftTopText.setVisibility(VISIBLE);
                leftBottomText.setVisibility(VISIBLE);
                break;
            case 1:  // 上面的短的竖线
                leftTopText.setVisibility(INVISIBLE);
                leftBottomText.setVisibility(VISIBLE);
                break;
            case 2:  //下面的短的竖线
                leftTopText.setVisibility(VISIBLE);
                leftBottomText.setVisibility(INVISIBLE);
                break;
        }

        // 设置图片
        if (light) {
            //设置高亮的图标
            leftImage.setImageResource(iconIds[0]);
            // 设置颜色
            rightTopText.setTextColor(greenColor);
            rightBottomText.setTextColor(greenColor);

        } else {
            // 设置默认的图标
            leftImage.setImageResource(iconIds[1]);
            rightTopText.setTextColor(grayColor);
            rightBottomText.setTextColor(grayColor);
        }

        //文字的修改
        rightTopText.setText(leftTop);
        rightBottomText.setText(leftBottom);
    }

}
