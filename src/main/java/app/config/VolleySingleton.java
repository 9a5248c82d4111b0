package app.config;

import android.content.Context;

import c.a.b.j_2;
import c.a.b.o;
import c.a.b.p;
import c.a.b.w.d_2;
import c.a.b.w.f_2;

import java.io.File;

/**
 * Holds one process-wide request queue, built on first use and reused afterwards.
 */
public class VolleySingleton {

    public p requestQueue;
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

    public p getRequestQueue() {
        if (requestQueue == null) {
            Context context = appContext;
            Context applicationContext = context.getApplicationContext();

            c.a.b.w.b_2 network = new c.a.b.w.b_2(new f_2());
            File volleyCacheDir = new File(applicationContext.getCacheDir(), "volley");
            p queue = new p(new d_2(volleyCacheDir), network);

            // Stop the queue if it has been started before.
            c.a.b.d_2 oldCacheDispatcher = queue.i;
            if (oldCacheDispatcher != null) {
                oldCacheDispatcher.f = true;
                oldCacheDispatcher.interrupt();
            }
            j_2[] networkDispatchers = queue.h;
            for (j_2 networkDispatcher : networkDispatchers) {
                if (networkDispatcher != null) {
                    networkDispatcher.f = true;
                    networkDispatcher.interrupt();
                }
            }

            // Create the cache dispatcher and start it.
            queue.i = new c.a.b.d_2(queue.c, queue.d,
                    queue.e, queue.g);
            queue.i.start();

            // Create network dispatchers (and corresponding threads) up to the pool size.
            for (int i = 0; i < queue.h.length; i++) {
                j_2 networkDispatcher = new j_2(queue.d, queue.f,
                        queue.e, queue.g);
                queue.h[i] = networkDispatcher;
                networkDispatcher.start();
            }
            requestQueue = queue;
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(o<T> req) {
        p queue = getRequestQueue();
        req.i = queue;
        // The request is registered under a lock on queue.b and numbered before it reaches a
        // dispatch queue, so the queue knows it before any thread can take it.
        synchronized (queue.b) {
            queue.b.add(req);
        }
        // incrementAndGet gives each added request the next value, 1 for the first and 2 for the
        // second, even across threads.
        req.h = queue.a.incrementAndGet();
        req.f("add-to-queue");
        // Cacheable requests go to the cache queue, others straight to the network queue.
        if (req.j) {
            queue.c.add(req);
        } else {
            queue.d.add(req);
        }
    }
}
