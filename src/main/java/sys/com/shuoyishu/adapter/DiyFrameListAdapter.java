/*
 * Backs an expandable list where each group is one DIYFrameInfo package and its children are that
 * package's goods_list entries. getGroupView fills the group row with the package image, name,
 * price, first-attribute size, a layer count and a frame value taken from goods of category type
 * "3", then attaches three click listeners that call back through the listener field with one of
 * the action type strings. getChildView fills each child row from one DIYGoods. Until setListener
 * is called, the click listeners find a null listener and do nothing.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.bean.DIYFrameInfo;
import sys.com.shuoyishu.bean.DIYGoods;
import sys.com.shuoyishu.bean.GoodsAttr;
import sys.com.shuoyishu.net.AddressActionListener;

public class DiyFrameListAdapter extends BaseExpandableListAdapter{

	private Context context;
	private List<DIYFrameInfo> frameList;

	public DiyFrameListAdapter(Context context,List<DIYFrameInfo> frameList) {
		this.context = context;
		this.frameList = frameList;
	}

	@Override
	public int getGroupCount() {
		// A null or empty frame list gives zero groups instead of throwing.
		return frameList != null && frameList.size() > 0 ? frameList.size() : 0;
	}
	// Action types reported to the listener
	public final String typeCar = "1";
	public final String typeDown = "2";
	public final String typeDelete = "3";
	
	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose goods_list is null yields zero children, so the list never asks for child
		// views of that group.
		List<DIYGoods> goods_list = frameList.get(groupPosition).goods_list;
		return goods_list != null && goods_list.size() > 0 ? goods_list.size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return frameList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return frameList.get(groupPosition).goods_list.get(childPosition);
	}

	/**
	 * Ids are plain positions and hasStableIds returns false, so an id changes whenever frames are
	 * inserted or removed before it.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_mydiy_parent_list_item, parent, false);
		}
		// A fresh holder is built on every call, recycled view or not, so the listeners attached
		// below always capture the current group position and frame and replace any set by an
		// earlier binding of this view.
		GroupViewHolder holder = new GroupViewHolder();;
		holder.image = (ImageView) convertView.findViewById(R.id.image);
		holder.carIcon = (ImageView) convertView.findViewById(R.id.img_car);
		holder.downIcon = (ImageView) convertView.findViewById(R.id.down);
		holder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete);
		holder.sizeText = (TextView) convertView.findViewById(R.id.size);
		holder.frameText= (TextView) convertView.findViewById(R.id.frame);
		holder.cardText = (TextView) convertView.findViewById(R.id.card);
		holder.priceText = (TextView) convertView.findViewById(R.id.price);
		holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
		
		DIYFrameInfo info = frameList.get(groupPosition);
		ImagLoaderHelper.displayImage(info.package_img, holder.image);
		List<DIYGoods> goods_list = frameList.get(groupPosition).goods_list;
		holder.goodsName.setText(info.goods_name);
		// The layer count is the goods count minus one: with 3 goods the text is "2层"; with 1
		// good, or none, the test fails and the fixed fallback text is shown.
		if(goods_list != null && goods_list.size() - 1 > 0)
			holder.cardText.setText(goods_list.size() - 1 + "层");
		else
			holder.cardText.setText("无");
		
		holder.priceText.setText(info.price);
		List<GoodsAttr> goods_attr = info.goods_attr;
		// Only the first attribute is used as the size. Without one, sizeText is cleared.
		if(goods_attr != null && goods_attr.size() > 0){
			String value = goods_attr.get(0).value;
			holder.sizeText.setText(value + "cm");
		} else {
			holder.sizeText.setText("");
		}
		// Cleared first because the view may be recycled. The loop then leaves the first attribute
		// value of the last goods entry of type "3" that has attributes; for entries of types "1",
		// "3", "3" the third one's value is shown. With no match the text stays empty.
		holder.frameText.setText("");
		for(int i = 0 ; info.goods_list != null && i < info.goods_list.size(); i++){
			DIYGoods goods = info.goods_list.get(i);
			if(goods.goods_cattype.equals("3")){
				if(goods.goods_attr != null && goods.goods_attr.size() > 0)
					holder.frameText.setText(goods.goods_attr.get(0).value);
			}
		}
		
		// Down and delete report the group position; car reports the frame's package_id passed
		// through Integer.valueOf. Each sends its own type string so one listener can tell the
		// actions apart.
		holder.downIcon.setOnClickListener(new DownClickListener(this, holder, groupPosition));
		holder.carIcon.setOnClickListener(new CarClickListener(this, holder, info));
		holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, holder, groupPosition));
		
		return convertView;
	}

	class GroupViewHolder {
		ImageView image;
		ImageView carIcon;
		ImageView downIcon;
		ImageView deleteIcon;
		
		TextView sizeText;
		TextView frameText;
		TextView cardText;
		TextView priceText;
		TextView goodsName;
		
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_diy_pw_list_item, parent, false);
		}
		// Views are looked up again on each call; the holder is never stored on the row.
		ChildViewHolder holder = new ChildViewHolder();

		holder.image = (ImageView) convertView.findViewById(R.id.image);
		holder.art = (TextView) convertView.findViewById(R.id.art);
		holder.texture = (TextView) convertView.findViewById(R.id.texture);
		holder.price = (TextView) convertView.findViewById(R.id.price);

		List<DIYGoods> goods_list = frameList.get(groupPosition).goods_list;
		// When goods_list is null the row's views are not touched at all.
		if (goods_list != null && goods_list.size() > 0) {
			DIYGoods goods = goods_list.get(childPosition);
			String goods_thumb = goods.goods_thumb;
			String goods_cattype = goods.goods_cattype;
			
			ImagLoaderHelper.displayImage(goods_thumb, holder.image);
			
			holder.art.setText(goods.goods_name);
			holder.price.setText(goods.shop_price);
			// Only the first attribute value is shown as the texture.
			if(goods.goods_attr != null && goods.goods_attr.size() > 0)
				holder.texture.setText(goods.goods_attr.get(0).value);
		}
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows only display goods; all actions come from the group row's icons.
		return false;
	}

	class ChildViewHolder {
		ImageView image;
		TextView art;
		TextView texture;
		TextView price;
	}
	
	/**
	 * Package-private so the separate click listener classes can read it at click time rather than
	 * at bind time.
	 */
	AddressActionListener listener;
	
	public void setListener(AddressActionListener listener) {
		this.listener = listener;
	}
}
