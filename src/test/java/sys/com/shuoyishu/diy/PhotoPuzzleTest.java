/*
 * Drives the photo wall and the photo puzzle it leads to. Gallery is registered under the
 * MediaStore authority, so the wall's album query returns the files devicePhotos writes.
 * openPhotoWall waits for the album list, pickPhotos opens the first album and taps grid items,
 * and openPuzzle carries two picks into PhotoPuzzleActivity. Tests cover template changes,
 * replacing a photo through the wall in replace mode, a caption, saving to external pictures, the
 * pick limit, and a dragged swap that survives choosing the template again.
 */
package sys.com.shuoyishu.diy;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentValues;
import android.content.ContentProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.SurfaceControl;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.ServerTest;
import sys.com.shuoyishu.activity.PhotoPuzzleActivity;
import sys.com.shuoyishu.activity.PhotoWallActivity;
import sys.com.shuoyishu.ui.CustomPhotoWallImageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/** The photo wall (local albums) leading to the photo puzzle: template, replaced photo, caption, save. */
public class PhotoPuzzleTest extends ServerTest {

    /** The device's gallery: the photos of album "Camera", as the media store lists them. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, and so shared by every test in the run. devicePhotos clears it before refilling
         * it, so earlier tests leave nothing behind.
         */
        static List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row holds the path and the album name "Camera", in projection order. selection,
            // args and order are ignored. MatrixCursor.addRow throws if the projection does not
            // have exactly two columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{path, "Camera"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Reports image/jpeg for any URI.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts `count` photos in the device's gallery and lets the app read it; their file:// URIs. */
    private static List<String> devicePhotos(int count) throws IOException {
        List<String> uris = SignPainterTest.photos(count);
        Gallery.paths.clear();
        for (String uri : uris) {
            Gallery.paths.add(Uri.parse(uri).getPath());
        }
        // Routes media-store queries in this app to Gallery. The storage permission is granted
        // too, before the wall opens.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return uris;
    }

    /** Opens the photo wall as the home tab does and waits for its albums. */
    private static PhotoWallActivity openPhotoWall(Intent intent) {
        PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class, intent).setup().get();
        ListView albums = (ListView) wall.findViewById(R.id.photo_wall_albums);
        // Idles the main looper without sleeping, for up to 5 seconds, until the album list has an
        // adapter.
        long end = System.currentTimeMillis() + 5000;
        while (albums.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("albums shown", albums.getAdapter());
        return wall;
    }

    private static void pickPhotos(PhotoWallActivity wall, int... positions) {
        ListView albums = (ListView) wall.findViewById(R.id.photo_wall_albums);
        // Album position 0 is opened first, then the grid positions are tapped in the order given,
        // each with an id equal to its position.
        albums.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) wall.findViewById(R.id.gridview);
        for (int p : positions) {
            grid.performItemClick(null, p, p);
        }
    }

    private static Intent homeIntent() {
        // replace_img false opens the wall for a new puzzle. num is the pick limit: the limit test
        // sets it to 2 and gets "最多只能选择2张" on the third pick.
        return new Intent(RuntimeEnvironment.getApplication(), PhotoWallActivity.class)
                .putExtra("replace_img", false).putExtra("tag", "photowall").putExtra("num", 5);
    }

    /** Picks the first two of three device photos on the photo wall and opens the puzzle it starts. */
    private static PhotoPuzzleActivity openPuzzle() {
        PhotoWallActivity wall = openPhotoWall(homeIntent());
        pickPhotos(wall, 0, 1);
        wall.findViewById(R.id.photo_wall_done).performClick();
        Intent puzzleIntent = shadowOf(wall).getNextStartedActivity();
        assertEquals(PhotoPuzzleActivity.class.getName(), puzzleIntent.getComponent().getClassName());
        // Photos 0 and 1 arrive as exactly two entries in selectList.
        assertEquals(2, puzzleIntent.getStringArrayListExtra("selectList").size());
        return Robolectric.buildActivity(PhotoPuzzleActivity.class, puzzleIntent).setup().get();
    }

    private static void tapTemplate(PhotoPuzzleActivity puzzle, int position) {
        RecyclerView templates = (RecyclerView) puzzle.findViewById(R.id.recycler_view);
        templates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        templates.layout(0, 0, 1080, 300);
        // Uses the same 1080x300 measure and layout pass as DIYDesignerTest.tapItem so the
        // template holder exists, then clicks its small thumbnail. Nothing is settled afterwards.
        templates.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_template_small).performClick();
    }

    @Test
    public void pickedPhotosMakeAPuzzleWithTemplateReplacedPhotoCaptionAndSave() throws IOException {
        List<String> photos = devicePhotos(3);
        PhotoPuzzleActivity puzzle = openPuzzle();
        CustomPhotoWallImageview photoWall = (CustomPhotoWallImageview) puzzle.findViewById(R.id.image);
        assertEquals(View.VISIBLE, photoWall.findViewById(R.id.image2).getVisibility());
        // another template for two photos
        click(puzzle, R.id.tv_template);
        tapTemplate(puzzle, 1);
        assertEquals(2, photoWall.getPaths().size());

        // the second photo is replaced through the photo wall in replace mode
        photoWall.findViewById(R.id.image2).performClick();
        // Tapping the second photo shows a popup, and its photo_album entry starts the photo wall
        // with replace_img true.
        PopupWindow popup = DIYDesignerTest.latestPopup();
        popup.getContentView().findViewById(R.id.photo_album).performClick();
        Intent replace = shadowOf(puzzle).getNextStartedActivity();
        assertTrue(replace.getBooleanExtra("replace_img", false));
        PhotoWallActivity picker = openPhotoWall(replace);
        // In replace mode a single pick, here the third photo, finishes the wall with a result,
        // which is then handed back to the puzzle.
        pickPhotos(picker, 2);
        assertTrue(picker.isFinishing());
        shadowOf(puzzle).receiveResult(replace, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The puzzle's second path becomes the third device photo, while the first stays as it
        // was.
        assertEquals(photos.get(2), photoWall.getPaths().get(1));

        // caption
        click(puzzle, R.id.tv_text);
        ((EditText) photoWall.findViewById(R.id.photo_wall_text)).setText("一家人");
        click(puzzle, R.id.ok);

        DIYDesignerTest.withText(puzzle.getWindow().getDecorView(), "分享/保存").performClick();
        assertTrue(DIYDesignerTest.latestPopup().isShowing());
        // Only the first file in the app's external Pictures folder is checked, and it must be
        // non-empty.
        File[] saved = puzzle.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue("puzzle saved", saved.length > 0 && saved[0].length() > 0);
    }

    @Test
    public void photoWallLimitsThePicksAndAsksForOne() throws IOException {
        devicePhotos(3);
        // Tapping done with nothing picked toasts "请选择照片". With num 2, picking a third photo
        // toasts the limit.
        PhotoWallActivity wall = openPhotoWall(homeIntent().putExtra("num", 2));
        wall.findViewById(R.id.photo_wall_done).performClick();
        assertEquals("请选择照片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        pickPhotos(wall, 0, 1, 2);
        assertEquals("最多只能选择2张", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void draggedPhotosStaySwappedWhenTheTemplateIsChosenAgain() throws Exception {
        List<String> photos = devicePhotos(3);
        PhotoPuzzleActivity puzzle = openPuzzle();
        CustomPhotoWallImageview photoWall = (CustomPhotoWallImageview) puzzle.findViewById(R.id.image);
        View first = photoWall.findViewById(R.id.image1);
        // Photo 1's margins are kept, to prove that reselecting the template puts it back in the
        // same place.
        int firstLeft = ((RelativeLayout.LayoutParams) first.getLayoutParams()).leftMargin;
        int firstTop = ((RelativeLayout.LayoutParams) first.getLayoutParams()).topMargin;

        // photo 1 dragged onto photo 2
        first.performLongClick();
        ClipData dragged = new ClipData("0", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item("0"));
        // DragEvent.obtain is hidden, so it is called by reflection. The parameter types listed
        // must match that method in the SDK the tests run on, or the call throws.
        photoWall.findViewById(R.id.image2).dispatchDragEvent(ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain",
                from(int.class, DragEvent.ACTION_DROP), from(float.class, 0f), from(float.class, 0f),
                from(float.class, 0f), from(float.class, 0f), from(int.class, 0), from(Object.class, null),
                from(ClipDescription.class, dragged.getDescription()), from(ClipData.class, dragged),
                from(SurfaceControl.class, null),
                from(Class.forName("com.android.internal.view.IDragAndDropPermissions"), null), from(boolean.class, false)));
        // After the drop, the two paths have traded places.
        assertEquals(Arrays.asList(photos.get(1), photos.get(0)), photoWall.getPaths());

        click(puzzle, R.id.tv_template);
        // Choosing template 1 and then template 0 again must keep the swapped order and restore
        // photo 1's original margins.
        tapTemplate(puzzle, 1);
        tapTemplate(puzzle, 0);
        assertEquals(Arrays.asList(photos.get(1), photos.get(0)), photoWall.getPaths());
        assertEquals(firstLeft, ((RelativeLayout.LayoutParams) first.getLayoutParams()).leftMargin);
        assertEquals(firstTop, ((RelativeLayout.LayoutParams) first.getLayoutParams()).topMargin);
    }
}
