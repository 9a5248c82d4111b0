/*
 * Runs a single test that boots whichever activity the package's launch intent names, so it
 * follows the manifest rather than a fixed class. After setup it keeps advancing the main looper
 * by 50 ms and sleeping 20 ms. On each pass it walks the whole view tree for text views with the
 * newspaper_name id, and it stops once some are found or 10 seconds pass. It then prints the
 * activity title and the names, draws the decor view into an ARGB_8888 bitmap and writes it as a
 * PNG. Native graphics mode lets the drawing produce real pixels.
 */
package com.belbetec.uaenews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.AppConstants;

import com.belbetec.czechnews.R;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android would, under Robolectric (its host here), and does the host's part
 * only: runs the news server stand-in and points AppConstants.countryNewsUrl at it, creates and
 * resumes the manifest's MAIN/LAUNCHER activity, prints the newspaper names the screen shows and
 * saves the screen as target/start-screen.png. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        NewsServer server = new NewsServer();
        // The server is created directly here, and its local mapping of the configured URL is
        // stored back so the activity fetches from it.
        AppConstants.countryNewsUrl = server.local(AppConstants.countryNewsUrl);
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next line would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        View screen = activity.getWindow().getDecorView();
        List<String> names = new ArrayList<>();
        // Names are gathered only while the list is empty, so one successful pass fills it without
        // duplicates; after 10 seconds with nothing found, it still prints "shows 0 newspapers"
        // and saves the screen.
        for (long end = System.currentTimeMillis() + 10000; names.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            collectNames(screen, names);
        }
        System.out.println(activity.getTitle() + " shows " + names.size() + " newspapers:");
        for (String name : names) {
            System.out.println("  " + name);
        }
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Depth-first in child index order, so names come out in view-tree order; a matching view is
     * not searched further and is assumed to be a TextView.
     */
    static void collectNames(View view, List<String> names) {
        if (view.getId() == R.id.newspaper_name) {
            names.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
