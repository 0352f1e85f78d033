package sys.com.shuoyishu;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.Interceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import sys.com.shuoyishu.Utils.RegularUtil;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.User;
import sys.com.shuoyishu.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that drive the app as a person would: one backend replacement per test JVM on
 * 127.0.0.1, the app's base address pointed at it before UrlUtils loads, and every test starts
 * signed out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static final StubServer server = startServer();
    private static final AtomicInteger mobiles = new AtomicInteger();
    protected static final String PASSWORD = "art2026";

    private static StubServer startServer() {
        try {
            StubServer started = new StubServer().start(0);
            System.setProperty("shuoyishu.base", started.baseUrl());
            return started;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void signedOut() {
        UserSession.clearSession();
        UserSession.clearLogin(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until no request is in flight and every reply has been handled. */
    protected static void settle() {
        Dispatcher dispatcher = SysApplication.apiClient.getDispatcher();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.getRunningCallCount() + dispatcher.getQueuedCallCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (dispatcher.getRunningCallCount() + dispatcher.getQueuedCallCount() == 0) {
                    return;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("requests still in flight");
    }

    /** A new number each call, for a user the server does not know yet. */
    protected static String newMobile() {
        return String.format("139%08d", mobiles.incrementAndGet());
    }

    /** Registers a user on the server and signs in through its sign-in request, as the login screen stores it. */
    protected static User signIn() {
        String mobile = newMobile();
        server.createUser(mobile, PASSWORD);
        JsonObject data = post("user/signin", "{\"mobile\":\"" + mobile + "\",\"password\":\""
                + RegularUtil.encryptPassword(PASSWORD) + "\"}").getAsJsonObject("data");
        JsonObject session = data.getAsJsonObject("session");
        User user = new Gson().fromJson(data.get("user"), User.class);
        UserSession.session.uid = session.get("uid").getAsString();
        UserSession.session.sid = session.get("sid").getAsString();
        UserSession.saveLogin(RuntimeEnvironment.getApplication(), UserSession.session.uid,
                UserSession.session.sid, RegularUtil.encryptPassword(PASSWORD), user);
        return user;
    }

    /** A request to the server outside the app, for what a test sets up. */
    protected static JsonObject post(String path, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, JsonObject.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many times the server has been sent this request, such as "POST /goods/list". */
    protected static int requests(String request) {
        int count = 0;
        synchronized (server.store().requestLog) {
            for (String sent : server.store().requestLog) {
                count += sent.equals(request) ? 1 : 0;
            }
        }
        return count;
    }

    /** Runs action, then settles, with every request failing as if the network were off. */
    protected static void offline(Runnable action) {
        Interceptor offline = chain -> {
            throw new IOException("offline");
        };
        SysApplication.apiClient.interceptors().add(offline);
        try {
            action.run();
            settle();
        } finally {
            SysApplication.apiClient.interceptors().remove(offline);
        }
    }

    /** The session part of a request body, for post(). */
    protected static String session() {
        return "\"session\":{\"uid\":\"" + UserSession.session.uid + "\",\"sid\":\"" + UserSession.session.sid + "\"}";
    }

    private static final int SEEDED_GOODS = server.store().seed.getAsJsonArray("goods").size();

    /** Adds n copies of a seeded goods item to a category, each with its own id and numbered name, for one test. */
    protected static void stock(String likeId, String category, int n) {
        JsonArray goods = server.store().seed.getAsJsonArray("goods");
        for (int i = 0; i < SEEDED_GOODS; i++) {
            JsonObject like = goods.get(i).getAsJsonObject();
            for (int k = 0; k < n && like.get("id").getAsString().equals(likeId); k++) {
                JsonObject copy = like.deepCopy();
                copy.addProperty("id", "9" + goods.size());
                copy.addProperty("name", like.get("name").getAsString() + k);
                copy.addProperty("cat_id", category);
                goods.add(copy);
            }
        }
    }

    @After
    public void unstock() {
        JsonArray goods = server.store().seed.getAsJsonArray("goods");
        while (goods.size() > SEEDED_GOODS) {
            goods.remove(SEEDED_GOODS);
        }
    }

    /** Scrolls a goods list back to its top, then down to its end, and waits for the page that asks for. */
    protected static void loadMore(RecyclerView list) {
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        settle();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        settle();
    }
}
