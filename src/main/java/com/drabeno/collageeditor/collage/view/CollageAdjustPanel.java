/*
 * getView builds the panel lazily, detaches it from any old parent, and loads both bars from the
 * callback's current values. The listener forwards each progress change to the matching callback
 * setter. Because fromUser is ignored, the programmatic setProgress in syncProgress also reports a
 * value back to the callback when it differs from the bar's previous progress.
 */
package com.drabeno.collageeditor.collage.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.drabeno.collageeditor.R;

/**
 * Two seek bars that report through the callback. The "inner" bar maps to the inner width and the
 * "cornor" bar to the corner radius.
 */
public class CollageAdjustPanel implements SeekBar.OnSeekBarChangeListener {
    private MainOpPanel.LayoutListener callback;
    private View panelView;
    private SeekBar innerSeekBar;
    private SeekBar cornerSeekBar;

    CollageAdjustPanel(MainOpPanel.LayoutListener callback) {
        this.callback = callback;
    }

    View getView(Context context, ViewGroup row) {
        if (panelView == null) {
            createView(context, row);
        }
        if (panelView.getParent() != null) {
            ((ViewGroup) panelView.getParent()).removeView(panelView);
        }
        // Runs every time the panel is shown, so the bars reflect values changed elsewhere.
        syncProgress();
        return panelView;
    }

    public void hide() {
        if (panelView != null && panelView.getParent() != null) {
            ((ViewGroup) panelView.getParent()).removeView(panelView);
        }
    }

    private void createView(Context context, ViewGroup row) {
        if (context == null) {
            return;
        }
        panelView = LayoutInflater.from(context).inflate(R.layout.go_view_collage_adjust, row, false);
        innerSeekBar = panelView.findViewById(R.id.seekBarinner);
        innerSeekBar.setOnSeekBarChangeListener(this);
        cornerSeekBar = panelView.findViewById(R.id.seekBarcornor);
        cornerSeekBar.setOnSeekBarChangeListener(this);
    }

    private void syncProgress() {
        if (callback == null) {
            return;
        }
        if (innerSeekBar != null) {
            innerSeekBar.setProgress(callback.getInnerWidth());
        }
        if (cornerSeekBar != null) {
            cornerSeekBar.setProgress(callback.getCornerRadius());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Bars are told apart by view id; this one object listens to both.
        switch (seekBar.getId()) {
            case R.id.seekBarcornor: {
                if (callback != null) {
                    callback.onCornerRadiusChanged(progress);
                }
                break;
            }
            case R.id.seekBarinner: {
                if (callback != null) {
                    callback.onInnerWidthChanged(progress);
                }
                break;
            }
        }
    }

    /**
     * Only live progress changes matter; touch start and stop are ignored.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
