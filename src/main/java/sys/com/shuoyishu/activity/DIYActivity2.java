/*
 * Lets the user compose a framed picture and send it to the server. The intent's product data sets
 * the painting and frame shape; frame categories, frame goods and up to three layers of card paper
 * are then fetched, and a background can be picked from bundled wall or indoor images or taken
 * from the camera screen. Taps in each slide-up panel only change the preview on customFrameView.
 * The panel's OK button commits the choice into selectedGoodsMap and the saved-index fields, and
 * Cancel redraws the preview from them. Saving and adding to the cart each upload the composed
 * image first. A second request then posts an order package built from the committed goods.
 */
package sys.com.shuoyishu.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.CustomDIYImg;
import sys.com.shuoyishu.Utils.DisplayUtil;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.Params;
import sys.com.shuoyishu.Utils.PopupWUtils;
import sys.com.shuoyishu.Utils.ShareUtils;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import sys.com.shuoyishu.adapter.DIYWallBgAdapter;
import sys.com.shuoyishu.adapter.FrameFirstAdapter;
import sys.com.shuoyishu.adapter.FrameSecondAdapter;
import sys.com.shuoyishu.adapter.GoodsListAdapter;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.Card;
import sys.com.shuoyishu.bean.CardData;
import sys.com.shuoyishu.bean.Frame;
import sys.com.shuoyishu.bean.FrameFirst;
import sys.com.shuoyishu.bean.FrameSecond;
import sys.com.shuoyishu.bean.Goods;
import sys.com.shuoyishu.bean.Points;
import sys.com.shuoyishu.bean.ProData;
import sys.com.shuoyishu.bean.SizeBean;
import sys.com.shuoyishu.bean.Specification;
import sys.com.shuoyishu.bean.Status;
import sys.com.shuoyishu.bean.Test;
import sys.com.shuoyishu.bean.Values;
import sys.com.shuoyishu.bean.backgroundState;
import constants.CardStyle;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ItemActionListener;
import sys.com.shuoyishu.net.ItemClickListener;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomDialog;
import sys.com.shuoyishu.ui.CustomFrame;
import sys.com.shuoyishu.ui.CustomRecyclerView;

/**
 * One object handles view clicks, radio changes, adapter item taps, toolbar taps and HTTP
 * responses. The handlers talk to each other only through the fields below, so each one depends on
 * what earlier handlers left there (pending indices, caches, adapters).
 */
public class DIYActivity2 extends ToolBarActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ItemClickListener, ItemActionListener, ToolbarListener, ResponseListener {

    // common fields
    private String logTag = "DIYActivity2";
    /**
     * Tags 1 to 7 are matched in onItemClick against the tag each adapter receives through
     * setSelectedTag or setType. Changing a value here means changing it there as well.
     */
    private static final String TAG_FRAME_FIRST = "1";
    private static final String TAG_FRAME_SECOND = "2";
    private static final String TAG_CARD_PAPER_1 = "3";
    private static final String TAG_CARD_PAPER_2 = "4";
    private static final String TAG_CARD_PAPER_3 = "5";

    /**
     * Given to wallAdapter through setType when the wall panel is first opened, so its item taps
     * reach the TAG_WALL branch of onItemClick.
     */
    private static final String TAG_WALL = "6";

    /**
     * Given to indoorAdapter in initVisionAdapter; its taps pick an index into indoorBigRes.
     */
    private static final String TAG_INDOOR = "7";    //视觉

    public static final String FRAME_KEY = "frame";
    /**
     * Holds the frame, the card layers and the background. getFrameImage returns a file path that
     * is uploaded for save and cart, and getDIYImg returns the path used for sharing.
     */
    @ViewId(viewId = R.id.frame_image)
    private CustomDIYImg customFrameView;
    // http helper
    private HttpHelper requestHelper;

    @ViewId(viewId = R.id.relative)
    private RelativeLayout mainRelative;

    // layouts
    @ViewId(viewId = R.id.bottom_option_first)
    private LinearLayout bottomOptionFirst;
    @ViewId(viewId = R.id.tv_frame)
    private TextView frameTab;
    @ViewId(viewId = R.id.tv_card_paper)
    private TextView cardPaperTab;
    @ViewId(viewId = R.id.diy_camera)
    private TextView cameraTab;
    @ViewId(viewId = R.id.tv_background)
    private TextView backgroundTab;
    @ViewId(viewId = R.id.tv_vision)
    private TextView visionTab;

    @ViewId(viewId = R.id.relative_bg)
    private RelativeLayout relativeBg;

    /**
     * Records whether the last slide was an opening one.
     */
    private boolean panelVisible;
    // frame panel
    @ViewId(viewId = R.id.ll_frame)
    private LinearLayout frameLayout;
    @ViewId(viewId = R.id.frame_cancel)
    private ImageView frameCancelView;
    @ViewId(viewId = R.id.frame_ok)
    private ImageView frameOkView;
    @ViewId(viewId = R.id.listview)
    private RecyclerView frameListView;
    @ViewId(viewId = R.id.frame_recyclerview)
    private CustomRecyclerView frameRecyclerView;
    // card paper panel
    @ViewId(viewId = R.id.ll_card)
    private LinearLayout cardLayout;
    @ViewId(viewId = R.id.card_cancel)
    private ImageView cardCancelView;
    @ViewId(viewId = R.id.card_ok)
    private ImageView cardOkView;
    @ViewId(viewId = R.id.card_recyclerview)
    private CustomRecyclerView cardListView;
    @ViewId(viewId = R.id.diy_card_group)
    private RadioGroup cardTypeGroup;
    @ViewId(viewId = R.id.diy_bt_card_paper1)
    private RadioButton cardPaperButton1;
    @ViewId(viewId = R.id.diy_bt_card_paper2)
    private RadioButton cardPaperButton2;
    @ViewId(viewId = R.id.diy_bt_card_paper3)
    private RadioButton cardPaperButton3;
    /**
     * Set to true by the response for any of the three card layers. From then on, tapping the card
     * tab no longer fetches layer one; it re-selects radio one and restores the adapters'
     * highlighted positions instead.
     */
    private boolean cardPaperLoaded;
    /**
     * The card radio currently checked (0, 1 or 2), also used as the key into cardDataByTab.
     */
    private int cardTypeIndex;
    // 视觉
    @ViewId(viewId = R.id.ll_vision)
    private LinearLayout visionLayout;
    @ViewId(viewId = R.id.vision_recyclerview)
    private CustomRecyclerView visionListView;
    @ViewId(viewId = R.id.vision_cancel)
    private ImageView visionCancelView;
    @ViewId(viewId = R.id.vision_ok)
    private ImageView visionOkView;
    private boolean panelOpened;
    // 背景墙
    @ViewId(viewId = R.id.ll_wall)
    private LinearLayout wallLayout;
    @ViewId(viewId = R.id.background_recyclerview)
    private CustomRecyclerView wallListView;
    @ViewId(viewId = R.id.background_cancel)
    private ImageView wallCancelView;
    @ViewId(viewId = R.id.background_ok)
    private ImageView wallOkView;
    // data param
    private String topMateCatId;
    private String middleMateCatId;
    private String bottomMateCatId;
    /**
     * Sent as the id of the frame category request in onCreate; when it is empty no frame data is
     * requested at all.
     */
    private String frameCatId;
    /**
     * Added as frame_width to each frame goods request when non-empty.
     */
    private String frameWidth;
    /**
     * Pixel size strings from ProData, parsed as floats in readIntentData to get the frame's
     * aspect ratio; both must parse as numbers.
     */
    private String framePxLong;
    private String framePxWidth;

    // 报价
    @ViewId(viewId = R.id.clickme)
    private TextView clickMeView;
    @ViewId(viewId = R.id.texture)
    private TextView textureView;
    @ViewId(viewId = R.id.price)
    private TextView priceView;
    @ViewId(viewId = R.id.art)
    private TextView artView;
    @ViewId(viewId = R.id.image)
    private ImageView coverImage;

    // drop-down box
    private PopupWindow popupWindow;
    private View popupView;
    private TextView popupPriceView;
    private ListView popupListView;
    private TextView popupAddCarView;
    private ImageView popupDownView;
    private TextView popupSizeView;
    @ViewId(viewId = R.id.car_num)
    private TextView carNumView;

    // data
    private String imageUrl;
    /**
     * Required: readIntentData reads its fields without a null guard, and its id is the goods_id
     * of both the painting entry and the cart or save post.
     */
    private ProData proData;
    private Values sizeValues;
    private Values specValues;
    private String sizeText;
    private SizeBean sizeBean;
    private Test testData;
    /**
     * Supplies the topmate, middlemate and bottommate values copied into Card objects for layers
     * one to three.
     */
    private ProData.Diypaintingimg paintingImage;
    /**
     * Frame categories from the first response. frameTabIndex, frameTabSelected and
     * selectedFrameIndex are positions in this list.
     */
    private List<FrameFirst> frameFirstList;
    private FrameSecond frameSecondData;
    private FrameSecond cardPaperData;

    // data cache
    private HashMap<String, Object> params;
    /**
     * Frame goods per category id, stored by the frame goods response under currentFrameId. A
     * category in the cache is shown again without a new request.
     */
    private Map<String, CardData> frameDataCache = new HashMap<String, CardData>();
    private HashMap<String, Goods> goodsCache = new HashMap<String, Goods>();
    private CardData frameCardData;
    /**
     * Loaded card layers keyed 0, 1 and 2, filled by the card responses. onCheckedChanged reads it
     * to decide between reusing data and fetching.
     */
    Map<Integer, CardData> cardDataByTab = new HashMap<Integer, CardData>();
    Map<Integer, Card> cardsTabOne = new HashMap<Integer, Card>();
    Map<Integer, Card> cardsTabTwo = new HashMap<Integer, Card>();
    private List<Goods> goodsListCache;
    private List<Goods> goodsListFirst;
    private List<Goods> goodsListSecond;
    private List<Goods> goodsListThird;
    Frame frame = new Frame();
    Frame savedFrame = new Frame();

    // panel state
    private View[] panelViews = new View[4];    // save four panel views
    private CardData cardDataOne;
    private CardData cardDataTwo;
    private CardData cardDataThree;
    private Goods goodsCardOne;

    private Goods goodsCardTwo;
    private Goods goodsCardThree;
    private Goods frameGoodsSelected;   // persistent frame state
    private Goods paintingGoods;

    private Params uploadParams;
    private String currentFrameId;
    private List<Goods> frameGoods;
    private List<Goods> cardOneGoods;
    private List<Goods> cardTwoGoods;
    private List<Goods> cardThreeGoods;

    /**
     * Committed goods keyed by slot: 0 painting, 1 frame, 2 card one, 3 card two, 4 card three.
     * Sorting the keys gives that order both in the quote popup and in the order package.
     */
    private Map<Integer, Goods> selectedGoodsMap = new HashMap<>();

    /**
     * Set after the first non-empty frame goods response picks item 0 as the default frame. Until
     * then the quote button does nothing, and once set, later responses no longer replace the
     * default.
     */
    private boolean defaultFrameSet;
    private String defaultFrameUrl;
    private String packagePath;

    /**
     * Items asked for per list request. Only page 1 is ever requested, so a list shows at most
     * this many entries.
     */
    private int pageCount = 80;
    // adapters
    private FrameFirstAdapter frameFirstAdapter;
    private FrameSecondAdapter frameSecondAdapter;
    private FrameSecondAdapter cardOneAdapter;
    private FrameSecondAdapter cardTwoAdapter;
    private FrameSecondAdapter cardThreeAdapter;
    private DIYWallBgAdapter wallAdapter;
    private DIYWallBgAdapter indoorAdapter;

    private Values sizeTypeValues;
    private String sizeLabel;
    private String specLabel;

    private ArrayList<Goods> selectedGoods = new ArrayList<Goods>();
    private GoodsListAdapter goodsPopupAdapter;

    private ArrayList<Map<String, Object>> orderPackage;
    private CustomDialog loadingDialog;
    /**
     * Rebuilt from zero by collectSelectedGoods and by buildOrderPackage, then shown in the popup
     * or sent as the price.
     */
    private double totalPrice;

    /**
     * Pending frame choice, changed by taps in the frame goods list; frame_ok copies it into
     * frameItemSelected and frameTabSelected. All four start at 0, the first item of the first
     * category, which matches the default frame.
     */
    private int frameItemIndex;
    private int frameTabIndex;
    /**
     * Committed frame choice, used by frame_cancel and by unchecking a frame to redraw the
     * preview.
     */
    private int frameItemSelected;
    private int frameTabSelected;
    /**
     * The tab whose goods frameGoods holds; while a tapped tab loads, the previous tab's list stays.
     */
    private int frameGoodsTabIndex;
    /**
     * Committed card layers, 0 to 3. The cart badge shows cardCount + 2 for the painting and the
     * frame, so two layers display 4.
     */
    private int cardCount;

    private int pendingCount;
    private ObjectAnimator slideAnimator;

    private View shareView;
    private ImageView shareImageView;
    private TextView shareTextView;
    private ImageView deleteView;
    private PopupWindow cartPopup;
    private PopupWindow sharePopup;

    /**
     * Set from getDIYImg each time the share action runs; text_share passes it to ShareUtils.
     */
    private String shareImagePath;
    /**
     * Committed background, created on first use. The state codes are listed in
     * applyBackgroundState; the position is an index into the big wall or indoor arrays.
     */
    private backgroundState backgroundState;
    /**
     * Vision and wall pairs: visionSelected and wallSelected follow taps and drive only the
     * preview. The OK buttons copy them into pendingVisionIndex or wallPending and into
     * backgroundState. -1 means no image.
     */
    private int pendingVisionIndex = -1;
    private int visionSelected = -1;
    private int wallSelected = -1;

    private int wallPending = -1;
    /**
     * Pending card picks per layer, -1 for none, changed by taps. A layer only counts when every
     * layer above it is chosen as well.
     */
    private int cardOneIndex = -1;
    private int cardTwoIndex = -1; // index of card two picture user selected
    private int cardThreeIndex = -1; // index of card three picture user selected

    /**
     * Card picks committed by card_ok; card_cancel copies them back into the pending indices.
     */
    private int cardOneSaved = -1; // 记录的上一次选中的折边画框一
    private int cardTwoSaved = -1; // 记录的上一次选中的折边画框二
    private int cardThreeSaved = -1; // 记录的上一次选中的折边画框三

    /**
     * True while the vision or wall panel was the last one opened, so the right toolbar action
     * shares instead of saving.
     */
    private boolean shareMode;

    /**
     * Category tapped last; the frame goods response copies it into frameGoodsTabIndex so the list
     * is credited to that tab.
     */
    int selectedFrameIndex;

    /**
     * Thumbnails for the vision list; indoorBigRes holds the full images at the same indices, both
     * 31 long, so an adapter position indexes the big array directly.
     */
    private int[] indoorRes = {R.drawable.indoor1, R.drawable.indoor2, R.drawable.indoor3, R.drawable.indoor4, R.drawable.indoor5, R.drawable.indoor6,
            R.drawable.indoor7, R.drawable.indoor8, R.drawable.indoor9, R.drawable.indoor10,
            R.drawable.indoor11, R.drawable.indoor12, R.drawable.indoor13, R.drawable.indoor14,
            R.drawable.indoor15, R.drawable.indoor16, R.drawable.indoor17, R.drawable.indoor18,
            R.drawable.indoor19, R.drawable.indoor20, R.drawable.indoor21, R.drawable.indoor22,
            R.drawable.indoor23, R.drawable.indoor24, R.drawable.indoor25, R.drawable.indoor26,
            R.drawable.indoor27, R.drawable.indoor28, R.drawable.indoor29, R.drawable.indoor30,
            R.drawable.indoor31};

    private int[] indoorBigRes = {R.drawable.indoor_big1, R.drawable.indoor_big2, R.drawable.indoor_big3, R.drawable.indoor_big4, R.drawable.indoor_big5, R.drawable.indoor_big6,
            R.drawable.indoor_big7, R.drawable.indoor_big8, R.drawable.indoor_big9, R.drawable.indoor_big10,
            R.drawable.indoor_big11, R.drawable.indoor_big12, R.drawable.indoor_big13, R.drawable.indoor_big14,
            R.drawable.indoor_big15, R.drawable.indoor_big16, R.drawable.indoor_big17, R.drawable.indoor_big18,
            R.drawable.indoor_big19, R.drawable.indoor_big20, R.drawable.indoor_big21, R.drawable.indoor_big22,
            R.drawable.indoor_big23, R.drawable.indoor_big24, R.drawable.indoor_big25, R.drawable.indoor_big26,
            R.drawable.indoor_big27, R.drawable.indoor_big28, R.drawable.indoor_big29, R.drawable.indoor_big30,
            R.drawable.indoor_big31};

    /**
     * Full wall images at the same indices as the 24 thumbnails in wallRes; wall positions index
     * this array.
     */
    private int[] wallBigRes = {R.drawable.wall_big1, R.drawable.wall_big2, R.drawable.wall_big3, R.drawable.wall_big4, R.drawable.wall_big5,
            R.drawable.wall_big6, R.drawable.wall_big7, R.drawable.wall_big8, R.drawable.wall_big9, R.drawable.wall_big10,
            R.drawable.wall_big11, R.drawable.wall_big12, R.drawable.wall_big13, R.drawable.wall_big14, R.drawable.wall_big15,
            R.drawable.wall_big16, R.drawable.wall_big17, R.drawable.wall_big18, R.drawable.wall_big19, R.drawable.wall_big20,
            R.drawable.wall_big21, R.drawable.wall_big22, R.drawable.wall_big23, R.drawable.wall_big24};

    private int[] wallRes = {R.drawable.wall1, R.drawable.wall2, R.drawable.wall3, R.drawable.wall4, R.drawable.wall5, R.drawable.wall6, R.drawable.wall7,
            R.drawable.wall8, R.drawable.wall9, R.drawable.wall10, R.drawable.wall11, R.drawable.wall12, R.drawable.wall13, R.drawable.wall14,
            R.drawable.wall15, R.drawable.wall16, R.drawable.wall17, R.drawable.wall18, R.drawable.wall19, R.drawable.wall20,
            R.drawable.wall21, R.drawable.wall22, R.drawable.wall23, R.drawable.wall24};

    /**
     * Keys into selectedGoodsMap; card layer three uses the literal key 4.
     */
    public static final int POS_FIRST = 0;
    public static final int POS_SECOND = 1;
    public static final int POS_THIRD = 2;
    public static final int POS_FOURTH = 3;

    public static final String CARD_KEY = "card";
    private CustomFrame customFrame;
    private QQShareContent qqContent;
    private QZoneShareContent qzoneContent;
    private SinaShareContent sinaContent;
    private ShareUtils shareUtils;

    /**
     * Views must be injected before anything touches a field. setY places the frame, card and wall
     * panels 110dp from the parent top and the vision panel 136dp, by changing their translation;
     * slideView later animates TranslationY to 0 (the layout position) or to the panel height.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);
        // The dialog shown here is dismissed by the first response or failure.
        if (loadingDialog == null) {
            loadingDialog = new CustomDialog(this);
        }
        loadingDialog.show();

        frameLayout.setY(DisplayUtil.dp2px(this, 110.0F));
        wallLayout.setY(DisplayUtil.dp2px(this, 110.0F));
        visionLayout.setY(DisplayUtil.dp2px(this, 136.0F));
        cardLayout.setY(DisplayUtil.dp2px(this, 110.0F));

        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.addLeftText("DIY");
        toolBar.addRightText("保存");

        // Container height is 80% of the screen minus the navigation bar: 1920 and 96 give 1824 /
        // 10 * 8 = 1459.2, cast to 1459.
        float ih = (SysApplication.screenHeight - SysApplication.navBarHeight) / 10.0F * 8.0F;
        customFrameView.setContainerSize(SysApplication.screenWidth, (int) ih);

        // Order matters: the listener is set before any request, readIntentData needs the injected
        // customFrameView for addFrame, and frameCatId must be read before the request below.
        initLayoutManagers();
        requestHelper = new HttpHelper();
        requestHelper.setListener(this);
        readIntentData();
        panelViews[0] = frameLayout;
        panelViews[1] = cardLayout;
        panelViews[2] = visionLayout;
        panelViews[3] = wallLayout;
        bindClickListeners();
        if (SysApplication.networkConnected) {
            if (!TextUtils.isEmpty(frameCatId)) {
                requestFrameFirst(String.valueOf(frameCatId));
            }
        } else {
            Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each of the five horizontal lists gets its own LinearLayoutManager, because a RecyclerView
     * layout manager cannot be attached to two lists at once.
     */
    private void initLayoutManagers() {
        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(this);
        frameLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager frameSecondManager = new LinearLayoutManager(this);
        frameSecondManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager cardPaperManager = new LinearLayoutManager(this);
        cardPaperManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager visionLayoutManager = new LinearLayoutManager(this);
        visionLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager wallLayoutManager = new LinearLayoutManager(this);
        wallLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        frameListView.setLayoutManager(frameLayoutManager);
        frameRecyclerView.setLayoutManager(frameSecondManager);
        cardListView.setLayoutManager(cardPaperManager);
        visionListView.setLayoutManager(visionLayoutManager);
        wallListView.setLayoutManager(wallLayoutManager);
    }

    /**
     * Every control routes to this activity's onClick, which tells them apart by view id; the card
     * radios go to onCheckedChanged and the toolbar to onToolbarClick.
     */
    private void bindClickListeners() {
        frameTab.setOnClickListener(this);
        cardPaperTab.setOnClickListener(this);
        cameraTab.setOnClickListener(this);
        visionTab.setOnClickListener(this);
        backgroundTab.setOnClickListener(this);
        frameOkView.setOnClickListener(this);
        cardOkView.setOnClickListener(this);
        visionOkView.setOnClickListener(this);
        wallOkView.setOnClickListener(this);
        frameCancelView.setOnClickListener(this);
        cardCancelView.setOnClickListener(this);
        visionCancelView.setOnClickListener(this);
        wallCancelView.setOnClickListener(this);
        cameraTab.setOnClickListener(this);
        cardTypeGroup.setOnCheckedChangeListener(this);
        cameraTab.setOnClickListener(this);
        clickMeView.setOnClickListener(this);
        toolBar.setToolbarListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diy;
    }

    /**
     * Reads the extras "prodata", "size", "spec" and "url". The frame's width is proportion *
     * 150dp and its height 150dp, where proportion = frame_px_width / frame_px_long. Example: 600
     * and 800 give 0.75, so a frame 112.5dp wide and 150dp high.
     */
    private void readIntentData() {
        Bundle bunlde = getIntent().getExtras();
        proData = (ProData) bunlde.getSerializable("prodata");
        if (proData != null) {
            frameWidth = proData.frame_width;
            buildSelectedGoods();
        }
        // Size and spec values are optional; when present, their ids become the painting's spec in
        // buildOrderPackage, and the size text labels the popup.
        sizeValues = (Values) bunlde.getSerializable("size");
        specValues = (Values) bunlde.getSerializable("spec");
        if (sizeValues != null) {
            sizeText = sizeValues.size;
        }
        imageUrl = bunlde.getString("url");
        paintingImage = proData.diypaintingimg;
        topMateCatId = proData.top_mate_cat_id;
        middleMateCatId = proData.middle_mate_cat_id;
        bottomMateCatId = proData.bottom_mate_cat_id;
        frameCatId = proData.frame_cat_id;
        framePxLong = proData.frame_px_long;
        framePxWidth = proData.frame_px_width;
        Float wPx = Float.valueOf(framePxWidth);
        Float hPx = Float.valueOf(framePxLong);
        Float proportion = wPx / hPx;

        customFrameView.addFrame(DisplayUtil.dp2px(this, proportion * 150.0F), DisplayUtil.dp2px(this, 150.0F));
        customFrameView.getFrame().setPaintingpapers(paintingImage);
    }

    /**
     * The painting becomes the goods at key 0, flagged with isPainting "1". buildOrderPackage then
     * uses the intent's size and spec ids for it instead of a goods specification list.
     */
    private void buildSelectedGoods() {
        paintingGoods = new Goods();
        paintingGoods.img = proData.img;
        paintingGoods.author = proData.author_name;
        paintingGoods.name = proData.goods_name;
        paintingGoods.id = proData.id;
        paintingGoods.promote_price = proData.promote_price;
        paintingGoods.shop_price = proData.shop_price;
        paintingGoods.isPainting = "1";
        selectedGoodsMap.put(POS_FIRST, paintingGoods);
    }

    /**
     * The slide target comes from open: an opening slide moves the panel to 0, a closing one down
     * by its own height. The open argument is also recorded as the last request.
     */
    private void slideView(boolean open, View v) {
        if (v != null) {
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(v, "TranslationY", open ? 0.0F : v.getHeight());
            slideAnimator.setDuration(500L);
            slideAnimator.start();
            panelVisible = open;
        }
    }

    /**
     * Commits the pending card picks. Layer two is read only when layer one is chosen, and layer
     * three only when layer two is. Example: indices 3, -1, 5 store card one at key 2, remove keys
     * 3 and 4, save -1 for layers two and three, and the badge shows 3.
     */
    private void applyCardSelection() {
        cardCount = 0;
        // No first layer means no card layers at all, so all three goods and map slots are
        // cleared.
        if (cardOneIndex == -1) {
            cardOneSaved = cardOneIndex;
            cardTwoSaved = -1;
            cardThreeSaved = -1;
            if (goodsCardOne != null) {
                goodsCardOne = null;
            }
            if (goodsCardTwo != null) {
                goodsCardTwo = null;
            }
            if (goodsCardThree != null) {
                goodsCardThree = null;
            }
            if (selectedGoodsMap.containsKey(POS_THIRD)) {
                selectedGoodsMap.remove(POS_THIRD);
            }
            if (selectedGoodsMap.containsKey(POS_FOURTH)) {
                selectedGoodsMap.remove(POS_FOURTH);
            }
            if (selectedGoodsMap.containsKey(4)) {
                selectedGoodsMap.remove(4);
            }
        } else {
            // When layer one's list is null or empty nothing is committed and cardCount stays 0.
            if (cardOneGoods != null && cardOneGoods.size() > 0) {
                goodsCardOne = cardOneGoods.get(cardOneIndex);
                selectedGoodsMap.put(POS_THIRD, goodsCardOne);
                cardCount++;
                cardOneSaved = cardOneIndex;
                if (cardTwoIndex != -1) {
                    if (cardTwoGoods != null && cardTwoGoods.size() > 0) {
                        cardCount++;
                        goodsCardTwo = cardTwoGoods.get(cardTwoIndex);
                        selectedGoodsMap.put(POS_FOURTH, goodsCardTwo);
                        cardTwoSaved = cardTwoIndex;
                    }
                    if (cardThreeIndex != -1) {
                        if (cardThreeGoods != null && cardThreeGoods.size() > 0) {
                            cardCount++;
                            goodsCardThree = cardThreeGoods.get(cardThreeIndex);
                            selectedGoodsMap.put(4, goodsCardThree);
                            cardThreeSaved = cardThreeIndex;
                        }
                    } else {
                        selectedGoodsMap.remove(4);
                        cardThreeSaved = cardThreeIndex;
                    }
                } else {
                    selectedGoodsMap.remove(POS_FOURTH);
                    cardTwoSaved = cardTwoIndex;
                    selectedGoodsMap.remove(4);
                    cardThreeSaved = -1;
                }
            }
        }
        // cardCount + 2 counts the painting and the frame, which are always part of the package
        // once the default frame is set.
        if (carNumView != null) {
            carNumView.setText(String.valueOf(cardCount + 2));
        }
    }

    /**
     * Cancel path for the card panel: copies saved picks back into the pending indices and redraws
     * each layer from its list. setCardTabEnabled(false, n) leaves tab one enabled for n = 0, tabs
     * one and two for n = 1 and all tabs for n = 2, so only tabs with a chosen layer above them
     * stay enabled.
     */
    private void restoreCardPreview() {
        if (cardOneAdapter != null) {
            // Nothing was committed, so every pending pick is dropped and card_one is passed to
            // showCard.
            if (cardOneSaved == -1) {
                cardOneIndex = -1;
                cardTwoIndex = -1;
                cardThreeIndex = -1;
                customFrameView.getFrame().showCard(CardStyle.card_one);
                setCardTabEnabled(false, 0);
            } else {
                cardOneIndex = cardOneSaved;
                if (cardOneGoods != null) {
                    String url = cardOneGoods.get(cardOneSaved).img.url;
                    customFrameView.getFrame().setCardOne(url);
                    setCardTabEnabled(false, 1);
                }
                // Layers two and three are restored only when their adapters exist, which means
                // their lists were fetched at some point.
                if (cardTwoAdapter != null) {
                    if (cardTwoSaved == -1) {
                        cardTwoIndex = -1;
                        customFrameView.getFrame().showCard(CardStyle.card_two);
                    } else {
                        cardTwoIndex = cardTwoSaved;
                        if (cardTwoGoods != null) {
                            String url = cardTwoGoods.get(cardTwoSaved).img.url;
                            customFrameView.getFrame().setCardTwo(url);
                            setCardTabEnabled(false, 2);
                        }
                        if (cardThreeSaved == -1) {
                            cardThreeIndex = -1;
                            customFrameView.getFrame().showCard(CardStyle.card_three);
                        } else {
                            cardThreeIndex = cardThreeSaved;
                            if (cardThreeAdapter != null && cardThreeGoods != null) {
                                String url = cardThreeGoods.get(cardThreeSaved).img.url;
                                customFrameView.getFrame().setCardThree(url);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the pending frame tab and item into the committed ones. It looks the goods up in
     * frameDataCache by the category id at frameTabIndex and stores them at key 1, replacing the
     * default frame.
     */
    private void applyFrameSelection() {
        if (frameFirstList != null && frameFirstList.size() > 0) {
            FrameFirst firstFrameItem = frameFirstList.get(frameTabIndex);
            frameTabSelected = frameTabIndex;
            String frameCatId = firstFrameItem.id;
            if (frameDataCache != null && frameDataCache.size() > 0) {
                frameGoodsSelected = frameDataCache.get(frameCatId).list.get(frameItemIndex);
                selectedGoodsMap.put(POS_SECOND, frameGoodsSelected);
                frameItemSelected = frameItemIndex;
            }
        }
    }

    /**
     * Redraws the committed frame after a Cancel. selectedGoodsMap needs no change because taps in
     * the panel never write to it.
     */
    private void restoreFrameSelection() {
        if (frameFirstList != null && frameFirstList.size() > 0) {
            FrameFirst firstFrameItem = frameFirstList.get(frameTabSelected);
            String frameCatId = firstFrameItem.id;
            if (frameDataCache != null && frameDataCache.size() > 0) {
                Goods goods = frameDataCache.get(frameCatId).list.get(frameItemSelected);
                String url = goods.img.url;
                customFrameView.getFrame().setFrame(url);
            }
        }
    }

    /**
     * Every panel is opened with slideView(true, ...) and closed by its OK or Cancel with
     * slideView(false, ...). The right toolbar action is disabled while a panel is open and
     * enabled again on close.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_frame:
                slideView(true, frameLayout);
                toolBar.replaceRightText("保存", 0);
                shareMode = false;
                toolBar.disableRightClick();
                break;
            case R.id.tv_card_paper:
                toolBar.replaceRightText("保存", 0);
                shareMode = false;
                toolBar.disableRightClick();
                // The first visit fetches layer one; its response attaches cardOneAdapter. Later
                // visits press radio one so onCheckedChanged swaps the list back to layer one,
                // then restore the saved highlight for each layer.
                if (!cardPaperLoaded) {
                    if (SysApplication.networkConnected) {
                        requestCardPapers(topMateCatId, 1, pageCount, "diy_card_paper_1");
                    } else {
                        Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Key 0 is filled from ProData in readIntentData, so this branch runs whenever
                    // the intent carried product data.
                    if (selectedGoodsMap != null && selectedGoodsMap.size() > 0) {
                        cardPaperButton1.performClick();
                        cardOneAdapter.setSelectedPosition(cardOneSaved);
                        if (cardTwoAdapter != null) {
                            cardTwoAdapter.setSelectedPosition(cardTwoSaved);
                        }
                        if (cardThreeAdapter != null) {
                            cardThreeAdapter.setSelectedPosition(cardThreeSaved);
                        }
                    } else {
                        if (cardOneAdapter != null) {
                            cardOneAdapter.setSelectedPosition(-1);
                        }
                        if (cardTwoAdapter != null) {
                            cardTwoAdapter.setSelectedPosition(-1);
                        }
                        if (cardThreeAdapter != null) {
                            cardThreeAdapter.setSelectedPosition(-1);
                        }
                    }
                }
                slideView(true, cardLayout);
                break;
            // The vision and wall panels switch the right toolbar action to share, and the frame
            // and card panels switch it back to save. onToolbarClick reads shareMode to decide.
            case R.id.tv_vision:
                toolBar.replaceRightText("分享", 0);
                shareMode = true;
                toolBar.disableRightClick();
                // The committed background is applied to the preview and the list highlights
                // before the panel opens, so earlier preview taps that were cancelled do not show.
                if (this.backgroundState == null) {
                    this.backgroundState = new backgroundState();
                }
                initVisionAdapter();
                applyBackgroundState();
                slideView(true, visionLayout);
                break;
            case R.id.tv_background:
                toolBar.replaceRightText("分享", 0);
                shareMode = true;
                toolBar.disableRightClick();
                if (this.backgroundState == null) {
                    this.backgroundState = new backgroundState();
                }
                // The wall adapter is created once and reattached on every visit, so its selected
                // position survives closing the panel.
                if (wallAdapter == null) {
                    wallAdapter = new DIYWallBgAdapter(this, wallRes);
                    wallAdapter.setListener(this);
                    wallAdapter.setType(TAG_WALL);
                } else {
                    wallAdapter.notifyDataSetChanged();
                }
                wallListView.setAdapter(wallAdapter);
                applyBackgroundState();
                slideView(true, wallLayout);
                break;
            // The code 22 matches onRequestPermissionsResult. Without camera permission only the
            // request is made; the camera screen opens on the next tap once permission is granted.
            // It receives the frame image path, photo_wall false and the frame's Points, and any
            // exception thrown here is swallowed.
            case R.id.diy_camera:
                try {
                    if (customFrameView != null) {
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 22);
                        } else {
                            String frameImage = customFrameView.getFrameImage();
                            Points framePoint = customFrameView.getFramePoint();
                            Intent intent1 = new Intent(DIYActivity2.this, CameraActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", frameImage);
                            bundle.putBoolean("photo_wall", false);
                            bundle.putSerializable("points", framePoint);
                            intent1.putExtras(bundle);
                            startActivityForResult(intent1, 0);
                        }
                    }
                } catch (Exception e) {
                    // ignored
                }
                break;
            // Restore runs before the slide, so the preview already shows the committed frame
            // while the panel closes.
            case R.id.frame_cancel:
                restoreFrameSelection();
                toolBar.enableRightClick();
                slideView(false, frameLayout);
                break;
            case R.id.frame_ok:
                applyFrameSelection();
                toolBar.enableRightClick();
                slideView(false, frameLayout);
                break;
            // The panel starts closing first; restoreCardPreview then resets pending picks and the
            // preview while it animates.
            case R.id.card_cancel:
                slideView(false, cardLayout);
                restoreCardPreview();
                toolBar.enableRightClick();
                break;
            case R.id.card_ok:
                applyCardSelection();
                toolBar.enableRightClick();
                slideView(false, cardLayout);
                break;
            // Redrawing from backgroundState throws away any images tapped in the vision panel.
            case R.id.vision_cancel:
                toolBar.enableRightClick();
                applyBackgroundState();
                slideView(false, visionLayout);
                break;
            // Commits whatever visionSelected holds, the last tap or -1. With -1, the next
            // applyBackgroundState clears the background.
            case R.id.vision_ok:
                pendingVisionIndex = visionSelected;
                this.backgroundState.setState(2, pendingVisionIndex);
                toolBar.enableRightClick();
                slideView(false, visionLayout);
                break;
            case R.id.background_cancel:
                applyBackgroundState();
                toolBar.enableRightClick();
                slideView(false, wallLayout);
                break;
            // Commits the wall pick as state 1 with its index.
            case R.id.background_ok:
                wallPending = wallSelected;
                this.backgroundState.setState(1, wallPending);
                toolBar.enableRightClick();
                slideView(false, wallLayout);
                break;
            // The quote popup needs a network connection and a default frame. The popup view is
            // built once, but the list adapter is rebuilt from a fresh selectedGoods each time.
            // The price shows the double's string form, for example 120.0 plus 30.5 shows "150.5".
            case R.id.clickme:
                if (SysApplication.networkConnected) {
                    if (defaultFrameSet) {
                        collectSelectedGoods();
                        if (cartPopup == null) {
                            cartPopup = PopupWUtils.createPopupWindow(createCartPopupView());
                        }
                        goodsPopupAdapter = new GoodsListAdapter(this, selectedGoods);
                        popupListView.setAdapter(goodsPopupAdapter);
                        popupPriceView.setText(String.valueOf(totalPrice));
                        togglePopup(cartPopup);
                    }
                }
                break;
            // Cart step one: with a session, upload the composed image under the tag
            // diy_upload_img. The onSuccess branch for that tag builds the order package and posts
            // it to the cart URL.
            case R.id.add_car:
                if (!UserSession.hasValidSession()) {
                    UserSession.startLogin(DIYActivity2.this, true);
                } else {
                    loadingDialog.show();
                    String frameImage = customFrameView.getFrameImage();
                    uploadParams = new Params();
                    uploadParams.addFileParam("uploadedfile", new File(frameImage));
                    uploadParams.addStringParam("session[sid]", UserSession.session.sid);
                    uploadParams.addStringParam("session[uid]", UserSession.session.uid);
                    requestHelper.uploadFiles(UrlUtils.UPLOAD_IMAGE, uploadParams, "diy_upload_img");
                }
                break;
            // down closes the quote popup, and delete closes the share popup; both toggle, so each
            // hides a popup that is showing.
            case R.id.down:
                togglePopup(cartPopup);
                break;
            case R.id.delete:
                togglePopup(sharePopup);
                break;
            // ShareUtils is built anew with the image path taken when the share popup was opened.
            case R.id.text_share:
                shareUtils = new ShareUtils(this);
                shareUtils.shareImage(shareImagePath);
                SysApplication.shareService.a(this, new ShareResultListener(this));
                break;
            default:
                break;
        }
    }

    /**
     * No action runs once permission is granted; the user has to tap the camera tab again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 22:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // no action once the camera permission is granted
                }
                break;
        }
    }

    /**
     * Adds the promote price when it is non-empty and above zero, otherwise the shop price.
     * Example: promote "0" and shop "99.00" add 99.0; promote "79" adds 79.0. A price string that
     * does not parse as a double throws.
     */
    private void addGoodsPrice(Goods goods) {
        String promotePrice = goods.promote_price;
        if (TextUtils.isEmpty(promotePrice)) {
            totalPrice += Double.valueOf(goods.shop_price);
        } else {
            if (Double.valueOf(promotePrice) <= 0) {
                totalPrice += Double.valueOf(goods.shop_price);
            } else {
                totalPrice += Double.valueOf(promotePrice);
            }
        }
    }

    /**
     * Rebuilds the popup list and total from selectedGoodsMap, sorted by key, so the list reads
     * painting, frame, then card layers one to three.
     */
    public void collectSelectedGoods() {
        totalPrice = 0;
        if (selectedGoods != null && selectedGoods.size() > 0) {
            selectedGoods.clear();
        }
        if (selectedGoodsMap != null && selectedGoodsMap.size() > 0) {
            // Integer keys sort by natural order; HashMap iteration order is not used.
            Object[] keys = selectedGoodsMap.keySet().toArray();
            Arrays.sort(keys);
            for (int i = 0; i < keys.length; i++) {
                Goods goods = selectedGoodsMap.get(keys[i]);
                addGoodsPrice(goods);
                selectedGoods.add(goods);
            }
        }
    }

    /**
     * Returns null for an empty map. Otherwise it builds one entry per painting, plus one entry
     * per non-null Specification of any other goods, whose spec holds all of that specification's
     * value ids. Example: a painting and a frame with two specifications give three entries.
     * totalPrice is recomputed here, and the caller sends it as the price.
     */
    public List<Map<String, Object>> buildOrderPackage() {
        if (selectedGoodsMap != null && selectedGoodsMap.size() > 0) {
            totalPrice = 0;
            Object[] keys = selectedGoodsMap.keySet().toArray();
            Arrays.sort(keys);
            // 判断是画还是板 画的传画的SPEC  板传画框SPEC 自定义画框case
            orderPackage = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < keys.length; i++) {
                Goods goods = selectedGoodsMap.get(keys[i]);
                addGoodsPrice(goods);
                String isPainting = goods.isPainting;
                // Painting entries use proData.id and the intent's size and spec ids rather than
                // the goods' own specification list.
                if (!TextUtils.isEmpty(isPainting) && isPainting.equals("1")) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("goods_number", "1");
                    map.put("goods_id", proData.id);
                    List<String> spec = new ArrayList<String>();
                    if (sizeValues != null) {
                        spec.add(sizeValues.id);
                    }
                    if (specValues != null) {
                        spec.add(specValues.id);
                    }
                    // spec is left out when neither size nor spec was passed in the intent.
                    if (spec != null && spec.size() > 0) {
                        map.put("spec", spec);
                    }
                    orderPackage.add(map);
                } else {
                    // Goods with no specification list add no entry, though their price is already
                    // counted.
                    List<Specification> specificationList = goods.specification;
                    if (specificationList != null && specificationList.size() > 0) {
                        for (int j = 0; j < specificationList.size(); j++) {
                            Specification specItem = specificationList.get(j);
                            if (specItem != null) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("goods_id", goods.id);
                                map.put("goods_number", "1");
                                List<String> spec = new ArrayList<String>();
                                List<Values> valuesList = specItem.values;
                                if (valuesList != null && valuesList.size() > 0) {
                                    for (int k = 0; k < valuesList.size(); k++) {
                                        spec.add(valuesList.get(k).id);
                                    }
                                }
                                map.put("spec", spec);
                                orderPackage.add(map);
                            }
                        }
                    }
                }
            }
        } else {
            return null;
        }
        return orderPackage;
    }

    /**
     * The indoor adapter is created and attached once; later calls only refresh it, because the
     * vision list keeps its adapter.
     */
    public void initVisionAdapter() {
        if (indoorAdapter == null) {
            indoorAdapter = new DIYWallBgAdapter(this, indoorRes);
            indoorAdapter.setType(TAG_INDOOR);
            indoorAdapter.setListener(this);
            visionListView.setAdapter(indoorAdapter);
        } else {
            indoorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws the committed background and syncs both lists so that only the list matching the
     * state highlights an item. setBg(-1) is used when there is no image; a photo (state 3) clears
     * both highlights.
     */
    private void applyBackgroundState() {
        if (this.backgroundState != null) {
            int state = this.backgroundState.getState();
            int position = this.backgroundState.getPosition();
            String path = this.backgroundState.getPath();
            // 0: none, 1: wall, 2: vision, 3: user photo
            if (state != 0) {

                if (state == 2) {
                    if (position != -1) {
                        customFrameView.setBg(indoorBigRes[position]);
                        if (indoorAdapter != null) {
                            indoorAdapter.setSelectedPosition(position);
                        }
                    } else {
                        customFrameView.setBg(-1);
                        visionSelected = -1;
                        if (indoorAdapter != null) {
                            indoorAdapter.setSelectedPosition(-1);
                        }
                    }
                    if (wallAdapter != null) {
                        wallAdapter.setSelectedPosition(-1);
                    }
                } else if (state == 1) {
                    if (position != -1) {
                        customFrameView.setBg(wallBigRes[position]);
                        if (wallAdapter != null) {
                            wallAdapter.setSelectedPosition(position);
                        }
                    } else {
                        customFrameView.setBg(-1);
                        wallSelected = -1;
                        if (wallAdapter != null) {
                            wallAdapter.setSelectedPosition(-1);
                        }
                    }
                    if (indoorAdapter != null) {
                        indoorAdapter.setSelectedPosition(-1);
                    }
                } else if (state == 3) {
                    customFrameView.setBg(path);
                    wallSelected = -1;
                    visionSelected = -1;
                    if (indoorAdapter != null) {
                        indoorAdapter.setSelectedPosition(-1);
                    }
                    if (wallAdapter != null) {
                        wallAdapter.setSelectedPosition(-1);
                    }
                }
            } else {
                customFrameView.setBg(-1);
                if (indoorAdapter != null) {
                    indoorAdapter.setSelectedPosition(-1);
                }
                if (wallAdapter != null) {
                    wallAdapter.setSelectedPosition(-1);
                }
            }
        }
    }

    /**
     * Every activity result passes through the share handler lookup below before the camera result
     * is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //调用回调
        com.umeng.socialize.sso.ae shareHander = SysApplication.shareService.c().a(requestCode);
        if (shareHander != null) {
            shareHander.a(requestCode, resultCode, data);
        }
        // A result code of 2 carries a "path" and serialized Points. The background is committed
        // at once as state 3, with no OK step, and the frame parameters from the camera screen are
        // applied before the background image.
        if (resultCode == 2) {
            Bundle extras = data.getExtras();
            if (this.backgroundState == null) {
                this.backgroundState = new backgroundState();
            }
            packagePath = extras.getString("path");
            this.backgroundState.setState(3, packagePath);
            Points points = (Points) extras.getSerializable("points");
            customFrameView.setFrameParams(points);
            customFrameView.setBg(packagePath);
        }
    }

    /**
     * Inflated once; the size label is set only then, from sizeText plus "cm". A later change to
     * sizeText is not shown.
     */
    private View createCartPopupView() {
        if (popupView == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.activity_diy_popupwindow, null);
            popupAddCarView = (TextView) popupView.findViewById(R.id.add_car);
            popupDownView = (ImageView) popupView.findViewById(R.id.down);
            popupSizeView = (TextView) popupView.findViewById(R.id.size);
            popupListView = (ListView) popupView.findViewById(R.id.listview);
            popupDownView.setOnClickListener(this);
            popupSizeView.setText(sizeText + "cm");
            popupPriceView = (TextView) popupView.findViewById(R.id.goods_price);
            bindPopupListeners();
        }
        return popupView;
    }

    /**
     * Shows the popup below the toolbar, or hides it if it is showing.
     */
    private void togglePopup(PopupWindow popupWindow) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(toolBar);
        }
    }

    private void bindPopupListeners() {
        popupAddCarView.setOnClickListener(this);
    }

    /**
     * Responses are told apart by the tag each request was sent with; an unknown tag is ignored.
     */
    @Override
    public void onSuccess(JSONObject jsonObject, String requestTag) {
        // Frame categories arrive first. Goods for the first category are requested at once, and
        // that category becomes currentFrameId, the key its response is cached under.
        if (requestTag.equals("diy_frame_first")) {
            loadingDialog.dismiss();
            frameFirstList = JsonUtils.getList("data", jsonObject, FrameFirst[].class);
            if (frameFirstList != null && frameFirstList.size() > 0) {
                currentFrameId = frameFirstList.get(0).id;
                requestFrameSecond(currentFrameId, 1, pageCount, "diy_frame_second");
                if (frameFirstAdapter == null) {
                    frameFirstAdapter = new FrameFirstAdapter(this, frameFirstList);
                    frameFirstAdapter.setListener(this);
                    frameFirstAdapter.setSelectedTag("1");
                }
                frameListView.setAdapter(frameFirstAdapter);
            }
        } else if (requestTag.equals("diy_frame_second")) {
            frameSecondData = JsonUtils.getObject("data", jsonObject, FrameSecond.class);
            if (frameSecondData != null) {
                frameGoods = frameSecondData.goods;
                frameGoodsTabIndex = selectedFrameIndex;
                frameCardData = new CardData();
                frameCardData.totalpage = frameSecondData.total;
                frameCardData.list = frameSecondData.goods;
                frameCardData.page = 1;
                // Only the first non-empty list picks a default frame, item 0, which goes to key 1
                // so a package always has a frame.
                if (!defaultFrameSet && frameGoods != null && frameGoods.size() > 0) {
                    defaultFrameUrl = frameGoods.get(0).img.url;
                    customFrameView.getFrame().setDefault(defaultFrameUrl);
                    frameGoodsSelected = frameGoods.get(0);
                    if (frameGoodsSelected != null) {
                        String name = frameGoodsSelected.name;
                    }
                    selectedGoodsMap.put(POS_SECOND, frameGoodsSelected);
                    defaultFrameSet = true;
                }
            }
            frameSecondAdapter = new FrameSecondAdapter(this, frameGoods);
            frameSecondAdapter.setSelectedTag("2");
            frameSecondAdapter.setListener(this);
            frameRecyclerView.setListener(this);
            frameRecyclerView.setAdapter(frameSecondAdapter);
            frameDataCache.put(currentFrameId, frameCardData);
        } else if (requestTag.equals("diy_card_paper_1")) {
            // Card responses parse the same FrameSecond shape as frame goods. Each layer keeps
            // page 1 and the server total in its CardData and is cached in cardDataByTab under its
            // layer number.
            cardPaperData = JsonUtils.getObject("data", jsonObject, FrameSecond.class);
            cardOneGoods = cardPaperData.goods;
            if (cardDataOne == null) {
                cardDataOne = new CardData();
            }
            cardDataOne.list = cardPaperData.goods;
            int pageCount = cardPaperData.total;
            cardDataOne.page = 1;
            cardDataOne.totalpage = pageCount;
            cardPaperLoaded = true;
            // The load-more listener of the card list is set only here, by layer one's response.
            cardListView.setListener(this);
            goodsListFirst = goodsListCache;
            if (cardOneAdapter == null) {
                cardOneAdapter = new FrameSecondAdapter(this, cardOneGoods);
                cardOneAdapter.setListener(this);
                cardOneAdapter.setSelectedTag("3");
            } else {
                cardOneAdapter.notifyDataSetChanged();
            }
            cardListView.setAdapter(cardOneAdapter);
            if (cardDataByTab != null) {
                cardDataByTab.put(0, cardDataOne);
            }
        } else if (requestTag.equals("diy_card_paper_2")) {
            cardPaperData = JsonUtils.getObject("data", jsonObject, FrameSecond.class);
            cardTwoGoods = cardPaperData.goods;
            if (cardDataTwo == null) {
                cardDataTwo = new CardData();
            }
            cardDataTwo.list = cardPaperData.goods;
            int pageCount = cardPaperData.total;
            cardDataTwo.page = 1;
            cardDataTwo.totalpage = pageCount;
            cardPaperLoaded = true;
            if (cardTwoAdapter == null) {
                cardTwoAdapter = new FrameSecondAdapter(this, cardTwoGoods);
                cardTwoAdapter.setSelectedTag("4");
                cardTwoAdapter.setListener(this);
            }
            // Attaching here replaces whichever layer's adapter the shared card list was showing.
            cardListView.setAdapter(cardTwoAdapter);
            if (cardDataByTab != null) {
                cardDataByTab.put(1, cardDataTwo);
            }
        } else if (requestTag.equals("diy_card_paper_3")) {
            cardPaperData = JsonUtils.getObject("data", jsonObject, FrameSecond.class);
            cardThreeGoods = cardPaperData.goods;
            if (cardDataThree == null) {
                cardDataThree = new CardData();
            }
            cardDataThree.list = cardPaperData.goods;
            int pageCount = cardPaperData.total;
            cardDataThree.page = 1;
            cardDataThree.totalpage = pageCount;
            cardPaperLoaded = true;
            if (cardThreeAdapter == null) {
                cardThreeAdapter = new FrameSecondAdapter(this, cardThreeGoods);
                cardThreeAdapter.setSelectedTag("5");
                cardThreeAdapter.setListener(this);
            }
            cardListView.setAdapter(cardThreeAdapter);
            if (cardDataByTab != null) {
                cardDataByTab.put(2, cardDataThree);
            }
        } else if (requestTag.equals("diy_upload_img")) {
            try {
                String img = (String) jsonObject.get("data");
                if (img != null) {
                    List<Map<String, Object>> diyPackage = buildOrderPackage();
                    submitCartItem(img, diyPackage, String.valueOf(totalPrice), UrlUtils.ADD_CART, "diy_add_car");
                } else {
                    Toast.makeText(this, getResources().getString(R.string.add_car_failed), Toast.LENGTH_SHORT).show();
                }
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                loadingDialog.dismiss();
            }
        } else if (requestTag.equals("diy_save_img_upload")) {
            try {
                String img = (String) jsonObject.get("data");
                if (img != null) {
                    List<Map<String, Object>> diyPackage = buildOrderPackage();
                    submitCartItem(img, diyPackage, String.valueOf(totalPrice), UrlUtils.DIY_SAVE, "diy_save");
                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(this, getResources().getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                loadingDialog.dismiss();
                Toast.makeText(this, getResources().getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if (requestTag.equals("diy_save")) {
            Status status = JsonUtils.getObject("status", jsonObject, Status.class);
            if (status != null) {
                String status_succeed = status.succeed;
                loadingDialog.dismiss();
                if (status_succeed.equals("1")) {
                    Toast.makeText(this, getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
                }
            } else {
                loadingDialog.dismiss();
                Toast.makeText(this, getResources().getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
            }
        } else if (requestTag.equals("diy_add_car")) {
            loadingDialog.dismiss();
            Status status = JsonUtils.getObject("status", jsonObject, Status.class);
            String status_succeed;
            if (status != null) {
                status_succeed = status.succeed;
                if (status_succeed.equals("1")) {
                    Toast.makeText(this, getResources().getString(R.string.add_car_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.add_car_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Handles failures for every tag the same way: the dialog closes and one generic toast is
     * shown.
     */
    @Override
    public void onFailure(com.squareup.okhttp.Request error, String requestTag) throws IOException {
        loadingDialog.dismiss();
        Toast.makeText(this, "请求失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Body {"id": id}, posted to the frame category URL with the tag diy_frame_first.
     */
    public void requestFrameFirst(String id) {
        params = new HashMap<String, Object>();
        params.put("id", id);
        requestHelper.postJson(this, UrlUtils.FRAME_CATEGORY, "diy_frame_first", params);
    }

    /**
     * Body {"id", "pagination": {"page", "count"}} plus "frame_width" when known, with page and
     * count as strings; page 1 and count 80 give {"page":"1","count":"80"}.
     */
    private void requestFrameSecond(String frameCatId, int page, int count, String tag) {
        Map<String, Object> pageParams = new HashMap<String, Object>();
        pageParams.put("page", String.valueOf(page));
        pageParams.put("count", String.valueOf(count));
        params = new HashMap<String, Object>();
        params.put("id", frameCatId);
        params.put("pagination", pageParams);
        if (frameWidth != null && !TextUtils.isEmpty(frameWidth)) {
            params.put("frame_width", frameWidth);
        }
        params.put("pagination", pageParams);
        requestHelper.postJson(this, UrlUtils.FRAME_GOODS, tag, params);
    }

    /**
     * Same body as frame goods without frame_width; the tag tells onSuccess which card layer the
     * response fills.
     */
    private void requestCardPapers(String catId, int page, int count, String tag) {
        Map<String, Object> pageParams = new HashMap<String, Object>();
        pageParams.put("page", String.valueOf(page));
        pageParams.put("count", String.valueOf(count));
        params = new HashMap<String, Object>();
        params.put("id", catId);
        params.put("pagination", pageParams);
        requestHelper.postJson(this, UrlUtils.CARD_PAPER_GOODS, tag, params);
    }

    /**
     * Adds the package fields to the session parameters and posts them. Offline it does nothing,
     * and without a session it opens the login screen instead.
     */
    public void submitCartItem(String packageImg, List<Map<String, Object>> diyPackage, String price, String url, String tag) {
        if (SysApplication.networkConnected) {
            if (UserSession.hasValidSession()) { // request if the session is valid
                Map<String, Object> params = UserSession.buildSessionParams();
                params.put("goods_id", proData.id);
                params.put("goods_name", proData.goods_name);
                params.put("package_img", packageImg);
                params.put("goods_number", "1");
                params.put("diypackage", diyPackage);
                params.put("price", price);
                requestHelper.postJson(this, url, tag, params);
            } else {
                UserSession.startLogin(this, true);
            }
        }
    }

    /**
     * Taps only move pending state and the preview; selectedGoodsMap changes only in the OK
     * handlers. isChecked is false when the tap deselects an item.
     */
    @Override
    public void onItemClick(View view, int position, String tag, boolean isChecked) {
        // A category already in the cache is rebuilt from it with no request. The pending item is
        // highlighted only when the tapped tab is the pending one; otherwise the response attaches
        // the list later.
        if (tag.equals(TAG_FRAME_FIRST)) {
            frameFirstAdapter.setSelectedPosition(position);
            selectedFrameIndex = position;
            if (frameFirstList != null && frameFirstList.size() > 0) {
                currentFrameId = frameFirstList.get(position).id;
                if (frameDataCache.containsKey(currentFrameId)) {
                    frameGoods = frameDataCache.get(currentFrameId).list;
                    frameGoodsTabIndex = position;
                    frameSecondAdapter = new FrameSecondAdapter(DIYActivity2.this, frameGoods);
                    frameSecondAdapter.setSelectedTag("2");
                    frameRecyclerView.setListener(this);
                    frameSecondAdapter.setListener(this);
                    if (frameTabIndex == position) {    // if we reselected the tab
                        frameSecondAdapter.setSelectedPosition(frameItemIndex);
                    }
                    frameRecyclerView.setAdapter(frameSecondAdapter);
                } else if (SysApplication.networkConnected) {
                    requestFrameSecond(currentFrameId, 1, pageCount, "diy_frame_second");
                }
            }
        } else if (tag.equals(TAG_FRAME_SECOND)) {
            if (frameGoods != null && frameGoods.size() > 0) {
                frameItemIndex = position;
                frameTabIndex = frameGoodsTabIndex;
                if (isChecked) {
                    String frameUrl;
                    frameUrl = frameGoods.get(position).img.url;
                    customFrameView.getFrame().setFrame(frameUrl);
                } else {
                    FrameFirst frameFirst = frameFirstList.get(frameTabSelected);
                    String frameCatId = frameFirst.id;
                    String restoreFrameUrl = frameDataCache.get(frameCatId).list.get(frameItemSelected).img.url;
                    customFrameView.getFrame().setFrame(restoreFrameUrl);
                }
            }
        } else if (tag.equals(TAG_CARD_PAPER_1)) {
            if (cardOneGoods != null && cardOneGoods.size() > 0) {
                String url = cardOneGoods.get(position).img.url;
                Goods goods = cardOneGoods.get(position);
                Card cardItem = new Card();
                if (isChecked) {
                    cardOneIndex = position;
                    customFrameView.getFrame().setCardOne(url);
                    cardItem.url = url;
                    cardItem.position = position;
                    cardItem.paintingimg = paintingImage.topmate;
                    cardItem.cardIndex = 0;
                    cardItem.goods = goods;
                } else {
                    cardOneIndex = -1;
                    cardTwoIndex = -1;
                    cardThreeIndex = -1;
                    cardOneAdapter.setSelectedPosition(-1);
                    customFrameView.getFrame().showCard(CardStyle.card_one);
                }
                setCardTabEnabled(isChecked, 0);
            }
        } else if (tag.equals(TAG_CARD_PAPER_2)) {
            if (cardTwoGoods != null && cardTwoGoods.size() > 0) {
                Goods goods = cardTwoGoods.get(position);
                String url = cardTwoGoods.get(position).img.url;
                Card cardItem = new Card();
                if (isChecked) {
                    cardTwoIndex = position;
                    customFrameView.getFrame().setCardTwo(url);
                    cardItem.url = url;
                    cardItem.position = position;
                    cardItem.paintingimg = paintingImage.middlemate;
                    cardItem.cardIndex = 1;
                    cardItem.goods = goods;
                } else {
                    cardTwoIndex = -1;
                    cardThreeIndex = -1;
                    cardTwoAdapter.setSelectedPosition(-1);
                    customFrameView.getFrame().showCard(CardStyle.card_two);
                }
                setCardTabEnabled(isChecked, 1);
            }
        } else if (tag.equals(TAG_CARD_PAPER_3)) {
            if (cardThreeGoods != null && cardThreeGoods.size() > 0) {
                String url = cardThreeGoods.get(position).img.url;
                Goods goods = cardThreeGoods.get(position);
                Card cardItem = new Card();
                if (isChecked) {
                    cardThreeIndex = position;
                    customFrameView.getFrame().setCardThree(url);
                    cardItem.position = position;
                    cardItem.url = url;
                    cardItem.paintingimg = paintingImage.bottommate;
                    cardItem.cardIndex = 2;
                    cardItem.goods = goods;
                } else {
                    cardThreeIndex = -1;
                    cardThreeAdapter.setSelectedPosition(-1);
                    customFrameView.getFrame().showCard(CardStyle.card_three);
                }
                setCardTabEnabled(isChecked, 2);
            }
        } else if (tag.equals(TAG_WALL)) {
            wallSelected = position;
            customFrameView.setBg(wallBigRes[position]);
            if (wallAdapter != null) {
                wallAdapter.setSelectedPosition(position);
            }
        } else if (tag.equals(TAG_INDOOR)) {
            visionSelected = position;
            customFrameView.setBg(indoorBigRes[position]);
            if (indoorAdapter != null) {
                indoorAdapter.setSelectedPosition(position);
            }
        }
    }

    /**
     * Enables card radios by how far the stack goes: (true,0) gives tabs one and two; (false,0)
     * tab one; (true,1) all three; (false,1) tabs one and two; position 2 enables all three either
     * way.
     */
    private void setCardTabEnabled(boolean isChecked, int position) {
        if (position == 0) {
            if (isChecked) {
                cardPaperButton1.setEnabled(true);
                cardPaperButton2.setEnabled(true);
                cardPaperButton3.setEnabled(false);
            } else {
                cardPaperButton1.setEnabled(true);
                cardPaperButton2.setEnabled(false);
                cardPaperButton3.setEnabled(false);
            }
        } else if (position == 1) {
            if (isChecked) {
                cardPaperButton1.setEnabled(true);
                cardPaperButton2.setEnabled(true);
                cardPaperButton3.setEnabled(true);
            } else {
                cardPaperButton1.setEnabled(true);
                cardPaperButton2.setEnabled(true);
                cardPaperButton3.setEnabled(false);
            }
        } else if (position == 2) {
            cardPaperButton1.setEnabled(true);
            cardPaperButton2.setEnabled(true);
            cardPaperButton3.setEnabled(true);
        }
    }

    /**
     * Nothing is fetched past the first page.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Each radio points the shared card list at its layer's adapter, from cardDataByTab when
     * loaded, else by fetching; the fetch response attaches the adapter. The pending pick of that
     * layer is highlighted again.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == cardPaperButton1.getId()) {
            cardTypeIndex = 0;
            if (cardDataByTab.containsKey(cardTypeIndex)) {
                cardOneGoods = cardDataByTab.get(cardTypeIndex).list;
                if (cardOneAdapter == null) {
                    cardOneAdapter = new FrameSecondAdapter(this, cardOneGoods);
                    cardOneAdapter.setListener(this);
                    cardOneAdapter.setSelectedTag("3");
                }
                cardOneAdapter.setSelectedPosition(cardOneIndex);
                cardListView.setAdapter(cardOneAdapter);
            } else {
                if (SysApplication.networkConnected) {
                    requestCardPapers(topMateCatId, 1, pageCount, "diy_card_paper_1");
                }
            }
        } else if (checkedId == cardPaperButton2.getId()) {
            cardTypeIndex = 1;
            if (cardDataByTab.containsKey(cardTypeIndex)) {
                cardTwoGoods = cardDataByTab.get(cardTypeIndex).list;
                if (cardTwoAdapter == null) {
                    cardTwoAdapter = new FrameSecondAdapter(this, cardTwoGoods);
                    cardTwoAdapter.setListener(this);
                    cardTwoAdapter.setSelectedTag("4");
                }
                cardTwoAdapter.setSelectedPosition(cardTwoIndex);
                cardTwoAdapter.setSelectedPosition(cardTwoIndex);
                cardListView.setAdapter(cardTwoAdapter);
            } else {
                if (SysApplication.networkConnected) {
                    requestCardPapers(middleMateCatId, 1, pageCount, "diy_card_paper_2");
                }
            }
        } else if (checkedId == cardPaperButton3.getId()) {
            cardTypeIndex = 2;
            if (cardDataByTab.containsKey(cardTypeIndex)) {
                cardThreeGoods = cardDataByTab.get(cardTypeIndex).list;
                if (goodsListThird == null) {
                    cardThreeAdapter = new FrameSecondAdapter(this, cardThreeGoods);
                    cardThreeAdapter.setListener(this);
                    cardThreeAdapter.setSelectedTag("5");
                }
                cardThreeAdapter.setSelectedPosition(cardThreeIndex);
                cardListView.setAdapter(cardThreeAdapter);
            } else {
                if (SysApplication.networkConnected) {
                    requestCardPapers(bottomMateCatId, 1, pageCount, "diy_card_paper_3");
                }
            }
        }
    }

    /**
     * Left position 0 closes the activity. Right position 0 shares the composed image when
     * shareMode is set; otherwise it starts the save flow with the tag diy_save_img_upload, which
     * onSuccess carries on.
     */
    @Override
    public void onToolbarClick(View v, View value, int position, String type) {
        if (type.equals("left")) {
            switch (position) {
                case 0:
                    finish();
                    break;
            }
        } else if (type.equals("right")) {
            switch (position) {
                case 0:
                    if (shareMode) {
                        shareImagePath = customFrameView.getDIYImg();
                        if (sharePopup == null) {
                            sharePopup = PopupWUtils.createPopupWindow(createShareView());
                        }
                        ImagLoaderHelper.displayFile(shareImagePath, shareImageView);
                        togglePopup(sharePopup);
                    } else {
                        if (SysApplication.networkConnected) {
                            if (UserSession.hasValidSession()) {
                                loadingDialog.show();
                                String frameImage = customFrameView.getFrameImage();
                                uploadParams = new Params();
                                uploadParams.addFileParam("uploadedfile", new File(frameImage));
                                uploadParams.addStringParam("session[sid]", UserSession.session.sid);
                                uploadParams.addStringParam("session[uid]", UserSession.session.uid);
                                requestHelper.uploadFiles(UrlUtils.UPLOAD_IMAGE, uploadParams, "diy_save_img_upload");
                            } else {
                                UserSession.startLogin(this, true);
                            }
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Inflated once; delete and text_share clicks go to onClick.
     */
    private View createShareView() {
        if (shareView == null) {
            shareView = LayoutInflater.from(this).inflate(R.layout.activity_diy_sharepw, null);
            shareImageView = (ImageView) shareView.findViewById(R.id.image);
            deleteView = (ImageView) shareView.findViewById(R.id.delete);
            shareTextView = (TextView) shareView.findViewById(R.id.text_share);
            deleteView.setOnClickListener(this);
            shareTextView.setOnClickListener(this);
        }
        return shareView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (customFrameView != null) {
            customFrameView = null;
        }
    }
}
