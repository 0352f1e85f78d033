/*
 * Shows a header image followed by photo URLs in a RecyclerView, each photo paired by index with a
 * size description. Position 0 is the header. Position n shows photos.get(n-1) with
 * descriptions.get(n-1) as its size text, so descriptions needs at least as many entries as
 * photos. Clicks on an image reach the ItemClickListener with the tag "Rent".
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
import sys.com.shuoyishu.net.ItemClickListener;

public class RenDetailsAdapter extends RecyclerView.Adapter{
    private ItemClickListener listener;
    private List<String> photos;
    private List<String> descriptions;
    private String headerImage;
    private Context context;

    public RenDetailsAdapter(List<String> photos,List<String> descriptions, Context context,String headerImage) {
        this.photos = photos;
        this.context = context;
        this.headerImage = headerImage;
        this.descriptions = descriptions;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rentdetails_recyclerview,parent,false);
        return new RentDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RentDetailsViewHolder viewHolder = ((RentDetailsViewHolder)holder);
        // The header item shows only the image, without size text
        if (getItemViewType(position) == 0){
            ImagLoaderHelper.displayImage(headerImage,viewHolder.imageView);
            viewHolder.textSize.setText("");
            // Hides the brackets and the unit label that surround the size text, since the header
            // carries no size.
            viewHolder.bracketLeft.setVisibility(View.GONE);
            viewHolder.bracketRight.setVisibility(View.GONE);
            viewHolder.textUnit.setVisibility(View.GONE);
        }else{
            ImagLoaderHelper.displayImage(photos.get(position-1),viewHolder.imageView);
            // For example, position 2 shows the second photo and the second description.
            viewHolder.textSize.setText(descriptions.get(position-1));
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header when there are photos; an empty list gives 0, so the header
        // is not shown.
        return photos != null && photos.size() > 0 ? photos.size() + 1 : photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each non-zero position returns itself as its type, so type 0 marks the header alone.
        return position == 0 ? 0 : position;
    }

    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }
    class  RentDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView imageView;
        TextView textSize;
        TextView textUnit;
        TextView bracketLeft;
        TextView bracketRight;
        public RentDetailsViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.RecyclerViewItem_ImageView);
            textSize = (TextView)itemView.findViewById(R.id.textsize);
            textUnit = (TextView)itemView.findViewById(R.id.textUnit);
            bracketLeft = (TextView)itemView.findViewById(R.id.BracketL);
            bracketRight = (TextView)itemView.findViewById(R.id.BracketR);

            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                // Reports the adapter position, which includes the header offset of one.
                listener.onItemClick(imageView,getAdapterPosition(),"Rent",true);
            }
        }
    }
    public interface OnRentClickCallback{
        public void onRentClick(View view ,String pos);
    }
}
