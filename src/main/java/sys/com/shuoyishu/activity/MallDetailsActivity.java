/*
 * Shows one mall goods item. onCreate injects the views and reads goods_id from the intent. When
 * online, it posts that id with the session parameters to MALL_GOODS_DETAIL under tag "1";
 * offline, it only shows a toast. onSuccess accepts only replies whose status.succeed trims to "1"
 * and fills the DIY badge, picture pager, name, price and goods code from the parsed MallDetails.
 * Failures are ignored.
 */
package sys.com.shuoyishu.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import sys.com.shuoyishu.adapter.LeaseViewPagerAdapter;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.MallDetails;
import sys.com.shuoyishu.bean.Pictures;
import sys.com.shuoyishu.bean.Status;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ResponseListener;

/**
 * 商城商品详情
 *
 */
public class MallDetailsActivity extends ToolBarActivity implements ResponseListener{

    private String TAG = "MallDetailsActivity";
    /**
     * 商品id
     */
    private String goodsId;
    /**
     * 是否是DIY
     */
    @ViewId(viewId = R.id.diy)
    private ImageView diyIcon;
    /**
     * 商品名字
     */
    @ViewId(viewId = R.id.goods_name)
    private TextView nameText;
    /**
     * 商品价格
     */
    @ViewId(viewId = R.id.shop_parice)
    private TextView priceText;
    /**
     * 商品编码
     */
    @ViewId(viewId = R.id.goods_code)
    private TextView codeText;
    @ViewId(viewId = R.id.viewpager)
    private ViewPager viewPager;
    @ViewId(viewId = R.id.relative_goods_assessment)
    private RelativeLayout assessmentLayout;
    private RelativeLayout container;
    private TextView titleText;
    private HttpHelper requester;

    private ArrayList<String> pictureUrls;
    /**
     * Request tag matched in onSuccess; replies carrying any other tag are ignored.
     */
    private static final String DETAIL_REQUEST = "1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注入view
        ViewHelp.injectViews(this,null);
        readGoodsId();
        // The requester is created once and reports to this activity.
        if(requester == null) {
            requester = new HttpHelper();
            requester.setListener(this);
        }
        requestDetails();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_details;
    }

    /**
     * 获取商品id
     */
    private void readGoodsId(){
        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle leaves goodsId null, and the request is still sent with that
        // value.
        if(bundle != null) {
            goodsId = bundle.getString("goods_id");
        }
    }

    /**
     * 请求详情
     */
    private void requestDetails(){
        if(SysApplication.networkConnected){
            // The session parameters from UserSession form the base map, with goods_id added to
            // it.
            Map<String,Object> param = UserSession.buildSessionParams();
            param.put("goods_id",goodsId);
            requester.postJson(this,UrlUtils.MALL_GOODS_DETAIL,DETAIL_REQUEST,param);
        }else {
            Toast.makeText(this,"无网络",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 解析网络回调
     * @param json
     * @param tag
     */
    @Override
    public void onSuccess(JSONObject json, String tag) {
        if(tag.equals(DETAIL_REQUEST)){
            Log.i(TAG,"作品详情=========="+json.toString());
            //获取封装信息
            Status status = JsonUtils.getObject("status",json,Status.class);
            // The trimmed comparison also accepts a value like " 1 "; any other status skips every
            // view update.
            if(status != null && status.succeed.trim().equals("1")){
                //status 成功获取数据
                //获取解析json
                MallDetails details = JsonUtils.getObject("data",json,MallDetails.class);
                if(details != null){
                    //是否是diy
                    String frame_cat_id = details.frame_cat_id;
                    // The DIY badge shows for any non-empty frame_cat_id other than "0", e.g. "12"
                    // shows it, while "0", "" or null hide it.
                    if(!TextUtils.isEmpty(frame_cat_id) && !frame_cat_id.trim().equals("0")){
                            diyIcon.setVisibility(View.VISIBLE);
                    }else {
                        diyIcon.setVisibility(View.GONE);
                    }
                    //设置图片轮播
                    List<Pictures> pictures = details.pictures;
                    // Only the thumb URL of each picture is used; with no pictures, no pager
                    // adapter is set.
                    if(pictures != null && pictures.size()> 0){
                        pictureUrls = new ArrayList<>();
                        for (int i = 0; i< pictures.size(); i++) {
                            pictureUrls.add(pictures.get(i).thumb);
                        }
                        //填入图片适配器
                        LeaseViewPagerAdapter adapter = new LeaseViewPagerAdapter(pictureUrls, this);
                        viewPager.setAdapter(adapter);
                    }
                    //商品名字
                    String goods_name = details.goods_name;
                    nameText.setText(goods_name);
                    //商品价格
                    String shop_price = details.shop_price;
                    priceText.setText(shop_price);
                    //商品编码
                    String goods_sn = details.goods_sn;
                    codeText.setText(goods_sn);
                }
           }
        }
    }



    /**
     * Failures are not handled, so the views keep whatever they showed before.
     */
    @Override
    public void onFailure(com.squareup.okhttp.Request error, String tag) throws IOException {

    }
}
