/*
 * Drives the DIY designer end to end under Robolectric, against the test server that ServerTest
 * supplies. openDesigner reaches the designer through the same DIY tap a user makes on a
 * painting's detail screen. The helpers tapItem, latestPopup, withText and goodsIds let each test
 * pick list items, reach the popup just shown, press buttons found by their label and read stored
 * packages. Tests compare prices in the buy popup with cart rows and saved packages in
 * server.store(), read the backdrop's centre pixel after wall, room and camera choices, check the
 * frame's size after a pinch, and check that a signed-out user is sent to registration. JpegCamera
 * makes a taken picture a one-colour JPEG, which offColour measures against.
 */
package sys.com.shuoyishu.diy;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.support.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.ServerTest;
import sys.com.shuoyishu.Utils.CustomDIYImg;
import sys.com.shuoyishu.Utils.DisplayUtil;
import sys.com.shuoyishu.activity.CameraActivity;
import sys.com.shuoyishu.activity.DIYActivity2;
import sys.com.shuoyishu.activity.ProductionDetailsActivity;
import sys.com.shuoyishu.activity.RegisterActivity;
import sys.com.shuoyishu.app.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The DIY designer, opened from a painting's detail screen as the app opens it. */
public class DIYDesignerTest extends ServerTest {

    /** Opens painting 1002's detail screen (promotion price 360), taps DIY and builds the designer with the intent it started. */
    static DIYActivity2 openDesigner() {
        // The goods_id extra picks painting 1002. The designer's intent is taken from what the
        // detail screen actually started, so the designer receives exactly the extras the detail
        // screen passes.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ProductionDetailsActivity.class)
                .putExtra("goods_id", "1002");
        ProductionDetailsActivity details = Robolectric.buildActivity(ProductionDetailsActivity.class, detail).setup().get();
        settle();
        click(details, R.id.DIY);
        Intent diy = shadowOf(details).getNextStartedActivity();
        // Checking the started intent and its component gives a clear failure if the tap opens
        // nothing or opens another screen, rather than a NullPointerException inside
        // buildActivity.
        assertNotNull("DIY tap starts the designer", diy);
        assertEquals(DIYActivity2.class.getName(), diy.getComponent().getClassName());
        DIYActivity2 designer = Robolectric.buildActivity(DIYActivity2.class, diy).setup().get();
        settle();
        return designer;
    }

    /** Taps item `position` of a designer list, as a finger on its thumbnail. */
    static void tapItem(DIYActivity2 designer, int listId, int position) {
        // A RecyclerView binds no view holders until it is measured and laid out. A 1080x300 pass
        // creates holders for the items that fit. A position beyond those gets null from
        // findViewHolderForAdapterPosition, and the click below throws.
        RecyclerView list = (RecyclerView) designer.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image).performClick();
        settle();
    }

    /**
     * The application shadow keeps only the most recently shown PopupWindow from any screen, so
     * call this right after the action that shows the popup wanted.
     */
    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Searches depth first in child index order and returns the first TextView, Buttons included,
     * whose text equals the string exactly, or null when none matches. With a duplicated label,
     * the earliest view in the tree wins. This is how tests press buttons that have only a label,
     * such as "保存".
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the goods_id of each goods_list entry whose goods_cattype matches, in array order,
     * and an empty list when none match. In these tests "1" holds the painting, "3" the frame and
     * "2" the mat.
     */
    static List<String> goodsIds(JsonObject pkg, String cattype) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : pkg.getAsJsonArray("goods_list")) {
            if (cattype.equals(e.getAsJsonObject().get("goods_cattype").getAsString())) {
                ids.add(e.getAsJsonObject().get("goods_id").getAsString());
            }
        }
        return ids;
    }

    /**
     * The expected total is the painting's 360 plus the 80 frame plus the 20 mat, which is 460.
     * The popup formats it as "460.0", while the cart row stores "460.00".
     */
    @Test
    public void framedPaintingWithMatIsPricedAndAddedToCart() {
        signIn();
        String uid = UserSession.session.uid;
        DIYActivity2 designer = openDesigner();
        // another frame: 白橡木框 (80) instead of the default 胡桃木框 (90)
        click(designer, R.id.tv_frame);
        tapItem(designer, R.id.frame_recyclerview, 1);
        click(designer, R.id.frame_ok);
        // a top mat: 米白卡纸 (20)
        click(designer, R.id.tv_card_paper);
        tapItem(designer, R.id.card_recyclerview, 0);
        click(designer, R.id.card_ok);
        // Once a frame and a mat have been committed, the counter reads 3, one each for painting,
        // frame and mat.
        assertEquals("3", ((TextView) designer.findViewById(R.id.car_num)).getText().toString());

        click(designer, R.id.clickme);
        View popup = latestPopup().getContentView();
        assertEquals("460.0", ((TextView) popup.findViewById(R.id.goods_price)).getText().toString());
        popup.findViewById(R.id.add_car).performClick();
        settle();

        assertEquals(designer.getString(R.string.add_car_success), ShadowToast.getTextOfLatestToast());
        // Reads row 0 of the user's cart, so the cart is expected to hold only this package.
        JsonObject row = server.store().carts.get(uid).get(0);
        assertEquals("package_diybuy", row.get("extension_code").getAsString());
        assertEquals("460.00", row.get("goods_price").getAsString());
        List<String> frames = new ArrayList<>();
        List<String> mats = new ArrayList<>();
        // Sorts each package entry by goods_cattype, frames under "3" and mats under "2". Any
        // other type, such as the painting itself, goes into a throwaway list, so exactly one
        // frame and one mat are expected.
        for (JsonElement e : row.getAsJsonArray("package_goods_list")) {
            String type = e.getAsJsonObject().get("goods_cattype").getAsString();
            (type.equals("3") ? frames : type.equals("2") ? mats : new ArrayList<String>())
                    .add(e.getAsJsonObject().get("goods_id").getAsString());
        }
        assertEquals("[3002]", frames.toString());
        assertEquals("[4001]", mats.toString());
    }

    @Test
    public void addingToTheCartWhenTheConnectionDropsTakesDownTheDialogAndSaysSo() {
        signIn();
        DIYActivity2 designer = openDesigner();
        click(designer, R.id.clickme);
        // The popup is opened while online, and only the add-to-cart tap runs inside offline. The
        // failed request must then close the progress dialog and toast "请求失败".
        offline(() -> latestPopup().getContentView().findViewById(R.id.add_car).performClick());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Tapping category tab 1 starts loading the aluminium frames while the wooden list is still
     * shown. The frame committed must be the one visible at position 1, the white-oak frame at 80,
     * which makes 360 + 80 = 440. The champagne frame at the same place would make 430.
     */
    @Test
    public void frameTappedWhileAnotherCategoryLoadsIsCommittedFromTheListShown() {
        DIYActivity2 designer = openDesigner();
        click(designer, R.id.tv_frame);
        RecyclerView tabs = (RecyclerView) designer.findViewById(R.id.listview);
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 1080, 300);
        // the aluminium category, not yet loaded; the wooden frames are still listed
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        tapItem(designer, R.id.frame_recyclerview, 1);
        click(designer, R.id.frame_ok);

        click(designer, R.id.clickme);
        // the painting (360) in the 白橡木框 tapped (80), not the 香槟金框 (70) at the same place
        assertEquals("440.0", ((TextView) latestPopup().getContentView().findViewById(R.id.goods_price)).getText().toString());
    }

    /** Two fingers on the frame, `span` pixels apart. */
    private static MotionEvent fingers(int action, float span) {
        // Pointer 0 sits at the origin and pointer 1 at (span, 0), with ids 0 and 1, so every
        // event reports the same two fingers exactly span pixels apart. The trailing arguments to
        // obtain set metaState, buttonState, x and y precision of 1, deviceId, edgeFlags, source
        // and flags.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[1].x = span;
        return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void framePinchedSmallStaysLargeEnoughToTouch() {
        DIYActivity2 designer = openDesigner();
        View frame = ((CustomDIYImg) designer.findViewById(R.id.frame_image)).getFrame();
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // ACTION_POINTER_DOWN with index 1 shifted into the pointer-index bits reports the second
        // finger landing, 3000 pixels from the first.
        frame.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 3000));
        // The span shrinks from 2990 to 1010 in steps of 10, 199 moves in all. The main looper
        // advances 20 ms after each move, so delayed work posted by the touch handling runs
        // between moves.
        for (int span = 2990; span > 1000; span -= 10) {
            frame.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, span));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The failure message shows the frame's width x height. Its smaller side must be at least
        // 48dp converted to pixels.
        assertTrue(frame.getWidth() + "x" + frame.getHeight(), Math.min(frame.getWidth(), frame.getHeight()) >= DisplayUtil.dp2px(designer, 48));
    }

    /**
     * The design is saved with the defaults untouched: painting 1002, default frame 3001 and no
     * mat.
     */
    @Test
    public void savedDesignGoesToMyDiy() {
        signIn();
        String uid = UserSession.session.uid;
        DIYActivity2 designer = openDesigner();
        withText(designer.getWindow().getDecorView(), "保存").performClick();
        settle();

        assertEquals(designer.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        JsonObject pkg = server.store().diyPackages.get(uid).get(0);
        assertEquals("[1002]", goodsIds(pkg, "1").toString());
        assertEquals("[3001]", goodsIds(pkg, "3").toString());
        assertEquals("[]", goodsIds(pkg, "2").toString());
    }

    /** The middle pixel of the designer's backdrop. */
    private static int backdrop(DIYActivity2 designer) {
        // The backdrop is child 0 of frame_image. Its drawable must be a BitmapDrawable, or the
        // cast throws. Masking with 0xFFFFFF drops alpha, so comparisons use red, green and blue
        // only.
        ImageView bg = (ImageView) ((ViewGroup) designer.findViewById(R.id.frame_image)).getChildAt(0);
        Bitmap bitmap = ((BitmapDrawable) bg.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF;
    }

    /**
     * Native graphics mode makes bitmaps hold real pixels, which backdrop reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenWallStaysBehindACancelledRoomAndIsShared() {
        DIYActivity2 designer = openDesigner();
        click(designer, R.id.tv_background);
        tapItem(designer, R.id.background_recyclerview, 3);
        click(designer, R.id.background_ok);
        assertEquals(0xF0D9E7, backdrop(designer)); // wall_big4
        click(designer, R.id.tv_vision);
        tapItem(designer, R.id.vision_recyclerview, 1);
        assertEquals(0xA5BF7C, backdrop(designer)); // indoor_big2
        // Cancelling the room picker must put back the wall chosen before it, not the room that
        // was previewed.
        click(designer, R.id.vision_cancel);
        assertEquals(0xF0D9E7, backdrop(designer));

        withText(designer.getWindow().getDecorView(), "分享").performClick();
        PopupWindow share = latestPopup();
        assertTrue(share.isShowing());
        // Tapping text_share and then delete must close the share popup.
        share.getContentView().findViewById(R.id.text_share).performClick();
        share.getContentView().findViewById(R.id.delete).performClick();
        assertFalse(share.isShowing());
    }

    /** A device's camera: its picture is a real JPEG, all of one colour. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * RGB only, with no alpha byte. takePicture adds full alpha, and offColour compares
         * against these 24 bits.
         */
        static final int COLOUR = 0x3366CC;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Delivers the JPEG bytes synchronously to the jpeg callback, with null as the camera
            // argument. The shutter and raw callbacks are never called. Quality 100 keeps JPEG's
            // loss small, but not zero, hence the tolerance in the camera test.
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFF000000 | COLOUR);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /** Idles the main looper until the condition holds, as replies from other threads arrive. */
    private static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Polls for up to 10 seconds. Each round sleeps 10 ms so work from other threads can post
        // to the main looper, then idles the looper. On timeout it returns quietly, so callers
        // must assert the condition afterwards.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = JpegCamera.class)
    public void cameraPhotoBecomesTheBackdrop() throws Exception {
        // The camera permission is granted before the designer opens, so the camera button
        // launches CameraActivity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DIYActivity2 designer = openDesigner();
        click(designer, R.id.diy_camera);
        Intent open = shadowOf(designer).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), open.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open).setup().get();
        SurfaceView surface = (SurfaceView) camera.findViewById(R.id.surface);
        // Robolectric's fake surface never announces itself. Each callback registered on its
        // holder is therefore given surfaceCreated by hand, as a real surface would deliver it.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        camera.findViewById(R.id.photograph).performClick();
        final View use = camera.findViewById(R.id.use_photo);
        // The "use photo" button turning visible shows that the picture has been handled. The test
        // waits for it because that work can finish on another thread.
        await(() -> use.getVisibility() == View.VISIBLE);
        use.performClick();
        assertTrue(camera.isFinishing());

        // Activities built separately are not linked, so the camera's result code and intent are
        // handed to the designer by hand, with the intent it started.
        shadowOf(designer).receiveResult(open, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        final ImageView bg = (ImageView) ((ViewGroup) designer.findViewById(R.id.frame_image)).getChildAt(0);
        // Waits until the backdrop holds a bitmap whose centre is within 6 of COLOUR, summed over
        // the channels. The assertion repeats the check, with the pixel in hex as the failure
        // message.
        await(() -> bg.getDrawable() instanceof BitmapDrawable && offColour(backdrop(designer)) <= 6);
        assertTrue(Integer.toHexString(backdrop(designer)), offColour(backdrop(designer)) <= 6);
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void cameraFramePinchedSmallStaysLargeEnoughToTouch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DIYActivity2 designer = openDesigner();
        click(designer, R.id.diy_camera);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shadowOf(designer).getNextStartedActivityForResult().intent).setup().get();
        View frame = camera.findViewById(R.id.frame);
        // Unlike the designer pinch, this starts with the second finger only, and the span falls
        // all the way to 10 (299 moves). The pinch must still leave the frame at least 48dp on its
        // smaller side.
        frame.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 3000));
        for (int span = 2990; span > 0; span -= 10) {
            frame.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, span));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(frame.getWidth() + "x" + frame.getHeight(), Math.min(frame.getWidth(), frame.getHeight()) >= DisplayUtil.dp2px(camera, 48));
    }

    /** How far a pixel is from the photo's colour, summed over red, green and blue. */
    private static int offColour(int pixel) {
        // Shifts 0, 8 and 16 take blue, green and red in turn, and the absolute differences are
        // summed. For example, pixel 0x3467CB against 0x3366CC gives 1 + 1 + 1 = 3, within the
        // limit of 6.
        int off = 0;
        for (int shift = 0; shift < 24; shift += 8) {
            off += Math.abs((pixel >> shift & 0xFF) - (JpegCamera.COLOUR >> shift & 0xFF));
        }
        return off;
    }

    @Test
    public void signedOutDesignerAsksForSignInAndSendsNothing() {
        DIYActivity2 designer = openDesigner();
        // Only requests logged after this count are checked, so traffic from opening the designer
        // is excluded.
        int requests = server.store().requestLog.size();
        click(designer, R.id.clickme);
        latestPopup().getContentView().findViewById(R.id.add_car).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(designer).getNextStartedActivity().getComponent().getClassName());
        withText(designer.getWindow().getDecorView(), "保存").performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(designer).getNextStartedActivity().getComponent().getClassName());
        settle();
        List<String> log = server.store().requestLog;
        // subList and toString walk the shared log, so they run while holding the list's own lock.
        synchronized (log) {
            assertFalse(log.subList(requests, log.size()).toString().contains("upload/image"));
        }
    }
}
