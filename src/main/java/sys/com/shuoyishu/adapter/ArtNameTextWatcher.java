package sys.com.shuoyishu.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed art name of one row in the adapter's editTexts, keyed by that row's position.
 */
class ArtNameTextWatcher implements TextWatcher {

    final ArtWorksAdapter adapter;
    final int position;

    ArtNameTextWatcher(ArtWorksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.editTexts.put(position, s.toString());
    }
}
