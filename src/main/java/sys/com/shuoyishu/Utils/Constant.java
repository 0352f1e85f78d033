/*
 * Holds string constants used as tags and keys elsewhere. Only their text matters, so code that
 * compares tags by value needs each one to stay distinct and unchanged.
 */
package sys.com.shuoyishu.Utils;

/**
 * Every field is a static final String literal. That makes each one a compile-time constant, which
 * Java copies into the code that uses it.
 */
public class Constant {


    /**
     * Changing any of these values changes every match made against it, in senders and receivers
     * alike.
     */
    public static final String USER_ICON = "user_icon";
    //address list
    public static final String ADDRESS_LIST = "address_list";

    /**
     * This has the same value as ADDRESS_LIST, so code that compares by value treats the two as
     * one tag.
     */
    public static final String ADDRESS_LIST_ALT = "address_list";

    /**
     * The mixed case matters: "user_Login" does not equal "user_login" under equals, so the exact
     * text must be kept.
     */
    public static final String USER_LOGIN = "user_Login";

    //租赁页
    public static final String FREE_LEASE = "free_lease";
    //租赁页刷新
    public static final String FREE_LEASE_REFRESH = "free_lease_refresh";
    /**
     * 通知列表adapter刷新
     */
    public static final String LIST = "list";
    /**
     *  处理loadmore
     */
    public static final String LIST_LOAD = "list_load";
    //商城
    public static final String MALL = "mall";


    //游艺租赁商品筛选
    public static final String RENT_GOODS_FILTER = "rent_goods_filter";


    //diy相框相关
    //相框第一项
    public static final String DIY_FRAME_FIRST = "diy_frame_first";
    //相框第二项
    public static final String DIY_FRAME_SECOND = "diy_frame_second";
    //相框第二项load_more
    public static final String DIY_FRAME_SECOND_LOAD = "diy_frame_second_load";

    //相册第一项
    public static final String DIY_CARD_PAPER_1 = "diy_card_paper_1";
    //相册第二项
    public static final String DIY_CARD_PAPER_2 = "diy_card_paper_2";
    //相册第三项
    public static final String DIY_CARD_PAPER_3 = "diy_card_paper_3";
    //相册load_more
    public static final String DIY_CARD_PAPER_LOAD = "diy_card_paper_load";


    //商城商品列表
    public static final String MALL_LIST = "mall_list";
    //商城分类商品刷新
    public static final String MALL_CAT_REFRESH = "mall_cat_refresh";
    //商城商品筛选
    public static final String MALL_GOODS_FILTER = "mall_goods_filter";

    //商城商品列表加载更多
    public static final String MALL_GOODS_LOADMORE = "mall_goods_loadmore";
    //DIY上传图片
    public static final String DIY_UPLOAD_IMG = "diy_upload_img";
    //DIY保存上传图片
    public static final String DIY_SAVE_IMG_UPLOAD = "diy_save_img_upload";
    //DIY最后保存
    public static final String DIY_SAVE = "diy_save";
    //DIY添加到购物车
    public static final String DIY_ADD_CAR = "diy_add_car";
    //我的自定义图片
    public static final String MY_DIY = "my_diy";
    //mydiy added to car
    public static final String MYDIY_ADD_CART = "mydiy_add_cart";
    //mydiy delete diy img
    public static final String MYDIY_DELETE = "mydiy_delete";
    //get user info
    public static final String GET_USER_INFO = "get_user_info";
}
