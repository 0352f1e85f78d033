/*
 * Shows a portrait, swipeable series of five full-screen guide images. onCreate builds one
 * ImageView per entry of GUIDE_IMAGES and hands the list to GuidePagerAdapter. It tags five dot
 * views with indexes 0 to 4, so a tap on a dot jumps to that page through goToPage. The skip text
 * and the initially hidden experience text get their own listeners. Page changes go to
 * GuidePageChangeListener, which receives this activity.
 */
package sys.com.shuoyishu.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.R;

public class GuideViewActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Page order. Its length of five matches the five dots added in onCreate, since a dot's tag is
     * used as a page index.
     */
    private static final int[] GUIDE_IMAGES = { R.mipmap.yindao_0,
            R.mipmap.yindao_1,R.mipmap.yindao_2, R.mipmap.yindao_3, R.mipmap.yindao_4,};

    ViewPager viewPager;
    private GuidePagerAdapter pagerAdapter;
    private List<View> guideViews;
    ArrayList<View> dots;
    int lastPosition;
    private TextView skipView;
    TextView experienceView;
    private int pageCount;
    /**当前页数*/
    int currentPage = 0;
    private boolean isScrollEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide_view);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        guideViews = new ArrayList<View>();
        // One params object is shared by every image. FIT_XY stretches each picture to fill its
        // view without keeping its aspect ratio.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < GUIDE_IMAGES.length; i++)
        {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(mParams);
            iv.setImageResource(GUIDE_IMAGES[i]);
            guideViews.add(iv);
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new GuidePagerAdapter(guideViews);
        viewPager.setAdapter(pagerAdapter);

        dots = new ArrayList<View>();
        dots.add(findViewById(R.id.dot_00));
        dots.add(findViewById(R.id.dot_01));
        dots.add(findViewById(R.id.dot_02));
        dots.add(findViewById(R.id.dot_03));
        dots.add(findViewById(R.id.dot_04));
        for (int i = 0; i < dots.size(); i++) {
            // onClick reads this index tag back to choose the page.
            dots.get(i).setTag(i);
            dots.get(i).setOnClickListener(this);
        }

        skipView = (TextView) findViewById(R.id.jump);
        skipView.setOnClickListener(new GuideStartListener(this));
        experienceView = (TextView) findViewById(R.id.Experience);
        // Hidden at start; nothing in this class makes it visible again.
        experienceView.setVisibility(View.GONE);
        experienceView.setOnClickListener(new GuideFinishListener(this));

        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    /**
     * 切换到指定引导页
     */
    private void goToPage(final int position)
    {
        // Out-of-range positions such as -1 or 5 are ignored.
        if (position < 0 || position >= GUIDE_IMAGES.length )
        {
            return;
        }
        viewPager.setCurrentItem(position);
    }

    /**
     * 页面切换适配器
     */
    class GuidePagerAdapter extends PagerAdapter
    {

        private List<View> views;
        final GuideViewActivity activity = GuideViewActivity.this;

        public GuidePagerAdapter(List<View> pageViews) {
            views = pageViews;
        }

        /**
         * Removes the page's view from the pager but keeps it in the list, so the same view can be
         * added again later.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(views.get(arg1));
        }

        @Override
        public int getCount() {
            return views != null ? views.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its view itself, so identity is the match test.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each time a page is built, it gets a fresh GuideDotClickListener for its position,
            // replacing any earlier one.
            if (views.size() != 0) {
                ImageView iv = ((ImageView) views.get(position));
                iv.setOnClickListener(new GuideDotClickListener(this, position));
            }
            // The same view object is added and returned, which isViewFromObject relies on.
            container.addView(views.get(position));
            return views.get(position);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only the dots use this listener, and each carries an Integer tag; a view without one
        // would throw here.
        int posistion = (Integer) v.getTag();
        goToPage(posistion);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.a(this);
    }

}
