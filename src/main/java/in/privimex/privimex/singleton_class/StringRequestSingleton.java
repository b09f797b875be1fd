/*
 * Makes one Volley queue on first use and hands it to every caller. Its HTTP stack passes each URL
 * through a rewriter before sending.
 */
package in.privimex.privimex.singleton_class;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import in.privimex.privimex.URLConfig;

/**
 * The one request queue of the app. Where the system property "school_experts.url" is set, each
 * request to the exam server (URLConfig.SCHOOL_EXPERTS_URL) goes to that address instead.
 */
public class StringRequestSingleton {

    private static StringRequestSingleton mInstance = null;

    private RequestQueue requestQueue;

    private StringRequestSingleton(Context context) {
        // The application context keeps the long-lived queue from holding on to the activity that
        // first asked for it.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                // Read for each request. With base B and property P, B + "/list" becomes P +
                // "/list"; URLs outside B pass unchanged.
                String url = System.getProperty("school_experts.url");
                if (url != null && originalUrl.startsWith(URLConfig.SCHOOL_EXPERTS_URL)) {
                    return url + originalUrl.substring(URLConfig.SCHOOL_EXPERTS_URL.length());
                }
                return originalUrl;
            }
        }));
    }

    /**
     * Synchronized, so concurrent first calls still make one instance; the context is used only on
     * that first call.
     */
    public static synchronized StringRequestSingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new StringRequestSingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestque(Request<T> request) {
        requestQueue.add(request);
    }
}
