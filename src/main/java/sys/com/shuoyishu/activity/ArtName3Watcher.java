package sys.com.shuoyishu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps artwork row 3's name in its ArtWorkInfo as it is typed, trimmed.
 */
class ArtName3Watcher implements TextWatcher {

    ArtName3Watcher(WriteSignPainterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.artwork3 != null) {
            activity.artwork3.art_name = s.toString().trim();
        }
    }

    final WriteSignPainterActivity activity;

}
