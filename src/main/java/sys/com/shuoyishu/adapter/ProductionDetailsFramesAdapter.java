/*
 * Binds a list of ProDetailsFrames into RecyclerView cards that show a thumbnail, a name and
 * prices. onBindViewHolder fills each holder from the item at its position and stores that item as
 * the row view's tag. Clicks on the thumbnail reach the ItemClickListener with the tag
 * "ProRelated" and the adapter position.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.bean.ProDetailsFrames;
import sys.com.shuoyishu.net.ItemClickListener;

public class ProductionDetailsFramesAdapter extends RecyclerView.Adapter {
    private ItemClickListener listener;
    private List<ProDetailsFrames> frames;
    private Context context;

    public ProductionDetailsFramesAdapter(List<ProDetailsFrames> frames, Context context) {
        this.frames = frames;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_productiondetails_frames,parent,false);
        return new MyViewHolder(view);
    }
    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = ((MyViewHolder)holder);
        viewHolder.titleText.setText(frames.get(position).goods_name);
        // Without a promotion only the shop price is shown
        if(frames.get(position).promote_price.equals("0") || frames.get(position).promote_price.length()==0 ){
            viewHolder.priceText.setText(frames.get(position).shop_price);
            viewHolder.promotePriceText.setText("");
        }else{
            // With a promotion the two views swap roles: for example, a promotion of "80" and a
            // shop price of "100" put 80 in priceText and 100 in promotePriceText.
            viewHolder.promotePriceText.setText(frames.get(position).shop_price);
            viewHolder.priceText.setText(frames.get(position).promote_price);
        }
        ImagLoaderHelper.displayImage(frames.get(position).goods_thumb,viewHolder.imageView);
        // Lets code that holds the row view get back the bound ProDetailsFrames.
        viewHolder.itemView.setTag(frames.get(position));
    }
    @Override
    public int getItemCount() {

        // Has no null check, so frames must be a non-null list from construction on.
        return frames.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView titleText;
        private TextView priceText;
        private TextView promotePriceText;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.mImageView);
            imageView.setOnClickListener(this);
            titleText = (TextView)itemView.findViewById(R.id.mTextView);
            priceText = (TextView) itemView.findViewById(R.id.pro_pricetext);
             promotePriceText = (TextView) itemView.findViewById(R.id.pro_promotepricetext);
        }
        @Override
        public void onClick(View v) {
            if (listener != null){
                listener.onItemClick(imageView,getAdapterPosition(), "ProRelated",true);
            }
        }
    }

    public interface OnFrameClickCallback{
        public void onFrameClick(View view,String pos);
    }
}
