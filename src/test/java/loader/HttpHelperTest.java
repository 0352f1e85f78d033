/*
 * Runs HttpHelper.postJson against a JDK HttpServer on a free loopback port. The handler records
 * each request body and answers 200 with whatever reply holds, so a test sets the reply, posts,
 * and then checks both what was sent and what the ResponseListener got. Listener results land in
 * fields that awaitReply polls while draining the main looper, which is why a test must clear
 * success before a second request.
 */
package loader;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.squareup.okhttp.Request;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import sys.com.shuoyishu.net.ResponseListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** HttpHelper against a small server on 127.0.0.1: replies, failures and the lost-session rule. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    private HttpServer server;
    private final AtomicReference<String> reply = new AtomicReference<>();
    private final AtomicReference<String> received = new AtomicReference<>();
    private JSONObject success;
    private String successTag;
    private String failureTag;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; url() reads the real one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads the request body in 4 KB chunks until read returns no more bytes and keeps it
            // as UTF-8 for the assertions.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            received.set(body.toString("UTF-8"));
            byte[] bytes = reply.get().getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count: 油画 is 2 characters but
            // 6 bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * A new helper per request; its listener writes into the test's fields, read after awaitReply.
     */
    private HttpHelper helper() {
        HttpHelper helper = new HttpHelper();
        helper.setListener(new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response, String tag) {
                success = response;
                successTag = tag;
            }

            @Override
            public void onFailure(Request request, String tag) {
                failureTag = tag;
            }
        });
        return helper;
    }

    private void awaitReply() throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s, idling the main looper each round so listener
        // calls posted there run; stops once a success or failure is recorded.
        for (int i = 0; i < 100 && success == null && failureTag == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/goods";
    }

    @Test
    public void jsonReplyReachesTheListenerOnTheMainThreadWithItsTag() throws Exception {
        reply.set("{\"status\":{\"succeed\":\"1\"},\"data\":{\"name\":\"油画\"}}");
        helper().postJson(RuntimeEnvironment.getApplication(), url(), "goods",
                Collections.<String, Object>singletonMap("goods_id", "12"));
        awaitReply();
        assertEquals("goods", successTag);
        assertEquals("油画", success.getJSONObject("data").getString("name"));
        // The map argument reaches the server as a JSON object body.
        assertEquals("12", new JSONObject(received.get()).getString("goods_id"));
    }

    @Test
    public void unreachableServerReachesOnFailure() throws Exception {
        String url = url();
        // The port is closed before posting, so the call fails and only onFailure runs.
        server.stop(0);
        helper().postJson(RuntimeEnvironment.getApplication(), url, "goods", null);
        awaitReply();
        assertEquals("goods", failureTag);
        assertNull(success);
    }

    @Test
    public void lostSessionReplyClearsTheStoredLoginAndOtherErrorsKeepIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("sid", "s1").commit();

        reply.set("{\"status\":{\"succeed\":\"0\",\"error_code\":\"101\"}}");
        helper().postJson(app, url(), "cart", null);
        awaitReply();
        // error_code 101 leaves the stored sid in userInfo untouched.
        assertEquals("s1", app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("sid", null));

        // Cleared so awaitReply waits for the second reply instead of stopping on the first one's
        // result.
        success = null;
        reply.set("{\"status\":{\"succeed\":\"0\",\"error_code\":\"100\"}}");
        helper().postJson(app, url(), "cart", null);
        awaitReply();
        assertNotNull(success);
        // error_code 100 still reaches onSuccess, and the sid is removed from userInfo.
        assertNull(app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("sid", null));
    }
}
