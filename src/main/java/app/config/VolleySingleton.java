package app.config;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Holds one process-wide request queue, built on first use and reused afterwards.
 */
public class VolleySingleton {

    public RequestQueue requestQueue;
    public static Context appContext;
    public static VolleySingleton instance;

    public VolleySingleton(Context context) {
        appContext = context;
        requestQueue = getRequestQueue();
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        // If Instance is null then initialize new Instance
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        // Return the singleton instance
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            Context context = appContext;
            Context applicationContext = context.getApplicationContext();

            BasicNetwork network = new BasicNetwork(new HurlStack());
            File volleyCacheDir = new File(applicationContext.getCacheDir(), "volley");
            RequestQueue queue = new RequestQueue(new DiskBasedCache(volleyCacheDir), network);

            // Starts the cache dispatcher and the network dispatchers.
            queue.start();
            requestQueue = queue;
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        RequestQueue queue = getRequestQueue();
        // Cacheable requests go to the cache queue, others straight to the network queue.
        queue.add(req);
    }
}
