/*
 * Five-star rating input built from RadioButtons. A click or setRatingValue checks every star up
 * to the chosen one, clears the rest, and stores the star count as the rating. Star positions come
 * from the order in which bindStars adds the buttons to starButtons.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;

/**
 * 蚂蚁评论view
 */
public class AntRatingBar extends LinearLayout implements View.OnClickListener {
    private RadioButton star1;
    private RadioButton star2;
    private RadioButton star3;
    private RadioButton star4;
    private RadioButton star5;
    /**
     * Stays 0.0 until a star is clicked or setRatingValue succeeds.
     */
    private float rating = 0.0f;
    private List<RadioButton> starButtons;

    public AntRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_rartingbar_ant, this, true);
        // The list must exist before bindStars, which fills it.
        starButtons = new ArrayList<>();
        bindStars();
    }

    public AntRatingBar(Context context) {
        this(context, null);
    }

    public AntRatingBar(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    private void bindStars() {
        star1 = (RadioButton) findViewById(R.id.ui_ant_ratingbar_01);
        star2 = (RadioButton) findViewById(R.id.ui_ant_ratingbar_02);
        star3 = (RadioButton) findViewById(R.id.ui_ant_ratingbar_03);
        star4 = (RadioButton) findViewById(R.id.ui_ant_ratingbar_04);
        star5 = (RadioButton) findViewById(R.id.ui_ant_ratingbar_05);

        starButtons.add(star1);
        starButtons.add(star2);
        starButtons.add(star3);
        starButtons.add(star4);
        starButtons.add(star5);
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
    }

    public float getRating() {
        return rating;
    }


    /**
     * outside call to set rating.
     *
     * @param rat 1 ~ size
     * @return false if rat is out of range, true on success.
     */
    public boolean setRatingValue(int rat) {
        boolean flag = true;
        // Valid values run from 1 to the number of stars; for example, 3 calls setdata(2), checks
        // the first three stars and sets rating to 3.0. Out-of-range values return false and leave
        // the stars and rating unchanged.
        if (rat >= 1 && rat <= starButtons.size()) {
            setdata(rat - 1);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void onClick(View view) {
        // Each star maps to its zero-based index; a click from any other view changes nothing but
        // is still logged.
        switch (view.getId()) {
            case R.id.ui_ant_ratingbar_01:
                setdata(0);
                break;
            case R.id.ui_ant_ratingbar_02:
                setdata(1);
                break;
            case R.id.ui_ant_ratingbar_03:
                setdata(2);
                break;
            case R.id.ui_ant_ratingbar_04:
                setdata(3);
                break;
            case R.id.ui_ant_ratingbar_05:
                setdata(4);
                break;
        }
        Ant.i("this is ratingbar value" + getRating());
    }

    /**
     * Every star is set explicitly, so lowering a rating also unchecks the higher stars. The
     * rating is always index + 1; for example, index 4 gives 5.0.
     */
    private void setdata(int index) {
        int i = 0;
        for (i = 0; i < starButtons.size(); i++) {
            if (i <= index) {
                starButtons.get(i).setChecked(true);
            } else {
                starButtons.get(i).setChecked(false);
            }
        }
        rating = index + 1.0f;

    }

    /**
     * set the star radio size.
     *
     * @param h    height
     * @param w    width
     * @param pad  padding
     */
    public void setStarSize(int h, int w, int pad) {
        // Each star gets the same height, width and equal padding on all four sides.
        for (int i = 0; i < starButtons.size(); i++) {
            RadioButton temp = starButtons.get(i);
            temp.setHeight(h);
            temp.setWidth(w);
            temp.setPadding(pad, pad, pad, pad);
        }
    }
}
