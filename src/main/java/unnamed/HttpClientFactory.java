/*
 * Builds Volley string requests against the backend. A Call collects the method, URL and form
 * fields, and enqueue sends it through one shared RequestQueue that is created lazily. The JSON
 * answer is parsed with fastjson into the type argument that the callback's class gives IResponse,
 * found by reflection over its interfaces and superclasses. Success and every failure, a parse
 * error included, end in exactly one callback.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blizzard.tool.network.response.IResponse;
import com.lorvaria.base.CommonApp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/** Requests to the app's backend, handed on to Volley; the base URL is the setting CommonApp.BACKEND_URL_SETTING. */
public final class HttpClientFactory {
    private static RequestQueue queue;

    private HttpClientFactory() {
    }

    public static String buildUrl(String path) {
        // The setting's value and the path are joined with one slash. E.g. base B and path a/b
        // give B/a/b.
        return System.getProperty(CommonApp.BACKEND_URL_SETTING, "") + "/" + path;
    }

    /** A call without a body (POST). */
    public static Call createService(String url) {
        return new Call(Request.Method.POST, url);
    }

    /** A call posting the form fields put on it. */
    public static Call createRequest(String url) {
        return new Call(Request.Method.POST, url);
    }

    /** A GET call. */
    public static Call newRequest(String url) {
        return new Call(Request.Method.GET, url);
    }

    /**
     * Synchronized so that concurrent first calls create only one queue. It needs
     * CommonApp.instance and its context to be set before the first request.
     */
    static synchronized RequestQueue queue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(CommonApp.instance.context, new HurlStack());
        }
        return queue;
    }

    /** The type a callback's class gives IResponse as T; Object when it gives none. */
    private static Type answerType(Class<?> type) {
        // Walks up the superclass chain because the parameterized interface may be declared on a
        // parent class. Only interfaces that each class implements directly are checked, so a
        // lambda or raw callback ends with Object.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == IResponse.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }

    public static final class Call {
        private final int method;
        private final String url;
        /**
         * getParams sends these as form fields. Volley only writes a body for methods such as POST
         * and PUT, so a GET call does not send them.
         */
        private final Map<String, String> params = new HashMap<>();

        Call(int method, String url) {
            this.method = method;
            this.url = url;
        }

        /**
         * A later put with the same key replaces the earlier value; returning this lets puts be
         * chained.
         */
        public Call put(String key, String value) {
            params.put(key, value);
            return this;
        }

        /** Sends the call; the JSON answer, read as the callback's T, or the error (also an unreadable answer) reaches response. */
        public <T> void enqueue(IResponse<T> response) {
            Type type = answerType(response.getClass());
            StringRequest request = new StringRequest(method, url,
                    body -> {
                        T data;
                        // A parse error turns into a failure and returns early, so onSuccess never
                        // receives half-read data.
                        try {
                            data = JSON.parseObject(body, type);
                        } catch (JSONException e) {
                            response.onFailure(String.valueOf(e));
                            return;
                        }
                        response.onSuccess(data);
                    },
                    error -> response.onFailure(String.valueOf(error))) {
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }
            };
            // Caching is off, so every enqueue reaches the network, even for a repeated GET.
            request.setShouldCache(false);
            queue().add(request);
        }

        /**
         * Asynchronous like enqueue: it returns before either callback runs.
         */
        public <T> void execute(IResponse<T> response) {
            enqueue(response);
        }
    }
}
