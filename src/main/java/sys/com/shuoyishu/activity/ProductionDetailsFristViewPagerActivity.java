/*
 * onCreate finds the pager, the page-number text and the back button, then gives the pager an
 * adapter over the "data" list. Each page is a zoomable TouchImageView filled by ImagLoaderHelper,
 * with a long-click handler given this activity. PagerPageChangeListener and
 * ViewPagerBackClickListener also receive this activity. indexText is package-visible.
 */
package sys.com.shuoyishu.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.ui.TouchImageView;

/**
 * Full-screen pager over the product's pictures, the "data" extra (image paths, main image first).
 * The text shows the one-based page number; the back button closes the viewer.
 */
public class ProductionDetailsFristViewPagerActivity extends AppCompatActivity {

    private ViewPager viewPager;
    TextView indexText;
    private ImageView backButton;
    private ArrayList<String> imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_production_details_frist_view_pager);
        viewPager = (ViewPager) findViewById(R.id.pro_viewpager);
        indexText = (TextView) findViewById(R.id.pro_index);
        backButton = (ImageView) findViewById(R.id.pro_back);
        // The "data" extra must be present, because getCount calls size() on this list.
        imageUrls = getIntent().getStringArrayListExtra("data");
        viewPager.setAdapter(new ImagePagerAdapter());
        // ViewPager does not report the first page, so its number is set here.
        indexText.setText("1");
        viewPager.addOnPageChangeListener(new PagerPageChangeListener(this));
        backButton.setOnClickListener(new ViewPagerBackClickListener(this));
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its image view itself, so an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TouchImageView imageView = new TouchImageView(ProductionDetailsFristViewPagerActivity.this);
            ImagLoaderHelper.displayImage(imageUrls.get(position), imageView);
            // Every page gets its own long-click handler holding this activity.
            imageView.setOnLongClickListener(new ImageLongClickListener(ProductionDetailsFristViewPagerActivity.this));
            // The view must be added to the container before it is returned, because ViewPager
            // shows only what instantiateItem attached.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes pages that leave ViewPager's kept range, which is one page on each side by
            // default, so at most three images are held.
            container.removeView((View) object);
        }
    }
}
