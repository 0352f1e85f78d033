package sys.com.shuoyishu.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.activity.SettingHelpLoaderActivity;

/**
 * Opens the tapped banner's url in SettingHelpLoaderActivity. Nothing happens if no banner is
 * current or its url is null or empty.
 */
class BannerClickListener implements View.OnClickListener {
    final HomeFragment.BannerAdapter holder;

    BannerClickListener(HomeFragment.BannerAdapter fragment) {
        this.holder = fragment;
    }

    @Override
    public void onClick(View v) {
        if (holder.currentBanner != null) {
            String url = holder.currentBanner.getUrl();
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
