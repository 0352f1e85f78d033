/*
 * Shows local photos, one image per item, loading each through ImagLoaderHelper.displayUrl from
 * the LocalFile's getUrl value. getView inflates a row only when no recycled view is offered, and
 * bindView then points that row's image at the photo for the given position.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.LocalImageHelper;

public class PhotoDetailAdapter extends BaseAdapter{

	private Context context;
	private List<LocalImageHelper.LocalFile> photos;
	
	public PhotoDetailAdapter(Context context,List<LocalImageHelper.LocalFile> photos) {
		this.context = context;
		this.photos = photos;
	}
	
	@Override
	public int getCount() {
		// A null or empty photo list gives zero items, so getItem and bindView are never reached.
		return photos != null && photos.size() > 0 ? photos.size() : 0;
	}
	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids do not distinguish photos.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_photowall_detail_item, parent, false);
		
		bindView(convertView, position);
		return convertView;
	}
	private void bindView(View convertView,int position){
		// The holder only groups the looked-up view locally; each bind looks it up again on the
		// possibly recycled row.
		PhotoViewHolder holder = new PhotoViewHolder();
		holder.image = (ImageView) convertView.findViewById(R.id.photo_image);
		
		ImagLoaderHelper.displayUrl(photos.get(position).getUrl(), holder.image);
	}
	
	class PhotoViewHolder{
		ImageView image;
	}

}
