/*
 * Builds a horizontal sort-and-filter title bar: a RadioGroup of tabs on the left and a 筛选 text
 * with an icon at the right. The titleMode attribute is read once in the constructor and decides
 * whether a fourth 尺寸 tab follows 综合, 销量 and 价格. Every tab and the 筛选 text send clicks to onClick.
 * onClick turns the view id into an index and passes it to the OnTitleClickListener given to
 * setListener. Because onClick fetches views by child position, the order in which initViews adds
 * the tabs fixes which index each tab reports.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.DisplayUtil;
import sys.com.shuoyishu.net.OnTitleClickListener;

/**
 * 描述:标题
 */

public class CustomListTitle extends LinearLayout implements View.OnClickListener{

    private final Context context;
    /**
     * Compared only with TAB_SALES; any other value builds the three-tab bar.
     */
    private int mode = 0;
    /**
     * The values 0 to 4 equal the indexes onClick reports to the listener, with TAB_FILTER
     * standing for the 筛选 text.
     */
    public static  final int TAB_GENERAL = 0;
    public static  final int TAB_SALES =1;
    public static  final int TAB_PRICE =2;
    public static  final int TAB_SIZE =3;
    public static  final int TAB_FILTER =4;

    private List<String> titles = new ArrayList<String>();
    /**
     * Holds the ids of the three fixed tabs from the constructor, plus custom_buttom4 once the
     * size tab is built.
     */
    private List<Integer> buttonIds = new ArrayList<Integer>();
    /**
     * Tab buttons, in the same order as they are added to the RadioGroup.
     */
    private List<RadioButton> buttons =new ArrayList<RadioButton>();

    private RadioGroup radioGroup;
    // 颜色选择器
   private ColorStateList textColors;

    private ArrayAdapter<String> adapter;
    private String TAG = "CustomListTitle";
    private static final String GRAVITY_CENTER = "center";

    public CustomListTitle(Context context) {
        this(context,null);
    }

    public CustomListTitle(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public CustomListTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // titleMode has to be read before initViews runs, because initViews branches on it; the
        // TypedArray is recycled right after the read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomListTitle);
        mode = a.getInt(R.styleable.CustomListTitle_titleMode,TAB_GENERAL);
        a.recycle();
        buttonIds.add(R.id.custom_buttom1);
        buttonIds.add(R.id.custom_buttom2);
        buttonIds.add(R.id.custom_buttom3);
        initViews();
    }



    private void initViews(){
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT,1);
        // This ColorStateList is shared by the tab texts, so each tab's text colour follows that
        // button's state.
        textColors = getResources().getColorStateList(R.color.color_text_bg);
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        CustomTextView textView = new CustomTextView(getContext());
        textView.setText("筛选");
        textView.setTextColor(getResources().getColor(R.color.font_666666));
        textView.setCompoundDrawablePadding(DisplayUtil.dp2px(context, 4));
        layout.addView(textView);
        textView.setGravity(Gravity.RIGHT);
        textView.setId(R.id.custom_title_text_right);
        Drawable drawable = getResources().getDrawable(R.mipmap.sx);
        // setCompoundDrawables draws nothing until the drawable has bounds, so the icon is first
        // sized to its own minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        layout.setPadding(0, 0, DisplayUtil.dp2px(context,12), 0);
        textView.setOnClickListener(this);

        radioGroup = new RadioGroup(getContext());
        radioGroup.setOrientation(HORIZONTAL);
        CustomRadioButton buttom1 = new CustomRadioButton(getContext());
        buttom1.setText("综合");
        buttom1.setId(R.id.custom_buttom1);
        buttom1.setOnClickListener(this);
        buttom1.setPadding(DisplayUtil.dp2px(context,12),0,0,0);
        // A transparent button drawable hides the radio circle, so only the text shows.
        buttom1.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        buttom1.setTextColor(textColors);
        buttons.add(buttom1);

        CustomRadioButton buttom2 = new CustomRadioButton(getContext());
        buttom2.setText("销量");
        buttom2.setId(R.id.custom_buttom2);
        buttom2.setTextColor(getResources().getColor(R.color.color_text_bg));
        buttom2.setPadding(DisplayUtil.dp2px(context, 12), 0, 0, 0);
        buttom2.setOnClickListener(this);
        // Replaces the plain colour set a few lines above with the selector.
        buttom2.setTextColor(textColors);
        buttom2.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        buttons.add(buttom2);

        priceButton = new CustomRadioButton(getContext());
        priceButton.setText("价格");
        priceButton.setId(R.id.custom_buttom3);
        priceButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        priceButton.setOnClickListener(this);
        priceButton.setTextColor(textColors);
        priceButton.setPadding(DisplayUtil.dp2px(context, 12), 0, 0, 0);
        Drawable priceDrawable = getResources().getDrawable(R.mipmap.price_asc_nusel);
        priceDrawable.setBounds(0, 0, priceDrawable.getMinimumWidth(), priceDrawable.getMinimumHeight());
        priceButton.setCompoundDrawables(null, null, priceDrawable, null);
        buttons.add(priceButton);

        radioGroup .addView(buttom1,params);
        radioGroup .addView(buttom2, params);
        radioGroup .addView(priceButton, params);
        // Only sales mode adds the size tab; in every other mode sizeButton stays null and
        // setSizeText does nothing.
        if(mode ==TAB_SALES){
            sizeButton = new CustomRadioButton(getContext());
            radioGroup .addView(sizeButton, params);
            sizeButton.setText("尺寸");
            sizeButton.setId(R.id.custom_buttom4);
            // The size tab gets a fixed colour instead of the selector, so its text does not
            // change when it is checked.
            sizeButton.setTextColor(getResources().getColor(R.color.font_666666));
            sizeButton.setOnClickListener(this);
            sizeButton.setOnClickListener(this);
            sizeButton.setPadding(DisplayUtil.dp2px(context, 10), 0, 0, 0);
            sizeButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
            buttonIds.add(R.id.custom_buttom4);
            buttons.add(sizeButton);
        }


        LayoutParams layoutParams =new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1);
        // The filter area's weight equals the tab count. With both children at MATCH_PARENT,
        // LinearLayout spreads the negative leftover width by weight. With 3 tabs the group gets
        // 3/4 of the width and the filter area 1/4; with 4 tabs they get 4/5 and 1/5.
        LayoutParams layoutParams2 =new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,radioGroup.getChildCount());
        addView(radioGroup, layoutParams);
        addView(layout,layoutParams2);
        // Starts with 综合 checked; the check relies on the id set on buttom1 above.
        radioGroup.check(buttom1.getId());
    }

    /**
     * which is a child index of the RadioGroup: 0 to 2, or 0 to 3 in sales mode, because
     * getChildAt returns null outside that range. Checking a button inside the group unchecks the
     * one checked before. The selector is then reapplied to the button's text.
     */
    public void setItemChecked(int which,boolean check){
        if(radioGroup!=null){
               RadioButton selectButton = (RadioButton)radioGroup.getChildAt(which);
               if(check)
                   selectButton.setChecked(true);
               else
                   selectButton.setChecked(false);
               selectButton.setTextColor(textColors);
        }
    }



    /**
     * While this is null, clicks are ignored.
     */
    private OnTitleClickListener listener;

    public void setListener(OnTitleClickListener listener) {
        this.listener = listener;
    }


    /**
     * Created only in sales mode; stays null otherwise.
     */
    private CustomRadioButton sizeButton;
    private CustomRadioButton priceButton;
    private CustomRadioButton extraButton;

    @Override
    public void onClick(View v) {
        // Each tab id reports the child at the same index, so the view passed out is the clicked
        // tab. The 筛选 text sits outside the group and reports index 4 with a null view.
        switch(v.getId()){
            case R.id.custom_buttom1:
                if(listener!=null&&radioGroup!=null){
                    listener.onTitleClick(radioGroup.getChildAt(0), 0);
                }
                break;
            case R.id.custom_buttom2:
                if(listener!=null&&radioGroup!=null){
                    listener.onTitleClick(radioGroup.getChildAt(1), 1);
                }
                break;
            case R.id.custom_buttom3:  // 价格
                if(listener!=null&&radioGroup!=null)
                    listener.onTitleClick(radioGroup.getChildAt(2), 2);
                break;
            case R.id.custom_buttom4:
                if(listener!=null&&radioGroup!=null)
                    listener.onTitleClick(radioGroup.getChildAt(3), 3);
                break;
            case R.id.custom_title_text_right:
                if(listener!=null)
                    listener.onTitleClick(null, 4);
                break;
            default:
                break;
        }
    }


    public void setSizeText(String text){
        if(sizeButton!=null){
            sizeButton.setText(text);
        }
    }

}
