/*
 * Quantity picker built from activity_custom_goods_num. Clicking the subtract or plus image reads
 * the count from the number text, steps it by one within minNum and maxNum (1 to 100 by default)
 * and writes it back. The starting value comes from the layout's text, and getNumber returns that
 * text as shown.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sys.com.shuoyishu.R;

public class CustomGoodsNum extends RelativeLayout implements View.OnClickListener{

    private ImageView plusButton;
    private ImageView subtractButton;
    private TextView numberText;
    private Context context;
    private int maxNum=100;
    private int minNum=1;
    private String TAG="CustomGoodsNum";

    /**
     * The three constructors repeat the same inflation and binding, and only the three-argument
     * one makes the number text non-editable.
     */
    public CustomGoodsNum(Context context) {
        super(context);
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.activity_custom_goods_num, null);
        plusButton = (ImageView) v.findViewById(R.id.plus);
        numberText = (TextView) v.findViewById(R.id.num);
        subtractButton = (ImageView) v.findViewById(R.id.subtract);
        addView(v);
        bindClickListeners();
    }

    public CustomGoodsNum(Context context, AttributeSet attrs) {

        super(context,attrs);

        this.context=context;

        View v = LayoutInflater.from(context).inflate(R.layout.activity_custom_goods_num, null);

        plusButton = (ImageView) v.findViewById(R.id.plus);
        numberText = (TextView) v.findViewById(R.id.num);
        subtractButton = (ImageView) v.findViewById(R.id.subtract);

        addView(v);

        bindClickListeners();

    }

    public CustomGoodsNum(Context context, AttributeSet attrs, int defStyle) {

        super(context,attrs,defStyle);

        this.context=context;

        View v = LayoutInflater.from(context).inflate(R.layout.activity_custom_goods_num, null);

        plusButton = (ImageView) v.findViewById(R.id.plus);
        numberText = (TextView) v.findViewById(R.id.num);
        //只能选择，不可编辑
        numberText.setInputType(InputType.TYPE_NULL);
        subtractButton = (ImageView) v.findViewById(R.id.subtract);
        addView(v);
        bindClickListeners();

    }


    private void bindClickListeners() {

        plusButton.setOnClickListener(this);
        numberText.setOnClickListener(this);
        subtractButton.setOnClickListener(this);

    }

    /**
     * Limits are not applied to the value already shown: with 50 shown and maxNum set to 10, plus
     * does nothing while subtract still steps down from 50.
     */
    public void setMaxNum(int num){
        maxNum=num;
    }


    public void setMinNmu(int num){
        minNum=num;
    }

    //获取数量
    public String getNumber(){

        return  numberText.getText().toString();
    }


    @Override
    public void onClick(View v) {

        // Runs on every click, including on the number text itself, which matches no case. The
        // text must hold an integer, since Integer.valueOf throws NumberFormatException otherwise.
        int number=Integer.valueOf(numberText.getText().toString().trim());

        switch (v.getId()) {
            case R.id.subtract:
                // R.id.subtract lowers the count and R.id.plus raises it. Each step stops at
                // minNum or maxNum.
                if (number>minNum){
                    number--;
                    numberText.setText(String.valueOf(number));
                }
                break;
            case R.id.plus:
                if (number<maxNum){
                    number++;
                    numberText.setText(String.valueOf(number));
                }
                break;
        }
    }
}
