package sys.com.shuoyishu.cart;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import sys.com.shuoyishu.ServerTest;
import sys.com.shuoyishu.Utils.RegularUtil;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.Address;
import sys.com.shuoyishu.bean.User;

/** Set-up shared by the cart and order tests: a signed-in user with a default address, goods in the cart, orders. */
public abstract class CartServerTest extends ServerTest {

    /** Signs in a new user whose default address the app knows, as it learns it at sign-in. */
    protected static User signInWithAddress() {
        User user = signIn();
        JsonObject address = post("address/add", "{" + session() + ",\"address\":{\"consignee\":\"李雷\",\"mobile\":\"13900001111\","
                + "\"province\":\"2\",\"city\":\"52\",\"district\":\"502\",\"address\":\"建国路1号\",\"default_address\":\"1\"}}")
                .getAsJsonObject("data");
        user.default_address = new Gson().fromJson(address, Address.class);
        UserSession.saveLogin(RuntimeEnvironment.getApplication(), UserSession.session.uid, UserSession.session.sid,
                RegularUtil.encryptPassword(PASSWORD), user);
        return user;
    }

    protected static String addToCart(String goodsId, int number) {
        return post("cart/create", "{" + session() + ",\"goods_id\":\"" + goodsId + "\",\"goods_type\":\"1\",\"goods_number\":\""
                + number + "\"}").getAsJsonObject("data").get("rec_id").getAsString();
    }

    /** Places an order of one goods through the server (pay_id 0 online, 3 later); returns its order_id. */
    protected static String placeOrder(String goodsId, int payId) {
        String recId = addToCart(goodsId, 1);
        return post("flow/done", "{" + session() + ",\"rec_id\":[\"" + recId + "\"],\"pay_id\":" + payId + "}")
                .getAsJsonObject("data").get("order_id").getAsString();
    }

    protected static List<JsonObject> cart() {
        return server.store().carts.get(UserSession.session.uid);
    }

    protected static JsonObject order(String orderId) {
        for (JsonObject o : server.store().orders) {
            if (o.has("order_id") && o.get("order_id").getAsString().equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    protected static JsonObject lastOrder() {
        List<JsonObject> orders = server.store().orders;
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).get("uid").getAsString().equals(UserSession.session.uid)) {
                return orders.get(i);
            }
        }
        return null;
    }

    /** The next activity the app started of this type (others started before it, like the home tab's guide, are passed over). */
    protected static android.content.Intent started(android.app.Activity from, Class<?> type) {
        android.content.Intent intent;
        while ((intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }
}
