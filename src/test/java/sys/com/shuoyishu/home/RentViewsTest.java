/*
 * Robolectric tests for the rent details screen and the screens it opens: the image viewer, the
 * picture pager, saving the main image, the delivery-area dialog, the notes page and the package
 * and wall thumbnails. Most tests start RentDetailsActivity through rent(). They then click views,
 * drain the main looper with idle() or the base class's settle(), and inspect started intents,
 * dialogs and view shadows. Expected values are fetched with post() from the same endpoints the
 * screens call rather than written out, so the assertions follow whatever the test server returns.
 * item() and first() lay out a RecyclerView and dig out the clickable picture of one row for the
 * thumbnail test.
 */
package sys.com.shuoyishu.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import sys.com.shuoyishu.MainActivity;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.ServerTest;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.activity.InstallationGuideActivity;
import sys.com.shuoyishu.activity.RentDetailsActivity;
import sys.com.shuoyishu.activity.RentHtmlActivity;
import sys.com.shuoyishu.activity.RentImageActivity;
import sys.com.shuoyishu.activity.RentImageViewActivity;
import sys.com.shuoyishu.activity.RentViewPagerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rent details' own screens: image viewer, save image, delivery area, notes page. */
public class RentViewsTest extends ServerTest {

    /**
     * Starts the details screen with the goods id in the "id" extra and runs it through setup(),
     * which takes it to the resumed state. It calls settle() before returning, so callers read
     * views after the server answer has been applied.
     */
    private static RentDetailsActivity rent(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentDetailsActivity.class);
        intent.putExtra("id", id);
        RentDetailsActivity activity = Robolectric.buildActivity(RentDetailsActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Runs the tasks queued on the main looper. Tests call it after clicks, page changes or
     * spinner selections whose effects are posted rather than applied at once.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imageViewerPagesThroughTheGoodsAndItsPackagePictures() {
        RentDetailsActivity details = rent("2003");
        // Fetches the same detail record the screen loaded, so the page count and briefs can be
        // compared with it.
        JsonObject data = post("rent/detail", "{\"goods_id\":\"2003\"}").getAsJsonObject("data");
        details.findViewById(R.id.Rent_ImageView).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(RentImageViewActivity.class.getName(), intent.getComponent().getClassName());

        RentImageViewActivity viewer = Robolectric.buildActivity(RentImageViewActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.rent_pager);
        int packages = data.getAsJsonArray("packages").size();
        // The viewer holds one page for the goods itself plus one per package. For example, two
        // packages give 3 pages.
        assertEquals(packages + 1, pager.getAdapter().getCount());
        assertEquals(data.get("goods_brief").getAsString(), ((TextView) viewer.findViewById(R.id.rent_textView)).getText().toString());
        // Page index 1 is the first package. The counter shows it 1-based as "2", and the brief
        // switches to packages[0]'s goods_brief.
        pager.setCurrentItem(1);
        idle();
        assertEquals("2", ((TextView) viewer.findViewById(R.id.textR1)).getText().toString());
        assertEquals(data.getAsJsonArray("packages").get(0).getAsJsonObject().get("goods_brief").getAsString(),
                ((TextView) viewer.findViewById(R.id.rent_textView)).getText().toString());
        viewer.findViewById(R.id.RcpClose).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void picturePagerShowsTheGivenPictures() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(UrlUtils.IMAGE_BASE_URL + "goods/2001/picture0.png",
                UrlUtils.IMAGE_BASE_URL + "goods/2001/picture1.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentViewPagerActivity.class);
        RentViewPagerActivity viewer = Robolectric.buildActivity(RentViewPagerActivity.class,
                intent.putStringArrayListExtra("urllist", urls)).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.rent_viewPager);
        // Both URLs produce a child ImageView. Each drawable must report an intrinsic width of
        // 160.
        assertEquals(2, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertEquals(160, ((ImageView) pager.getChildAt(i)).getDrawable().getIntrinsicWidth());
        }
        // Moves without smooth scrolling, first to the last given picture and then one index
        // further. The assertion then expects the pager to hold three child views.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(2, false);
        assertEquals(3, pager.getChildCount());
    }

    @Test
    public void longPressSavesTheMainImageToTheGallery() throws Exception {
        RentDetailsActivity details = rent("2004");
        // Counts the files already in the Boohee folder on external storage, so the assertion
        // measures only the file this save adds.
        File dir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        int before = dir.exists() ? dir.list().length : 0;
        details.findViewById(R.id.Rent_ImageView).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Creates the external storage root before confirming the dialog, so the save has a parent
        // directory to write into.
        Environment.getExternalStorageDirectory().mkdirs();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Polls for at most 100 × 50 ms, that is 5 seconds. It stops as soon as the folder exists
        // with more entries than before, because the file may appear only after idle() has
        // returned.
        for (int i = 0; i < 100 && (!dir.exists() || dir.list().length == before); i++) {
            Thread.sleep(50);
        }
        assertEquals(before + 1, dir.list().length);
    }

    @Test
    public void deliveryAreaListsTheRegionsAndShowsTheChosenOne() {
        // the regions arrive with the home page, the app's first screen
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        RentDetailsActivity details = rent("2004");
        details.findViewById(R.id.Rent_Distribution).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        idle();
        Spinner province = (Spinner) dialog.findViewById(R.id.province_spinner);
        Spinner city = (Spinner) dialog.findViewById(R.id.city_spinner);
        Spinner county = (Spinner) dialog.findViewById(R.id.county_spinner);
        // Reads the region list straight from the server. The province at index 2 is the one the
        // test selects.
        JsonObject guangdong = post("region/list", "{}").getAsJsonObject("data").getAsJsonArray("province")
                .get(2).getAsJsonObject();
        // Selects one level at a time and drains the looper after each. This way the next
        // spinner's content is in place before the next setSelection.
        province.setSelection(2);
        idle();
        city.setSelection(1);
        idle();
        county.setSelection(1);
        idle();
        JsonObject shenzhen = guangdong.getAsJsonArray("city").get(1).getAsJsonObject();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The label is province name + "省" + city name + "市" + district name. For example, names
        // A, B and C give "A省B市C".
        assertEquals(guangdong.get("name").getAsString() + "省" + shenzhen.get("name").getAsString() + "市"
                        + shenzhen.getAsJsonArray("district").get(1).getAsJsonObject().get("name").getAsString(),
                ((TextView) details.findViewById(R.id.Rent_Distribution)).getText().toString());
    }

    @Test
    public void notesPageShowsTheGoodsDescriptionAndOpensTheInstallationGuide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentHtmlActivity.class);
        intent.putExtra("goods_id", "2001");
        RentHtmlActivity notes = Robolectric.buildActivity(RentHtmlActivity.class, intent).setup().get();
        settle();
        WebView web = (WebView) notes.findViewById(R.id.htmlWebView);
        String content = post("rent/html", "{\"goods_id\":\"2001\"}").getAsJsonObject("data").get("content").getAsString();
        assertNotNull(shadowOf(web).getLastLoadDataWithBaseURL());
        // The WebView must have been filled through loadDataWithBaseURL, with exactly the content
        // field of rent/html.
        assertEquals(content, shadowOf(web).getLastLoadDataWithBaseURL().data);

        // Child 2 of the CustomToolBar is its right-hand group. Its first item opens the
        // installation guide.
        ViewGroup right = (ViewGroup) ((ViewGroup) notes.findViewById(R.id.toolbar)).getChildAt(2);
        right.getChildAt(0).performClick();
        assertEquals(InstallationGuideActivity.class.getName(),
                shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Measures the list exactly at 2000×300 and lays it out, because a RecyclerView creates no
     * view holders before layout. Without this, findViewHolderForAdapterPosition would return
     * null. It returns the row itself when the row is an ImageView, otherwise the first clickable
     * ImageView inside it.
     */
    private static View item(RentDetailsActivity activity, int list, int position) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 2000, 300);
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        return row instanceof ImageView ? row : first((ViewGroup) row);
    }

    /**
     * Searches depth-first in child order for an ImageView that has a click listener. A match
     * found inside a nested group is returned ahead of later siblings. It returns null when the
     * subtree holds none.
     */
    private static View first(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView && child.hasOnClickListeners()) {
                return child;
            }
            if (child instanceof ViewGroup && first((ViewGroup) child) != null) {
                return first((ViewGroup) child);
            }
        }
        return null;
    }

    @Test
    public void packageThumbnailsShowEachPictureOnWallsAndPreviewIt() {
        RentDetailsActivity details = rent("2003");
        // Takes packages[1], because position 0 of the first thumbnail list stands for the goods
        // itself. Position 2 therefore maps to the second package.
        JsonObject pack = post("rent/detail", "{\"goods_id\":\"2003\"}").getAsJsonObject("data")
                .getAsJsonArray("packages").get(1).getAsJsonObject();
        View main = details.findViewById(R.id.Rent_ImageView);
        View packagePicture = details.findViewById(R.id.Rent_ImageView2);
        // Choosing a package thumbnail hides the main image and shows the package picture in its
        // place.
        item(details, R.id.RentRecyclerView, 2).performClick();
        assertEquals(View.GONE, main.getVisibility());
        assertEquals(View.VISIBLE, packagePicture.getVisibility());

        // Choosing wall thumbnail 2 brings the main image back, now drawn from the wall_big3
        // resource.
        item(details, R.id.RentRecyclerView2, 2).performClick();
        assertEquals(View.VISIBLE, main.getVisibility());
        assertEquals(R.drawable.wall_big3, shadowOf(((ImageView) main).getDrawable()).getCreatedFromResId());

        packagePicture.performClick();
        // Tapping the package picture opens the preview with that package's goods_small in the
        // "image" extra.
        Intent preview = shadowOf(details).getNextStartedActivity();
        assertEquals(RentImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(pack.get("goods_small").getAsString(), preview.getStringExtra("image"));

        // Position 0 restores the goods view: the main image is shown and the package picture is
        // hidden.
        item(details, R.id.RentRecyclerView, 0).performClick();
        assertEquals(View.VISIBLE, main.getVisibility());
        assertEquals(View.GONE, packagePicture.getVisibility());
    }
}
