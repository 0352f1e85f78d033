package sys.com.shuoyishu.Utils;

/**
 * Every server address the app posts to. All of them hang under BASE_URL, which the system
 * property "shuoyishu.base" sets and which defaults to the local server. Where several names
 * stand for one endpoint, the others are set to the fullest one.
 */
public class UrlUtils {

    public static final String BASE_URL = System.getProperty("shuoyishu.base", "http://127.0.0.1:8080/");

    /** Image paths from the server are relative to this; they are appended with no separator. */
    public static final String IMAGE_BASE_URL = BASE_URL + "images/";

    // 账户
    public static final String USER_LOGIN = BASE_URL + "user/signin";
    public static final String SIGNUP = BASE_URL + "user/signup";
    /** SMS code for a number: {mobile}; replies data.code. */
    public static final String SEND_CAPTCHA_URL = BASE_URL + "user/captcha";
    public static final String SEND_CAPTCHA = SEND_CAPTCHA_URL;
    public static final String SEND_CODE = SEND_CAPTCHA_URL;
    public static final String FORGET_PASSWORD_CODE = SEND_CAPTCHA_URL;
    public static final String RESET_PASSWORD_URL = BASE_URL + "user/resetPassword";
    public static final String CHANGE_MOBILE_URL = BASE_URL + "user/changeMobile";
    public static final String verifyPassword = BASE_URL + "user/verifyPassword";

    // 个人资料
    public static final String UPDATE_PERSONAL_INFO = BASE_URL + "user/update";
    public static final String PERSONAL_INFO = UPDATE_PERSONAL_INFO;
    public static final String UPLOAD_AVATAR = BASE_URL + "user/avatar";

    // 我的 / 订单
    public static final String ORDER_STATE_URL = BASE_URL + "order/state";
    public static final String ORDER_LIST_URL = BASE_URL + "order/list";
    public static final String ORDER_DETAIL_URL = BASE_URL + "order/detail";
    public static final String ORDER_CONFIRM_URL = BASE_URL + "order/affirmReceived";
    public static final String ORDER_CANCEL_URL = BASE_URL + "order/cancel";
    /** Parcel tracking of one order (PhysicleActivity). */
    public static final String LOGISTICS_URL = BASE_URL + "order/express";
    /** Order info for a return. */
    public static final String ORDER_RETURN_INFO_URL = BASE_URL + "order/returnInfo";
    /** Return / exchange request (multipart). */
    public static final String ORDER_RETURN_URL = BASE_URL + "order/return";
    public static final String ADD_COMMENT = BASE_URL + "comment/create";

    // 结算 / 支付
    public static final String PAY_INFO_URL = BASE_URL + "flow/payInfo";
    public static final String CHECK_ORDER_URL = BASE_URL + "flow/checkOrder";
    public static final String SET_ORDER_ADDRESS_URL = BASE_URL + "flow/setAddress";
    public static final String SUBMIT_ORDER_URL = BASE_URL + "flow/done";
    public static final String PAY_ORDER_URL = BASE_URL + "order/pay";
    public static final String RED_PACKAGE = BASE_URL + "user/bonus";

    // 收货地址
    public static final String ADDRESS_LIST_URL = BASE_URL + "address/list";
    public static final String ADD_ADDRESS_URL = BASE_URL + "address/add";
    public static final String ADD_ADDRESS = ADD_ADDRESS_URL;
    public static final String UPDATE_ADDRESS_URL = BASE_URL + "address/update";
    public static final String EDIT_ADDRESS = UPDATE_ADDRESS_URL;
    public static final String DELETE_ADDRESS_URL = BASE_URL + "address/delete";
    public static final String SET_DEFAULT_ADDRESS_URL = BASE_URL + "address/setDefault";
    public static final String SET_DEFAULT_ADDRESS = SET_DEFAULT_ADDRESS_URL;
    public static final String CHANGE_DEFAULT_ADDRESS = SET_DEFAULT_ADDRESS_URL;
    /** The region tree under one country: {parent_id}; replies data.province[].city[].district[]. */
    public static final String REGION_URL = BASE_URL + "region/list";

    // 购物车
    public static final String CART_LIST_URL = BASE_URL + "cart/list";
    public static final String UPDATE_NUMBER_URL = BASE_URL + "cart/update";
    public static final String DELETE_ITEM_URL = BASE_URL + "cart/delete";
    /** Moves cart goods into the collection: {collectlist}. */
    public static final String COLLECT_URL = BASE_URL + "cart/collect";
    public static final String ADD_CART = BASE_URL + "cart/create";

    // 收藏
    public static final String collectionList = BASE_URL + "collect/list";
    public static final String collectionDelete = BASE_URL + "collect/delete";
    public static final String COLLECT_GOODS = BASE_URL + "collect/create";
    public static final String CANCEL_COLLECT = BASE_URL + "collect/cancel";

    // 首页
    public static final String homeUrl = BASE_URL + "home/data";
    public static final String latestGoodsUrl = BASE_URL + "home/latestGoods";
    public static final String recommendDesignerList = BASE_URL + "home/designers";

    // 商城 / 搜索
    public static final String MALL_URL = BASE_URL + "mall/category";
    public static final String MALL_CAT_REFRESH_URL = BASE_URL + "mall/subcategory";
    public static final String GOODS_LIST = BASE_URL + "goods/list";
    public static final String GOODS_FILTER = BASE_URL + "goods/filter";
    public static final String MALL_GOODS_DETAIL = BASE_URL + "goods/mallDetail";
    public static final String SEARCH_URL = BASE_URL + "search";

    // 作品详情 / 评论 / 点赞
    public static final String goodsDetailUrl = BASE_URL + "goods/detail";
    public static final String relatedGoodsUrl = BASE_URL + "goods/related";
    public static final String goodsFramesUrl = BASE_URL + "goods/frames";
    /** HTML description of a goods (ProHtmlActivity): {goods_id}; reply data is the HTML. */
    public static final String PRO_HTML = BASE_URL + "goods/html";
    /** Comments of a goods: {goods_id, PAGINATION}. */
    public static final String GOODS_COMMENTS = BASE_URL + "goods/comments";
    public static final String goodsCommentsUrl = GOODS_COMMENTS;
    /** Praise (vote for) a goods: session + goods_id. */
    public static final String GOODS_VOTE = BASE_URL + "goods/vote";
    public static final String goodsPraiseUrl = GOODS_VOTE;

    // 租赁
    public static final String FREE_LEASE_URL = BASE_URL + "rent/category";
    public static final String SUBCATEGORY_URL = BASE_URL + "rent/subcategory";
    public static final String RENT_GOODS_FILTER = BASE_URL + "rent/filter";
    public static final String RENT_GOODS_DETAIL = BASE_URL + "rent/detail";
    public static final String RENT_RELATED_GOODS = BASE_URL + "rent/related";
    public static final String LEASE_DETAILS = BASE_URL + "rent/leaseDetail";
    public static final String RENT_HTML = BASE_URL + "rent/html";

    // DIY / 照片墙
    public static final String FRAME_CATEGORY = BASE_URL + "diy/frameCategory";
    public static final String FRAME_GOODS = BASE_URL + "diy/frames";
    public static final String CARD_PAPER_GOODS = BASE_URL + "diy/cardPapers";
    public static final String DIY_SAVE = BASE_URL + "diy/save";
    public static final String UPLOAD_IMAGE = BASE_URL + "upload/image";
    public static final String MY_DIY_URL = BASE_URL + "diy/list";
    public static final String MY_DIY_ADD_CART_URL = BASE_URL + "diy/addCart";
    public static final String MY_DIY_DELETE_URL = BASE_URL + "diy/delete";

    // 消息
    public static final String MESSAGE_CATEGORY_URL = BASE_URL + "message/category";
    /** Messages of one kind: {session, type} (1 notices, 2 customer messages, 3 logistics). */
    public static final String MESSAGE_LIST_URL = BASE_URL + "message/list";
    public static final String NOTIFICATION_LIST_URL = MESSAGE_LIST_URL;
    public static final String CUSTOM_MESSAGE_LIST = MESSAGE_LIST_URL;
    public static final String MESSAGE_CREATE = BASE_URL + "message/create";

    // 签约画家 / 资产
    public static final String AUTO_ARTIST_URL = BASE_URL + "artist/status";
    public static final String WRITE_SIGN_PAINTER = BASE_URL + "artist/apply";
    /** My assets. */
    public static final String ASSETS_URL = BASE_URL + "user/assets";
}
