/*
 * Collects four star ratings and a written comment for one ordered item, then posts them as a
 * review. getLayoutId also reads the "goodId" and "orderId" extras, onReady looks up the views,
 * onRetry attaches the click listeners, and onRelease validates the input and sends the request.
 * validateRating both checks each bar and keeps the highest value seen in the rating field, which
 * becomes the comment rank.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.ui.AntRatingBar;

/**
 * 添加评价
 * */
public class EvaluateActivity extends AntBaseActivity{

    private AntRatingBar deliveryRatingBar;//配送服务评价
    private AntRatingBar speedRatingBar;//配送速度评价
    private AntRatingBar goodsRatingBar;//商品评价
    private AntRatingBar artRatingBar;//艺术水平评价
    private Button submitButton;
    private String goodsId;
    private String orderId;
    /**
     * Highest rating accepted by validateRating during the current submit.
     */
    private float rating = 0.0f;
    private LinearLayout evaluateLayout;
    private static final String COMMENT_TAG = "this is addCommants message for result ant";
    private static final int REQUEST_CODE = 2343;

    EditText commentText;

    Handler handler = new EvaluateHandler(this);

    @Override
    protected int getLayoutId() {

        // Reading the extras here is a side effect of supplying the layout. goodsId and orderId
        // are null if the intent lacks "goodId" or "orderId".
        Intent in = getIntent();
        goodsId = in.getStringExtra("goodId");
        orderId = in.getStringExtra("orderId");

        return R.layout.ac_evaluate_layout;
    }

    @Override
    public void onReady() {
        title = "添加评价";
        deliveryRatingBar = (AntRatingBar) findViewById(R.id.ratingbar01);
        // Only the delivery bar gets an explicit star size; the other three keep their defaults.
        deliveryRatingBar.setStarSize(20, 20, 5);
        speedRatingBar = (AntRatingBar) findViewById(R.id.ratingbar02);
        goodsRatingBar = (AntRatingBar) findViewById(R.id.ratingbar03);
        artRatingBar = (AntRatingBar) findViewById(R.id.ratingbar04);
        commentText = (EditText) findViewById(R.id.ratingbar01_text_mess);
        submitButton = (Button) findViewById(R.id.ratingbar01_button_01);
        evaluateLayout = (LinearLayout) findViewById(R.id.ant_evalude_linearLayout);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRetry() {

        submitButton.setOnClickListener(new SubmitClickListener(EvaluateActivity.this));

        evaluateLayout.setOnClickListener(new CursorHideListener(EvaluateActivity.this));

        commentText.setOnClickListener(new CursorShowListener(EvaluateActivity.this));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each time the screen resumes, the comment box loses focus and hides its cursor.
        commentText.clearFocus();
        commentText.setCursorVisible(false);

    }

    @Override
    public void onRelease() {

        rating = 0.0f;
        // Bars are checked in order, and the first unrated one stops the submit with its own
        // toast. For example, an unrated speed bar shows "请为配送速度评价" and the later bars are not
        // checked.
        if(!validateRating("配送服务", deliveryRatingBar.getRating()))
            return;
        if(!validateRating("配送速度", speedRatingBar.getRating()))
            return;
        if(!validateRating("商品", goodsRatingBar.getRating()))
            return;
        if(!validateRating("艺术水平", artRatingBar.getRating()))
            return;

        // An empty comment blocks the submit. Whitespace-only text passes, since isEmpty does not
        // trim.
        if(TextUtils.isEmpty(commentText.getText().toString()))
        {
            showToast("评价内容不能为空");
            commentText.requestFocus();
            return;
        }

        Map param = UserSession.buildSessionParams();
        param.put("order_id", orderId);
        param.put("goods_id", goodsId);
        // comment_rank is the highest of the four ratings, truncated to an int. For 3.5, 4.5, 2
        // and 4 it sends "4". this.rating is reset at the start of each submit.
        param.put("comment_rank", (int) rating+"");
        param.put("content", commentText.getText().toString());

        // Uses the httpHelper inherited from the base class; the listener is set after postJson is
        // called.
        httpHelper.postJson(this, UrlUtils.ADD_COMMENT, COMMENT_TAG, param);
        httpHelper.setListener(new EvaluateCallback(EvaluateActivity.this));

    }

    /**
     * 用于校验评级并获取最大级星数
     */
    public boolean validateRating(String tag, float rating) {
        // Anything below half a star counts as unrated: 0.4 is rejected, 0.5 is accepted.
        if (rating < 0.5) {
            showToast("请为" + tag + "评价");
            return false;
        }
        // Keeps the larger of the stored and the given value, so after four passing calls the
        // field holds their maximum.
        if(this.rating < rating)
            this.rating = rating;
        return true;
    }

}
