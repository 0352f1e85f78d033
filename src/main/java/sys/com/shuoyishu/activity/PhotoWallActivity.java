/*
 * onCreate reads the extras, builds the toolbar and the bottom strip of picked photos, then starts
 * PhotoWallLoadRunnable on a new thread once storage permission is held. If permission is missing,
 * it asks for it and starts the same runnable when the grant arrives. loadAlbums turns the folders
 * map of imageHelper into the album list. A tapped album opens PhotoWallDetailFragment over that
 * list. selectedPaths is the one shared list behind the strip, the done counter and the result.
 * addImage, the camera result and the delete icon change it, and each change is followed by
 * notifyDataSetChanged and showCount.
 */
package sys.com.shuoyishu.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import annotations.ViewId;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.LocalImageHelper;
import sys.com.shuoyishu.Utils.ViewHelp;
import sys.com.shuoyishu.adapter.PhotoWallAdapter;
import sys.com.shuoyishu.adapter.PhotoWallBottomAdapter;
import sys.com.shuoyishu.bean.LocalAlbum;
import sys.com.shuoyishu.fragment.PhotoWallDetailFragment;
import sys.com.shuoyishu.net.ItemClickListener;
import sys.com.shuoyishu.net.ToolbarListener;

/**
 * The local album and photo picker. Extras: "replace_img" (a tapped photo comes straight back with
 * result 1 and "photo_url"), "tag" (who asked) and "num" (how many photos may be picked). Picked
 * photos go to the photo puzzle for the tag "photowall", and otherwise back to the caller as
 * "selectList" with the result code of the tag (idcard 1, certificate 2, artworks_1..3 3..5).
 * Photos are file:// URIs.
 */
public class PhotoWallActivity extends ToolBarActivity implements AdapterView.OnItemClickListener, ItemClickListener,
        ToolbarListener, View.OnClickListener {

    /**
     * Package-visible tag value that sends the picked photos on to PhotoPuzzleActivity instead of
     * returning them to the caller.
     */
    static final String TAG_PHOTOWALL = "photowall";
    /**
     * The first two codes tell activity results apart in onActivityResult. The last two tell
     * permission replies apart in onRequestPermissionsResult, which is a separate set of codes.
     */
    private static final int REQUEST_PUZZLE = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int PERMISSION_STORAGE = 21;
    private static final int PERMISSION_CAMERA = 22;

    @ViewId(viewId = R.id.photo_wall_albums)
    private ListView albumList;
    @ViewId(viewId = R.id.photo_wall_bottom)
    private View bottomBar;
    @ViewId(viewId = R.id.photo_wall_selected)
    private RecyclerView selectedList;
    @ViewId(viewId = R.id.photo_wall_done)
    private TextView doneButton;

    /**
     * Created in onCreate before loading starts. loadAlbums and the album click both read its
     * folders map.
     */
    LocalImageHelper imageHelper;
    /**
     * True when a single tap or a camera shot should return at once with "photo_url" instead of
     * being added to the picks.
     */
    public boolean replaceImg;
    private String tag;
    /**
     * Upper limit enforced by addImage and shown in the done counter. It defaults to 1 when "num"
     * is absent.
     */
    private int maxCount;
    private List<LocalAlbum> albums = new ArrayList<>();
    /**
     * The same list object is given to PhotoWallBottomAdapter and, for tags other than the
     * puzzle's, put into the result intent itself.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private PhotoWallBottomAdapter selectedAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_wall;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);
        // The intent must carry extras, because getExtras() returns null otherwise. A missing
        // "replace_img" reads as false and a missing "tag" reads as null.
        Bundle extras = getIntent().getExtras();
        replaceImg = extras.getBoolean("replace_img");
        tag = extras.getString("tag");
        maxCount = extras.getInt("num", 1);

        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setMiddleText("相册");
        // The right-hand text is index 0 on the right side, which onToolbarClick routes to
        // openCamera.
        toolBar.addRightText("拍照");
        toolBar.setToolbarListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedList.setLayoutManager(layoutManager);
        // The adapter works on selectedPaths directly, so each change to that list only needs
        // notifyDataSetChanged.
        selectedAdapter = new PhotoWallBottomAdapter(this, selectedPaths);
        selectedAdapter.setListener(this);
        selectedList.setAdapter(selectedAdapter);
        // In replace mode a tap returns at once, so the strip and the done button are hidden.
        bottomBar.setVisibility(replaceImg ? View.GONE : View.VISIBLE);
        doneButton.setOnClickListener(this);
        albumList.setOnItemClickListener(this);
        // Called before anything is loaded, so the button already reads, for example, 完成(0/3) when
        // "num" is 3.
        showCount();

        imageHelper = new LocalImageHelper(this);
        // Images are scanned only with storage permission. Without it, the scan waits for the
        // PERMISSION_STORAGE grant.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The scan runs on its own thread so that onCreate is not blocked while local images
            // are read.
            new Thread(new PhotoWallLoadRunnable(this)).start();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE);
        }
    }

    /**
     * Shows the albums that loadImages found, the fullest first, each with its newest photo as
     * cover.
     */
    void loadAlbums() {
        // Clearing first means a repeated call rebuilds the list instead of appending duplicate
        // albums.
        albums.clear();
        for (Map.Entry<String, List<LocalImageHelper.LocalFile>> folder : imageHelper.getFolders().entrySet()) {
            LocalAlbum album = new LocalAlbum();
            album.name = folder.getKey();
            // Each folder's list must be non-empty, since index 0 supplies the cover URL.
            album.url = folder.getValue().get(0).getUrl();
            album.number = folder.getValue().size();
            albums.add(album);
        }
        // The list is sorted before the adapter is built, so the positions passed to onItemClick
        // index the sorted list.
        Collections.sort(albums, new AlbumNumberComparator(this));
        albumList.setAdapter(new PhotoWallAdapter(this, albums));
    }

    /**
     * Opens an album's photos over the album list; back returns to the list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoWallDetailFragment fragment = new PhotoWallDetailFragment();
        Bundle args = new Bundle();
        // The album's name is the key back into the folders map. The cast requires that map's
        // lists to be ArrayLists so they can be put into the Bundle as Serializable.
        args.putSerializable("folder", (ArrayList<LocalImageHelper.LocalFile>) imageHelper.getFolders().get(albums.get(position).name));
        fragment.setArguments(args);
        // add, rather than replace, keeps the album list underneath. addToBackStack lets back
        // remove only the fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.photo_wall_content, fragment).addToBackStack(null).commit();
    }

    /**
     * Adds one path unless the cap is reached. With maxCount 3 and three photos already picked, a
     * fourth call only shows the toast. The same path is not checked for duplicates.
     */
    public void addImage(String path) {
        if (selectedPaths.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        selectedPaths.add(path);
        selectedAdapter.notifyDataSetChanged();
        showCount();
    }

    /**
     * The delete icon of a picked photo.
     */
    @Override
    public void onItemClick(View view, int position, String tag, boolean isChecked) {
        // The bounds check ignores positions that no longer exist, for example a stale click after
        // the list has shrunk.
        if (position >= 0 && position < selectedPaths.size()) {
            selectedPaths.remove(position);
            selectedAdapter.notifyDataSetChanged();
            showCount();
        }
    }

    private void showCount() {
        // With 2 picked out of 5, the button reads 完成(2/5).
        doneButton.setText("完成(" + selectedPaths.size() + "/" + maxCount + ")");
    }

    @Override
    public void onClick(View v) {
        // Done with no picks only shows a toast and stays on this screen.
        if (selectedPaths.isEmpty()) {
            Toast.makeText(this, "请选择照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TAG_PHOTOWALL.equals(tag)) {
            Intent intent = new Intent(this, PhotoPuzzleActivity.class);
            // The puzzle gets a copy, so this screen's list changes only when the puzzle's result
            // is applied in onActivityResult.
            intent.putStringArrayListExtra("selectList", new ArrayList<>(selectedPaths));
            startActivityForResult(intent, REQUEST_PUZZLE);
        } else {
            Intent data = new Intent();
            // For every tag other than the puzzle's, the list itself goes back as "selectList" and
            // this screen finishes.
            data.putStringArrayListExtra("selectList", selectedPaths);
            setResult(resultCodeOf(tag), data);
            finish();
        }
    }

    /**
     * Maps the caller's tag to a result code. For example, "artworks_2" gives 4, and any unlisted
     * tag gives RESULT_OK, which is -1 on Android.
     */
    private int resultCodeOf(String tag) {
        switch (tag) {
            case "idcard":
                return 1;
            case "certificate":
                return 2;
            case "artworks_1":
                return 3;
            case "artworks_2":
                return 4;
            case "artworks_3":
                return 5;
            default:
                return RESULT_OK;
        }
    }

    @Override
    public void onToolbarClick(View layout, View item, int index, String position) {
        // position names the toolbar side and index the item on that side, so left 0 is the back
        // icon and right 0 is the camera text.
        if (position.equals("left") && index == 0) {
            onBackPressed();
        } else if (position.equals("right") && index == 0) {
            openCamera();
        }
    }

    private void openCamera() {
        // Without camera permission, this asks for it and returns. A grant calls openCamera again
        // through onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
            return;
        }
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("photo_wall", true);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for a single permission, so only the first result is checked. A denial
        // does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == PERMISSION_STORAGE) {
                new Thread(new PhotoWallLoadRunnable(this)).start();
            } else if (requestCode == PERMISSION_CAMERA) {
                openCamera();
            }
        }
    }

    /**
     * A camera photo (result 2, "path") in replace mode comes back like a tapped photo, otherwise
     * it is picked. The puzzle hands back its current photos (result 1, "paths"), swaps included.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, such as when the camera or the puzzle is cancelled, leaves the
        // selection as it is.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA && resultCode == CameraActivity.RESULT_USE_PHOTO) {
            String path = data.getStringExtra("path");
            if (replaceImg) {
                Intent intent = new Intent();
                intent.putExtra("photo_url", path);
                // Returns the same result code and extra name as the replace-mode result described
                // for a tapped photo.
                setResult(1, intent);
                finish();
            } else {
                // Goes through addImage, so the maxCount cap also applies to camera shots.
                addImage(path);
            }
        } else if (requestCode == REQUEST_PUZZLE && resultCode == 1) {
            ArrayList<String> paths = data.getStringArrayListExtra("paths");
            if (paths != null) {
                // The puzzle's list replaces the whole selection. A null "paths" keeps the current
                // picks.
                selectedPaths.clear();
                selectedPaths.addAll(paths);
                selectedAdapter.notifyDataSetChanged();
                showCount();
            }
        }
    }
}
