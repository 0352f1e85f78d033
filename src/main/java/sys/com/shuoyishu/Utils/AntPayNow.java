/*
 * Starts the create-order screen for one item bought directly, passing the item through AntData's
 * static fields rather than through the intent. Each method builds a one-element goods list,
 * stores it and the selected ids in AntData, sets payType to 1 and starts CreateOrderActivity. The
 * three variants differ in the type value they use, in the extra they put on the intent, and in
 * what they leave in AntData.collectedGoods.
 */
package sys.com.shuoyishu.Utils;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.activity.CreateOrderActivity;
import sys.com.shuoyishu.bean.CarItemModel;
import sys.com.shuoyishu.bean.GoodModel;

public class AntPayNow {

    /**
     * Each call replaces this with a fresh list, and AntData.goodsList then points at that same
     * list.
     */
    public List<CarItemModel.DataEntity.GoodsListEntity> items;
    private Context context;

    public AntPayNow(Context context) {
        this.context = context;
    }

    public void payNow(String type, String goodsId, String recId, String goodsName, String goodsImg, String goodsPrice, String cartNumber, List<String> selectedIds) {
        items = new ArrayList<>();
        CarItemModel.DataEntity.GoodsListEntity goodsList = new CarItemModel.DataEntity.GoodsListEntity();
        goodsList.setGoods_id(goodsId);
        goodsList.setType(type);
        goodsList.setRec_id(recId);
        goodsList.setGoods_name(goodsName);
        goodsList.setGoods_img(goodsImg);
        goodsList.setGoods_price(goodsPrice);
        goodsList.setGoods_number(cartNumber);
        items.add(goodsList);

        // The intent carries no goods data; only these static fields hold the item being bought.
        AntData.goodsList = items;
        AntData.selectedList = selectedIds;
        Intent intent = new Intent(context, CreateOrderActivity.class);
        AntData.payType = 1;

        context.startActivity(intent);

    }


    /**
     * 立即购买，并将商品记入 AntData.collectedGoods
     */
    public void payNowAndCollect(String type, String goodsId, String recId, String goodsName, String goodsImg, String goodsPrice, String goodsNumber, List<String> selectedIds) {
        items = new ArrayList<>();
        CarItemModel.DataEntity.GoodsListEntity goodsList = new CarItemModel.DataEntity.GoodsListEntity();
        goodsList.setGoods_id(goodsId);
        goodsList.setType(type);
        goodsList.setRec_id(recId);
        goodsList.setGoods_name(goodsName);
        goodsList.setGoods_img(goodsImg);
        goodsList.setGoods_price(goodsPrice);
        goodsList.setGoods_number(goodsNumber);
        items.add(goodsList);

        AntData.goodsList = items;
        AntData.selectedList = selectedIds;
        Intent intent = new Intent(context, CreateOrderActivity.class);
        AntData.payType = 1;

        context.startActivity(intent);

        // startActivity returns before the new screen is created. That means collectedGoods is
        // cleared and refilled with just this item before that screen runs.
        AntData.collectedGoods.clear();
        // Copies only the id, name, image, number and price; the type and rec_id are not kept in
        // the GoodModel.
        GoodModel currentGoodx = new GoodModel();
        currentGoodx.setGoods_id(goodsId);
        currentGoodx.setGoods_name(goodsName);
        currentGoodx.setGoods_img(goodsImg);
        currentGoodx.setGoods_number(goodsNumber);
        currentGoodx.setGoods_price(goodsPrice);

        Ant.i("this is collection .....>" + AntData.gson.toJson(currentGoodx));

        AntData.collectedGoods.add(currentGoodx);
    }
    /**
     * Always uses type "0" and adds the int extra "type" = 1, which the other two methods do not
     * do.
     */
    public void payNowSingle(String goodsId, String recId, String goodsName, String goodsImg, boolean IsYes/*实际没用*/,//单个商品立即购买
            String goodsPrice, String goodsNumber, List<String> selctedIds) {
        items = new ArrayList<>();
        CarItemModel.DataEntity.GoodsListEntity goodsList = new CarItemModel.DataEntity.GoodsListEntity();
        goodsList.setGoods_id(goodsId);
        goodsList.setType("0");
        goodsList.setRec_id(recId);
        goodsList.setGoods_name(goodsName);
        goodsList.setGoods_img(goodsImg);
        goodsList.setGoods_price(goodsPrice);
        goodsList.setGoods_number(goodsNumber);
        items.add(goodsList);

        AntData.goodsList = items;
        AntData.selectedList = selctedIds;
        Intent intent = new Intent(context, CreateOrderActivity.class);
        intent.putExtra("type", 1);
        AntData.payType = 1;

        context.startActivity(intent);

        // Empties collectedGoods, which drops any item left from an earlier purchase.
        AntData.collectedGoods.clear();
        GoodModel currentGoodx = new GoodModel();
        currentGoodx.setGoods_id(goodsId);
        currentGoodx.setGoods_name(goodsName);

    }

}
