/*
 * Stand-in for Fast Android Networking's ANRequest and its builders (the library is not served here): the members the
 * app calls. Real HTTP over OkHttp (the client given to setOkHttpClient, else the one given to
 * AndroidNetworking.initialize); JSON and string replies; callbacks on the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.AnalyticsListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;
    private final OkHttpClient client;
    private UploadProgressListener uploadProgressListener;
    private AnalyticsListener analyticsListener;
    private final long bodyLength;

    ANRequest(Builder<?> b, RequestBody body) {
        String url = b.url;
        for (Map.Entry<String, String> p : b.pathParameters.entrySet()) {
            url = url.replace("{" + p.getKey() + "}", encode(p.getValue()));
        }
        Request.Builder rb = new Request.Builder().url(url);
        for (Map.Entry<String, String> h : b.headers.entrySet()) {
            if (h.getValue() != null) rb.addHeader(h.getKey(), h.getValue());
        }
        if (b.tag != null) rb.tag(b.tag);
        rb.method(body == null ? "GET" : "POST", body);
        long length = 0;
        try {
            length = body == null ? 0 : body.contentLength();
        } catch (IOException ignored) {
            // length unknown
        }
        bodyLength = length;
        request = rb.build();
        client = b.client != null ? b.client : AndroidNetworking.client();
    }

    private static String encode(String v) {
        try {
            return URLEncoder.encode(v == null ? "" : v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return v;
        }
    }

    public ANRequest setUploadProgressListener(UploadProgressListener listener) {
        uploadProgressListener = listener;
        return this;
    }

    public ANRequest setAnalyticsListener(AnalyticsListener listener) {
        analyticsListener = listener;
        return this;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        send(new Reply() {
            @Override
            public void ok(String body) {
                try {
                    // The reply is parsed on the main thread, inside the posted callback, whereas
                    // the library parses it on a worker thread and only delivers it on the main
                    // thread.
                    listener.onResponse(new JSONObject(body));
                } catch (Exception e) {
                    listener.onError(new ANError("parseError", e));
                }
            }

            @Override
            public void error(ANError error) {
                listener.onError(error);
            }
        });
    }

    public void getAsString(final StringRequestListener listener) {
        send(new Reply() {
            @Override
            public void ok(String body) {
                listener.onResponse(body);
            }

            @Override
            public void error(ANError error) {
                listener.onError(error);
            }
        });
    }

    private interface Reply {
        void ok(String body);

        void error(ANError error);
    }

    private void send(final Reply reply) {
        final long start = System.currentTimeMillis();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> reply.error(new ANError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                final boolean ok = response.isSuccessful();
                final long took = System.currentTimeMillis() - start;
                MAIN.post(() -> {
                    // Upload progress is reported only once, after the reply arrives, as the full
                    // body length for both counts (0 for a GET, or -1 when the length is unknown),
                    // whereas the library reports progress as the bytes are written.
                    if (uploadProgressListener != null) uploadProgressListener.onProgress(bodyLength, bodyLength);
                    // The cache flag is always false and the received count is the reply's
                    // character count, not its bytes, whereas the library reports whether the
                    // reply came from its cache.
                    if (analyticsListener != null) analyticsListener.onReceived(took, bodyLength, body.length(), false);
                    if (ok) reply.ok(body);
                    else reply.error(new ANError(response, body));
                });
            }
        });
    }

    /** What every builder shares. */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        final String url;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> pathParameters = new LinkedHashMap<>();
        OkHttpClient client;
        Object tag;

        Builder(String url) {
            this.url = url;
        }

        public T addHeaders(String key, String value) {
            headers.put(key, value);
            return (T) this;
        }

        public T addPathParameter(String key, String value) {
            pathParameters.put(key, value);
            return (T) this;
        }

        /**
         * The priority is ignored here and every request is queued alike, whereas Fast Android
         * Networking uses it to order its queued requests.
         */
        public T setPriority(Priority priority) {
            return (T) this;
        }

        public T setTag(Object tag) {
            this.tag = tag;
            return (T) this;
        }

        public T setOkHttpClient(OkHttpClient okHttpClient) {
            client = okHttpClient;
            return (T) this;
        }

        public abstract ANRequest build();
    }

    public static class GetRequestBuilder extends Builder<GetRequestBuilder> {
        public GetRequestBuilder(String url) {
            super(url);
        }

        @Override
        public ANRequest build() {
            return new ANRequest(this, null);
        }
    }

    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();
        private String json;

        public PostRequestBuilder(String url) {
            super(url);
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return this;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject body) {
            json = body == null ? null : body.toString();
            return this;
        }

        @Override
        public ANRequest build() {
            RequestBody body;
            if (json != null) {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> p : bodyParameters.entrySet()) {
                    form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
                }
                body = form.build();
            }
            return new ANRequest(this, body);
        }
    }

    public static class MultiPartBuilder extends Builder<MultiPartBuilder> {
        private final Map<String, String> parameters = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();

        public MultiPartBuilder(String url) {
            super(url);
        }

        public MultiPartBuilder addMultipartParameter(String key, String value) {
            parameters.put(key, value);
            return this;
        }

        public MultiPartBuilder addMultipartFile(String key, File file) {
            files.put(key, file);
            return this;
        }

        @Override
        public ANRequest build() {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : parameters.entrySet()) {
                mb.addFormDataPart(p.getKey(), p.getValue() == null ? "" : p.getValue());
            }
            for (Map.Entry<String, File> f : files.entrySet()) {
                if (f.getValue() == null) continue;
                String name = f.getValue().getName();
                // The type is chosen from the file ending alone, and any name not ending in .pdf
                // or .png is sent as image/jpeg, whereas the library looks the type up from the
                // file name and falls back to application/octet-stream.
                String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png" : "image/jpeg";
                mb.addFormDataPart(f.getKey(), name, RequestBody.create(MediaType.parse(type), f.getValue()));
            }
            if (parameters.isEmpty() && files.isEmpty()) mb.addFormDataPart("", "");
            return new ANRequest(this, mb.build());
        }
    }
}
