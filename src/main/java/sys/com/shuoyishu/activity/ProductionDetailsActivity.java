/*
 * Shows one product's detail page and drives its actions. onCreate reads the goods_id extra and
 * loadDetails posts four tagged requests. onSuccess and onFailure branch on each response's tag to
 * fill in the price, the specification spinners, the pictures, the related goods, the frames and
 * the first comment. The parsed specification lists, together with the indexes the spinners
 * select, feed the cart, buy-now and DIY actions in onClick. The file also handles the first-visit
 * guide pager, the browsing-history row kept in a local database, the area popup for the delivery
 * text, and static helpers that download a bitmap and save one to the device gallery.
 */
package sys.com.shuoyishu.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.Utils.AntPayNow;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.PopupWUtils;
import sys.com.shuoyishu.Utils.ToolsToCollection;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import sys.com.shuoyishu.adapter.ProductionDetailsFirstRecylerAdapter;
import sys.com.shuoyishu.adapter.ProductionDetailsFramesAdapter;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.AddressD;
import sys.com.shuoyishu.bean.AddressSave;
import sys.com.shuoyishu.bean.AssmentBean;
import sys.com.shuoyishu.bean.City;
import sys.com.shuoyishu.bean.District;
import sys.com.shuoyishu.bean.GoodModel;
import sys.com.shuoyishu.bean.ProData;
import sys.com.shuoyishu.bean.ProDefSizeBean;
import sys.com.shuoyishu.bean.ProDetailsFrames;
import sys.com.shuoyishu.bean.Province;
import sys.com.shuoyishu.bean.SizeBean;
import sys.com.shuoyishu.bean.Specification;
import sys.com.shuoyishu.bean.Status;
import sys.com.shuoyishu.bean.Values;
import database.HistoryDbHelper;
import loader.HttpHelper;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.net.AreaSelectListener;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.ui.CustomDialog;
import sys.com.shuoyishu.ui.CustomToast;
import sys.com.shuoyishu.ui.CustomViewState;
import sys.com.shuoyishu.ui.CustomerNumberPicker;
import sys.com.shuoyishu.ui.MySpinner;
import sys.com.shuoyishu.ui.ProvincialAreas;

/**
 * 商品详情页面
 */
public class ProductionDetailsActivity extends ToolBarActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, AddressActionListener ,AreaSelectListener,ResponseListener{
    String logTag = "ProductionDetailsActivity";
    public String selectedSize = null;
    public String formattedPromotePrice;
    public String selectedNorms = null;
    public String promotePrice;
    String pendingText;
    @ViewId(viewId = R.id.Prodetails)
    private TextView detailsText;
    @ViewId(viewId = R.id.ProRecyclerViewFirst)
    private RecyclerView firstRecycler;
    @ViewId(viewId = R.id.SizeLiner)
    private LinearLayout sizeLiner;
    /**
     * Set while loadCollectionIds walks the history cursor; after the walk it holds the goods id
     * of the last row read.
     */
    private String cursorGoodsId;
    /**
     * Set together with cursorGoodsId and likewise left holding the name from the last history
     * row.
     */
    private String cursorGoodsName;
    /**
     * Goods ids read from the history table; loadCollectionIds appends to it, and saveBrowseRecord
     * matches it against goodsId to delete older rows for this product.
     */
    private List<String> collectedIds = new ArrayList<>();
    @ViewId(viewId = R.id.ProductionDetails_Collections_Button)
    private CheckBox collectionCheck;
    //数量
    @ViewId(viewId = R.id.numberpicker01)
    private CustomerNumberPicker numberPicker;
    @ViewId(viewId = R.id.ProductionDetails_praise)
    private CheckBox praiseCheck;
    String selectedProvince;
    @ViewId(viewId = R.id.ProFramesRecyclerView)
    private RecyclerView framesRecycler;
    @ViewId(viewId = R.id.assment_liner2)
    private LinearLayout replyLiner;
    /**
     * 图片布局图片
     */
    @ViewId(viewId = R.id.pro_ImageFrame)
    private FrameLayout imageFrame;
    @ViewId(viewId = R.id.productionGuideFrameLayout)
    FrameLayout guideFrame;
    @ViewId(viewId = R.id.productionViewPager)
    ViewPager guideViewPager;
    String selectedCity;
    String selectedDistrict;
    /**
     * Small picture URLs from the detail response's "pictures" array; the full-screen viewer gets
     * imageUrl first and then these, in order.
     */
    ArrayList<String> pictureUrls = new ArrayList<>();
    private String goodsName;
    private String specPrice;
    private String goodsId;
    /**
     * Detail data built from the F response; it stays null until that arrives, so the DIY click
     * returns early and the buy branch depends on it.
     */
    private ProData goodsData;
    private String marketPrice;
    private String shopPrice;
    private String goodsSn;
    private ProData.Diypaintingimg diyImage;
    /**
     * Thumbnail URL of the main product image; it is the first entry sent to the picture viewer
     * and is passed as "url" to the DIY screen.
     */
    String imageUrl;
    /**
     * shop_price parsed as a double; the shown price is always this plus extraPrice.
     */
    private double basePrice;
    private CustomToast progressDialog;
    private CustomToast progressToast;
    private ToolsToCollection collectionTools;
    private List<Province> provinces;
    Spinner provinceSpinner;
    Spinner citySpinner;
    Spinner districtSpinner;
    List<AddressD.DataEntity.ProvinceEntity.CityEntity.DistrictEntity> districts;
    List<AddressD.DataEntity.ProvinceEntity.CityEntity> cities;
    private View areaView;
    @ViewId(viewId = R.id.state)
    private CustomViewState stateView;
    @ViewId(viewId = R.id.frame)
    private FrameLayout frameLayout;
    @ViewId(viewId = R.id.defaultRela)
    private RelativeLayout defaultLayout;
    /**
     * The second entry of the specification at index 1, as parseDetails reads it; it is set only
     * when that array has at least two entries.
     */
    private String secondSize;
    String secondSizeId;
    String secondSizePrice;
    /**
     * The first entry of the specification at index 1; it stays null when that array is empty.
     */
    private String firstSize;
    String firstSizeId;
    String firstSizePrice;
    /**
     * JSON text of the specification at index 1; bindSizeSpinners fills the norms spinner only
     * once this is non-null.
     */
    private String specJson;
    @ViewId(viewId = R.id.assment_liner)
    private LinearLayout assessmentLiner;
    @ViewId(viewId = R.id.ProCollctionLin)
    private LinearLayout collectionLiner;
    @ViewId(viewId = R.id.pro_promotepricetext)
    private TextView promotePriceText;
    /**
     * Length of the "value" array in the specification at index 0; together with firstSizeCount it
     * decides whether sizeLiner takes clicks.
     */
    private int secondSizeCount;
    /**
     * Length of the "value" array in the specification at index 1.
     */
    private int firstSizeCount;
    String sizeLabel;
    String normLabel;
    MySpinner sizeSpinner;
    String priceLabel;
    MySpinner normsSpinner;
    /**
     * Sizes from the specification at index 0, each with " CM" appended; they become the data of
     * the dialog's size spinner.
     */
    ArrayList<String> sizeLabels = new ArrayList<>();
    /**
     * Raw "size" strings from the specification at index 1; they feed the dialog's norms spinner
     * and FramesTextAdapter.
     */
    ArrayList<String> sizeTexts = new ArrayList<>();
    String sizeText;
    String normText;
    SizeBean sizeBean;
    SizeBean specBean;
    private List<ImageView> guideImages = new ArrayList<>();
    @ViewId(viewId = R.id.assment_text)
    private TextView assessmentText;
    private List<AssmentBean> assessments = new ArrayList<>();
    @ViewId(viewId = R.id.assment_view)
    private View assessmentDivider;
    private String defaultSize;
    private String defaultPrice;
    private String defaultId;
    /**
     * Request tag for the praise call; it differs from the letter tags F, G, H and K, so onSuccess
     * and onFailure can tell the praise response apart.
     */
    private static final String PRAISE_TAG = "1";
    /**
     * voteflag from the detail data; any non-empty value other than "0" disables the praise
     * checkbox.
     */
    private String voteFlag;
    /**
     * One helper sends every request, and this activity is its listener, so all responses come
     * back through onSuccess or onFailure together with their tags.
     */
    private HttpHelper requestHelper;

    /**
     * Area picker layout, inflated on the first distribution click and then reused; the injected
     * v1 and provincialAreas fields belong to this view.
     */
    private View provinceView;
    @ViewId(viewId = R.id.v1)
    private View provinceConfirmView;
    @ViewId(viewId = R.id.provincialAreas)
    private ProvincialAreas provincialAreas;
    /**
     * Popup that wraps provinceView; it is created once and shown at the bottom of the window on
     * each distribution click.
     */
    private PopupWindow areaPopup;
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * Frames from the H response; each H response appends to this list.
     */
    private List<ProDetailsFrames> relatedFrames = new ArrayList<>();
    /**
     * Labels for spinner1: each "规格" value's size with "cm" appended, in the same order as
     * sizeValues, so a spinner position indexes both lists.
     */
    private List<String> sizeDisplayList = new ArrayList<>();
    /**
     * Labels for spinner2: each "种类" value's size, in the same order as normValues.
     */
    private List<String> normDisplayList = new ArrayList<>();
    @ViewId(viewId = R.id.pro_pricetext)
    private TextView priceText;
    /**
     * Values of the specification named "规格"; sizeIndex selects one of them for price, cart, buy
     * and DIY.
     */
    private List<Values> sizeValues;
    /**
     * Values of the specification named "种类"; normIndex selects one of them for cart and buy.
     */
    private List<Values> normValues;
    @ViewId(viewId = R.id.assemt_gril)
    private TextView assessmentGirlText;
    @ViewId(viewId = R.id.spinner1)
    private Spinner spinnerSize;
    private ArrayAdapter<String> sizeAdapter;
    /**
     * Position selected in spinner1; it is 0 until a selection event sets it.
     */
    private int sizeIndex;
    @ViewId(viewId = R.id.spinner2)
    private Spinner spinnerNorms;
    private ArrayAdapter<String> normAdapter;
    @ViewId(viewId = R.id.pro_Related_view)
    private View relatedDivider;
    @ViewId(viewId = R.id.assmentTime)
    private TextView assessmentTime;
    @ViewId(viewId = R.id.pro_Related)
    private RelativeLayout relatedLayout;
    @ViewId(viewId = R.id.checkbox_01)
    ImageButton star1Button;
    @ViewId(viewId = R.id.checkbox_02)
    ImageButton star2Button;
    @ViewId(viewId = R.id.checkbox_03)
    ImageButton star3Button;
    @ViewId(viewId = R.id.checkbox_04)
    ImageButton star4Button;
    @ViewId(viewId = R.id.checkbox_05)
    ImageButton star5Button;
    @ViewId(viewId = R.id.proFramesView)
    private View proFramesDivider;
    @ViewId(viewId = R.id.proFramesR)
    private RelativeLayout proFramesLayout;
    /**
     * Position selected in spinner2; it is 0 until a selection event sets it.
     */
    private int normIndex;
    /**
     * Surcharge of the selected "规格" value; it is 0.0 when there are no size values.
     */
    private double extraPrice;
    @ViewId(viewId = R.id.DIY)
    private ImageView diyButton;
    @ViewId(viewId = R.id.ProductionDetails_AssessmentImageView)
    private ImageView assessmentImage;
    @ViewId(viewId = R.id.ProductionDetailsRelated_ImageView)
    private ImageView relatedImage;
    @ViewId(viewId = R.id.ProductionDetails_Distribution)
    private TextView distributionText;
    @ViewId(viewId = R.id.ProductionDetails_ShopCars_Button)
    private Button cartButton;
    @ViewId(viewId = R.id.ProductionDetails_Buy_Button)
    private Button buyButton;
    //物品的名字
    @ViewId(viewId = R.id.ProKind_Text)
    private TextView kindText;
    //作者的名字
    @ViewId(viewId = R.id.ProAuthor_Text)
    private TextView authorText;
    //商品编号
    @ViewId(viewId = R.id.ProductionDetails_Number)
    private TextView numberText;
    //商品的真实图片
    @ViewId(viewId = R.id.ProImageView)
    ImageView productImage;
    @ViewId(viewId = R.id.AssessMent)
    private RelativeLayout assessmentLayout;
    @ViewId(viewId = R.id.AssentReplay)
    private TextView replyText;
    @ViewId(viewId = R.id.Rent_DImage)
    private ImageView rentImage;
    @ViewId(viewId = R.id.ProRecyclerView_Related)
    private RecyclerView relatedRecycler;
    @ViewId(viewId = R.id.relaNew)
    private RelativeLayout newLayout;
    @ViewId(viewId = R.id.frameNew)
    private FrameLayout newFrame;
    /**
     * Loading dialog shown during a praise request; it is dismissed after every response and every
     * failure.
     */
    private CustomDialog loadingDialog;
    //画芯索引
    private int canvasIndex = -1;

    /**
     * 注册监听器
     */
    private void setListeners() {
        // The activity handles both detail spinners and tells them apart in onItemSelected by the
        // parent view's id.
        spinnerSize.setOnItemSelectedListener(this);
        spinnerNorms.setOnItemSelectedListener(this);
        newLayout.setOnClickListener(this);
        //DIY按钮的点击事件
        diyButton.setOnClickListener(this);
        assessmentImage.setOnClickListener(this);
        relatedImage.setOnClickListener(this);
        distributionText.setOnClickListener(this);
        collectionLiner.setOnClickListener(this);
        collectionCheck.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        cartButton.setOnClickListener(this);
        praiseCheck.setOnClickListener(this);
        // Each of the three recycler views needs its own horizontal LinearLayoutManager, because a
        // layout manager can be attached to only one RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        relatedRecycler.setLayoutManager(manager);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        firstRecycler.setLayoutManager(manager1);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        framesRecycler.setLayoutManager(manager2);
        assessmentLayout.setOnClickListener(this);
        productImage.setOnClickListener(this);
        htmlLayout.setOnClickListener(this);
        // A long press on the main image goes to a listener object that holds this activity.
        productImage.setOnLongClickListener(new SaveImageLongClickListener(this));

    }

    @Override
    protected int getLayoutId() {
        // The collection helper is created here, when the layout id is requested, so it exists
        // before any collection, cart or praise click is handled.
        collectionTools = new ToolsToCollection(this);
        return R.layout.activity_production_details;
    }

    boolean isLoaded = false;
    @ViewId(viewId = R.id.pro_R)
    private RelativeLayout htmlLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewId fields to views in the activity layout; fields that belong to the area
        // popup are bound later from provinceView.
        ViewHelp.injectViews(this, null);
        requestHelper = new HttpHelper();
        requestHelper.setListener(this);
        // The launching intent must carry a "goods_id" extra, because the detail requests and the
        // click handlers use it.
        Bundle extras = getIntent().getExtras();
        stateView.setStateListener(this);
        goodsId = extras.getString("goods_id");
        loadingDialog = new CustomDialog(this);
        // STATE_LOAD is set before loading and STATE_NETWORK when there is no network; RELOAD in onAction
        // repeats this check.
        if (SysApplication.networkConnected) {
            stateView.setState(CustomViewState.STATE_LOAD);
            loadDetails();
        } else {
            stateView.setState(CustomViewState.STATE_NETWORK);
        }
        // The guide is offered only when no "tag" extra is present; showGuide itself decides
        // whether this is the first visit.
        if(TextUtils.isEmpty(getIntent().getStringExtra("tag"))){
            showGuide();
        }


        setListeners();

        setupTouchListeners();
        setupToolbar();
        /**
         * tag为FP时隐藏DIY按钮
         */
        if(!TextUtils.isEmpty(getIntent().getStringExtra("tag"))&&getIntent().getStringExtra("tag").equals("FP")){
            diyButton.setVisibility(View.GONE);
        }
    }


    /**
     * 加载详情信息,商品详情接口
     */
    private void loadDetails() {


        Map<String, Object> sParamsMap = new HashMap<>();
        // Only the details request carries these session fields; the other three requests send the
        // goods id without them.
        sParamsMap.put("uid", UserSession.session.uid);
        sParamsMap.put("sid", UserSession.session.sid);

        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> requestMap = new HashMap<>();
        // The id is concatenated with "" so that it is sent as a string; a null goodsId would be
        // sent as the text "null".
        requestMap.put("goods_id", "" + goodsId);
        paramsMap.put("goods_id", "" + goodsId);
        paramsMap.put("session", sParamsMap);

        // Four requests run, tagged F (details), G (related goods), H (frames) and K (comments),
        // and onSuccess dispatches on these tags. Only the details request carries the session
        // uid and sid.
        requestHelper.postJson(this, UrlUtils.goodsDetailUrl, "F", paramsMap);

        requestHelper.postJson(this, UrlUtils.relatedGoodsUrl, "G", requestMap);
        requestHelper.postJson(this, UrlUtils.goodsFramesUrl, "H", requestMap);
        requestHelper.setListener(this);

        Map<String, Object> paginationMap = new HashMap<>();
        // Only page 1 with two comments is requested, and onSuccess shows just the first of
        // them.
        paginationMap.put("page", "" + 1);
        paginationMap.put("count", "" + 2);
        final Map<String, Object> pMap = new HashMap<String, Object>();
        pMap.put("PAGINATION", paginationMap);
        pMap.put("goods_id", goodsId);
        requestHelper.postJson(this, UrlUtils.goodsCommentsUrl, "K", pMap);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the comments screen for this product.
            case R.id.AssessMent:
                Intent intent = new Intent(this, AssessmentActivity.class);
                intent.putExtra("goods_id", goodsId);
                startActivity(intent);
                break;
            // Opens the HTML description screen for this product.
            case R.id.pro_R:
                Intent intent1 = new Intent(this, ProHtmlActivity.class);
                intent1.putExtra("goods_id", goodsId);
                startActivity(intent1);
                break;
            case R.id.ProductionDetails_Distribution:
                // The popup's view is inflated and injected only once; injecting binds
                // provinceConfirmView and provincialAreas, which the next two lines need to exist.
                if (provinceView == null) {
                    provinceView = LayoutInflater.from(this).inflate(R.layout.custom_provincia, null);
                    ViewHelp.injectViews(this, provinceView);
                    provinceConfirmView.setOnClickListener(this);
                    provincialAreas.setProvincia(SysApplication.provinces);
                    provincialAreas.setSelectListener(this);
                }
                if (areaPopup == null) {
                    areaPopup = PopupWUtils.createPopupWindow(provinceView);
                }
                areaPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.v1:
                // v1 is the confirm view inside the area popup, so this click closes the popup
                // without selecting an area.
                areaPopup.dismiss();
                break;
            case R.id.ProductionDetails_Collections_Button:
                Ant.i("收藏功能");
                // The checkbox has already toggled when the click arrives, so isChecked gives the
                // new state; if the add or remove call reports failure, the check is set back to
                // its old state.
                if (collectionCheck.isChecked()) {
                    boolean isSuc = collectionTools.addCollection(goodsId, "1");
                    if (!isSuc) {
                        collectionCheck.setChecked(false);
                    }
                } else {
                    boolean isSuc = collectionTools.removeCollection(goodsId, "1");
                    if (!isSuc) {
                        collectionCheck.setChecked(true);

                    }
                }
                break;
            case R.id.ProductionDetails_praise:
                // Without a valid session, login starts with request code 13; onActivityResult
                // repeats the praise when that result code is 100.
                if (UserSession.hasValidSession()) {
                    praise();
                } else {
                    UserSession.startLoginForResult(this, true, 13);
                }
                break;
            case R.id.ProductionDetails_ShopCars_Button:
                if (UserSession.hasValidSession()) {
                    int number = numberPicker.getNumber();
                    // Adding to the cart needs both a "规格" and a "种类" list; if either is missing
                    // or empty the click does nothing. The two selected value ids are sent in
                    // size-then-kind order.
                    if (sizeValues != null && normValues != null && sizeValues.size() > 0 && normValues.size() > 0) {
                        String specId = sizeValues.get(sizeIndex).id;
                        String colorId = normValues.get(normIndex).id;
                        ArrayList<String> selectedSpecIds = new ArrayList<>();
                        selectedSpecIds.add(specId);
                        selectedSpecIds.add(colorId);
                        collectionTools.addToCart(goodsId, "1", "", "" + number, selectedSpecIds);

                    }

                } else {
                    UserSession.startLogin(this, true);
                }
                break;
            case R.id.ProductionDetails_Buy_Button:
                if (UserSession.hasValidSession()) {
                    if (sizeValues != null && normValues != null && sizeValues.size() > 0 && normValues.size() > 0) {
                        String specId = sizeValues.get(sizeIndex).id;
                        String colorId = normValues.get(normIndex).id;
                        ArrayList<String> selectedSpecIds = new ArrayList<>();
                        selectedSpecIds.add(specId);
                        selectedSpecIds.add(colorId);
                        AntPayNow antPayNow = new AntPayNow(this);
                        // goods_number is parsed with Integer.parseInt, so a non-numeric stock
                        // value throws here; the picker is capped at that stock before the
                        // quantity is read.
                        numberPicker.setLimitNumber(Integer.parseInt(goodsData.goods_number));
                        int number = numberPicker.getNumber();
                        // The unit price is sent as the text of basePrice + extraPrice. Example:
                        // 100.0 + 20.0 is sent as "120.0".
                        antPayNow.payNow("1", goodsData.id, "", goodsData.goods_name, goodsData.img.small, "" + (basePrice + extraPrice), "" + number, selectedSpecIds);

                        //保存立即购买的商品
                        AntData.collectedGoods.clear();
                        GoodModel model = new GoodModel();
                        model.setGoods_id(goodsData.id);
                        model.setGoods_name(goodsData.goods_name);
                        model.setGoods_img(goodsData.img.thumb);
                        model.setGoods_number("" + number);
                        model.setGoods_price(goodsData.shop_price);
                        AntData.collectedGoods.add(model);
                    }

                } else {
                    UserSession.startLogin(this, true);
                }
                break;
            case R.id.SizeLiner:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.activity_pcd_typeandnorms, null);
                // The dialog's spinners are bound first, because the text restored on the next
                // lines is set on the sizeSpinner and normsSpinner fields that bindSizeSpinners
                // assigns.
                bindSizeSpinners(dialogView);
                builder.setView(dialogView);
                if (TextUtils.isEmpty(normText) && TextUtils.isEmpty(sizeText)) {
                    Log.i(logTag, "数据是空的");
                } else {
                    sizeSpinner.setText(sizeText);
                    normsSpinner.setText(normText);
                }
                builder.setPositiveButton("确定", new OrderConfirmClickListener(this));
                builder.setNegativeButton("取消", new EmptyDialogClickListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            /**
             * DIY的图标，跳转到相应的页面
             */
            case R.id.DIY:

                // A DIY click before the details response has arrived does nothing.
                if(goodsData==null){
                    break;
                }
                // frame_cat_id "0" marks goods without DIY support; this throws if frame_cat_id is
                // null.
                if(goodsData.frame_cat_id.equals("0")){
                    Toast.makeText(this,"该商品暂不支持DIY.",Toast.LENGTH_SHORT).show();
                }else{
                    if (SysApplication.networkConnected) {
                        Intent intent2 = new Intent(this, DIYActivity2.class);
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("prodata",goodsData);
                        bundle.putString("url",imageUrl);
                        // DIY starts only when both specification lists are non-empty; otherwise
                        // the click ends without a message.
                        if(sizeValues!=null&&normValues!=null&&sizeValues.size()>0&&normValues.size()>0){
                        Values sizeValue = sizeValues.get(sizeIndex);
                        bundle.putSerializable("size",sizeValue);
                        //canvasIndex说明有画芯
                        if(canvasIndex!=-1){
                            Values normValue = normValues.get(canvasIndex);
                            bundle.putSerializable("spec",normValue);
                        }
                        intent2.putExtras(bundle);
                            startActivity(intent2);
                        }
                    } else {
                        Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
                    }

                }

                break;

            case R.id.ProImageView:
                Intent intent2 = new Intent(this, ProductionDetailsFristViewPagerActivity.class);
                ArrayList<String> data = new ArrayList<>();
                // Builds imageUrl followed by every picture URL. Example: three pictures give four
                // entries, and index 0 is the thumbnail.
                for (int i = 0; i < pictureUrls.size()+1; i++) {
                    if(i==0){
                        data.add(imageUrl);
                    }else{
                        data.add(pictureUrls.get(i-1));
                    }

                }
                intent2.putStringArrayListExtra("data",data);
                startActivity(intent2);
                // Cross-fade animation for opening the picture viewer.
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                break;

        }
    }

    private void praise() {
        // Without a network the praise click is ignored silently, and the loading dialog is not
        // shown.
        if (SysApplication.networkConnected) {
            Map<String,Object>params= UserSession.buildSessionParams();
            params.put("goods_id",goodsId);
            loadingDialog.show();
            // The response comes back through onSuccess or onFailure tagged PRAISE_TAG.
            requestHelper.postJson(this, UrlUtils.goodsPraiseUrl,PRAISE_TAG,params);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(JSONObject data, String i) {
        // F is the details response; parseDetails reads the raw JSON first, because the sizeLiner
        // check on the next line uses the counts it sets.
        if (i.equals("F")) {
            Log.i(logTag, "商品详情页面================" + data.toString());
            parseDetails(data);
            // The size dialog opens only when both raw specification arrays have entries;
            // otherwise sizeLiner never gets a click listener.
            if (firstSizeCount > 0 && secondSizeCount > 0) {
                sizeLiner.setOnClickListener(this);
            }
            goodsData = JsonUtils.getObject("data", data, ProData.class);
            if (goodsData != null) {
                List<Specification> specification = goodsData.specification;
                if (specification != null && specification.size() > 0) {
                    for (int j = 0; j < specification.size(); j++) {
                        String size = specification.get(j).name;
                        // Specifications are matched here by their trimmed name, while
                        // parseDetails picks them by array position; an entry with any other name
                        // is ignored.
                        if (size.trim().equals("规格")) {
                            sizeValues = specification.get(j).value;
                            if (sizeValues != null && sizeValues.size() > 0) {
                                for (int k = 0; k < sizeValues.size(); k++) {
                                    String size1 = sizeValues.get(k).size;
                                    // Entries are appended on each F response; the adapters below
                                    // are created only once and keep pointing to these same list
                                    // objects.
                                    sizeDisplayList.add(size1 + "cm");
                                }
                            }
                        } else if (size.trim().equals("种类")) {
                            normValues = specification.get(j).value;
                            if (normValues != null && normValues.size() > 0) {
                                for (int k = 0; k < normValues.size(); k++) {
                                    String size1 = normValues.get(k).size;
                                    normDisplayList.add(size1);
                                    // When several entries are named "画芯", the loop leaves
                                    // canvasIndex at the last of them.
                                    if(size1.trim().equals("画芯")){
                                        canvasIndex=k;
                                    }

                                }
                            }
                        }

                    }

                }
                shopPrice = goodsData.shop_price;
                // Double.valueOf throws on a null or non-numeric shop_price, which ends this
                // handler before the spinners are filled.
                basePrice = Double.valueOf(shopPrice);
                // The displayed price is shop_price plus the surcharge of the selected size.
                // Example: shop_price "100" and size price "20" give 120.0, which String.valueOf
                // shows as "120.0". Without a "规格" specification no surcharge is added.
                // Double.valueOf throws on a non-numeric price.
                if (sizeValues != null && sizeValues.size() > 0) {
                    extraPrice = Double.valueOf(sizeValues.get(sizeIndex).price);
                }
                priceText.setText(String.valueOf(basePrice + extraPrice));
                // The adapters are created only on the first F response; later responses change
                // the contents of the lists but do not rebind the adapters.
                if (sizeAdapter == null) {
                    sizeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, sizeDisplayList);
                    //设置下拉列表的风格
                    sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    //将adapter 添加到spinner中
                    spinnerSize.setAdapter(sizeAdapter);
                }
                if (normAdapter == null) {
                    normAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, normDisplayList);
                    //设置下拉列表的风格
                    normAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    //将adapter 添加到spinner中
                    spinnerNorms.setAdapter(normAdapter);
                }

            }
            if (goodsData != null && !TextUtils.isEmpty(goodsData.frame_width)) {
                Log.i(logTag, "画框的宽度==============" + goodsData.frame_width);
            }


            if (goodsData != null) {
                // goodsId is replaced by the id the server returns, so later requests and the
                // history row use the server's value.
                goodsId = goodsData.id;
                goodsName = goodsData.goods_name;
                specPrice = goodsData.spec_price;
                marketPrice = goodsData.market_price;
                formattedPromotePrice = goodsData.formated_promote_price;
                promotePrice = goodsData.promote_price;
                diyImage = goodsData.diypaintingimg;
                // Only the exact string "1" counts as collected; null or any other value leaves
                // the checkbox unchecked.
                if ("1".equals(goodsData.collected)) {
                    collectionCheck.setChecked(true);
                } else {
                    collectionCheck.setChecked(false);
                }
                voteFlag = goodsData.voteflag;
                if (!TextUtils.isEmpty(voteFlag) && !voteFlag.trim().equals("0")) {
                    praiseCheck.setEnabled(false);
                } else {
                    praiseCheck.setEnabled(true);
                }
                // Runs after goodsId, goodsName, specPrice and marketPrice are set above, because
                // the history row it writes reads them.
                saveBrowseRecord();
                if (promotePrice != null) {
                    promotePriceText.setText(promotePrice);
                } else {
                    promotePriceText.setText("");
                }
                authorText.setText(goodsData.author_name);
                numberText.setText(goodsData.goods_sn);
                kindText.setText(goodsData.goods_name);
                detailsText.setText(goodsData.goods_brief);
                // img must be present; its thumb URL becomes both the main image and the first
                // entry of the picture strip.
                imageUrl = goodsData.img.thumb;
                ImagLoaderHelper.displayImage(imageUrl, productImage);
                ProductionDetailsFirstRecylerAdapter firstAdapter = new ProductionDetailsFirstRecylerAdapter(this, pictureUrls,imageUrl);
                firstRecycler.setAdapter(firstAdapter);
                // Taps on the picture strip go to a listener object holding this activity.
                firstAdapter.setListener(new ProductImageClickListener(this));

            }
        }

        // G is the related-goods response; each item's fields are read with getString, so a
        // missing key throws and the list stays unset.
        if (i.equals("G")) {
            JSONObject jsonObject = null;
            JSONArray js = null;
            JSONObject jsonObj = null;
            try {
                jsonObject = new JSONObject(data.toString());
                js = jsonObject.getJSONArray("data");
                List<ProDetailsFrames> list = new ArrayList<>();
                for (int m = 0; m < js.length(); m++) {
                    ProDetailsFrames frames = new ProDetailsFrames();
                    jsonObj = js.getJSONObject(m);
                    //商品的id
                    frames.goods_id = jsonObj.getString("goods_id");
                    frames.goods_name = jsonObj.getString("goods_name");
                    frames.goods_thumb = jsonObj.getString("goods_thumb");
                    frames.shop_price = jsonObj.getString("shop_price");
                    frames.promote_price = jsonObj.getString("promote_price");
                    list.add(frames);
                    // The section is made visible once per item; the branch below hides it,
                    // together with its list and divider, when the array is empty.
                    relatedLayout.setVisibility(View.VISIBLE);
                }

                if (js.length() <= 0) {
                    relatedLayout.setVisibility(View.GONE);
                    relatedRecycler.setVisibility(View.GONE);
                    relatedDivider.setVisibility(View.GONE);
                }
                ProductionDetailsFramesAdapter relatedAdapter = new ProductionDetailsFramesAdapter(list, this);
                relatedRecycler.setAdapter(relatedAdapter);
                // The click listener gets the same list the adapter shows, so positions match.
                relatedAdapter.setListener(new ProductFrameClickListener(this, list));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // H is the frames response; an empty array hides the whole frames section, and otherwise
        // the items are appended to relatedFrames.
        if (i.equals("H")) {
            JSONObject jsonObject = null;
            JSONArray js = null;
            JSONObject jsonObj = null;
            try {
                jsonObject = new JSONObject(data.toString());
                js = jsonObject.getJSONArray("data");
                if (js.length() == 0) {
                    framesRecycler.setVisibility(View.GONE);
                    proFramesLayout.setVisibility(View.GONE);
                    proFramesDivider.setVisibility(View.GONE);
                } else {
                    for (int m = 0; m < js.length(); m++) {
                        ProDetailsFrames frames = new ProDetailsFrames();
                        jsonObj = js.getJSONObject(m);
                        frames.goods_id = jsonObj.getString("goods_id");
                        frames.goods_name = jsonObj.getString("goods_name");
                        frames.goods_thumb = jsonObj.getString("goods_thumb");
                        frames.shop_price = jsonObj.getString("shop_price");
                        frames.promote_price = jsonObj.getString("promote_price");
                        relatedFrames.add(frames);
                    }
                    ProductionDetailsFramesAdapter framesAdapter = new ProductionDetailsFramesAdapter(relatedFrames, this);
                    framesRecycler.setAdapter(framesAdapter);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // K is the comments response; only the first comment is shown, and an empty array hides
        // every comment view.
        if (i.equals("K")) {
            JSONObject jsonObject = null;
            JSONArray js = null;
            JSONObject jsonObj = null;
            try {
                jsonObject = new JSONObject(data.toString());
                js = jsonObject.getJSONArray("data");
                if (js.length() <= 0) {
                    assessmentLayout.setVisibility(View.GONE);
                    assessmentLiner.setVisibility(View.GONE);
                    replyLiner.setVisibility(View.GONE);
                    assessmentText.setVisibility(View.GONE);
                    assessmentDivider.setVisibility(View.GONE);
                } else {
                    jsonObj = js.getJSONObject(0);
                    String star = jsonObj.getString("stars");
                    String assessContent = jsonObj.getString("content");
                    assessmentText.setText(assessContent);
                    String fromatTime = jsonObj.getString("create");
                    assessmentTime.setText(fromatTime);
                    // The variable holds the "reply" text; an empty reply hides both the reply
                    // block and assessmentGirlText.
                    String createTime = jsonObj.getString("reply");
                    if (createTime.equals("")) {
                        assessmentGirlText.setVisibility(View.GONE);
                        replyLiner.setVisibility(View.GONE);
                    } else {
                        replyLiner.setVisibility(View.VISIBLE);
                        replyText.setText(createTime);
                    }


                    // Each value from "1" to "5" lights that many stars, starting with the first.
                    // Example: "3" sets stars one to three to star_sel. Any other value changes
                    // none of them.
                    if (star.equals("1")) {
                        star1Button.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                    }
                    if (star.equals("2")) {
                        star1Button.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                        star2Button.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                    }
                    if (star.equals("3")) {
                        star1Button.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                        star2Button.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                        star3Button.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                    }
                    if (star.equals("4")) {
                        star1Button.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                        star2Button.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                        star3Button.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                        star4Button.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                    }
                    if (star.equals("5")) {
                        star1Button.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                        star2Button.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                        star3Button.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                        star4Button.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                        star5Button.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (i.equals(PRAISE_TAG)) {
            Log.i(logTag, "点赞=============" + data.toString());
            Status status = JsonUtils.getObject("status", data, Status.class);
            if (status != null) {
                String succeed = status.succeed;
                // succeed "1" means the praise was recorded, so the checkbox is disabled to block
                // a second vote.
                if (succeed.trim().equals("1")) {
                    praiseCheck.setEnabled(false);
                    Toast.makeText(this, "点赞成功", Toast.LENGTH_SHORT).show();
                } else {
                    if (succeed.trim().equals("0")) {
                        // Error code "100" starts the login with request code 13, and the praise
                        // is retried after login; "10019" disables the checkbox without a message.
                        if (status.error_code.trim().equals("100")) {
                            UserSession.startLoginForResult(this, true, 13);
                            praiseCheck.setEnabled(true);

                        } else if (status.error_code.trim().equals("10019")) {
                            praiseCheck.setEnabled(false);
                        }
                    }
                }
            }

        }

        // This runs after every response whatever its tag, so the loading dialog closes and the
        // state view moves to STATE_HIDDEN as soon as any request returns.
        loadingDialog.dismiss();

        stateView.setState(CustomViewState.STATE_HIDDEN);
    }


    @Override
    public void onFailure(com.squareup.okhttp.Request response, String i) throws IOException {
        // Every failure closes the loading dialog; only a failed details request switches the page
        // to the network state, from which RELOAD can retry.
        loadingDialog.dismiss();
        if (i.equals("F")) {
            stateView.setState(CustomViewState.STATE_NETWORK);
        } else if (i.equals(PRAISE_TAG)) {
            Toast.makeText(this, "点赞失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 0 is checked before the request code, so any result with code 0 and an "info"
        // extra updates the distribution text, whatever request it answers.
        if (resultCode == 0) {
            if (data != null) {
                Bundle extras = data.getExtras();
                // getExtras can be null even when data is not, and this line dereferences it.
                if (!extras.isEmpty()) {
                    String info = extras.getString("info");
                    distributionText.setText(info);
                }
            }
        } else if (requestCode == 13) {
            // After the login started by a praise click, result code 100 repeats the praise.
            if (100 == resultCode) {
                praise();
            }
        }

    }

    @Override
    public void onAction(View view, int state, String tag) {
        switch (tag) {
            // RELOAD runs the same network check as onCreate before sending all four requests
            // again.
            case "RELOAD":
                if (SysApplication.networkConnected) {
                    stateView.setState(CustomViewState.STATE_LOAD);
                    loadDetails();
                } else {
                    Toast.makeText(this, "当前无网络", Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.spinner1) {
            // Example: with size prices "0" and "20", base 100.0 and position 1, extraPrice
            // becomes 20.0 and the price shows "120.0".
            sizeIndex = position;
            if (sizeValues != null && sizeValues.size() > 0) {
                extraPrice = Double.valueOf(sizeValues.get(sizeIndex).price);
                priceText.setText(String.valueOf(basePrice + extraPrice));
            }
        } else if (parent.getId() == R.id.spinner2) {
            // Changing the kind does not change the price; only its index is stored, for the cart
            // and buy actions.
            normIndex = position;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onAreaSelected(Province province, City city, District district) {
        // The selection is applied only while the popup exists; the names are joined with no
        // separator for the text, and the three ids are stored.
        if (areaPopup != null) {
            areaPopup.dismiss();
            String sid=province.name;
            provinceId = province.id;
            String sid2=city.name;
            cityId = city.id;
            String sid3=district.name;
            districtId = district.id;
            distributionText.setText(sid+sid2+sid3);

        }
    }

    private void setupAreaSpinners() {
        //加载adapter
        provinceSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, AddressSave.provinceNameList));
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));

        citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
        districtSpinner.setOnItemSelectedListener(new DistrictSelectedListener(this));

    }

    private void saveBrowseRecord() {
        HistoryDbHelper dbHelper = new HistoryDbHelper(this);
        //查询所有的数据
        loadCollectionIds(dbHelper);
        if (collectedIds != null) {

            // Deleting every earlier row for this goods id keeps one history entry per product,
            // and the insert below adds it again with the current time.
            for (int i = 0; i <collectedIds.size(); i++) {
                //判断当前的是否是在数据库中
                if (collectedIds.get(i).equals(goodsId)) {
                    dbHelper.deleteByGoodsId(collectedIds.get(i));
                }
            }
        }
        // GoodsType "2" is stored with each row this activity writes.
        ContentValues values = new ContentValues();
        values.put("GoodsType", "2");
        values.put("goods_id", goodsId);
        values.put("name", goodsName);

        values.put("introduce", goodsData.goods_brief);

        values.put("OriginalPrice", marketPrice);
        values.put("SpecialPrice", specPrice);
        //获取当前时间
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so one is added to get the calendar month; neither month
        // nor day is zero-padded.
        int month2 = month + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        values.put("DATE", year + "-" + month2 + "-" + day);
        // Only the minute is padded. Example: hour 9 and minute 5 give "9:05", and hour 14 with
        // minute 30 gives "14:30".
        if(minute<10){
            values.put("TIME", hour + ":"+"0"+minute);

        }else{
            values.put("TIME", hour + ":" + minute);

        }

        values.put("ImagePath", goodsData.img.small);
        //添加数据去数据库中
        dbHelper.insert2(values);

    }

    /**
     * Reads the raw detail JSON for the pictures and the two specification entries used by the
     * size dialog. It runs before goodsData is built, because onSuccess checks firstSizeCount
     * and secondSizeCount right after it. A JSONException stops parsing at that point; anything
     * added before it stays.
     */
    private void parseDetails(JSONObject data) {

        JSONObject jsonObject;
        JSONObject jsonObj;
        try {
            // Copying the JSON object gives the parse its own instance; any JSONException stops
            // parsing at that point.
            jsonObject = new JSONObject(data.toString());
            //data对应的东西
            JSONObject js = jsonObject.getJSONObject("data");
            //产品的图片集合
            JSONArray jArray0 = js.getJSONArray("pictures");
            if (jArray0 != null && jArray0.length() > 0) {
                for (int k = 0; k < jArray0.length(); k++) {
                    jsonObj = jArray0.getJSONObject(k);
                    String smallUrl = jsonObj.getString("small");
                    // Each F response appends these URLs again, so a reload adds them a second
                    // time.
                    pictureUrls.add(smallUrl);
                }
            }

            JSONArray jsonArray = js.getJSONArray("specification");
            // The specification at index 1 is read by position; a response with fewer than two
            // specifications throws here, leaving firstSizeCount and secondSizeCount at their
            // earlier values.
            JSONObject jobj01 = jsonArray.getJSONObject(1);
            specJson = jobj01.toString();
            JSONArray array = jobj01.getJSONArray("value");
            firstSizeCount = array.length();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject1 = array.getJSONObject(i);
                sizeTexts.add(jsonObject1.getString("size"));
                // Only the first two entries are kept in the first and second fields; sizeTexts
                // receives every entry.
                if (i == 0) {
                    firstSize = jsonObject1.getString("size");
                    firstSizePrice = jsonObject1.getString("price");
                    firstSizeId = jsonObject1.getString("id");

                }
                if (i == 1) {
                    secondSize = jsonObject1.getString("size");
                    secondSizePrice = jsonObject1.getString("price");
                    secondSizeId = jsonObject1.getString("id");

                }

            }
            // The specification at index 0 fills the " CM" labels, the list of sizes and the two
            // lookup maps.
            JSONObject jsonObject2 = jsonArray.getJSONObject(0);
            JSONArray array2 = jsonObject2.getJSONArray("value");
            secondSizeCount = array2.length();
            if (array2.length() > 0) {
                for (int i = 0; i < array2.length(); i++) {
                    ProDefSizeBean sb = new ProDefSizeBean();
                    JSONObject jsonObj02 = array2.getJSONObject(i);
                    // defaultSize, defaultPrice and defaultId are overwritten on each pass, so
                    // after the loop they hold the values of the last entry.
                    defaultSize = jsonObj02.getString("size");
                    sb.DefSize = jsonObj02.getString("default");
                    sb.DefsizeDetails = jsonObj02.getString("size");
                    sb.DefSizeId = jsonObj02.getString("id");
                    sizeLabels.add(defaultSize + " CM");
                    defaultSizes.add(defaultSize);
                    defaultPrice = jsonObj02.getString("price");
                    defaultId = jsonObj02.getString("id");
                    // Two sizes with the same text share one key, so the later id replaces the
                    // earlier one in sizeIds.
                    sizeIds.put(defaultSize, defaultId);
                    idPrices.put(defaultId, defaultPrice);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each size text from the specification at index 0 to its id; idPrices then maps that id
     * to its price.
     */
    Map<String, String> sizeIds = new HashMap<>();
    Map<String, String> idPrices = new HashMap<>();
    /**
     * Plain size texts from the specification at index 0, in response order, without the " CM"
     * suffix.
     */
    List<String> defaultSizes = new ArrayList<>();



    private void bindSizeSpinners(View v) {
        sizeSpinner = (MySpinner) v.findViewById(R.id.size_spinner);
        normsSpinner = (MySpinner) v.findViewById(R.id.norms_spinner);
        // The size spinner gets data and a listener only when parseDetails found entries;
        // otherwise it is left empty.
        if (sizeLabels.size() > 0) {
            sizeSpinner.setData(sizeLabels);
            sizeSpinner.setOnItemSelectedListener(new SpecSelectedListener(this));
        }
        // specJson is set only when the specification at index 1 was read, so the norms spinner
        // stays empty when that part of the parse failed.
        if (specJson != null) {
            normsSpinner.setData(sizeTexts);
            normsSpinner.setOnItemSelectedListener(new SizeSpinnerListener(this));
        }

    }

    private void setupTouchListeners() {
        // Each star gets its own touch listener object holding this activity.
        star1Button.setOnTouchListener(new Star1TouchListener(this));
        star2Button.setOnTouchListener(new Star2TouchListener(this));
        star3Button.setOnTouchListener(new Star3TouchListener(this));
        star4Button.setOnTouchListener(new Star4TouchListener(this));
        star5Button.setOnTouchListener(new Star5TouchListener(this));
    }

    private void setupToolbar() {
        // Two images are added on the left and two on the right, in this order.
        toolBar.addLeftImage(R.mipmap.ic_left);
        toolBar.addLeftImage(R.mipmap.xq_ic_home);
        toolBar.addRightImage(R.mipmap.xq_ic_time);
        toolBar.addRightImage(R.mipmap.ic_cart_bla);
        toolBar.setToolbarListener(new ToolBarClickListener(this));
    }

    /**
     * List adapter over a given list of strings, using the view-holder pattern so that recycled
     * rows are not inflated again.
     */
    class SizeAdapter extends BaseAdapter {

        private List<String> sizeList;

        public SizeAdapter(List<String> sizeList) {
            this.sizeList = sizeList;
        }

        @Override
        public int getCount() {
            return sizeList.size();
        }

        @Override
        public Object getItem(int position) {
            return sizeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SizeViewHolder viewHolder = null;
            // A new row is inflated and its holder stored in the tag only when there is no view to
            // recycle; a recycled row gets its holder back from the tag.
            if (convertView == null) {
                viewHolder = new SizeViewHolder();
                convertView = LayoutInflater.from(ProductionDetailsActivity.this).inflate(R.layout.activity_productiondetail_size, parent, false);
                viewHolder.sizeLabel = (TextView) convertView.findViewById(R.id.SizeText);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SizeViewHolder) convertView.getTag();
            }
            viewHolder.sizeLabel.setText(sizeList.get(position));
            return convertView;
        }

        class SizeViewHolder {
            private TextView sizeLabel;
        }
    }

    /**
     * Adapter that reads sizeTexts directly, so its count and rows follow whatever parseDetails
     * has appended.
     */
    class FramesTextAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sizeTexts.size();
        }

        @Override
        public Object getItem(int position) {
            return sizeTexts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FramesViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new FramesViewHolder();
                convertView = LayoutInflater.from(ProductionDetailsActivity.this).inflate(R.layout.ac_prodetails_frames_item, parent, false);
                viewHolder.framesText = (TextView) convertView.findViewById(R.id.framesText);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (FramesViewHolder) convertView.getTag();
            }

            viewHolder.framesText.setText(sizeTexts.get(position));
            return convertView;
        }

        class FramesViewHolder {
            private TextView framesText;
        }
    }

    private void loadCollectionIds(HistoryDbHelper helper) {
        Log.i(logTag, "=======方法执行=======");
        //取出所有数据
        Cursor cursor = helper.queryAll();
        // moveToFirst is false for an empty table, so the loop is skipped; the cursor is closed in
        // both cases.
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // getColumnIndex gives -1 when the column is missing, and getString then fails.
                cursorGoodsId = cursor.getString(cursor.getColumnIndex("goods_id"));
                cursorGoodsName = cursor.getString(cursor.getColumnIndex("name"));
                collectedIds.add(cursorGoodsId);
            }
        }
        cursor.close();
    }
    private void showGuide() {
        Log.i(logTag, "============保存方法执行=======");
        // Guide images are built on every call, even when the guide is not shown.
        initGuideImages();
        SharedPreferences preferences = getSharedPreferences("procount", Context.MODE_PRIVATE);
        int count = preferences.getInt("procount", 0);
        // The guide pager appears only while the stored count is 0, that is, on the first call;
        // every call increments the count, so later visits skip it.
        if (count == 0) {
            GuideAdapter adapter = new GuideAdapter();
            guideViewPager.setVisibility(View.VISIBLE);
            guideViewPager.setAdapter(adapter);
            guideFrame.setVisibility(View.VISIBLE);
        }
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("procount", count + 1);
        //将数据保存成功
        edit.commit();
    }
    /**
     * Writes the bitmap to a timestamp-named JPEG at quality 100 in the "SYS" folder of external
     * storage, inserts that file into MediaStore, and then broadcasts a media-scanner request for
     * it. A null bitmap still leaves an empty file, and a write failure is only printed.
     */
    public static void saveBitmapToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "SYS");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the current time in milliseconds, so two saves in the same millisecond would
        // share a file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            if (bmp != null) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // insertImage works from the file written above, so it fails with
            // FileNotFoundException if that write failed.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(file.getPath()))));
    }
    /**
     * 通过给定路径下载图片
     *
     * @param url
     * @return
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL getUrl = new URL(url);
            conn = (HttpURLConnection) getUrl.openConnection();
            conn.setConnectTimeout(5 * 1000);//5S
            conn.setRequestMethod("GET");
            inputStream = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);//将下载下来的图片转换成bitmap
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }
    private void initGuideImages() {
        // The guide has exactly these two pages; GuideAdapter uses indexes 0 and 1 into the list
        // they fill.
        int[] guideIds = new int[]{R.mipmap.xq1, R.mipmap.xq_two};
        ImageView image = null;
        for (int i = 0; i < guideIds.length; i++) {
            image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageResource(guideIds[i]);
            guideImages.add(image);

        }
    }
    /**
     * Pager adapter over guideImages, where each page is the ImageView itself and the view doubles
     * as the page key.
     */
    public class GuideAdapter extends PagerAdapter {
        final ProductionDetailsActivity activity = ProductionDetailsActivity.this;


        @Override
        public int getCount() {
            return guideImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view it added, so comparing by identity matches each
            // page to its own view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            switch (position) {
                // Both pages get their click listeners only when page 1 is created; ViewPager
                // creates the neighbouring page by default, so this happens soon after page 0 is
                // shown.
                case 1:
                    guideImages.get(1).setOnClickListener(new GuideCloseClickListener(this));
                    guideImages.get(0).setOnClickListener(new GuideNextClickListener(this));
                    break;
            }
            // A page view is added to the container each time it is instantiated and removed in
            // destroyItem, so it never has two parents.
            container.addView(guideImages.get(position));
            return guideImages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(guideImages.get(position));
        }
    }

}
