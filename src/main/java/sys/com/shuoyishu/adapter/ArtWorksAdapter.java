/*
 * Adapter for the art works being added, each row showing an image, an editable name and two
 * delete icons. getView inflates art_works_list_item when no row is recycled, and bindItem wires
 * the row. It fills the name field, sets click listeners on both delete icons and installs a new
 * ArtNameTextWatcher tied to the row's position. editTexts is a position-to-string map handed out
 * by getEditTexts and reachable by the helper classes in this package.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.bean.ArtWorkInfo;

/**
 * 添加艺术品适配器
 */
public class ArtWorksAdapter extends BaseAdapter {

    private Context context;
    private List<ArtWorkInfo> artWorks;

    Map<Integer, String> editTexts = new HashMap<>();

    public ArtWorksAdapter(Context context, List<ArtWorkInfo> artWorks) {
        this.context = context;
        this.artWorks = artWorks;
    }

    @Override
    public int getCount() {
        return artWorks.size();
    }

    @Override
    public Object getItem(int position) {
        return artWorks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.art_works_list_item, parent, false);
        }


        bindItem(position, convertView);


        return convertView;
    }

    class ArtWorkViewHolder {
        ImageView artDelete;
        ImageView imageDelete;
        ImageView artImage;
        EditText artName;
    }


    private void bindItem(int position, View view) {
        // The holder is built fresh on every bind and not stored in the row, so the four
        // findViewById lookups repeat each time.
        ArtWorkViewHolder holder = new ArtWorkViewHolder();

        holder.artDelete = (ImageView) view.findViewById(R.id.art_del);
        holder.imageDelete = (ImageView) view.findViewById(R.id.img_del);
        holder.artImage = (ImageView) view.findViewById(R.id.art_img);
        holder.artName = (EditText) view.findViewById(R.id.art_name);
        // A recycled row still carries the watcher from its previous position under this tag;
        // removing it before setText keeps the new text from being reported against the old
        // position.
        Object oldWatcher = holder.artName.getTag(R.id.art_name);
        if (oldWatcher instanceof TextWatcher) {
            holder.artName.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        holder.artName.setText(artWorks.get(position).art_name);

        holder.artDelete.setOnClickListener(new ArtDeleteClickListener(this));


        // The listener gets this bind's holder, so its clicks act on exactly this row's image
        // views.
        holder.imageDelete.setOnClickListener(new ImageDeleteClickListener(this, holder));


        TextWatcher watcher = new ArtNameTextWatcher(this, position);
        holder.artName.addTextChangedListener(watcher);
        // Keeping the watcher on the field under the art_name id is what lets the next bind of
        // this recycled row find and remove it.
        holder.artName.setTag(R.id.art_name, watcher);
    }

    public Map<Integer, String> getEditTexts() {
        return editTexts;
    }
}
