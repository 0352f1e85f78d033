/*
 * Click handler for one banner page. It captures the adapter's currentBanner at construction and,
 * on click, opens SettingHelpLoaderActivity with that banner's url and an empty title. Nothing
 * happens when the banner is null or its url is null or empty.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.activity.SettingHelpLoaderActivity;
import sys.com.shuoyishu.bean.HomeBannerModel;

class BannerClickListener implements View.OnClickListener {
    final HomeFragment.BannerAdapter holder;
    /** The banner of the page this listener was made for (the adapter's field moves on). */
    final HomeBannerModel banner;

    BannerClickListener(HomeFragment.BannerAdapter fragment) {
        this.holder = fragment;
        this.banner = fragment.currentBanner;
    }

    @Override
    public void onClick(View v) {
        if (banner != null) {
            String url = banner.getUrl();
            Ant.i("this is url===>" + url);
            if (!TextUtils.isEmpty(url)) {
                Intent i = new Intent(holder.fragment.getActivity(), SettingHelpLoaderActivity.class);
                i.putExtra("title", "");
                i.putExtra("url", url);
                holder.fragment.startActivity(i);
            }
        }
    }
}
