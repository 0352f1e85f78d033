/*
 * Click handler that ArtWorksAdapter attaches to each row's art delete icon; it keeps a reference
 * to that adapter.
 */
package sys.com.shuoyishu.adapter;

import android.view.View;

class ArtDeleteClickListener implements View.OnClickListener {

    private final ArtWorksAdapter adapter;

    ArtDeleteClickListener(ArtWorksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

    }
}
