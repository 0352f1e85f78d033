/*
 * Shows one image, given by URL in the "image" extra, as a zoomable TouchImageView inside a
 * ViewPager with a single page. ImagePagerAdapter creates a fresh view for each page, loads the
 * URL into it through ImagLoaderHelper, and removes the view when the page is destroyed.
 */
package sys.com.shuoyishu.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.ui.TouchImageView;

public class RentImageActivity extends AppCompatActivity {

    private ViewPager imagePager;
    private List<String> imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_image);

        imagePager = (ViewPager) findViewById(R.id.Rent_IVNew);
        String url = getIntent().getStringExtra("image");
        imageUrls = new ArrayList<>();
        // The list always holds exactly one entry, which is null when the extra is absent.
        imageUrls.add(url);
        ImagePagerAdapter adapter = new ImagePagerAdapter();

        imagePager.setAdapter(adapter);
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its own view, so instantiateItem must return the view it
            // added.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            TouchImageView imageView = new TouchImageView(RentImageActivity.this);
            ImagLoaderHelper.displayImage(imageUrls.get(position), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
        }
    }
}
