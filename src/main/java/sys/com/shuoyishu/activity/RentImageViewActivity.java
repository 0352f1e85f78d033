/*
 * Pages through a list of image URLs ("UList") in a ViewPager and shows a caption from "BList" for
 * each page, with a 1-based index and a total count. The URL list sets the number of pages. The
 * caption list sets the count text, and its entries are read by page position, so BList needs at
 * least as many entries as UList. Tapping an image or the close icon finishes the screen. onResume
 * and onPause report to the analytics agent.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import com.umeng.analytics.MobclickAgent;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.ui.TouchImageView;

public class RentImageViewActivity extends AppCompatActivity {

    private ViewPager viewPager;
    TextView titleText;
    TextView indexText;
    private TextView countText;
    private ImageView closeButton;
    private ArrayList<String> imageUrlList;
    ArrayList<String> briefList;
    String TAG = "RentImageViewActivity";
    private String currentUrl;
    boolean isFirstLoad = false;
    private int currentPosition = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_rent_image_view);
        titleText = (TextView) findViewById(R.id.rent_textView);
        viewPager = (ViewPager) findViewById(R.id.rent_pager);
        indexText = (TextView) findViewById(R.id.textR1);
        countText = (TextView) findViewById(R.id.textR3);
        closeButton = (ImageView) findViewById(R.id.RcpClose);
        // 使文字可以滚动
        titleText.setMovementMethod(ScrollingMovementMethod.getInstance());
        initViews();
    }


    private void initViews() {
        Intent intent = getIntent();
        currentUrl = intent.getStringExtra("imgurl");
        // Both lists come from intent extras and are read right away, so a missing extra leaves
        // null and the size() calls below throw.
        imageUrlList = intent.getStringArrayListExtra("UList");
        briefList = intent.getStringArrayListExtra("BList");
        Log.i(TAG, "======urllist.size=======" + imageUrlList.size());
        Log.i(TAG, "======brifeList.size=======" + briefList.size());


        // The total shown is the number of captions, not the number of URLs.
        countText.setText(briefList.size() + "");

        ViewPagerAdapter adapter = new ViewPagerAdapter();

        viewPager.setAdapter(adapter);
        // The page listener is registered afterwards, so the first page's caption and index "1"
        // are set here by hand.
        if (briefList.size() > 0) {
            titleText.setText(briefList.get(0));
            indexText.setText("1");
        }
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "======brifeList_onPageSelected=======" + position);
                // Positions are 0-based, so page 0 displays "1".
                indexText.setText((position + 1) + "");
                titleText.setText(briefList.get(position));
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public class ViewPagerAdapter extends PagerAdapter {
        final RentImageViewActivity activity = RentImageViewActivity.this;

        @Override
        public int getCount() {
            return imageUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            TouchImageView imageView = new TouchImageView(RentImageViewActivity.this);
            ImagLoaderHelper.displayImage(imageUrlList.get(position), imageView);
            // Tapping the image itself closes the gallery.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            });
            // The view is detached from any parent before it is added, since a view can have only
            // one parent.
            ViewParent parent = imageView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view, which is the object instantiateItem returned.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**友盟统计打开 */
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /** 友盟 */
        MobclickAgent.onPause(this);
    }
}
