/*
 * Builds the app's home screen: a banner pager with page dots, three grids of designers, latest
 * mall items and latest rent items, shortcut icons and a toolbar, each of which opens another
 * activity. onCreate asks the server, through one HttpHelper, for the "home" banner data and,
 * once, for the region tree; onSuccess handles both responses, filling the banner lists and the
 * shared AddressSave tables. loadData sends a separate "homedata" request handled by
 * HomeDataCallback, and onAction reruns it after emptying the grid lists when the state view asks
 * to reload. The view fields are filled by ViewHelp.injectViews in initView, so none of them may
 * be touched before that call.
 */
package sys.com.shuoyishu.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sys.com.shuoyishu.MainActivity;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import sys.com.shuoyishu.activity.CollectionActivity;
import sys.com.shuoyishu.activity.GuideViewActivity;
import sys.com.shuoyishu.activity.HistoryActivity;
import sys.com.shuoyishu.activity.HomeFragmentLatestMallActivity;
import sys.com.shuoyishu.activity.HomeFragmentLatestRentActivity;
import sys.com.shuoyishu.activity.HomeFragmentRecommendActivity;
import sys.com.shuoyishu.activity.MessageCenterActivity;
import sys.com.shuoyishu.activity.MyDIYActivity;
import sys.com.shuoyishu.activity.MyOrderrActivity;
import sys.com.shuoyishu.activity.PhotoWallActivity;
import sys.com.shuoyishu.activity.SearchActivity;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.AddressD;
import sys.com.shuoyishu.bean.AddressSave;
import sys.com.shuoyishu.bean.City;
import sys.com.shuoyishu.bean.Distrction;
import sys.com.shuoyishu.bean.HomeBannerModel;
import sys.com.shuoyishu.bean.HomeDesigner;
import sys.com.shuoyishu.bean.HomeLatestMall;
import sys.com.shuoyishu.bean.HomeLatestRent;
import sys.com.shuoyishu.bean.Province;
import constants.ItemViewType;
import loader.HttpHelper;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomGridView;
import sys.com.shuoyishu.ui.CustomViewState;

/**
 * The fragment is its own click, address-action, toolbar and response listener; the tag string
 * passed to each callback decides which branch runs.
 */
public class HomeFragment extends Base2Fragment implements View.OnClickListener, AddressActionListener, ToolbarListener, ResponseListener {

    /**
     * Cast of the host activity in initView; the cast throws ClassCastException if the fragment is
     * attached to any other activity.
     */
    private MainActivity mainActivity;

    private View contentView2;
    private ImageView placeholderImage;
    /**
     * Banner pager; it gets a new BannerAdapter each time a "home" response is parsed.
     */
    @ViewId(viewId = R.id.Home_ViewPager)
    ViewPager bannerPager;
    /**
     * Created in initData and replaced on every loadData call; loadHomeData dereferences it, so it
     * must already be set when that method runs.
     */
    private HttpHelper dataLoader;

    @ViewId(viewId = R.id.Home_ScrollView)
    private ScrollView scrollView;
    @ViewId(viewId = R.id.Home_Recommend)
    private CustomGridView recommendGrid;
    @ViewId(viewId = R.id.Home_Hot)
    private CustomGridView hotGrid;
    @ViewId(viewId = R.id.Home_Sort)
    private CustomGridView sortGrid;
    @ViewId(viewId = R.id.Home_ImageView_Recommend)
    private ImageView recommendImage;
    @ViewId(viewId = R.id.Home_ImageView_Hot)
    private ImageView hotImage;
    @ViewId(viewId = R.id.Home_ImageView_Sort)
    private ImageView sortImage;
    @ViewId(viewId = R.id.Home_Recommend_Rl)
    private RelativeLayout recommendLayout;
    @ViewId(viewId = R.id.Home_Latest_Mall)
    private RelativeLayout latestMallLayout;
    @ViewId(viewId = R.id.Home_Latest_Rent)
    private RelativeLayout latestRentLayout;

    @ViewId(viewId = R.id.Home_PhotoWall)
    private ImageView photoWallImage;
    @ViewId(viewId = R.id.Home_OrderForm)
    private ImageView orderFormImage;
    @ViewId(viewId = R.id.Home_Collections)
    private ImageView collectionsImage;
    @ViewId(viewId = R.id.Home_Distribution)
    private ImageView distributionImage;

    /**
     * Page dots; onSuccess makes three, four or five of them visible according to the banner
     * count.
     */
    @ViewId(viewId = R.id.dot_0)
    private View dotView0;
    @ViewId(viewId = R.id.dot_1)
    private View dotView1;
    @ViewId(viewId = R.id.dot_2)
    private View dotView2;
    @ViewId(viewId = R.id.dot_3)
    private View dotView3;
    @ViewId(viewId = R.id.dot_4)
    private View dotView4;
    private ArrayList<ImageView> indicatorImages = new ArrayList<ImageView>();
    /**
     * The same five dot views, collected in initView in index order 0 to 4.
     */
    ArrayList<View> dotViews;

    DesignerAdapter designerAdapter;
    MallAdapter mallAdapter;
    RentAdapter rentAdapter;

    /**
     * Starts true; onDestroyView sets it to false once the view is torn down, and nothing in this
     * fragment sets it back.
     */
    boolean isViewAlive = true;
    int pageOffset = 0;
    /**
     * Backing lists for the three grids; each adapter reads size and items straight from its list,
     * so a change appears only when the grid asks its adapter again.
     */
    List<HomeDesigner> designers = new ArrayList<>();
    List<HomeLatestMall> latestMalls = new ArrayList<>();
    List<HomeLatestRent> latestRents = new ArrayList<>();

    /**
     * Parsed banner models in the order of the response's banner array; BannerAdapter picks from
     * this list with the same index it uses for the URL list.
     */
    List<HomeBannerModel> banners = new ArrayList<HomeBannerModel>();

    private List<ImageView> bannerImages = new ArrayList<ImageView>();
    /**
     * Static, so the last parsed region tree and the last province, city and district seen by the
     * parsing loop are shared by every instance of this fragment.
     */
    private static AddressD addressData;
    private static List<AddressD.DataEntity.ProvinceEntity> proivence;
    private static List<AddressD.DataEntity.ProvinceEntity.CityEntity> city;
    private static List<AddressD.DataEntity.ProvinceEntity.CityEntity.DistrictEntity> district;
    private static String provinceId;
    private static String cityId;
    private static String districId;
    private static String provinceName;
    private static String cityName;
    private static String districName;
    private static final String TAG3 = "HomeFragment";
    public static List<String> photoUrls = new ArrayList<>();
    /**
     * Static and public, so all instances share one list; loadHomeData empties it before each
     * request and onSuccess appends the small photo URLs.
     */
    public static List<String> bannerUrls = new ArrayList<String>();
    private int pageIndices[];
    int currentPage;
    private int pageNumber = 1;
    Handler uiHandler = new HomeBannerHandler(this);
    String listType = "FP";


    /**
     * Starts the banner and region requests as soon as the fragment is created; a
     * NullPointerException thrown on the way is printed and swallowed, so creation carries on
     * without those requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            loadHomeData();
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the HTTP client and sets up the toolbar with a left item carrying a point marker,
     * the middle search and a right image item; clicks on all of them come back to onToolbarClick.
     */
    @Override
    protected void initData() {
        dataLoader = new HttpHelper();
        toolBar.replaceLeftItem(R.mipmap.ic_xiaoxi, 0, ItemViewType.POINT);
        toolBar.setMiddleSearch(false);
        toolBar.replaceRightItem(R.mipmap.icon_time, 0, ItemViewType.IMG);
        toolBar.setToolbarListener(this);
    }

    /**
     * Layout that holds every id named in the ViewId annotations above; initView injects its views
     * into those fields.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Builds a new client on each call and sends the "homedata" request; its response goes to
     * HomeDataCallback, not to onSuccess.
     */
    @Override
    protected void loadData() {

        // The state view is reset before the request and set to STATE_NETWORK whenever there is no network.
        stateView.setState(CustomViewState.STATE_LOAD);
        if (SysApplication.networkConnected) {
            dataLoader = new HttpHelper();
            dataLoader.postJson(getActivity(), UrlUtils.homeUrl, "homedata", null);
            dataLoader.setListener(new HomeDataCallback(this));
        } else {
            stateView.setState(CustomViewState.STATE_NETWORK);
        }
        // Runs even without network, so the grids keep click listeners over whatever their lists
        // hold.
        bindItemClicks();
    }

    /**
     * Order matters here: injectViews must run first, because every ViewId field used below is
     * null until then.
     */
    @Override
    protected void initView(View rootview) {

        ViewHelp.injectViews(this, rootview);

        // Reads and bumps the setup counter; when the stored count is 0 the guide screen opens
        // over this one.
        checkFirstLaunch(getActivity());
        mainActivity = (MainActivity) getActivity();

        // Each grid gets its adapter here, over lists that may still be empty; the grids show
        // items once those lists are filled.
        designerAdapter = new DesignerAdapter();
        recommendGrid.setAdapter(designerAdapter);
        mallAdapter = new MallAdapter();
        hotGrid.setAdapter(mallAdapter);
        rentAdapter = new RentAdapter();
        sortGrid.setAdapter(rentAdapter);

        // 底部视图点
        dotViews = new ArrayList<View>();
        dotViews.add(rootview.findViewById(R.id.dot_0));
        dotViews.add(rootview.findViewById(R.id.dot_1));
        dotViews.add(rootview.findViewById(R.id.dot_2));
        dotViews.add(rootview.findViewById(R.id.dot_3));
        dotViews.add(rootview.findViewById(R.id.dot_4));

        // A new background thread is started each time the view is created, and the runnable is
        // handed this fragment.
        new Thread(new AutoScrollRunnable(this)).start();

        recommendImage.setOnClickListener(this);
        hotImage.setOnClickListener(this);
        sortImage.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        latestMallLayout.setOnClickListener(this);
        latestRentLayout.setOnClickListener(this);
        photoWallImage.setOnClickListener(this);
        distributionImage.setOnClickListener(this);
        collectionsImage.setOnClickListener(this);
        orderFormImage.setOnClickListener(this);
        // The state view reports its actions, such as the reload request, to onAction.
        stateView.setStateListener(this);

    }

    /**
     * Both response tags, "home" and "address", are handled in onSuccess. The "home" request is
     * posted before setListener(this) is called, and the "address" request after it. Without
     * network only the state view changes.
     */
    final void loadHomeData() {
        if (SysApplication.networkConnected) {
            // Emptied before asking again, so the previous response's URLs do not stay in front of
            // the new ones.
            bannerUrls.clear();
            // Responses tagged "home" come back to onSuccess in this class. The "homedata"
            // request in loadData goes to HomeDataCallback instead.
            dataLoader.postJson(getActivity(), UrlUtils.homeUrl, "home", null);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("parent_id", "1");
            dataLoader.setListener(this);
            // The region tree every address picker shows; asked for until it has arrived once.
            if (AddressSave.provinceList.isEmpty()) {
                dataLoader.postJson(getActivity(), UrlUtils.REGION_URL, "address", new HashMap<String, Object>(params));
            }
        } else {
            stateView.setState(CustomViewState.STATE_NETWORK);
        }
    }

    /**
     * Marks the view as gone after the base class tears it down.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        isViewAlive = false;
    }

    /**
     * Only logs when the fragment is shown again; nothing is reloaded on show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Log.i(TAG3, "home show=========");
        }
    }

    /**
     * Routes clicks by view id. Orders and DIY require hasValidSession, while collections only
     * require isLoggedIn; when the check fails, the login screen is opened instead, with true as
     * the second argument.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.Home_PhotoWall:
                // Opens the photo wall with tag "photowall", replace_img false and num 5 as extras
                // for PhotoWallActivity.
                Intent photoIntent = new Intent(getActivity(), PhotoWallActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("replace_img", false);
                bundle.putString("tag", "photowall");
                bundle.putInt("num", 5);
                photoIntent.putExtras(bundle);
                startActivity(photoIntent);
                break;
            case R.id.Home_OrderForm:
                if (UserSession.hasValidSession()) {
                    startActivity(new Intent(getActivity(), MyOrderrActivity.class));
                } else {
                    UserSession.startLogin(getActivity(), true);
                }
                break;
            case R.id.Home_Collections:
                if (UserSession.isLoggedIn())
                    startActivity(new Intent(getActivity(), CollectionActivity.class));
                else
                    UserSession.startLogin(getActivity(), true);
                break;
            case R.id.Home_Distribution:
                if (UserSession.hasValidSession())
                    startActivity(new Intent(getActivity(), MyDIYActivity.class));
                else
                    UserSession.startLogin(getActivity(), true);
                break;
            // Each section has two click targets, its header layout and its image, and both open
            // the same list activity.
            case R.id.Home_Recommend_Rl:
            case R.id.Home_ImageView_Recommend:
                startActivity(new Intent(getActivity(), HomeFragmentRecommendActivity.class));
                break;
            case R.id.Home_Latest_Mall:
            case R.id.Home_ImageView_Hot:
                startActivity(new Intent(getActivity(), HomeFragmentLatestMallActivity.class));
                break;
            case R.id.Home_Latest_Rent:
            case R.id.Home_ImageView_Sort:
                startActivity(new Intent(getActivity(), HomeFragmentLatestRentActivity.class));
                break;

            default:
                break;
        }

    }

    /**
     * 头部导航条点击事件
     *
     * @param view     被点击的视图
     * @param position 位置
     */
    @Override
    public void onToolbarClick(View sender, View view, int position, String tag) {
        // Only position 0 is handled for each of the three tags; any other position, or any other
        // tag, does nothing.
        if (tag.equals("middle")) {
            switch (position) {
                //搜索框
                case 0:
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                    break;
                default:
                    break;
            }
        } else if (tag.equals("left")) {
            switch (position) {
                //操作
                case 0:
                    // Login is requested unless the session is valid; otherwise the message
                    // center opens.
                    if (!UserSession.hasValidSession())
                        UserSession.startLogin(getActivity(), true);
                    else
                        startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                    break;
                default:
                    break;
            }
        } else if (tag.equals("right")) {
            switch (position) {
                //操作
                case 0:
                    startActivity(new Intent(getActivity(), HistoryActivity.class));
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Pager adapter for an endless carousel: getCount reports Integer.MAX_VALUE, and each position
     * is folded onto the URL list with a modulo, so swiping never reaches an end.
     */
    class BannerAdapter extends PagerAdapter {


        /**
         * The list passed in is held by reference; onSuccess passes the static bannerUrls, so
         * later changes to that list show up in pages built afterwards.
         */
        private List<String> imageUrls;

        /**
         * Rebuilt on every instantiateItem call and holds only the page built last.
         */
        List<ImageView> pageViews;
        /**
         * Set in instantiateItem to the model of the page built last; ViewPager also builds
         * neighbouring pages, so this need not be the page on screen.
         */
        HomeBannerModel currentBanner = null;
        final HomeFragment fragment = HomeFragment.this;

        public BannerAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // Reported even when the URL list is empty, in which case every page gets a null URL.
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ImageView imageView = new ImageView(getActivity());
            pageViews = new ArrayList<ImageView>();
            pageViews.add(imageView);

            String imageUrl = null;
            // Any banner count is mapped, e.g. position 9 with four banners shows index
            // 9 % 4 = 1. With no banners, imageUrl stays null and currentBanner keeps whatever
            // an earlier call set.
            if (!imageUrls.isEmpty()) {
                imageUrl = imageUrls.get(position % imageUrls.size());
                // banners and imageUrls must share one order, so the same index picks the matching
                // model. Both are filled from the same "banner" array in onSuccess.
                currentBanner = banners.get(position % imageUrls.size());
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImagLoaderHelper.displayImage(imageUrl, imageView);
            container.addView(imageView);
            // The click listener is given the adapter itself, not a fixed model or index.
            imageView.setOnClickListener(new BannerClickListener(this));
            return imageView;

        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Each grid gets its own listener object built with this fragment; this runs on every loadData
     * call, so the listeners are replaced each time.
     */
    private void bindItemClicks() {
        recommendGrid.setOnItemClickListener(new HomeDesignerClickListener(this));
        hotGrid.setOnItemClickListener(new HomeLatestMallClickListener(this));
        sortGrid.setOnItemClickListener(new HomeLatestRentClickListener(this));
    }

    /**
     * Grid adapter over designers; each cell shows the designer's name and small image, and cells
     * are recycled through a holder kept in the view tag.
     */
    class DesignerAdapter extends BaseAdapter {

        private DesignerAdapter() {}

        @Override
        public int getCount() {
            return designers.size();
        }

        @Override
        public Object getItem(int position) {
            return designers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A non-null convertView was inflated by this adapter earlier, so its tag holds a
            // DesignerHolder.
            DesignerHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_designer, parent, false);
                holder = new DesignerHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.itemHomeDesignerImage);
                holder.titleView = (TextView) convertView.findViewById(R.id.itemHomeDesignerText);
                convertView.setTag(holder);

            } else {
                holder = (DesignerHolder) convertView.getTag();
            }
            holder.titleView.setText(designers.get(position).designername);
            ImagLoaderHelper.displayImage(designers.get(position).small, holder.imageView);

            return convertView;
        }

        class DesignerHolder {
            private ImageView imageView;
            private TextView titleView;
        }
    }

    /**
     * Same holder pattern and cell layout as DesignerAdapter, filled from latestMalls with each
     * item's name and small image.
     */
    class MallAdapter extends BaseAdapter {

        private MallAdapter() {}

        @Override
        public int getCount() {
            return latestMalls.size();
        }

        @Override
        public Object getItem(int i) {
            return latestMalls.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            MallHolder holder = null;
            if (convertView == null) {
                holder = new MallHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_designer, viewGroup, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.itemHomeDesignerImage);
                holder.titleView = (TextView) convertView.findViewById(R.id.itemHomeDesignerText);
                convertView.setTag(holder);
            } else {
                holder = (MallHolder) convertView.getTag();
            }

            holder.titleView.setText(latestMalls.get(position).HomeLatename);
            ImagLoaderHelper.displayImage(latestMalls.get(position).HomeLatesmall, holder.imageView);

            return convertView;
        }

        class MallHolder {
            private ImageView imageView;
            private TextView titleView;
        }
    }

    /**
     * Also uses the designer cell layout, filled from latestRents with each item's name and small
     * image.
     */
    class RentAdapter extends BaseAdapter {

        private RentAdapter() {}

        @Override
        public int getCount() {
            return latestRents.size();
        }

        @Override
        public Object getItem(int i) {
            return latestRents.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {


            RentHolder holder = null;
            if (convertView == null) {
                holder = new RentHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_designer, viewGroup, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.itemHomeDesignerImage);
                holder.titleView = (TextView) convertView.findViewById(R.id.itemHomeDesignerText);

                convertView.setTag(holder);
            } else {
                holder = (RentHolder) convertView.getTag();
            }
            holder.titleView.setText(latestRents.get(i).latestRentName);
            ImagLoaderHelper.displayImage(latestRents.get(i).latestRentSmall, holder.imageView);
            return convertView;
        }

        class RentHolder {
            private ImageView imageView;
            private TextView titleView;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles only the two tags this fragment posts through its own listener; any other tag falls
     * through both branches untouched.
     */
    @Override
    public void onSuccess(JSONObject data, String tag) {

        if (tag.equals("home")) {
            try {
                // The response is copied by re-parsing its text. A JSONException anywhere below,
                // such as a missing data, banner or photo key, abandons the rest of the banner
                // handling, including setting the adapter and the dots.
                JSONObject jsonObject = new JSONObject(data.toString());
                Ant.i("首页的轮播图数据----》" + data.toString());
                JSONArray banner = jsonObject.getJSONObject("data").getJSONArray("banner");
                // Every element of the array is appended, so banners and bannerUrls each grow by
                // the array's length.
                for (int i = 0; i < banner.length(); i++) {
                    banners.add(AntData.gson.fromJson(banner.get(i).toString(), HomeBannerModel.class));
                }
                // If the list already holds more than six URLs, it is emptied first; otherwise the
                // new URLs go after any already there. Example: loadHomeData has just cleared it,
                // so a response with four banners leaves exactly four URLs.
                if (bannerUrls.size() > 6) {
                    bannerUrls.clear();
                    for (int i = 0; i < banner.length(); i++) {
                        String small = banner.getJSONObject(i).getJSONObject("photo").getString("small");
                        Log.i(TAG3, "small===============" + small);
                        bannerUrls.add(small);
                    }
                } else {
                    for (int i = 0; i < banner.length(); i++) {
                        String small = banner.getJSONObject(i).getJSONObject("photo").getString("small");
                        Log.i(TAG3, "small===============" + small);
                        bannerUrls.add(small);
                    }
                }
                Log.i(TAG3, "urllist.size===========" + bannerUrls.size());
                // A new adapter is set on each response; setting an adapter makes ViewPager start
                // again at position 0, which maps to the first banner.
                bannerPager.setAdapter(new BannerAdapter(bannerUrls));
                // Only counts of three, four or five turn dots on; for example, four banners show
                // dot_0 to dot_3. For any other count, including more than five, no dot is changed
                // here and the layout's visibility remains.
                switch (bannerUrls.size()) {
                    case 3:
                        dotView0.setVisibility(View.VISIBLE);
                        dotView1.setVisibility(View.VISIBLE);
                        dotView2.setVisibility(View.VISIBLE);

                        break;
                    case 4:
                        dotView0.setVisibility(View.VISIBLE);
                        dotView1.setVisibility(View.VISIBLE);
                        dotView2.setVisibility(View.VISIBLE);
                        dotView3.setVisibility(View.VISIBLE);

                        break;
                    case 5:
                        dotView0.setVisibility(View.VISIBLE);
                        dotView1.setVisibility(View.VISIBLE);
                        dotView2.setVisibility(View.VISIBLE);
                        dotView3.setVisibility(View.VISIBLE);
                        dotView4.setVisibility(View.VISIBLE);

                        break;
                }
                // setOnPageChangeListener replaces any earlier listener, so each response leaves
                // one dot listener on the pager.
                bannerPager.setOnPageChangeListener(new HomeDotPageListener(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The region tree is parsed twice: once with Gson into AddressD for the loops below, and
        // once through JsonUtils into SysApplication.provinces.
        if (tag.equals("address")) {

            Gson gson = new Gson();
            addressData = gson.fromJson(data.toString(), AddressD.class);
            proivence = addressData.getData().getProvince();
            SysApplication.provinces = JsonUtils.getList("province", data.optJSONObject("data"), Province[].class);

            // Flattens the tree into AddressSave: the name lists and object lists follow response
            // order, and in the name-to-id maps a later entry with the same name replaces the
            // earlier id.
            if (proivence != null) {
                for (int i = 0; i < proivence.size(); i++) {
                    provinceName = proivence.get(i).getName();
                    provinceId = proivence.get(i).getId();
                    Province prov = new Province();
                    prov.provinceId = provinceId;
                    prov.provinceName = provinceName;
                    AddressSave.provinceNameList.add(prov.provinceName);
                    AddressSave.provinceList.add(prov);
                    AddressSave.provinceMapNameId.put(prov.provinceName, prov.provinceId);

                    city = proivence.get(i).getCity();
                    // cityMap is keyed by the province's position i in this response.
                    AddressSave.cityMap.put(i, city);
                    for (int j = 0; j < city.size(); j++) {
                        cityId = city.get(j).getId();
                        cityName = city.get(j).getName();
                        City cit = new City();
                        cit.cityId = cityId;
                        cit.cityName = cityName;

                        AddressSave.cityNameList.add(cit.cityName);
                        AddressSave.cityList.add(cit);
                        AddressSave.cityMapNameId.put(cit.cityName, cit.cityId);

                        district = city.get(j).getDistrict();
                        // districtMap is keyed by the city's position j within its own province,
                        // so cities at the same position in different provinces share a key.
                        // Example: city 2 of province 0 and city 2 of province 5 both use key 2,
                        // and the later one remains.
                        AddressSave.districtMap.put(j, district);
                        for (int k = 0; k < district.size(); k++) {
                            districId = district.get(k).getId();
                            districName = district.get(k).getName();
                            Distrction dis = new Distrction();
                            dis.distrctionId = districId;
                            dis.distrctionName = districName;


                            AddressSave.distrctionList.add(dis);
                            AddressSave.distrctionNameList.add(dis.distrctionName);
                            AddressSave.distritionMapNameId.put(dis.distrctionName, dis.distrctionId);
                        }

                    }
                }
            }
        }

    }

    /**
     * Empty, so a failed request leaves the lists, the pager and the state view as they are.
     */
    @Override
    public void onFailure(com.squareup.okhttp.Request error, String tag) throws IOException {

    }

    /**
     * Counts initView calls in the private "count" preferences file. Only a stored 0, which is
     * also the value before anything is stored, opens GuideViewActivity. Example: the first call
     * reads 0, shows the guide and stores 1; the next call reads 1 and stores 2.
     */
    private void checkFirstLaunch(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("count", Context.MODE_PRIVATE);
        int count = preferences.getInt("count", 0);
        if (count == 0) {
            Intent intent = new Intent();
            intent.setClass(context, GuideViewActivity.class);
            startActivity(intent);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("count", ++count);
        editor.commit();
    }

    /**
     * Reacts only to the RELOAD action from the state view. With network, the three grid lists are
     * emptied before loadData so the new response replaces them; without network, a short toast is
     * shown and the lists stay. Banners and regions are not requested again here.
     */
    @Override
    public void onAction(View sender, int event, String tag){
        if(tag.equals("RELOAD")){
            if(SysApplication.networkConnected){
                latestRents.clear();
                latestMalls.clear();
                designers.clear();
                loadData();
            }else{
                Toast.makeText(getActivity(),"当前无网络",Toast.LENGTH_SHORT).show();
            }
        }
    }

}
