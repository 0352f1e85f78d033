/*
 * Parses the home-screen response tagged "homedata" and fills the home fragment's hot keywords,
 * designer goods, latest mall goods and latest rental goods in that order, notifying each adapter
 * after its list. Responses with any other tag are ignored. This method clears the static keyword
 * list before refilling it, but appends to the three goods lists without clearing them. A
 * JSONException stops parsing where it occurs and is only printed, so later sections stay unfilled
 * and their adapters are not notified.
 */
package sys.com.shuoyishu.fragment;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.bean.HomeDesigner;
import sys.com.shuoyishu.bean.HomeLatestMall;
import sys.com.shuoyishu.bean.HomeLatestRent;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.ui.CustomViewState;

class HomeDataCallback implements ResponseListener {
    final HomeFragment owner;

    HomeDataCallback(HomeFragment newer) {
        this.owner = newer;
    }

    @Override
    public void onSuccess(JSONObject data, String obj) {
        // The state view is set to STATE_HIDDEN and loadHomeData runs before parsing, so a parse failure
        // below does not leave the state unchanged.
        if ("homedata".equals(obj)) {
            owner.stateView.setState(CustomViewState.STATE_HIDDEN);
            owner.loadHomeData();
            Ant.i("this is homeFramgent data====>" + data.toString());
            JSONObject resp;
            try {
                // Builds a separate JSONObject from the response's string form and reads
                // everything from that copy.
                resp = new JSONObject(data.toString());
                // A missing or non-object "data" throws here, so none of the four sections is
                // filled.
                JSONObject homeData = resp.getJSONObject("data");
                // photoUrls (the hot-word list) is static, so it is cleared before refilling to keep keywords from
                // repeating across loads. Each array element must be a String or the cast fails.
                if (HomeFragment.photoUrls.size() > 0) {
                    HomeFragment.photoUrls.clear();
                    JSONArray array = homeData.getJSONArray("hot_keywords");
                    for (int i = 0; i < array.length(); i++) {
                        String name = (String) array.get(i);
                        HomeFragment.photoUrls.add(name);
                    }
                } else {
                    JSONArray array = homeData.getJSONArray("hot_keywords");
                    for (int i = 0; i < array.length(); i++) {
                        String name = (String) array.get(i);
                        HomeFragment.photoUrls.add(name);
                    }
                }

                JSONArray designerGoods = homeData
                        .getJSONArray("designer_goods");
                // Each designer_goods entry must have id, name, small and brief; getString throws
                // on a missing key, leaving the beans already added in the list but the adapter
                // un-notified.
                for (int i = 0; i < designerGoods.length(); i++) {
                    HomeDesigner bean = new HomeDesigner();
                    JSONObject jobj = designerGoods.getJSONObject(i);
                    bean.designerid = jobj.getString("id");
                    bean.designername = jobj.getString("name");
                    bean.small = jobj.getString("small");
                    bean.brief = jobj.getString("brief");
                    owner.designers.add(bean);
                }
                owner.designerAdapter.notifyDataSetChanged();

                // 最新商城商品
                JSONArray latestMallGoods = homeData
                        .getJSONArray("latest_mall_goods");
                // Each entry's id, name, small and brief go into HomeLateid, HomeLatename,
                // HomeLatesmall and HomeLateBrief. For example, an entry with id "7" yields a
                // HomeLatestMall whose HomeLateid is "7", which HomeLatestMallClickListener later
                // sends as goods_id.
                for (int i = 0; i < latestMallGoods.length(); i++) {
                    HomeLatestMall o = new HomeLatestMall();
                    JSONObject ok = latestMallGoods.getJSONObject(i);
                    o.HomeLateid = ok.getString("id");
                    o.HomeLatename = ok.getString("name");
                    o.HomeLatesmall = ok.getString("small");
                    o.HomeLateBrief = ok.getString("brief");
                    owner.latestMalls.add(o);
                }
                owner.mallAdapter.notifyDataSetChanged();


                // 最新租赁商品
                JSONArray latestRentGoods = homeData
                        .getJSONArray("latest_rent_goods");
                // Rental entries read the same four keys, with brief stored in latestRentBrife and
                // small in latestRentSmall.
                for (int i = 0; i < latestRentGoods.length(); i++) {
                    HomeLatestRent homeLatestRent = new HomeLatestRent();
                    JSONObject ok = latestRentGoods.getJSONObject(i);
                    homeLatestRent.latestRentId = ok.getString("id");
                    homeLatestRent.latestRentName = ok.getString("name");
                    homeLatestRent.latestRentBrife = ok.getString("brief");
                    homeLatestRent.latestRentSmall = ok.getString("small");
                    owner.latestRents.add(homeLatestRent);
                }
                owner.rentAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
                // Only the stack trace is printed; the state view is already hidden, so the screen
                // shows whatever sections were filled before the failure.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request error, String obj) throws IOException {
        // Errors also set the state view to STATE_HIDDEN, so the view leaves its loading state either way.
        owner.stateView.setState(CustomViewState.STATE_HIDDEN);
    }
}
