/*
 * Lists photo albums, each row showing the album's cover loaded from its url, its name and its
 * photo count. getView inflates a row only when no recycled view is offered, and bindView then
 * overwrites all three fields from the LocalAlbum at that position, so a recycled row keeps
 * nothing from the album it showed before.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.LocalImageHelper;
import sys.com.shuoyishu.bean.LocalAlbum;

public class PhotoWallAdapter extends BaseAdapter{

	private Context context;
	private String tag;
	private List<LocalAlbum> albums;
	
	private Map<String, List<LocalImageHelper.LocalFile>> albumImages;
	
	public PhotoWallAdapter(Context context,List<LocalAlbum> albums) {
		this.tag = "PhotoWallAdapter";
		this.context = context;
		this.albums = albums;
	}
	@Override
	public int getCount() {
		// A null or empty album list gives zero rows.
		return albums != null && albums.size() > 0 ? albums.size() : 0;
	}
	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}
	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_photowall_list_item, parent, false);
		
		bindView(convertView,position);
		return convertView;
	}
	
	private void bindView(View convertView,int position){
		AlbumViewHolder holder = new AlbumViewHolder();
		holder.cover = (ImageView) convertView.findViewById(R.id.photo_cover);
		holder.name = (TextView) convertView.findViewById(R.id.photo_name);
		holder.count = (TextView) convertView.findViewById(R.id.photo_num);
		
		LocalAlbum album = albums.get(position);
		holder.name.setText(album.name);
		// Concatenating with an empty string makes the argument a String, so the text overload of
		// setText is used rather than one taking a number.
		holder.count.setText(album.number + "");
		ImagLoaderHelper.displayUrl(album.url, holder.cover);
		
	}
	
	class AlbumViewHolder{
		ImageView cover;
		TextView name;
		TextView count;
	}
}
