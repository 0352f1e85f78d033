/*
 * Shows one rental item's details and lets the user act on it. onCreate fills the @ViewId fields
 * and, when the network is up, loadDetails posts three JSON requests whose replies return to
 * onSuccess under the tags D (item detail), E (related goods) and F (comments). The D reply fills
 * the text fields, the package strip, the vote and collect state and the browse history, and keeps
 * the raw JSON that the cart button reads later. onClick routes taps to the image viewer, the
 * address dialog, collecting, voting, the cart and buying. onItemClick swaps between the main
 * image and a package image.
 */
package sys.com.shuoyishu.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntPayNow;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.ToolsToCollection;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import sys.com.shuoyishu.adapter.DetailsRelatedAdapter;
import sys.com.shuoyishu.adapter.RenDetailsAdapter;
import sys.com.shuoyishu.adapter.RentWallAdapter;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.AddressD;
import sys.com.shuoyishu.bean.AddressSave;
import sys.com.shuoyishu.bean.Province;
import sys.com.shuoyishu.bean.RentData;
import sys.com.shuoyishu.bean.RentRelatedData;
import database.HistoryDbHelper;
import loader.HttpHelper;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.net.ItemClickListener;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.ui.CustomToast;
import sys.com.shuoyishu.ui.CustomViewState;
import sys.com.shuoyishu.ui.CustomerNumberPicker;

/**
 * 租赁详情页
 */
public class RentDetailsActivity extends ToolBarActivity implements View.OnClickListener,AddressActionListener,ItemClickListener,ResponseListener{
    /**
     * Horizontal strip of package thumbnails; its adapter is set only after the D reply arrives,
     * and it is hidden if there are no packages.
     */
    @ViewId(viewId = R.id.RentRecyclerView) private RecyclerView rentRecyclerView;
    @ViewId(viewId = R.id.Rent_AssessmentImageView) private ImageView assessmentImage;
    @ViewId(viewId = R.id.Rent_RelatedImageView) private ImageView relatedImage;
    @ViewId(viewId = R.id.Rent_Collections_Button) private CheckBox collectionsButton;
    @ViewId(viewId = R.id.Rent_ShoppingCar_Button) private Button shoppingCarButton;
    @ViewId(viewId = R.id.Rent_Buy_Button) private Button buyButton;
    @ViewId(viewId = R.id.Rent_ImageView) ImageView mainImage;
    @ViewId(viewId = R.id.Rent_DImage) private ImageView detailImage;

    /**
     * Parsed from the same "data" object as rentData; only its img URLs are read here.
     */
    private RentData detailData;
    /**
     * Main image URL from the D reply. The image viewer puts it first in its list, and onItemClick
     * shows it again for position 0.
     */
    String thumbUrl;
    @ViewId(viewId = R.id.assent_view) private View assessmentDivider;
    @ViewId(viewId = R.id.assent_liner2) private LinearLayout assessmentContentLayout;
    private String selectedProvince;
    CustomToast pendingDialog;
    CustomToast pendingDialog2;
    String pendingText;
    String pendingText2;
    String pendingText3;
    private String goodsId;
    /**
     * Null until a D reply with a "data" object arrives. The buy button checks for null, but the
     * image viewer and onItemClick read it without checking.
     */
    private RentData rentData;
    private String dbGoodsId;
    private String dbGoodsName;
    /**
     * One helper carries all requests from this screen. Each setListener call replaces the object
     * it reports to, so the vote clicks swap this activity out for their own callbacks.
     */
    private HttpHelper requestHelper;

    private ToolsToCollection collectionTools;

    @ViewId(viewId = R.id.Rent_goodsNumber) private TextView goodsNumber;
    @ViewId(viewId = R.id.Rent_goodsType) private TextView goodsType;
    @ViewId(viewId = R.id.Rent_Privilege) private TextView privilegeText;
    @ViewId(viewId = R.id.numberpicker001) private CustomerNumberPicker numberPicker;
    @ViewId(viewId = R.id.RentRecyclerView_Related) private RecyclerView relatedRecyclerView;

    @ViewId(viewId = R.id.Rent_Distribution) TextView distributionText;
    @ViewId(viewId = R.id.checkbox_1) ImageButton starButton1;
    @ViewId(viewId = R.id.checkbox_2) ImageButton starButton2;
    @ViewId(viewId = R.id.checkbox_3) ImageButton starButton3;
    @ViewId(viewId = R.id.checkbox_4) ImageButton starButton4;
    @ViewId(viewId = R.id.checkbox_5) ImageButton starButton5;
    @ViewId(viewId = R.id.state) private CustomViewState stateView;
    /**
     * Set to false here and not changed by any code shown.
     */
    private boolean loaded = false;
    String logTag = "RentDetailsActivity";
    @ViewId(viewId = R.id.RentRecyclerView2) private RecyclerView thumbRecyclerView;
    @ViewId(viewId = R.id.rent_l) private LinearLayout rentLinear;
    @ViewId(viewId = R.id.rent_view_v) private View rentView;
    @ViewId(viewId = R.id.rent_Introduce) private TextView rentIntroduce;

    @ViewId(viewId = R.id.assent_liner) private LinearLayout replyLayout;
    @ViewId(viewId = R.id.Rent_Assessment) private RelativeLayout assessmentLayout;
    @ViewId(viewId = R.id.assent_reply) private TextView replyText;
    @ViewId(viewId = R.id.Rent_ImageView2) private ImageView rentImageView2;

    @ViewId(viewId = R.id.RentDetails_praise) private RadioButton praiseButton;
    @ViewId(viewId = R.id.rent_scroll) private ScrollView rentScroll;
    @ViewId(viewId = R.id.rent_lin) private LinearLayout rentLayout;
    @ViewId(viewId = R.id.defaultRela)private RelativeLayout defaultLayout;
    @ViewId(viewId = R.id.rent_Re) private RelativeLayout rentHtmlLayout;
    @ViewId(viewId = R.id.assent_create) private TextView createText;
    @ViewId(viewId = R.id.assent_textview) private TextView assessmentText;
    @ViewId(viewId = R.id.assent_ESQ)private TextView esqText;   @ViewId(viewId = R.id.rent_Rl_Related)private RelativeLayout relatedLayout;
    @ViewId(viewId = R.id.RentCollect) private LinearLayout collectLayout;
    @ViewId(viewId = R.id.RentPraise) private LinearLayout praiseLayout;
    /**
     * Every goods_id read from the history table by loadFavoriteIds. The list is never cleared, so
     * repeated loads append duplicates.
     */
    private List<String> collectedGoodsIds = new ArrayList<String>();
    /**
     * smallImageUrls, thumbUrls, briefList and sizeList are filled together from
     * rentData.packages, so index i of each describes package i.
     */
    private ArrayList<String> smallImageUrls = new ArrayList<String>();
    private ArrayList<String> thumbUrls = new ArrayList<String>();
    private List<Province> provinceList;
    Spinner provinceSpinner;
    Spinner citySpinner;
    Spinner countySpinner;
    private View addressView;
    private String selectedCity;
    List<AddressD.DataEntity.ProvinceEntity.CityEntity.DistrictEntity> districtList;
    List<AddressD.DataEntity.ProvinceEntity.CityEntity> cityList;
    private ArrayList<String> extraUrls = new ArrayList<String>();
    private ArrayList<String> briefList = new ArrayList<String>();
    /**
     * Six wall drawables. The 0-based index here lines up with bigWallIds, which is filled in the
     * same order.
     */
    private List<Integer> smallWallIds = new ArrayList<Integer>();
    List<Integer> bigWallIds = new ArrayList<Integer>();
    String smallImageUrl;
    /**
     * Raw D reply. The cart button reads "shop_price" and the first "specification" id from it, so
     * adding to the cart does nothing until the details have loaded.
     */
    private JSONObject detailJson;
    /**
     * Copied from rentData.voteflag. A non-empty value marks the praise button as checked,
     * provided a session exists.
     */
    String voteFlag;
    private List<String> sizeList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注入控件
        ViewHelp.injectViews(this,null);
        requestHelper = new HttpHelper();
        //获取网络状态
        if (SysApplication.networkConnected) {
            stateView.setState(CustomViewState.STATE_LOAD);
            loadDetails();
        } else {
            stateView.setState(CustomViewState.STATE_NETWORK);
        }
        // Listeners are bound after the requests are posted. This is fine for views, since replies
        // are delivered through onSuccess and not through these listeners.
        bindListeners();

        // Shares the list object held by AddressSave rather than copying it.
        provinceList = AddressSave.provinceList;

        //头部Toolbar图标点击
        setupToolbar();
        setupStarTouch();
        //小图与大图资源
        smallWallIds.add(R.drawable.wall1);
        smallWallIds.add(R.drawable.wall2);
        smallWallIds.add(R.drawable.wall3);
        smallWallIds.add(R.drawable.wall4);
        smallWallIds.add(R.drawable.wall5);
        smallWallIds.add(R.drawable.wall6);
        bigWallIds.add(R.drawable.wall_big1);
        bigWallIds.add(R.drawable.wall_big2);
        bigWallIds.add(R.drawable.wall_big3);
        bigWallIds.add(R.drawable.wall_big4);
        bigWallIds.add(R.drawable.wall_big5);
        bigWallIds.add(R.drawable.wall_big6);

    }
    /**
     * Builds and posts the three requests for the goods id passed in the intent extra "id". The
     * detail request carries the session uid and sid. The related-goods request carries only the
     * goods id. The comment request asks for page 1 with 2 entries per page. Each reply comes back
     * to onSuccess under its tag.
     */
    private void loadDetails() {
        Map<String,String> sessionMap = new HashMap<String, String>();
        sessionMap.put("uid",UserSession.session.uid);
        sessionMap.put("sid",UserSession.session.sid);
        //得到租赁详情的数据
        Map<String, Object> rentGoodsParam = new HashMap<String, Object>();
        Map<String, Object> relatedParams = new HashMap<String, Object>();
        // getExtras() is dereferenced directly, so this activity must be started with an extras
        // bundle.
        goodsId = getIntent().getExtras().getString("id");
        rentGoodsParam.put("goods_id",goodsId + "");
        relatedParams.put("goods_id", goodsId + "");
        rentGoodsParam.put("session",sessionMap);
        Log.i(logTag, "rent_____=====" + goodsId);
        // The tags "D", "E" and "F" route each reply to its own branch in onSuccess, so they
        // must match the checks there.
        requestHelper.postJson(this, UrlUtils.RENT_GOODS_DETAIL, "D", rentGoodsParam);
        requestHelper.postJson(this, UrlUtils.RENT_RELATED_GOODS, "E", relatedParams);
        requestHelper.setListener(this);

        //评估明细
        Map<String,String> paginationParam = new HashMap<String, String>();
        paginationParam.put("page","1");
        paginationParam.put("count","2");
        Map<String, Object> rentGoodsRateParam = new HashMap<String, Object>();
        rentGoodsRateParam.put("PAGINATION",paginationParam);
        rentGoodsRateParam.put("goods_id",goodsId);
        requestHelper.postJson(this,UrlUtils.GOODS_COMMENTS,"F",rentGoodsRateParam);
        // setListener(this) runs again here because a vote click may have pointed the helper at a
        // different callback. Resetting it returns the replies to onSuccess.
        requestHelper.setListener(this);

    }

    /**
     * Sets up the two horizontal RecyclerViews and binds the click, state and long-click
     * listeners. The RentCollect and RentPraise layouts get no listener here, so their onClick
     * cases run only if something else binds them.
     */
    private void bindListeners() {
        LinearLayoutManager thumbRentLinearLayoutManager = new LinearLayoutManager(this);
        thumbRentLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rentRecyclerView.setLayoutManager(thumbRentLinearLayoutManager);
        assessmentLayout.setOnClickListener(this);
        //RecyclerView相关数据显示
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        relatedRecyclerView.setLayoutManager(linearLayoutManager);

        assessmentImage.setOnClickListener(this);
        relatedImage.setOnClickListener(this);
        collectionsButton.setOnClickListener(this);
        shoppingCarButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        distributionText.setOnClickListener(this);
        //租赁详情主图片
        mainImage.setOnClickListener(this);
        //租赁详情中图片
        detailImage.setOnClickListener(this);
        //点赞
        praiseButton.setOnClickListener(this);
        rentHtmlLayout.setOnClickListener(this);

        stateView.setStateListener(this);

        // A long press on the main image goes to RentDetailsLongClickListener, which holds this
        // activity.
        mainImage.setOnLongClickListener(new RentDetailsLongClickListener(this));

    }

    /**
     * Creates the collection and cart helper as well as returning the layout. The collect, cart
     * and buy cases in onClick rely on collectionTools being set by then.
     */
    @Override protected int getLayoutId() {
        collectionTools = new ToolsToCollection(this);
        return R.layout.activity_rent;
    }

    //头部Toolbar图标点击
    private void setupToolbar() {
        // Adds two icons on the left and two on the right. Their taps are handled by
        // ToolBarActionListener.
        toolBar.addLeftImage(R.mipmap.ic_left);
        toolBar.addLeftImage(R.mipmap.xq_ic_home);
        toolBar.addRightImage(R.mipmap.xq_ic_time);
        toolBar.addRightImage(R.mipmap.ic_cart_bla);
        toolBar.setToolbarListener(new ToolBarActionListener(this) );
    }

    /**
     * Routes every bound tap by view id. Cases whose data comes from the D reply (image viewer,
     * cart, buy) depend on that reply having arrived. The cart and buy cases take the quantity
     * from the number picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Rent_ImageView:
                Intent intent = new Intent(this, RentImageViewActivity.class);
                intent.putExtra("imgurl", thumbUrl);
                // The list is the main image followed by each package thumbnail, so its size is
                // thumbUrls.size() + 1. With two packages A and B it becomes [thumbUrl, A, B].
                ArrayList<String> ULlist = new ArrayList();
                for (int i =0;i<thumbUrls.size() + 1;i++) {

                    if (i == 0) {
                        ULlist.add(thumbUrl);
                    } else {
                        ULlist.add(thumbUrls.get(i - 1));
                    }
                }
                Log.i(logTag, ULlist.size() + "====ULlist.size=============================");
                intent.putStringArrayListExtra("UList", ULlist);
                intent.putStringArrayListExtra("urlListNew", thumbUrls);
                intent.putStringArrayListExtra("urlListNew2", extraUrls);
                // Built the same way as the image list: the item brief first, then one brief per
                // package, so entry i describes image i in the list above.
                ArrayList<String> BIList = new ArrayList();
                for (int i =0;i<briefList.size() + 1;i++) {
                    if (i == 0) {
                        BIList.add(rentData.goods_brief);
                    } else {
                        BIList.add(briefList.get(i - 1));
                    }
                }
                Log.i(logTag, "tag================" + BIList.get(0));
                intent.putStringArrayListExtra("BList", BIList);
                intent.putStringArrayListExtra("brifeList", briefList);
                startActivity(intent);
                //淡入淡出 系统提供的动画效果
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.Rent_Distribution:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // A new dialog view is inflated on every tap. The spinner fields are reassigned
                // before setupSpinners runs, so the listeners and adapter always attach to the
                // dialog being shown.
                addressView = LayoutInflater.from(this).inflate(R.layout.activity_address, null, false);
                provinceSpinner = (Spinner) addressView.findViewById(R.id.province_spinner);
                citySpinner = (Spinner) addressView.findViewById(R.id.city_spinner);
                countySpinner = (Spinner) addressView.findViewById(R.id.county_spinner);
                builder.setView(addressView);
                setupSpinners();
                builder.setPositiveButton("确定",new AddressConfirmListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.rent_Re://租赁说明页面
                Intent rentHtmlIntent = new Intent(this,RentHtmlActivity.class);
                rentHtmlIntent.putExtra("goods_id",goodsId);
                startActivity(rentHtmlIntent);
                break;
            case R.id.Rent_RelatedImageView:
                Toast.makeText(this, "点击事件2", Toast.LENGTH_SHORT).show();
                break;
            case R.id.Rent_Assessment://评估明细
                startActivity(new Intent(this,AssessmentActivity.class).putExtra("goods_id",goodsId));
                break;
            case R.id.Rent_AssessmentImageView:
                Toast.makeText(this, "点击事件1", Toast.LENGTH_SHORT).show();
                break;
            // Collecting and un-collecting pass type "0" with the goods id, the same type the cart
            // and buy calls use.
            case R.id.RentCollect:
                //添加到收藏
                if (collectionsButton.isChecked()) {
                    collectionTools.addCollection(goodsId,"0");
                } else {
                    collectionTools.removeCollection(goodsId,"0");
                }
                break;
            // The CheckBox flips its own state before onClick runs, so isChecked() already holds
            // the new state: checked means add, unchecked means remove.
            case R.id.Rent_Collections_Button:

                //添加到收藏
                if (collectionsButton.isChecked()) {
                    collectionTools.addCollection(goodsId,"0");
                } else {
                    collectionTools.removeCollection(goodsId,"0");
                }
                break;
            case R.id.RentPraise://点赞
                // Without both a uid and a sid, no vote is sent. The tap has already checked the
                // radio button, so it is unchecked again and the user is sent to registration.
                if(TextUtils.isEmpty(UserSession.session.uid)||TextUtils.isEmpty(UserSession.session.sid)) {
                    praiseButton.setChecked(false);
                    startActivity(new Intent(this,RegisterActivity.class));
                    return;
                }
                Map<String, String> sessionParam = new HashMap<String,String>();
                sessionParam.put("uid",UserSession.session.uid);
                sessionParam.put("sid", UserSession.session.sid);
                Map<String, Object> hamsParam = new HashMap<String, Object>();
                hamsParam.put("session",sessionParam);
                hamsParam.put("goods_id", goodsId);

                requestHelper.postJson(this,UrlUtils.GOODS_VOTE,"vote",hamsParam);
                // The vote reply goes to LikeCallback rather than this activity. The next
                // loadDetails call resets the listener to this activity.
                requestHelper.setListener(new LikeCallback(this));
                break;
            case R.id.RentDetails_praise://点赞
                // Same login gate as the RentPraise case: an empty uid or sid undoes the check and
                // opens registration.
                if(TextUtils.isEmpty(UserSession.session.uid)||TextUtils.isEmpty(UserSession.session.sid)) {
                    praiseButton.setChecked(false);
                    startActivity(new Intent(this,RegisterActivity.class));
                    return;
                }
                Map<String, String> session = new HashMap<String,String>();
                session.put("uid", UserSession.session.uid);
                session.put("sid", UserSession.session.sid);
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("session",session);
                params.put("goods_id", goodsId);

                requestHelper.postJson(this,UrlUtils.GOODS_VOTE,"vote",params);
                // Same request as the RentPraise case, but the reply is handled by PraiseCallback.
                requestHelper.setListener(new PraiseCallback(this));

                break;
            //添加到购物车要显示的数据
            case R.id.Rent_ShoppingCar_Button:
                // Reads the raw D reply. A missing "data", "shop_price" or "specification" key, or
                // an empty specification array, throws JSONException. That is caught here, and
                // nothing is added to the cart.
                try {
                    if (detailJson!=null) {
                        JSONObject data1 = detailJson.getJSONObject("data");
                        Ant.i("this is data .......>"+detailJson.toString());

                        String price = data1.getString("shop_price");

                        String price2 = data1.getString("shop_price");
                        // Only the first specification's id is sent. Both branches below build the
                        // same one-element list and add the quantity shown in the number picker.
                        String des = ((JSONObject)data1.getJSONArray("specification").get(0)).getString("id");
                        String spec = des;
                        if (price.length() > price2.length()) {
                            //存放规格id
                            List<String> specList = new ArrayList<String>();
                            specList.add(spec);
                            collectionTools.addToCart(goodsId,"0",""+numberPicker.getNumber(),specList);

                        } else {
                            List<String> specList = new ArrayList<String>();
                            specList.add(spec);
                            collectionTools.addToCart(goodsId,"0",""+numberPicker.getNumber(),specList);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.Rent_Buy_Button:
                // Until the D reply has been parsed there is nothing to buy, so the tap is
                // ignored.
                if (rentData == null) {
                    break;
                }
                new AntPayNow(this)
                        .payNowAndCollect("0",goodsId,"",rentData.goods_name,rentData.img.small,rentData.shop_price,""+numberPicker.getNumber(),null);
                break;
        }
    }

    /**
     * Handles all three tagged replies in one pass. A reply matches at most one tag, but every
     * path except the empty-detail return ends by hiding the state view. The tag must be D, E or F
     * for the reply to fill anything.
     */
    @Override
    public void onSuccess(JSONObject response, String tag) {
        if (tag.equals("D")) {
            detailJson = response;
            // Both fields are parsed from the same "data" object into separate instances.
            detailData = JsonUtils.getObject("data",response,RentData.class);
            rentData = JsonUtils.getObject("data", response, RentData.class);
            Ant.i("this is rent data detailse atn-----> rentData=="+(rentData==null)+"    "+detailJson.toString() );

            // If the detail data is missing, this early return also skips the
            // stateView.setState(CustomViewState.STATE_HIDDEN) at the end, so the state view stays as it was.
            if (rentData==null) {
                return;
            }
            voteFlag = rentData.voteflag;
            // Runs before any field is displayed. It needs rentData and goodsId to be set, which
            // they are at this point.
            saveBrowseHistory();
            goodsNumber.setText(rentData.goods_sn);//商品编号
            goodsType.setText(rentData.goods_name); //商品名称
            rentIntroduce.setText(rentData.goods_brief);//商品简介

            if (detailData != null) {
                thumbUrl = detailData.img.thumb;
                ImagLoaderHelper.displayAvatarUnchecked(thumbUrl,mainImage);
            }

            // Adds one entry per package to each of the four lists. A second D reply appends to
            // these lists rather than replacing them.
            for (int i = 0;i < rentData.packages.size();i++) {
                smallImageUrls.add(rentData.packages.get(i).goods_small);
                thumbUrls.add(rentData.packages.get(i).goods_thumb);
                briefList.add(rentData.packages.get(i).goods_brief);

                sizeList.add(rentData.packages.get(i).size);
            }
            // An empty brief hides the rental-notes row and its divider. The brief itself is
            // already set above, so an empty one simply shows nothing.
            if (rentData.goods_brief.length() <= 0) {
                rentHtmlLayout.setVisibility(View.GONE);
                rentLinear.setVisibility(View.GONE);
                rentView.setVisibility(View.GONE);
            }
            Log.i(logTag, smallImageUrls.size() + "========");
            Log.i(logTag, briefList.size() + "===========");


            // The adapter receives the package images and sizes plus the main small image URL.
            // Taps on it reach onItemClick with this activity as the listener.
            if (smallImageUrls.size() > 0) {

                RenDetailsAdapter rentAdapter = new RenDetailsAdapter(smallImageUrls,sizeList,this,detailData.img.small);
                rentRecyclerView.setAdapter(rentAdapter);
                rentAdapter.setListener(this);
            } else {
                rentRecyclerView.setVisibility(View.GONE);

            }
            Log.i(logTag, "voteflag=====================" + voteFlag);
            // Any non-empty flag checks the praise button, but only when both sid and uid are
            // non-null. An empty flag leaves the button as it was.
            if(!voteFlag.equals("")) {
                if (UserSession.session.sid==null || UserSession.session.uid==null) {
                } else {
                    praiseButton.setChecked(true);
                }
            }
            // Only the string "1" marks the item as collected; any other value, or null, unchecks
            // the box.
            if("1".equals(rentData.collected)) {
                collectionsButton.setChecked(true);
            } else {
                collectionsButton.setChecked(false);
            }
    }
    // Parses the related goods into RentRelatedData. Each item must have goods_id, goods_name,
    // goods_thumb and goods_img. If any is missing, JSONException jumps to the catch block, no
    // adapter is set, and the section stays visible but empty.
    if (tag.equals("E")) {
        JSONObject jsonObject = null;
        JSONArray array = null;

        try {
            jsonObject = new JSONObject(response.toString());
            array = jsonObject.getJSONArray("data");
            List<RentRelatedData> relatedDatas = new ArrayList<RentRelatedData>();
            for (int i = 0;i < array.length();i++) {
                RentRelatedData relatedData = new RentRelatedData();
                JSONObject immutableObject = array.getJSONObject(i);
                relatedData.goods_id = immutableObject.getString("goods_id");
                relatedData.goods_name = immutableObject.getString("goods_name");
                relatedData.goods_thumb = immutableObject.getString("goods_thumb");
                relatedData.goods_img = immutableObject.getString("goods_img");

                relatedDatas.add(relatedData);
            }
            if (relatedDatas.size() > 0) {
                DetailsRelatedAdapter detailsRelatedAdapter = new DetailsRelatedAdapter(this,relatedDatas);
                // Taps on related items go to RelatedGoodsClickListener, which is given the same
                // list the adapter shows.
                detailsRelatedAdapter.setListener(new RelatedGoodsClickListener(this,relatedDatas));
                relatedRecyclerView.setAdapter(detailsRelatedAdapter);

            } else {
                relatedLayout.setVisibility(View.GONE);
                relatedRecyclerView.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Only the first comment in "data" is shown, although the request asks for up to two. An empty
    // array hides the whole comment section.
    if (tag.equals("F")) {
        JSONObject jsonObject = null;
        JSONArray array = null;

        try {
            jsonObject = new JSONObject(response.toString());
            array = jsonObject.getJSONArray("data");

            if(array.length() <= 0) {
                assessmentLayout.setVisibility(View.GONE);
                assessmentDivider.setVisibility(View.GONE);
                assessmentContentLayout.setVisibility(View.GONE);
                assessmentText.setVisibility(View.GONE);
                replyLayout.setVisibility(View.GONE);
            } else {
                JSONObject immutableObject = array.getJSONObject(0);
                String stars = immutableObject.getString("stars");
                    String content = immutableObject.getString("content");
                    assessmentText.setText(content);
                    String create = immutableObject.getString("create");


                    createText.setText(create);//評論日期
                        // A JSON null reply becomes Java null and hides the reply row. A missing
                        // "reply" key would make getString throw and skip the star painting below.
                        String reply = immutableObject.isNull("reply") ? null : immutableObject.getString("reply");


                        if (reply != null) {
                            replyText.setText(reply);
                        } else {
                            replyLayout.setVisibility(View.GONE);
                        }
                // The star count arrives as a string. "3" paints stars 1 to 3 as selected. Any
                // other value, such as "0" or "4.5", matches no branch and leaves all five stars
                // as they are.
                if (stars.equals("1")) {
                    starButton1.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                }
                if (stars.equals("2")) {
                    starButton1.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                    starButton2.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                }
                if (stars.equals("3")) {
                    starButton1.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                    starButton2.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                    starButton3.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                }
                if (stars.equals("4")) {
                    starButton1.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                    starButton2.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                    starButton3.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                    starButton4.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                }
                if (stars.equals("5")) {
                    starButton1.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                    starButton2.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                    starButton3.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                    starButton4.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                    starButton5.setImageDrawable(getResources().getDrawable(R.mipmap.star_sel));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    stateView.setState(CustomViewState.STATE_HIDDEN);
    }

    /**
     * Every failed request, whatever its tag, shows the same toast. The state view is left as it
     * was.
     */
    @Override
    public void onFailure(Request error, String tag) {
        Toast.makeText(this, "网络请求出错", Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles taps on the package strip (tag "Rent"). Position 0 restores the main image. Any
     * other position shows package position - 1, so position 1 is the first package, and opens the
     * wall strip under it.
     */
    @Override
    public void onItemClick(View itemV, int position, String tag, boolean isInit) {
        if (tag.equals("Rent")) {

            if (position == 0) {
                thumbRecyclerView.setVisibility( View.GONE);

                rentImageView2.setVisibility(View.GONE);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Fixes the main image at 330 dp converted to pixels; at density 2.0 that is 660
                // px. It gets the full parent width.
                int height = (int) (dm.density * 330);
                ViewGroup.LayoutParams layoutParams = mainImage.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width  = ViewGroup.LayoutParams.MATCH_PARENT;
                mainImage.setLayoutParams(layoutParams);
                mainImage.setVisibility(View.VISIBLE);
                ImagLoaderHelper.displayImage(thumbUrl,mainImage);
            } else {
                thumbRecyclerView.setVisibility( View.VISIBLE);

                mainImage.setVisibility(View.GONE);
                rentImageView2.setVisibility(View.VISIBLE);

                // This indexes rentData.packages directly. The adapter's positions must therefore
                // be offset by one from the package list.
                smallImageUrl = rentData.packages.get(position-1).goods_small;
                //加载单个的图片
                ImagLoaderHelper.displayImage(smallImageUrl,rentImageView2);

                // New listeners and a new adapter are created on each tap. The previous ones are
                // replaced rather than reused.
                rentImageView2.setOnClickListener(new ImagePreviewClickListener(this));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                thumbRecyclerView.setLayoutManager(linearLayoutManager);
                thumbRecyclerView.setVisibility(View.VISIBLE);
                RentWallAdapter rentWallAdapter = new RentWallAdapter(this,smallWallIds);
                thumbRecyclerView.setAdapter(rentWallAdapter);

                rentWallAdapter.setListener(new ImageIndicatorListener(this));
            }
        }
    }

    //地址选择的省、市、区下拉框
    private void setupSpinners() {
        provinceSpinner.setAdapter(new ArrayAdapter(this,android.R.layout.simple_list_item_1, AddressSave.provinceNameList));
        provinceSpinner.setOnItemSelectedListener(new AddressSelectedListener(this));
        citySpinner.setOnItemSelectedListener(new ProvinceSpinnerListener(this));
        countySpinner.setOnItemSelectedListener(new CitySpinnerListener(this));
    }

    //保存浏览记录，已存在的同一商品先删除
    private void saveBrowseHistory() {
        HistoryDbHelper helper = new HistoryDbHelper(this);
        loadFavoriteIds(helper);
        if (collectedGoodsIds != null) {
            for (int i = 0; i<collectedGoodsIds.size(); i++) {
                if (collectedGoodsIds.get(i).equals(goodsId)) {
                    helper.deleteByGoodsId(collectedGoodsIds.get(i));
                }
            }
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("GoodsType","1");
        contentValues.put("goods_id", goodsId);
        contentValues.put("name", rentData.goods_name);
        contentValues.put("introduce",rentData.goods_brief);
        contentValues.put("OriginalPrice",rentData.market_price);
        contentValues.put("SpecialPrice",rentData.shop_price);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the stored date adds 1: month index 2 is written as
        // "3". Day and month are not zero-padded.
        int month = calendar.get(Calendar.MONTH);
        Log.i(logTag, month+"======rentdetails    month");
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        contentValues.put("DATE",year+"-"+(month+1)+"-"+day);
        // Only the minutes are padded. Hour 9 with minute 5 becomes "9:05", minute 30 becomes
        // "9:30", and hour 14 with minute 0 becomes "14:00". Together the two conditions cover
        // every minute exactly once.
        if (minute <10) {
            contentValues.put("TIME",hour+":0"+minute);
        }
        if (minute >= 10) {
            contentValues.put("TIME",hour+":"+minute);
        }
        contentValues.put("ImagePath",rentData.img.small);
        helper.insert2(contentValues);
    }

    /**
     * Each star gets its own touch listener class, one per position from first to fifth.
     */
    private void setupStarTouch() {
        starButton1.setOnTouchListener(new StarRatingTouchAllListener(this));
        starButton2.setOnTouchListener(new StarRatingTouchThreeListener(this));
        starButton3.setOnTouchListener(new StarRatingTouchTwoListener(this));
        starButton4.setOnTouchListener(new StarRatingTouchOneListener(this));
        starButton5.setOnTouchListener(new StarRatingTouchZeroListener(this));
    }

    /**
     * Appends every goods_id in the history table to collectedGoodsIds. On an empty table,
     * moveToFirst() fails and nothing is added. dbGoodsId and dbGoodsName end up holding the last
     * row read. The cursor is closed in both cases.
     */
    private void loadFavoriteIds(HistoryDbHelper helper) {
        Cursor cursor = helper.queryAll();
        if (cursor.moveToFirst()) {
            for (int i = 0; i<cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                dbGoodsId = cursor.getString(cursor.getColumnIndex("goods_id"));
                dbGoodsName = cursor.getString(cursor.getColumnIndex("name"));
                collectedGoodsIds.add(dbGoodsId);
            }
        }
        cursor.close();
    }

    /**
     * 保存图片到系统图库
     * @param context
     * @param bp
     */
    public static void saveImageToGallery(Context context, Bitmap bp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        // Creates the folder on first use. mkdir creates only this folder, so external storage
        // itself must already exist.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // would write to the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Writes JPEG at quality 100. If opening or writing fails, the error is only printed
            // and the method still goes on to the gallery insert and scan.
            bp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // insertImage adds its own copy to the media store, separate from the file written
            // above. The scan broadcast that follows asks the scanner to index that file as well.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));

    }

    /**
     * Opens a blocking HTTP GET and decodes the body into a Bitmap. It returns null if the URL is
     * malformed, the connection fails, or the data cannot be decoded. Android rejects network
     * calls on the main thread, so callers must run this on a worker thread. The stream and
     * connection are released in finally whether or not decoding succeeded.
     */
    public static Bitmap downloadBitmap(String imageUrl) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(imageUrl);//把String转换URL
            connection = (HttpURLConnection) url.openConnection();
            // Only the connect phase is limited, to 5000 ms; no read timeout is set.
            connection.setConnectTimeout(5000);                     //设置请求超时为5秒
            connection.setRequestMethod("GET");
            inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);//转换为Bitmap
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
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }
    /**
     * Only the state view's "RELOAD" action is handled. It sends all three requests again when
     * online, or shows a toast when offline. Repeating the D request appends the package entries
     * again, since onSuccess never clears those lists.
     */
    @Override public void onAction(View state, int position, String tag) {
        if (tag.equals("RELOAD")) {
            if (SysApplication.networkConnected) {
                stateView.setState(CustomViewState.STATE_LOAD);
                loadDetails();
            } else {
                Toast.makeText(this, "当前无网络", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
