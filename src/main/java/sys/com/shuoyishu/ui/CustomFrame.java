/*
 * Stacks the image views of custom_framelayout (painting paper, three mat cards and a frame) in
 * one FrameLayout, and switches which rendering of the painting the paper shows as mats are added,
 * removed or chosen by style. The image set passed to setPaintingpapers supplies the frame,
 * topmate, middlemate and bottommate URLs, so it has to be set before any card, default or mode
 * call that loads one of them. The views come from the @ViewId fields, and most setters check the
 * views they need for null and return without effect if one is missing.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.bean.ProData;
import constants.CardStyle;

/**
 * 画框控件
 */
public class CustomFrame extends FrameLayout {

    @ViewId(viewId = R.id.paintingpaper)
    private ImageView paintingPaper;
    @ViewId(viewId = R.id.card_one)
    private ImageView cardOne;
    @ViewId(viewId = R.id.card_two)
    private ImageView cardTwo;
    @ViewId(viewId = R.id.card_three)
    private ImageView cardThree;
    @ViewId(viewId = R.id.frame)
    private ImageView frame;


    //只显示框和原图的状态
    public static final int MODE_FRAME = 1;
    //显示一个卡纸的状态
    public static final int MODE_TOP_MATE = 2;
    //显示2个卡纸的状态
    public static final int MODE_MIDDLE_MATE = 3;
    //画作图片
    private ProData.Diypaintingimg paintingImg;

    private ViewDragHelper dragHelper;
    private boolean dragging;
    private int layoutState;
    private int anchorX;
    private int dragEdge;

    private int offsetX;
    private int offsetY;
    private int offsetWidth;
    private int offsetHeight;

    private float scaleX;
    private float scaleY;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private int pendingWidth;
    private int pendingHeight;

    private String TAG = "CustomFrame";

    public CustomFrame(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        // Inflated with a null parent, so the layout root's own layout params are not applied;
        // addView below gives it FrameLayout's default params instead.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_framelayout, null);

        //注入View
        ViewHelp.injectViews(this, v);

        addView(v);

    }

    public CustomFrame(Context context) {
        this(context, null);
    }

    public CustomFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Stores the image set only; nothing is shown until a card, default or mode method picks one
     * of its URLs.
     */
    public void setPaintingpapers(ProData.Diypaintingimg paintingImg) {
        this.paintingImg = paintingImg;
    }

    /**
     * A null or empty url changes nothing. Otherwise card one is shown and, unless card two is
     * shown too, the paper switches to the topmate version of the painting. setCardTwo and
     * setCardThree do the same with middlemate and bottommate.
     */
    public void setCardOne(String url) {
        if (cardOne == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        cardOne.setVisibility(VISIBLE);

        ImagLoaderHelper.displayImage(url, cardOne);
        if (cardTwo == null || cardTwo.getVisibility() != VISIBLE) {
            ImagLoaderHelper.displayImage(paintingImg.topmate, paintingPaper);
        }

    }

    public void setCardTwo(String url) {
        if (cardTwo == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        cardTwo.setVisibility(VISIBLE);

        ImagLoaderHelper.displayImage(url, cardTwo);
        if (cardThree == null || cardThree.getVisibility() != VISIBLE) {
            ImagLoaderHelper.displayImage(paintingImg.middlemate, paintingPaper);
        }
    }

    public void setCardThree(String url) {

        if (cardThree == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        cardThree.setVisibility(VISIBLE);

        ImagLoaderHelper.displayImage(url, cardThree);
        ImagLoaderHelper.displayImage(paintingImg.bottommate, paintingPaper);

    }

    /**
     * Only shows the frame overlay; the paper keeps whatever rendering it had.
     */
    public void setFrame(String url) {

        if (frame == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        frame.setVisibility(VISIBLE);

        ImagLoaderHelper.displayImage(url, frame);
    }

    /**
     * Puts url in the frame view and the frame rendering of the painting on the paper, making both
     * visible; only paintingPaper is checked here, so the frame view and paintingImg must already
     * exist.
     */
    public void setDefault(String url) {
        if (paintingPaper == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }
        paintingPaper.setVisibility(VISIBLE);
        frame.setVisibility(VISIBLE);

        ImagLoaderHelper.displayImage(url, frame);
        ImagLoaderHelper.displayImage(paintingImg.frame, paintingPaper);

    }

    /**
     * 清空所有的卡纸
     */
    public void resetCards() {
        // Without the image set there is no base rendering to return to, so nothing changes.
        if (paintingPaper == null || paintingImg == null) {
            return;
        }

        // The paper goes back to the frame rendering first, so even when a card view is missing
        // the painting no longer shows a mat version.
        ImagLoaderHelper.displayImage(paintingImg.frame, paintingPaper);

        if (cardOne == null || cardTwo == null || cardThree == null) {
            return;
        }

        cardOne.setVisibility(GONE);
        cardTwo.setVisibility(GONE);
        cardThree.setVisibility(GONE);
    }


    /**
     * 设置画作
     *
     * @param mode 模式
     */
    public void setPaintingpaper(int mode) {
        // Values other than the three MODE_ constants leave the paper unchanged; paintingImg must
        // already be set.
        if (mode == MODE_FRAME) {
            ImagLoaderHelper.displayImage(paintingImg.frame, paintingPaper);
        } else if (mode == MODE_TOP_MATE) {
            ImagLoaderHelper.displayImage(paintingImg.topmate, paintingPaper);
        } else if (mode == MODE_MIDDLE_MATE) {
            ImagLoaderHelper.displayImage(paintingImg.middlemate, paintingPaper);
        }
    }

    /**
     * 显示卡纸的数量
     */
    public void showCard(CardStyle style) {
        // style must not be null, since equals is called on it. card_one hides every mat and shows
        // the frame rendering; card_two shows only card one over topmate; card_three shows cards
        // one and two over middlemate. Card three ends up hidden in every branch.
        if (style.equals(CardStyle.card_one)) {

            if (cardOne == null || cardTwo == null || cardThree == null) {
                return;
            }
            setPaintingpaper(MODE_FRAME);

            cardOne.setVisibility(GONE);
            cardTwo.setVisibility(GONE);
            cardThree.setVisibility(GONE);

        } else if (style.equals(CardStyle.card_two)) {

            if (cardTwo == null || cardThree == null) {
                return;
            }

            setPaintingpaper(MODE_TOP_MATE);

            cardOne.setVisibility(VISIBLE);
            cardTwo.setVisibility(GONE);
            cardThree.setVisibility(GONE);
        } else if (style.equals(CardStyle.card_three)) {
            if (cardThree == null) {
                return;
            }

            setPaintingpaper(MODE_MIDDLE_MATE);

            cardOne.setVisibility(VISIBLE);
            cardTwo.setVisibility(VISIBLE);
            cardThree.setVisibility(GONE);

        }
    }
}
