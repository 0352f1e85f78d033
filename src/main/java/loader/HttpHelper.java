/*
 * Builds POST requests for the shared OkHttp client in SysApplication.apiClient and enqueues them,
 * either as a JSON body made from a map or as a multipart form of files, byte arrays and strings.
 * There are two routes for replies. postJson and uploadFiles hand them to JsonCallback or
 * StringCallback, which post work to mainHandler so the ResponseListener given to setListener runs
 * on the main thread with the request's tag. The WithCallback methods pass the caller's
 * HttpCallback straight to OkHttp. The postJson methods send nothing for an empty url, and the
 * upload methods send nothing for an empty Params.
 */
package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.Params;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.net.HttpCallback;
import sys.com.shuoyishu.net.ResponseListener;

/**
 * 网络请求
 */
public class HttpHelper {
    /**
     * Every method overwrites this with the request it just built and enqueues it at once, so it
     * only has meaning inside one call.
     */
    private Request request;
    private static final String TAG = "SysHttp";
    /**
     * Bound to the main looper, so the callback classes can move listener calls off OkHttp's
     * worker thread onto the UI thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One listener serves every postJson and uploadFiles request; the tag passed with each reply
     * tells them apart.
     */
    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private, so the callback and task classes read it directly when they run; the
     * success and string-failure tasks skip delivery while it is null.
     */
    ResponseListener listener;
    /**
     * json格式传参
     */
    public void postJson(Context context, final String url, final String tag, Map<String, Object> params) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // A null or empty url sends nothing, and no callback ever fires.
        if (!TextUtils.isEmpty(url)) {

            if (params != null && params.size() > 0) {
                // JSONObject's map constructor turns each entry into a member, so a map of page=1
                // and size=10 becomes the body {"page":1,"size":10}.
                RequestBody requestBody = RequestBody.create(mediaType, new JSONObject(params).toString());
                request = new Request.Builder()
                        .url(url)
                        .tag(tag)
                        .post(requestBody).build();

                }
            else {
                // A null or empty map still posts, with an empty body under the same JSON content
                // type.
                RequestBody requestBody = RequestBody.create(mediaType, "");
                request = new Request.Builder()
                        .url(url)
                        .tag(tag)
                        .post(requestBody).build();
                }

            // JsonCallback keeps this helper so its tasks can reach listener and mainHandler
            // later, and it keeps the tag to hand back to the listener.
            SysApplication.apiClient.newCall(request).enqueue(new JsonCallback(this,context, tag));
        }
    }

    /**
     * json格式传参
     */
    public void postJsonWithCallback(Context context, final String url, Map<String, Object> params, HttpCallback callback) {

        // Uses the same body rules as postJson, but sets no tag and skips listener and
        // mainHandler, so callback runs on OkHttp's callback thread.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        if (!TextUtils.isEmpty(url)) {

            if (params != null && params.size() > 0) {
                RequestBody requestBody = RequestBody.create(mediaType, new JSONObject(params).toString());
                request = new Request.Builder()
                        .url(url)
                        .post(requestBody).build();
                }
            else {
                RequestBody requestBody = RequestBody.create(mediaType, "");
                request = new Request.Builder()
                        .url(url)
                        .post(requestBody).build();
           }
            SysApplication.apiClient.newCall(request).enqueue(callback);
        }
    }



    /**
     * 上传文件和文字
     */
    public void uploadFiles(String url, Params param, String tag) {
        // Nothing is sent when Params reports empty, and in that case no callback fires.
        if (!param.isEmpty()) {
            // Parts are added in this order: files, then byte arrays, then plain strings, each
            // group in its map's iteration order.
            MultipartBuilder builder =
                new MultipartBuilder().type(MultipartBuilder.FORM);

            // Each of the three maps may be null or empty; such a map is skipped.
            Map<String, File> fileMap = param.getFileParams();
            Map<String, String> stringMap = param.getStringParams();
            Map<String, byte[]> bytesMap=param.getBytesParams();

            if (fileMap != null && fileMap.size() > 0) {
                Iterator<String> iterator = fileMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    File file = fileMap.get(key);
                    String fileName = file.getName();
                    // The content type uses the text after the first dot. For example, "photo.png"
                    // splits into [photo, png] and is sent as image/png, while a name with no dot
                    // gives just "image/".
                    String[] nameParts = fileName.split("\\.");
                    builder.addFormDataPart(key, fileName,
                        RequestBody.create(MediaType.parse("image/" + (nameParts.length > 1 ? nameParts[1] : "")), file));
                    }
                }
            if (bytesMap!=null&&bytesMap.size()>0){
                Iterator<String> iterator = bytesMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    byte[] bytes = bytesMap.get(key);
                    // Each byte array is named after its key, whatever the bytes hold; for
                    // example, key "avatar" is sent as file avatar.jpg with type image/jpg.
                    builder.addFormDataPart(key, key+".jpg",
                            RequestBody.create(MediaType.parse("image/jpg"), bytes));
                }
            }
            if (stringMap != null && stringMap.size() > 0) {
                Iterator<String> iterator = stringMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Plain text fields carry no file name and no content type.
                    builder.addFormDataPart(key, stringMap.get(key));
                    }
                }
            RequestBody requestBody = builder.build();
            request = new Request.Builder()
                .url(url)
                .post(requestBody).build();

            // StringCallback reads the body as text, and the JSON is parsed later, on the main
            // thread, before the listener gets it with tag.
            SysApplication.apiClient.newCall(request).enqueue(new StringCallback(this,tag));
            }
        }

    /**
     * 上传文件和文字，结果交给传入的回调
     */
    public void uploadFilesWithCallback(String url, Params param, HttpCallback callback) {

        // Builds the multipart form from the file and string params with no tag, and hands the
        // reply directly to callback.
        if (!param.isEmpty()) {
            MultipartBuilder builder =
                    new MultipartBuilder().type(MultipartBuilder.FORM);

            Map<String, File> fileMap = param.getFileParams();
            Map<String, String> stringMap = param.getStringParams();

            if (fileMap != null && fileMap.size() > 0) {
                Iterator<String> iterator = fileMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    File file = fileMap.get(key);
                    String fileName = file.getName();
                    String[] nameParts = fileName.split("\\.");
                    // Uses the same content-type rule as uploadFiles: image/ plus the text after
                    // the first dot of the file name.
                    builder.addFormDataPart(key, fileName,
                            RequestBody.create(MediaType.parse("image/" + (nameParts.length > 1 ? nameParts[1] : "")), file));
                }
            }
            if (stringMap != null && stringMap.size() > 0) {
                Iterator<String> iterator = stringMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    builder.addFormDataPart(key, stringMap.get(key));
                }
            }
            RequestBody requestBody = builder.build();
            request = new Request.Builder()
                    .url(url)
                    .post(requestBody).build();

            // callback receives OkHttp's raw Response; no JSON parsing or main-thread switch
            // happens on this route.
            SysApplication.apiClient.newCall(request).enqueue(callback);
        }
    }


}
