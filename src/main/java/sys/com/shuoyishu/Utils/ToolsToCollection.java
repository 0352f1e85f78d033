package sys.com.shuoyishu.Utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.squareup.okhttp.Request;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import loader.HttpHelper;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.Status;
import sys.com.shuoyishu.net.ResponseListener;

/**
 * Collect / uncollect a goods and add it to the cart for the detail screens. goodsType is "1" for
 * a goods for sale and "0" for rent. Each request's tag is the text shown when it succeeds; a
 * reply saying the session is gone opens the login screen.
 */
public class ToolsToCollection implements ResponseListener {

    private final Context context;
    private final HttpHelper httpHelper = new HttpHelper();

    public ToolsToCollection(Context context) {
        this.context = context;
        httpHelper.setListener(this);
    }

    /** True when the request went out; false (nothing sent) when offline or logged out. */
    public boolean addCollection(String goodsId, String goodsType) {
        return sendCollection(UrlUtils.COLLECT_GOODS, "收藏成功", goodsId, goodsType);
    }

    public boolean removeCollection(String goodsId, String goodsType) {
        return sendCollection(UrlUtils.CANCEL_COLLECT, "取消收藏", goodsId, goodsType);
    }

    private boolean sendCollection(String url, String tag, String goodsId, String goodsType) {
        if (!SysApplication.networkConnected) {
            return false;
        }
        if (!UserSession.hasValidSession()) {
            UserSession.startLogin((Activity) context, true);
            return false;
        }
        Map<String, Object> params = UserSession.buildSessionParams();
        params.put("goods_id", goodsId);
        params.put("goods_type", goodsType);
        httpHelper.postJson(context, url, tag, params);
        return true;
    }

    public void addToCart(String goodsId, String goodsType, String number, List<String> specIds) {
        addToCart(goodsId, goodsType, "", number, specIds);
    }

    /** specIds: the chosen specification ids, or null. */
    public void addToCart(String goodsId, String goodsType, String recId, String number, List<String> specIds) {
        Map<String, Object> params = UserSession.buildSessionParams();
        params.put("goods_id", goodsId);
        params.put("goods_type", goodsType);
        params.put("rec_id", recId);
        params.put("goods_number", number);
        params.put("spec", specIds);
        httpHelper.postJson(context, UrlUtils.ADD_CART, "加入购物车成功", params);
    }

    /** True when succeed is "1"; "0" with error_code "100" opens the login screen. */
    public static boolean checkResponse(Activity activity, JSONObject response) {
        Status status = JsonUtils.getObject("status", response, Status.class);
        if (status != null && "0".equals(status.succeed) && "100".equals(status.error_code)) {
            UserSession.startLogin(activity, true);
        }
        return status != null && "1".equals(status.succeed);
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        if (checkResponse((Activity) context, response)) {
            Toast.makeText(context, tag, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Request request, String tag) {
        Toast.makeText(context, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }
}
