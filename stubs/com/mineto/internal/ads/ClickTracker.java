// Stand-in for the ad SDK's view tracker: after each drawing of the screen it tells its listener
// which registered views are shown on screen (at least half of each visible) and which are
// hidden. Each view belongs to the listener that registered it last (a recycled view, to its
// newest ad).
package com.mineto.internal.ads;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ClickTracker<T> implements ViewTreeObserver.OnPreDrawListener {
    private static final Map<View, Integer> owners = new WeakHashMap<>();

    private final Handler handler;
    private final Map<View, T> views = new HashMap<>();
    private final Runnable check = this::check;
    private ClickTrackerListener<T> listener;
    private boolean checkPending;
    private boolean destroyed;

    public interface ClickTrackerCallback<T> {
    }

    public interface ClickTrackerListener<T> {
        void onCallback(ClickTrackerCallback<Object> callback);

        void onImpressions(Map<View, T> impressions, Map<View, T> hiddens);
    }

    public ClickTracker(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void setListener(ClickTrackerListener<T> listener) {
        this.listener = listener;
    }

    /** Watches view for data, and makes it the current listener's; a null view is ignored. */
    public void addView(View view, T data) {
        if (view == null) {
            return;
        }
        if (!views.containsKey(view)) {
            view.getViewTreeObserver().addOnPreDrawListener(this);
        }
        views.put(view, data);
        owners.put(view, System.identityHashCode(listener));
        scheduleCheck();
    }

    public void removeView(View view) {
        if (views.containsKey(view)) {
            views.remove(view);
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
    }

    public void clear() {
        for (View view : new ArrayList<>(views.keySet())) {
            removeView(view);
        }
    }

    public void destroy() {
        clear();
        handler.removeCallbacks(check);
        listener = null;
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** The identity hash of the listener that registered view last, or 0. */
    public int getOwnerId(View view) {
        Integer id = owners.get(view);
        return id != null ? id : 0;
    }

    @Override
    public boolean onPreDraw() {
        scheduleCheck();
        return true;
    }

    private void scheduleCheck() {
        if (!checkPending && !destroyed) {
            checkPending = true;
            handler.post(check);
        }
    }

    private void check() {
        checkPending = false;
        if (listener == null || views.isEmpty()) {
            return;
        }
        Map<View, T> shown = new HashMap<>();
        Map<View, T> hidden = new HashMap<>();
        for (Map.Entry<View, T> entry : views.entrySet()) {
            (isOnScreen(entry.getKey()) ? shown : hidden).put(entry.getKey(), entry.getValue());
        }
        listener.onImpressions(shown, hidden);
    }

    private static boolean isOnScreen(View view) {
        Rect visible = new Rect();
        long area = (long) view.getWidth() * view.getHeight();
        return view.isShown() && area > 0 && view.getGlobalVisibleRect(visible)
                && 2L * visible.width() * visible.height() >= area;
    }
}
