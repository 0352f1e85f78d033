/*
 * Click handler for an art-work row's image delete icon. It hides that icon and puts the add
 * placeholder back into the row's image. It works through the holder captured when the row was
 * bound, so it touches only that row.
 */
package sys.com.shuoyishu.adapter;

import android.view.View;

import sys.com.shuoyishu.R;

class ImageDeleteClickListener implements View.OnClickListener {
    private final ArtWorksAdapter adapter;
    final ArtWorksAdapter.ArtWorkViewHolder holder;

    ImageDeleteClickListener(ArtWorksAdapter adapter, ArtWorksAdapter.ArtWorkViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.imageDelete.setVisibility(View.GONE);

        // 设置图片为初始加号.
        holder.artImage.setImageResource(R.mipmap.add);
    }
}
