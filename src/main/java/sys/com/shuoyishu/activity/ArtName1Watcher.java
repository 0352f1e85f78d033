package sys.com.shuoyishu.activity;

import android.text.Editable;
import android.text.TextWatcher;

import sys.com.shuoyishu.bean.ArtWorkInfo;

/**
 * Keeps an artwork row's name in its ArtWorkInfo as it is typed, trimmed: here row 1's. The row's
 * ArtWorkInfo is read at each change, since removing a row re-points artwork1 to 3.
 */
class ArtName1Watcher implements TextWatcher {

    ArtName1Watcher(WriteSignPainterActivity activity) {
        this(activity, 1);
    }

    ArtName1Watcher(WriteSignPainterActivity activity, int row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ArtWorkInfo artwork = row == 1 ? activity.artwork1 : row == 2 ? activity.artwork2 : activity.artwork3;
        if (artwork != null) {
            artwork.art_name = s.toString().trim();
        }
    }

    final WriteSignPainterActivity activity;
    final int row;

}
