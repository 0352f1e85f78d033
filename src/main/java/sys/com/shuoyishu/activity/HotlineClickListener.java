/*
 * Click listener that opens the phone dialer with the hotline number already filled in, read from
 * the held ServieceHotline screen's resources.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import sys.com.shuoyishu.R;

/**
 * Opens the dialer with the customer service number.
 */
class HotlineClickListener implements View.OnClickListener {

    final ServieceHotline activity;

    HotlineClickListener(ServieceHotline activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only pre-fills the dialer with the tel: URI, and the user still has to press
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + activity.resources.getString(R.string.service_hotline)));
        activity.startActivity(intent);
    }
}
