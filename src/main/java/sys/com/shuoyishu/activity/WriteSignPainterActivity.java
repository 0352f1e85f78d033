/*
 * Collects an application of name, sex, ID number, two ID-card images, three certificate images
 * and one to three artwork rows (image plus name), and uploads it as one multipart request. Image
 * slots open PhotoWallActivity with a "num" count of the images still allowed. The picker's
 * replies are routed by result code into the path lists, which the refresh methods redraw and the
 * delete controls shrink, so those lists are the state that gets submitted. The toolbar's right
 * item runs validateInput and resolves the stored URI strings to file paths. submitSignPainter
 * then turns each file into bytes through ImgUtils and sends everything, and onSuccess or
 * onFailure closes the loading dialog.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.ImgUtils;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.Params;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.ArtWorkInfo;
import sys.com.shuoyishu.bean.Status;
import sys.com.shuoyishu.camera.BitmapSaver;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomDialog;

/**
 * Acts as its own click, toolbar and HTTP response listener, so slot taps, the submit item and the
 * upload reply all land in methods of this one instance.
 */
public class WriteSignPainterActivity extends ToolBarActivity implements View.OnClickListener, ToolbarListener, ResponseListener {

    private String logTag = "WriteSignPainterActivity";

    private int artworkCount = 0;
    //正面和反面 图片 path
    private ArrayList<String> frontIdPaths = new ArrayList<>();
    /**
     * URI strings returned by the picker for the two ID-card images, in slot order: index 0 fills
     * the first slot and index 1 the second. validateInput requires exactly two of them.
     */
    private ArrayList<String> frontIdImagePaths = new ArrayList<>();
    //证书 图片path
    private ArrayList<String> certificatePaths = new ArrayList<>();
    /**
     * One entry per visible artwork row, in row order. It holds one to three entries: onCreate
     * adds the first, Production_Add adds at most two more, and removeArtwork never removes the
     * last one.
     */
    private ArrayList<ArtWorkInfo> artworkList = new ArrayList<>();

    private ByteArrayOutputStream imageBuffer;
    private String sexText;
    private String nameText;
    private String idCardText;
    /**
     * Aliases for rows 1 to 3 of artworkList. Picker results for rows 2 and 3 are written through
     * artwork2 and artwork3, so these must point at the current row entries; they are null while
     * the row is hidden.
     */
    ArtWorkInfo artwork1;
    ArtWorkInfo artwork2;
    ArtWorkInfo artwork3;

    /**
     * File paths rebuilt from the URI lists on each submit, one per image in the same order;
     * submitSignPainter reads them by index.
     */
    private ArrayList<String> frontIdEncodedPaths = new ArrayList<>();
    private ArrayList<String> certificateEncodedPaths = new ArrayList<>();
    private ArrayList<String> artworkEncodedPaths = new ArrayList<>();

    private int requestMode = 1;
    private String pendingName, pendingSex, pendingIdCard;
    private String pendingImage1, pendingImage2, pendingImage3, pendingImage4, pendingImage5, pendingImage6,
            pendingImage7, pendingImage8, pendingImage9, pendingImage10, pendingImage11, pendingImage12, pendingImage13;

    /**
     * Progress dialog shown while the upload runs; created once in onCreate.
     */
    private CustomDialog loadingDialog;
    private HttpHelper signPainterApi;
    private String pendingArtName1, pendingArtName2, pendingArtName3;


    @ViewId(viewId = R.id.SignName)
    private EditText nameEdit;

    @ViewId(viewId = R.id.sex)
    private RadioGroup sexGroup;
    @ViewId(viewId = R.id.SignSex)
    private TextView sexView;
    @ViewId(viewId = R.id.woman)
    private RadioButton womanRadio;
    @ViewId(viewId = R.id.man)
    private RadioButton manRadio;

    @ViewId(viewId = R.id.SignIDCard)
    private EditText idCardEdit;

    @ViewId(viewId = R.id.FrontID_Image)
    private ImageView FrontID_Image1;
    @ViewId(viewId = R.id.ContraryID_Image)
    private ImageView FrontID_Image2;

    @ViewId(viewId = R.id.Certificate_1)
    private ImageView Certificate_1;
    @ViewId(viewId = R.id.Certificate_2)
    private ImageView Certificate_2;
    @ViewId(viewId = R.id.Certificate_3)
    private ImageView Certificate_3;

    @ViewId(viewId = R.id.proL)
    private LinearLayout proL;
    @ViewId(viewId = R.id.proL2)
    private LinearLayout proL2;
    @ViewId(viewId = R.id.proL3)
    private LinearLayout proL3;
    @ViewId(viewId = R.id.Product_Button)
    private ImageView Product_Button;
    @ViewId(viewId = R.id.Product_Button2)
    private ImageView Product_Button2;
    @ViewId(viewId = R.id.Product_Button3)
    private ImageView Product_Button3;

    @ViewId(viewId = R.id.Production_Add)
    private Button Production_Add;

    @ViewId(viewId = R.id.view1)
    private View view1;
    @ViewId(viewId = R.id.view2)
    private View view2;
    @ViewId(viewId = R.id.view3)
    private View view3;
    @ViewId(viewId = R.id.view4)
    private View view4;

    //删除照片
    @ViewId(viewId = R.id.FrontID_Image_del)
    private ImageView FrontID_Image_del1;
    @ViewId(viewId = R.id.ContraryID_Image_del)
    private ImageView FrontID_Image_del2;

    @ViewId(viewId = R.id.Certificate_del_1)
    private ImageView Certificate_del_1;
    @ViewId(viewId = R.id.Certificate_del_2)
    private ImageView Certificate_del_2;
    @ViewId(viewId = R.id.Certificate_del_3)
    private ImageView Certificate_del_3;

    @ViewId(viewId = R.id.Product_1)
    private ImageView Product_1;
    @ViewId(viewId = R.id.Product_2)
    private ImageView Product_2;
    @ViewId(viewId = R.id.Product_3)
    private ImageView Product_3;

    @ViewId(viewId = R.id.Product_del_1)
    private ImageView Product_del_1;
    @ViewId(viewId = R.id.Product_del_2)
    private ImageView Product_del_2;
    @ViewId(viewId = R.id.Product_del_3)
    private ImageView Product_del_3;

    @ViewId(viewId = R.id.SignProduction)
    private EditText production;
    @ViewId(viewId = R.id.SignProduction2)
    private EditText production2;
    @ViewId(viewId = R.id.SignProduction3)
    private EditText production3;

    @ViewId(viewId = R.id.scroll)
    ScrollView scrollView;

    /**
     * Used to queue a ScrollRunnable after Production_Add reveals a row, so that work runs after
     * the click handler returns rather than inside it.
     */
    Handler handler = new WriteSignHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_sign_painter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @ViewId fields; initListeners and every later view access depend on this
        // running first.
        ViewHelp.injectViews(this, null);
        signPainterApi = new HttpHelper();
        signPainterApi.setListener(this);
        // The back icon becomes left item 0 and the submit text becomes right item 0;
        // onToolbarClick depends on these positions.
        toolBar.setMiddleText("填写申请信息");
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.addRightText("提交");
        toolBar.setToolbarListener(this);
        // The first artwork row exists from the start, so artworkList is never empty and artwork1
        // has an entry before any tap is handled.
        artwork1 = new ArtWorkInfo();
        artworkList.add(0, artwork1);
        if (loadingDialog == null)
            loadingDialog = new CustomDialog(this);
        initListeners();
    }

    private void initListeners() {
        nameText = nameEdit.getText().toString();
        sexText = sexView.getText().toString();
        idCardText = idCardEdit.getText().toString();
        FrontID_Image1.setOnClickListener(this);
        FrontID_Image2.setOnClickListener(this);
        Certificate_1.setOnClickListener(this);
        Certificate_2.setOnClickListener(this);
        Certificate_3.setOnClickListener(this);
        Production_Add.setOnClickListener(this);
        FrontID_Image_del1.setOnClickListener(this);
        FrontID_Image_del2.setOnClickListener(this);
        Certificate_del_1.setOnClickListener(this);
        Certificate_del_2.setOnClickListener(this);
        Certificate_del_3.setOnClickListener(this);
        Product_1.setOnClickListener(this);
        Product_2.setOnClickListener(this);
        Product_3.setOnClickListener(this);
        Product_del_1.setOnClickListener(this);
        Product_del_2.setOnClickListener(this);
        Product_del_3.setOnClickListener(this);
        proL.setOnClickListener(this);
        proL2.setOnClickListener(this);
        proL3.setOnClickListener(this);
        Product_Button.setOnClickListener(this);
        Product_Button2.setOnClickListener(this);
        Product_Button3.setOnClickListener(this);
        production.addTextChangedListener(new ArtName1Watcher(this));
        production2.addTextChangedListener(new ArtName2Watcher(this));
        production3.addTextChangedListener(new ArtName3Watcher(this));
    }

    @Override
    public void onToolbarClick(View toolBar, View titleView, int index, String flag) {
        // flag tells which toolbar side was tapped and index tells which item on it. Only item 0
        // on each side is handled: left closes the screen, right submits.
        switch (flag) {
            case "left":
                switch (index) {
                    case 0:
                        this.finish();
                        break;
                }
                break;
            case "right":
                switch (index) {
                    case 0:
                        // Nothing is shown or sent unless validateInput passes; on failure it
                        // shows its own toast.
                        if (validateInput()) {
                            loadingDialog.show();
                            // The picker returns URI strings. They are resolved to file paths here
                            // because ImgUtils.compressFileToBytes is given paths, not URIs. The
                            // lists are emptied first, so a retry sends the images chosen now.
                            frontIdEncodedPaths.clear();
                            certificateEncodedPaths.clear();
                            artworkEncodedPaths.clear();
                            // ID and certificate paths keep their list order, so index 0 of each
                            // encoded list is still slot 1.
                            convertPathsToFiles(frontIdImagePaths, frontIdEncodedPaths);
                            convertPathsToFiles(certificatePaths, certificateEncodedPaths);
                            // Resolved row by row so that artworkEncodedPaths.get(i) in
                            // submitSignPainter matches artworkList.get(i); validateInput has
                            // already required an image on every row.
                            for (int i = 0; i < artworkList.size(); i++) {
                                String path = BitmapSaver.getPathFromUri(this, Uri.parse(artworkList.get(i).art_img));
                                artworkEncodedPaths.add(path);
                            }
                            // The dialog is shown before submitting. It is closed here on an
                            // IOException, otherwise in onSuccess.
                            try {
                                submitSignPainter();
                            } catch (IOException e) {
                                e.printStackTrace();
                                loadingDialog.dismiss();
                            }
                        } else {
                            Log.i(logTag, "");
                        }
                        break;
                }
                break;
        }
    }


    /**
     * Appends the file path for each URI string in inputPaths to outputPaths, keeping their order.
     * A null or empty input adds nothing. The list is never cleared here, so the submit path
     * clears outputPaths first.
     */
    private void convertPathsToFiles(List<String> inputPaths, List<String> outputPaths) {
        if (inputPaths != null && inputPaths.size() > 0) {
            for (int i = 0; i < inputPaths.size(); i++) {
                String filePath = BitmapSaver.getPathFromUri(this, Uri.parse(inputPaths.get(i)));
                outputPaths.add(filePath);
            }
        }
    }

    /*
     *  onClick事件具体实现
     * */
    @Override
    public void onClick(View v) {
        // Only the Certificate_3 branch reads this value, as the full certificate count of 3.
        int canSelectCount = 3;
        // Every picker launch uses request code 0, so onActivityResult tells the replies apart
        // only by result code.
        switch (v.getId()) {
            case R.id.FrontID_Image:
                // The first ID slot is clickable only while empty (refreshFrontIdImages disables
                // it once filled), so it always asks for up to 2 images.
                Intent intent = new Intent(WriteSignPainterActivity.this, PhotoWallActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("replace_img", false);
                bundle.putString("tag", "idcard");
                bundle.putInt("num", 2);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                break;

            // Removing index 0 shifts a second image, if there is one, into the first slot;
            // refreshFrontIdImages then redraws both slots.
            case R.id.FrontID_Image_del:
                if (frontIdImagePaths != null && frontIdImagePaths.size() > 0) {
                    frontIdImagePaths.remove(0);
                    refreshFrontIdImages();
                }
                break;

            case R.id.ContraryID_Image:
                if (frontIdImagePaths != null) {
                    Intent intent2 = new Intent(WriteSignPainterActivity.this, PhotoWallActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("replace_img", false);
                    bundle2.putString("tag", "idcard");
                    // num is how many ID images may still be picked: 2 minus those held, floored
                    // at 0. Example: with one image held, num is 1.
                    int selectedCount = frontIdImagePaths.size();
                    if (selectedCount == 0) {
                        bundle2.putInt("num", 2);
                    } else if (selectedCount == 1) {
                        bundle2.putInt("num", 1);
                    } else {
                        bundle2.putInt("num", 0);
                    }
                    intent2.putExtras(bundle2);
                    startActivityForResult(intent2, 0);
                }
                break;

            case R.id.ContraryID_Image_del:
                // Needs a second image to remove; with only one image held, this tap does nothing.
                if (frontIdImagePaths != null && frontIdImagePaths.size() > 1) {
                    frontIdImagePaths.remove(1);
                    refreshFrontIdImages();
                }
                break;

            case R.id.Certificate_1:
                Intent intent3 = new Intent(WriteSignPainterActivity.this, PhotoWallActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("replace_img", false);
                bundle3.putString("tag", "certificate");
                // The first certificate slot is clickable only while no certificate is held, so
                // all three may be picked here.
                bundle3.putInt("num", 3);
                intent3.putExtras(bundle3);
                startActivityForResult(intent3, 0);
                break;

            case R.id.Certificate_del_1:
                if (certificatePaths != null && certificatePaths.size() > 0) {
                    certificatePaths.remove(0);
                    refreshCertificateImages();
                }
                break;

            case R.id.Certificate_2:
                if (certificatePaths != null) {
                    Intent intent3_1 = new Intent(WriteSignPainterActivity.this, PhotoWallActivity.class);
                    Bundle bundle3_1 = new Bundle();
                    bundle3_1.putBoolean("replace_img", false);
                    bundle3_1.putString("tag", "certificate");
                    // num is 3 minus the certificates held, floored at 0. Example: with two held,
                    // num is 1.
                    int certificateSize = certificatePaths.size();
                    if (certificateSize == 0) {
                        bundle3_1.putInt("num", 3);
                    } else if (certificateSize == 1) {
                        bundle3_1.putInt("num", 2);
                    } else if (certificateSize == 2) {
                        bundle3_1.putInt("num", 1);
                    } else {
                        bundle3_1.putInt("num", 0);
                    }
                    intent3_1.putExtras(bundle3_1);
                    startActivityForResult(intent3_1, 0);
                }
                break;

            case R.id.Certificate_del_2:
                // Requires at least two certificates. Removing index 1 moves a third, if present,
                // into slot 2.
                if (certificatePaths != null && certificatePaths.size() >= 2) {
                    certificatePaths.remove(1);
                    refreshCertificateImages();
                }
                break;

            case R.id.Certificate_3:
                Intent intent3_2 = new Intent(WriteSignPainterActivity.this, PhotoWallActivity.class);
                Bundle bundle3_2 = new Bundle();
                bundle3_2.putBoolean("replace_img", false);
                bundle3_2.putString("tag", "certificate");
                // Same count rule as Certificate_2: 0 held gives 3, 1 gives 2, 2 gives 1, and 3 or
                // more gives 0.
                int certificateSize = certificatePaths.size();
                if (certificateSize == 0) {
                    bundle3_2.putInt("num", canSelectCount);
                } else if (certificateSize == 1) {
                    bundle3_2.putInt("num", 2);
                } else if (certificateSize == 2) {
                    bundle3_2.putInt("num", 1);
                } else {
                    bundle3_2.putInt("num", 0);
                }
                intent3_2.putExtras(bundle3_2);
                startActivityForResult(intent3_2, 0);
                break;

            case R.id.Certificate_del_3:
                // Removes only when all three certificates are held, since slot 3 shows an image
                // only then.
                if (certificatePaths != null && certificatePaths.size() == 3) {
                    certificatePaths.remove(2);
                    refreshCertificateImages();
                }
                break;

            // Each artwork row picks exactly one image; the tag names the row.
            case R.id.Product_1:
                Intent intent4 = new Intent(WriteSignPainterActivity.this, PhotoWallActivity.class);
                Bundle bundle4 = new Bundle();
                bundle4.putBoolean("replace_img", false);
                bundle4.putString("tag", "artworks_1");
                bundle4.putInt("num", 1);
                intent4.putExtras(bundle4);
                startActivityForResult(intent4, 0);
                break;
            case R.id.Product_del_1:
                // Clears only the row's image and keeps the row and its name, unlike
                // Product_Button, which removes the whole row.
                artworkList.get(0).art_img = "";
                Product_1.setImageResource(R.mipmap.add);
                Product_1.setClickable(true);
                Product_del_1.setVisibility(View.GONE);
                break;
            case R.id.Product_Button:
                removeArtwork(0);
                break;

            case R.id.Product_2:
                Intent intent5 = new Intent(WriteSignPainterActivity.this, PhotoWallActivity.class);
                Bundle bundle5 = new Bundle();
                bundle5.putBoolean("replace_img", false);
                bundle5.putString("tag", "artworks_2");
                bundle5.putInt("num", 1);
                intent5.putExtras(bundle5);
                startActivityForResult(intent5, 0);
                break;
            case R.id.Product_del_2:
                // Row-2 counterpart of Product_del_1. artworkList.get(1) exists because row 2 is
                // shown only while the list holds a second entry.
                artworkList.get(1).art_img = "";
                Product_2.setImageResource(R.mipmap.add);
                Product_2.setClickable(true);
                Product_del_2.setVisibility(View.GONE);
                break;

            case R.id.Product_Button2:
                removeArtwork(1);
                break;

            case R.id.Product_3:
                Intent intent6 = new Intent(WriteSignPainterActivity.this, PhotoWallActivity.class);
                Bundle bundle6 = new Bundle();
                bundle6.putBoolean("replace_img", false);
                bundle6.putString("tag", "artworks_3");
                bundle6.putInt("num", 1);
                intent6.putExtras(bundle6);
                startActivityForResult(intent6, 0);
                break;

            case R.id.Product_del_3:
                artworkList.get(2).art_img = "";
                Product_3.setImageResource(R.mipmap.add);
                Product_3.setClickable(true);
                Product_del_3.setVisibility(View.GONE);
                break;

            case R.id.Product_Button3:
                removeArtwork(2);
                break;

            case R.id.Production_Add:
                // Each tap adds the next row: one row becomes two, and two become three, which
                // also hides the Add button, so the list never exceeds three. The new entry goes
                // at the end, matching the row it reveals.
                if (artworkList.size() == 1) {
                    proL2.setVisibility(View.VISIBLE);
                    Product_2.setClickable(true);
                    artwork2 = new ArtWorkInfo();
                    artworkList.add(artworkList.size(), artwork2);
                } else if (artworkList.size() == 2) {
                    proL3.setVisibility(View.VISIBLE);
                    Production_Add.setVisibility(View.GONE);
                    Product_3.setClickable(true);
                    artwork3 = new ArtWorkInfo();
                    artworkList.add(artworkList.size(), artwork3);
                }
                handler.post(new ScrollRunnable(this));
                break;
        }
    }

    private void saveArtNames() {
        artName1Value = production.getText().toString().trim();
        artwork1.art_name = artName1Value;
        if (artwork2 != null) {
            artName2Value = production2.getText().toString().trim();
            artwork2.art_name = artName2Value;
        }
        if (artwork3 != null) {
            artName3Value = production3.getText().toString().trim();
            artwork3.art_name = artName3Value;
        }
    }

    private String artName1Value;
    private String artName2Value;
    private String artName3Value;


    /**
     * Removes artwork row removeIndex from artworkList, then redraws all rows from the list, so
     * the entries after it move up one row. Example: with rows A, B, C and removeIndex 0, the list
     * becomes B, C. Row 1 then shows B's image and name, row 2 shows C's, row 3 is hidden, and the
     * Add button shows again.
     */
    private void removeArtwork(int removeIndex) {
        if (removeIndex == 0) {
            // Removing the only row would leave the list empty and artwork1 without an entry, so
            // instead the row's image is cleared and its name field is emptied.
            if (artworkList.size() <= 1) {
                artworkList.get(0).art_img = "";
                Product_1.setImageResource(R.mipmap.add);
                Product_1.setClickable(true);
                production.setText("");
                Product_del_1.setVisibility(View.GONE);
                return;
            }
            artworkList.remove(0);

        } else if (removeIndex == 1) {
            artworkList.remove(1);
            Product_2.setImageResource(R.mipmap.add);
        } else if (removeIndex == 2) {
            artworkList.remove(2);
            Product_3.setImageResource(R.mipmap.add);
            production3.setText("");
        }
        // The row fields follow the list again, so the name watchers and picker results of each
        // row write into the entry now shown there.
        artwork1 = artworkList.get(0);
        artwork2 = artworkList.size() > 1 ? artworkList.get(1) : null;
        artwork3 = artworkList.size() > 2 ? artworkList.get(2) : null;
        // Hides the rows beyond the new count and blanks their views, so a row dropped from the
        // end leaves no stale picture or name behind.
        int artworkCount = artworkList.size();
        if (artworkCount == 1) {
            Product_2.setImageResource(R.mipmap.add);
            Product_3.setImageResource(R.mipmap.add);
            Product_del_2.setVisibility(View.GONE);
            Product_del_3.setVisibility(View.GONE);
            proL2.setVisibility(View.GONE);
            proL3.setVisibility(View.GONE);
            production2.setText("");
            production3.setText("");
        } else if (artworkCount == 2) {
            Product_3.setImageResource(R.mipmap.add);
            proL3.setVisibility(View.GONE);
            Product_del_3.setVisibility(View.GONE);
            production3.setText("");
        }

        // Redraws each remaining row from its entry. An entry without an image shows the add icon
        // and stays clickable; one with an image loads it and shows its delete icon.
        for (int i = 0; i < artworkList.size(); i++) {
            ArtWorkInfo artWork = artworkList.get(i);
            if (i == 0) {
                if (TextUtils.isEmpty(artWork.art_img)) {
                    Product_1.setImageResource(R.mipmap.add);
                    Product_1.setClickable(true);
                    Product_del_1.setVisibility(View.GONE);
                } else {
                    ImagLoaderHelper.displayUrl(artWork.art_img, Product_1);
                    Product_del_1.setVisibility(View.VISIBLE);
                }
                String value = artWork.art_name;
                production.setText(value);
            } else if (i == 1) {
                if (TextUtils.isEmpty(artWork.art_img)) {
                    Product_2.setImageResource(R.mipmap.add);
                    Product_2.setClickable(true);
                    Product_del_2.setVisibility(View.GONE);
                } else {
                    ImagLoaderHelper.displayUrl(artWork.art_img, Product_2);
                    Product_del_2.setVisibility(View.VISIBLE);
                }
                String value = artWork.art_name;
                production2.setText(value);
            } else if (i == 2) {
                if (TextUtils.isEmpty(artWork.art_img)) {
                    Product_3.setImageResource(R.mipmap.add);
                    Product_3.setClickable(true);
                    Product_del_3.setVisibility(View.GONE);
                } else {
                    ImagLoaderHelper.displayUrl(artWork.art_img, Product_3);
                    Product_del_3.setVisibility(View.VISIBLE);
                }
                String value = artWork.art_name;
                production3.setText(value);
            }
        }
        // At most two rows remain after any removal, so adding a row is possible again.
        Production_Add.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the multipart params in a fixed order: session ids, the text fields, the two ID
     * images, the three certificates, then one name and image pair per artwork row. It relies on
     * the submit path: the fixed get calls need at least two ID paths and three certificate paths,
     * and artworkEncodedPaths needs one path per row.
     */
    private void submitSignPainter() throws IOException {
        Params params = new Params();
        params.addStringParam("session[sid]", UserSession.session.sid);
        params.addStringParam("session[uid]", UserSession.session.uid);
        params.addStringParam("userinfo[name]", nameEdit.getText().toString());
        // Sex is sent as the label text of the checked radio button; with neither checked, no
        // userinfo[sex] part is added.
        if (sexGroup.getCheckedRadioButtonId() == R.id.woman) {
            params.addStringParam("userinfo[sex]", womanRadio.getText().toString());
        } else if (sexGroup.getCheckedRadioButtonId() == R.id.man) {
            params.addStringParam("userinfo[sex]", manRadio.getText().toString());
        }
        // The ID number is sent trimmed, which is the same value isValidIdCard checked.
        params.addStringParam("userinfo[iden]", idCardEdit.getText().toString().trim());

        String idcardPath1 = frontIdEncodedPaths.get(0);
        String idcardPath2 = frontIdEncodedPaths.get(1);
        byte[] iden1Bytes = ImgUtils.compressFileToBytes(idcardPath1);
        byte[] iden2Bytes = ImgUtils.compressFileToBytes(idcardPath2);
        params.addBytesParam("iden1", iden1Bytes);
        params.addBytesParam("iden2", iden2Bytes);

        String certPath1 = certificateEncodedPaths.get(0);
        String certPath2 = certificateEncodedPaths.get(1);
        String certPath3 = certificateEncodedPaths.get(2);
        byte[] cert1Bytes = ImgUtils.compressFileToBytes(certPath1);
        byte[] cert2Bytes = ImgUtils.compressFileToBytes(certPath2);
        byte[] cert3Bytes = ImgUtils.compressFileToBytes(certPath3);
        params.addBytesParam("cert1", cert1Bytes);
        params.addBytesParam("cert2", cert2Bytes);
        params.addBytesParam("cert3", cert3Bytes);

        // Row i becomes art(i+1) and userinfo[art(i+1)name]; for example, the second row sends
        // art2 and userinfo[art2name]. artworkList holds at most three rows, so every entry falls
        // into one of the three branches.
        for (int i = 0; i < artworkList.size(); i++) {
            ArtWorkInfo artworkInfo = artworkList.get(i);
            byte[] artworkBytes = ImgUtils.compressFileToBytes(artworkEncodedPaths.get(i));
            String value = artworkInfo.art_name;
            if (i == 0) {
                params.addStringParam("userinfo[art1name]", value);
                params.addBytesParam("art1", artworkBytes);
            } else if (i == 1) {
                params.addStringParam("userinfo[art2name]", value);
                params.addBytesParam("art2", artworkBytes);
            } else if (i == 2) {
                params.addStringParam("userinfo[art3name]", value);
                params.addBytesParam("art3", artworkBytes);
            }
        }
        // The reply comes back through onSuccess, since this activity was set as the listener in
        // onCreate.
        signPainterApi.uploadFiles(UrlUtils.WRITE_SIGN_PAINTER, params, "writeSignPainter");
    }


    /**
     * 获取onActivityResult返回值实现
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replies are routed by resultCode: 1 adds ID images, 2 adds certificates, and 3 to 5 set
        // the image of artwork rows 1 to 3. Any other code, such as a cancelled picker, changes
        // nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {//身份证
            if (data != null) {
                Bundle bundle = data.getExtras();
                ArrayList<String> frontId = bundle.getStringArrayList("selectList");
                if (frontId != null && frontId.size() > 0) {
                    // New picks are appended after any images already held, which is why the slot
                    // pickers ask only for the remaining count.
                    frontIdImagePaths.addAll(frontId);
                    refreshFrontIdImages();
                }
            }
        } else if (resultCode == 2) {//证书
            if (data != null) {
                Bundle bundle = data.getExtras();
                ArrayList<String> certificateList = bundle.getStringArrayList("selectList");
                if (certificateList != null && certificateList.size() > 0) {
                    certificatePaths.addAll(certificateList);
                    refreshCertificateImages();
                }
            }
        } else if (resultCode == 3) {//作品
            if (data != null) {
                Bundle bundle = data.getExtras();
                // This local list shadows the artworkList field. Only its first entry is used,
                // since each row holds one image.
                ArrayList<String> artworkList = bundle.getStringArrayList("selectList");
                if (artworkList != null && artworkList.size() > 0) {
                    String path = artworkList.get(0);
                    // Stores the URI string on the row entry. The slot is made unclickable, so the
                    // picker reopens only after the image is deleted.
                    artwork1.art_img = path;
                    Product_1.setClickable(false);
                    ImagLoaderHelper.displayUrl(artworkList.get(0), Product_1);
                    Product_del_1.setVisibility(View.VISIBLE);
                }
            }
        } else if (resultCode == 4) {//作品2
            if (data != null) {
                Bundle bundle = data.getExtras();
                ArrayList<String> artworkList = bundle.getStringArrayList("selectList");
                if (artworkList != null && artworkList.size() > 0) {
                    String path = artworkList.get(0);
                    // artwork2 is set when Production_Add reveals row 2, which is the only way
                    // Product_2 becomes visible for picking.
                    artwork2.art_img = path;
                    Log.i(logTag, "S===" + path);
                    Product_2.setClickable(false);
                    ImagLoaderHelper.displayUrl(artworkList.get(0), Product_2);
                    Product_del_2.setVisibility(View.VISIBLE);
                }
            }
        } else if (resultCode == 5) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                ArrayList<String> artworkList = bundle.getStringArrayList("selectList");
                if (artworkList != null && artworkList.size() > 0) {
                    String path = artworkList.get(0);
                    artwork3.art_img = path;
                    ImagLoaderHelper.displayUrl(artworkList.get(0), Product_3);
                    Product_3.setClickable(false);
                    Product_del_3.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Redraws both ID slots from frontIdImagePaths. Filled slots load their image, lose their
     * click and show a delete icon; empty slots show the add icon and stay clickable. With one
     * image, slot 2 is reset to the add icon so a removed second image does not stay on screen.
     * More than two paths match no branch and leave the views as they are.
     */
    private void refreshFrontIdImages() {
        if (frontIdImagePaths != null && frontIdImagePaths.size() > 0) {
            if (frontIdImagePaths.size() == 1) {
                FrontID_Image_del1.setVisibility(View.VISIBLE);
                FrontID_Image_del2.setVisibility(View.GONE);
                FrontID_Image1.setClickable(false);
                FrontID_Image2.setClickable(true);
                FrontID_Image2.setImageResource(R.mipmap.add);
                ImagLoaderHelper.displayUrl(frontIdImagePaths.get(0), FrontID_Image1);
            } else if (frontIdImagePaths.size() == 2) {
                FrontID_Image_del1.setVisibility(View.VISIBLE);
                FrontID_Image_del2.setVisibility(View.VISIBLE);
                FrontID_Image1.setClickable(false);
                FrontID_Image2.setClickable(false);
                ImagLoaderHelper.displayUrl(frontIdImagePaths.get(0), FrontID_Image1);
                ImagLoaderHelper.displayUrl(frontIdImagePaths.get(1), FrontID_Image2);
            }
        } else {
            FrontID_Image_del1.setVisibility(View.GONE);
            FrontID_Image_del2.setVisibility(View.GONE);
            FrontID_Image1.setClickable(true);
            FrontID_Image1.setImageResource(R.mipmap.add);
            FrontID_Image2.setClickable(true);
            FrontID_Image2.setImageResource(R.mipmap.add);
        }
    }

    /**
     * Same scheme for the three certificate slots: with n images, slots 1 to n show them with
     * delete icons and no click, and the rest show the add icon and stay clickable. The empty case
     * resets all three slots.
     */
    private void refreshCertificateImages() {
        if (certificatePaths != null && certificatePaths.size() > 0) {
            if (certificatePaths.size() == 1) {
                Certificate_del_1.setVisibility(View.VISIBLE);
                Certificate_del_2.setVisibility(View.GONE);
                Certificate_del_3.setVisibility(View.GONE);
                Certificate_1.setClickable(false);
                Certificate_2.setClickable(true);
                Certificate_3.setClickable(true);
                ImagLoaderHelper.displayUrl(certificatePaths.get(0), Certificate_1);
                Certificate_2.setImageResource(R.mipmap.add);
                Certificate_3.setImageResource(R.mipmap.add);
            } else if (certificatePaths.size() == 2) {
                Certificate_del_1.setVisibility(View.VISIBLE);
                Certificate_del_2.setVisibility(View.VISIBLE);
                Certificate_del_3.setVisibility(View.GONE);
                Certificate_1.setClickable(false);
                Certificate_2.setClickable(false);
                Certificate_3.setClickable(true);
                ImagLoaderHelper.displayUrl(certificatePaths.get(0), Certificate_1);
                ImagLoaderHelper.displayUrl(certificatePaths.get(1), Certificate_2);
                Certificate_3.setImageResource(R.mipmap.add);
            } else if (certificatePaths.size() == 3) {
                Certificate_del_1.setVisibility(View.VISIBLE);
                Certificate_del_2.setVisibility(View.VISIBLE);
                Certificate_del_3.setVisibility(View.VISIBLE);
                Certificate_1.setClickable(false);
                Certificate_2.setClickable(false);
                Certificate_3.setClickable(false);
                ImagLoaderHelper.displayUrl(certificatePaths.get(0), Certificate_1);
                ImagLoaderHelper.displayUrl(certificatePaths.get(1), Certificate_2);
                ImagLoaderHelper.displayUrl(certificatePaths.get(2), Certificate_3);
            }
        } else {
            Certificate_del_1.setVisibility(View.GONE);
            Certificate_del_2.setVisibility(View.GONE);
            Certificate_del_3.setVisibility(View.GONE);
            Certificate_1.setImageResource(R.mipmap.add);
            Certificate_2.setImageResource(R.mipmap.add);
            Certificate_3.setImageResource(R.mipmap.add);
            Certificate_1.setClickable(true);
            Certificate_2.setClickable(true);
            Certificate_3.setClickable(true);
        }
    }

    //提交审核验证
    private boolean validateInput() {
        // Checks in order: name, ID number present, ID number format, exactly two ID images,
        // exactly three certificates, then every artwork row. The first failure shows its toast
        // and returns false, so each tap shows one message. The name and ID number are trimmed
        // first, so blanks count as empty.
        if (!TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            if (!TextUtils.isEmpty(idCardEdit.getText().toString().trim())) {
                if (isValidIdCard(idCardEdit.getText().toString().trim())) {
                    if (frontIdImagePaths == null || frontIdImagePaths.size() == 2) {
                        if (certificatePaths == null || certificatePaths.size() == 3) {

                            if (artworkList != null && artworkList.size() > 0) {
                                for (int i = 0; i < artworkList.size(); i++) {
                                    ArtWorkInfo artwork = artworkList.get(i);
                                    // A row with an image but no name, or with a name but no
                                    // image, fails the whole form.
                                    if (!TextUtils.isEmpty(artwork.art_img) && !TextUtils.isEmpty(artwork.art_name)) {
                                    } else {
                                        Toast.makeText(this, "作品信息不完整", Toast.LENGTH_SHORT).show();
                                        return false;
                                    }
                                }
                                return true;
                            } else {
                                Toast.makeText(this, "作品信息不完整", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "个人证书信息不完整", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "身份证信息不完整", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请正确填写身份证信息", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "身份证不能为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "名字不能为空", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    //创建文件
    private String saveBitmapToFile(Bitmap bitmap) {
        String path = null;
        try {
            path = BitmapSaver.save("/storage/sdcard0/DCIM/Camera/", true, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Accepts 15 digits, 18 digits, or 17 digits followed by x or X. matches tests the whole
     * string, so extra characters fail; for example, a 16-digit string fails all three patterns.
     */
    public boolean isValidIdCard(String idCard) {
        return idCard.matches("[0-9]{17}[xX]") || idCard.matches("[0-9]{15}") || idCard.matches("[0-9]{18}");
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String s) {
        // Reads the "status" object from the reply. Only a succeed value of "1" after trimming
        // counts as success, which sets result code 2 for the caller and closes the screen.
        Status status = JsonUtils.getObject("status", jsonObject, Status.class);

        // A reply without a status object shows no message, but the dialog is still dismissed
        // below.
        if (status != null) {
            if (status.succeed.trim().equals("1")) {
                Toast.makeText(getApplicationContext(), "申请成功", Toast.LENGTH_SHORT).show();
                setResult(2);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "申请失败", Toast.LENGTH_SHORT).show();
            }
        }
        loadingDialog.dismiss();
    }


    @Override
    public void onFailure(com.squareup.okhttp.Request httpError, String s) throws IOException {
        // A transport failure shows the same toast as a refused application and closes the dialog.
        Toast.makeText(getApplicationContext(), "申请失败", Toast.LENGTH_SHORT).show();
        loadingDialog.dismiss();
    }
}
