/*
 * Collects SearchData results for a list view. addResults appends a batch and refreshes the list,
 * and getView binds the image, name, author, price and a rental marker for each row. Rows are
 * inflated once and keep their view holder as the view's tag, so recycled rows skip the
 * findViewById lookups.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.bean.SearchData;

public class SearchResultAdapter extends BaseAdapter{
    /**
     * Starts empty, and nothing in this class removes results, so each addResults call extends the
     * existing list.
     */
    private List<SearchData> results = new ArrayList<>();
    private Context context;
    public SearchResultAdapter(Context context){
        this.context = context;
    }
    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id.
        return position;
    }

    public void addResults(Collection<? extends  SearchData> collection){
        results.addAll(collection);
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder viewHolder = null;
        if (convertView == null){

            viewHolder = new SearchResultViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.acivity_search_listview_item,parent,false);
            viewHolder.authorText = (TextView)convertView.findViewById(R.id.search_authorname);
            viewHolder.imageView = (ImageView)convertView.findViewById(R.id.search_image);
            viewHolder.nameText = (TextView)convertView.findViewById(R.id.search_name);
            viewHolder.priceText = (TextView)convertView.findViewById(R.id.search_price);
            viewHolder.rentFlag = (TextView)convertView.findViewById(R.id.RentFlag);
            convertView.setTag(viewHolder);
        }else{
            // Recycled rows carry the holder that was stored with setTag when they were inflated.
            viewHolder = (SearchResultViewHolder) convertView.getTag();
        }
        // Type "0" shows the rental flag and any other value hides it. Both branches set the flag,
        // so a recycled row does not keep the previous row's flag, and a null type throws here.
        if(results.get(position).searchgoods_type.equals("0")){
            viewHolder.rentFlag.setVisibility(View.VISIBLE);
        }else{
            viewHolder.rentFlag.setVisibility(View.GONE);
        }
        viewHolder.authorText.setText(results.get(position).searchauthor_name);
        viewHolder.nameText.setText(results.get(position).searchname);
        // Only an exactly empty promotion price falls back to the shop price; a value of "0" is
        // shown as the price.
        if(results.get(position).searchpromote_price.equals("")){
            viewHolder.priceText.setText(results.get(position).searchshop_price);
        }else{
            viewHolder.priceText.setText(results.get(position).searchpromote_price);
        }
        ImagLoaderHelper.displayImage(results.get(position).searchImagethumb,viewHolder.imageView);

        return convertView;
    }
    class SearchResultViewHolder{
        private ImageView imageView;
        private TextView nameText;
        private TextView authorText;
        private TextView priceText;
        private TextView rentFlag;
    }
}
