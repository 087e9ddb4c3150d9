/*
 * Shows a one-time tip overlay. showAt positions the inflated tip view unless a stored preference
 * says the tip was already dismissed. The first touch while the tip is visible records that flag
 * and removes the overlay from its parent. The touch is always reported as unhandled.
 */
package com.drabeno.collageeditor.collage.tips;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.baseutils.util.Prefs;

public class TipsView extends FrameLayout {

    private View changeView;

    public TipsView(Context context) {
        super(context);
        initView(context);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_collage_tips, this, true);
        changeView = findViewById(R.id.change);
    }

    public void showAt(int x, int y, Context context) {
        if (hasBeenDismissed(context)) {
            return;
        }
        if (changeView != null) {
            changeView.setX(x);
            changeView.setY(y);
            changeView.findViewById(R.id.ct).requestFocus();
        }
    }

    /**
     * Any non-empty value stored under this key counts as dismissed.
     */
    public static boolean hasBeenDismissed(Context context) {
        String value = Prefs.getValue(context, "tips_view", "change");
        return !TextUtils.isEmpty(value);
    }

    public void saveDismissed(Context context) {
        Prefs.putValue(context, "tips_view", "change", "change");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // changeView is used without a null check here, unlike in showAt.
        if (changeView.getVisibility() == VISIBLE) {
            saveDismissed(getContext());
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
        // The overlay never consumes touches, so the event is reported as unhandled whether or not
        // the tip was removed.
        return false;
    }

}
