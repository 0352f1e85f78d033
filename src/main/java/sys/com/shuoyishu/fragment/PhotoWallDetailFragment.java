/*
 * Shows one folder of local images in a grid and hands the tapped image's path to the hosting
 * PhotoWallActivity. The image list arrives as the serializable argument folder. initView injects
 * the grid and registers this fragment as its click listener, and loadData attaches the adapter. A
 * tap either returns the path as the activity result or passes it to addImage, depending on the
 * activity's replaceImg flag.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.LocalImageHelper;
import sys.com.shuoyishu.Utils.ViewHelp;
import sys.com.shuoyishu.activity.PhotoWallActivity;
import sys.com.shuoyishu.adapter.PhotoDetailAdapter;
import annotations.ViewId;

public class PhotoWallDetailFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	@ViewId(viewId = R.id.gridview)
	private GridView gridView;
	private PhotoDetailAdapter photoAdapter;
	private List<LocalImageHelper.LocalFile> images;
	private String TAG5 = "PhotoWallDetailFragment";
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_photowall_detail;
	}

	@Override
	protected void loadData() {
		images = (List<LocalImageHelper.LocalFile>) getArguments()
				.getSerializable("folder");
		// With a null or empty folder no adapter is set, and the grid stays empty.
		if (null != images && images.size() > 0) {
			photoAdapter = new PhotoDetailAdapter(getActivity(),images);
			gridView.setAdapter(photoAdapter);
		}
	}

	@Override
	protected void initView(View parentView) {
		// Views must be injected before the listener is set, since gridView is only filled in
		// through its ViewId annotation.
		ViewHelp.injectViews(this, parentView);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (images != null && images.size() > 0) {
			// The cast requires the host activity to be a PhotoWallActivity.
			PhotoWallActivity activity = (PhotoWallActivity) getActivity();
			String s = images.get(position).getPath();
			// In replace mode the path goes back under photo_url with result code 1 and the
			// activity closes; otherwise it is passed to addImage and the grid stays open.
			if (activity.replaceImg) {
				Intent intent = new Intent();
				intent.putExtra("photo_url", s);
				activity.setResult(1, intent);
				activity.finish();
			} else {
				activity.addImage(s);
			}

		}

	}

}
