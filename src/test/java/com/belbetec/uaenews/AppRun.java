package com.belbetec.uaenews;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConstants;

import newsserver.NewsServer;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Steps the app's tests share: the news server stand-in, waiting on the main looper, and acting on
 * dialogs, lists and menus as a user would.
 */
final class AppRun {

    /** Starts the news server stand-in and points the app's newspaper address at it. */
    static NewsServer startNewsServer() throws Exception {
        NewsServer server = new NewsServer();
        AppConstants.countryNewsUrl = server.local(AppConstants.baseUrl + AppConstants.countryParam);
        return server;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String titleOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /** The row of the list at that position, once the list has laid it out. */
    static View row(final RecyclerView list, final int position) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Touches the view at that point and lets go at once, as a finger's tap would. */
    static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration() + 100));
    }

    /** Touches the view, holds it past the long-press timeout and lets go, as a finger would. */
    static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    /** Picks the country in the open country picker dialog, as a user typing its name would. */
    static void pickCountry(String name) throws InterruptedException {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(com.hbb20.R.id.editText_search)).setText(name);
        row((RecyclerView) picker.findViewById(com.hbb20.R.id.recycler_countryDialog), 0).performClick();
        idle();
    }

    /** Picks the menu item of the screen's toolbar, as a tap on it would. */
    static void clickMenu(Activity activity, int itemId) {
        idle();
        find(activity.getWindow().getDecorView(), Toolbar.class).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
