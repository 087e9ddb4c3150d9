/*
 * Keeps an ordered list of stickers, later ones drawn on top and hit first, with at most one of
 * them selected. Touches become select, drag, scale-and-rotate and delete gestures, and each
 * gesture edits the selected sticker's own matrix, which maps its bitmap onto the view. The mode
 * chosen on ACTION_DOWN decides what the following move events do. ACTION_UP tells the listener
 * whether the sticker changed or was tapped again. Until init has run, no frame or handles are
 * drawn.
 */
package org.dratezo.lib.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.drabeno.collageeditor.R;

import java.util.ArrayList;
import java.util.List;

import org.dratezo.lib.sticker.core.Sticker;
import org.dratezo.lib.sticker.core.StickerEventListener;

/**
 * A transparent layer over the collage that draws its stickers. The selected sticker has a frame,
 * a delete handle on its top-left corner and a scale-and-rotate handle on its bottom-right corner.
 * A touch on a sticker selects and drags it, a touch elsewhere unselects and is left to the views
 * below.
 */
public class CGStickerCanvasView extends View {
    /**
     * NONE ignores moves, DRAG translates the selected sticker, and SCALE scales and rotates it
     * about its centre.
     */
    private static final int NONE = 0, DRAG = 1, SCALE = 2;

    private final List<Sticker> stickers = new ArrayList<Sticker>();
    private Sticker selected;
    private StickerEventListener callback;
    private Bitmap deleteHandle;
    private Bitmap scaleHandle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A press must travel this many pixels before it counts as a drag, so a plain tap does not
     * nudge the sticker.
     */
    private final int touchSlop;

    private int mode = NONE;
    /**
     * Whether this gesture has passed the touch slop; it is reset on every press.
     */
    private boolean moved;
    /**
     * True when the pressed sticker was already selected before the press, which makes an unmoved
     * release a second tap.
     */
    private boolean wasSelected;
    /**
     * lastX and lastY hold the previous move point and give the step for each move; downX and
     * downY hold where the press began and are used for the slop test.
     */
    private float lastX, lastY, downX, downY;

    public CGStickerCanvasView(Context context) {
        this(context, null);
    }

    public CGStickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Loads the handles and the frame's paint. */
    public void init() {
        deleteHandle = BitmapFactory.decodeResource(getResources(), R.drawable.issticker_del);
        scaleHandle = BitmapFactory.decodeResource(getResources(), R.drawable.issticker_zoom);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 1.5f);
        linePaint.setColor(getResources().getColor(R.color.sticker_line_color));
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    public void setStickerCallBack(StickerEventListener callback) {
        this.callback = callback;
    }

    /**
     * Adds the sticker on top, placed by initial, then scale, then translation (all applied to its
     * bitmap), and selects it.
     */
    public void addSticker(Sticker sticker, Matrix initial, Matrix translation, Matrix scale) {
        // The bitmap is placed by initial first, then scale, then translation. For example,
        // identity initial and scale with a translation of (100, 50) put the top-left at (100,
        // 50). Scaling after translating would also scale that offset.
        Matrix matrix = sticker.getMatrix();
        matrix.set(initial);
        matrix.postConcat(scale);
        matrix.postConcat(translation);
        // Appended last, so it is drawn on top and found first by stickerAt.
        stickers.add(sticker);
        selected = sticker;
        invalidate();
        if (callback != null) {
            callback.onStickerSelected(sticker);
        }
    }

    /** Ends a gesture in progress, so it does not carry on over a changed set of stickers. */
    public void refresh() {
        mode = NONE;
        invalidate();
    }

    /** Selects the sticker of that id, or nothing when there is none. */
    public void setCurSelected(int id) {
        // With duplicate ids the last match wins, and no listener is called.
        selected = null;
        for (Sticker sticker : stickers) {
            if (sticker.id == id) {
                selected = sticker;
            }
        }
        invalidate();
    }

    public void removeSelectedSticker() {
        if (selected != null) {
            stickers.remove(selected);
            selected = null;
            // Ends any gesture on the removed sticker. No listener is called here; the
            // delete-handle touch path reports onStickerDeleted itself.
            mode = NONE;
            invalidate();
        }
    }

    public int getStickersCount() {
        return stickers.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            Bitmap bitmap = sticker.getBitmap();
            // A sticker without a bitmap, or with a recycled one, is skipped rather than failing
            // the draw.
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, sticker.getMatrix(), paint);
            }
        }
        // The handles are loaded by init; before that, neither the frame nor the handles are
        // drawn.
        if (selected != null && deleteHandle != null) {
            float[] c = corners(selected);
            Path frame = new Path();
            frame.moveTo(c[0], c[1]);
            frame.lineTo(c[2], c[3]);
            frame.lineTo(c[4], c[5]);
            frame.lineTo(c[6], c[7]);
            frame.close();
            canvas.drawPath(frame, linePaint);
            // Each handle is centred on its corner: the delete handle on top-left (c[0], c[1]),
            // the scale handle on bottom-right (c[4], c[5]).
            canvas.drawBitmap(deleteHandle, c[0] - deleteHandle.getWidth() / 2f, c[1] - deleteHandle.getHeight() / 2f, paint);
            canvas.drawBitmap(scaleHandle, c[4] - scaleHandle.getWidth() / 2f, c[5] - scaleHandle.getHeight() / 2f, paint);
        }
    }

    /** The canvas points of the bitmap's top-left, top-right, bottom-right and bottom-left. */
    private float[] corners(Sticker sticker) {
        float w = sticker.getWidth(), h = sticker.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        // Maps the corners into view coordinates in place, so the frame follows rotation. For
        // example, a 100x40 bitmap translated by (10, 20) gives (10,20), (110,20), (110,60),
        // (10,60).
        sticker.getMatrix().mapPoints(pts);
        return pts;
    }

    private boolean onHandle(Bitmap handle, float hx, float hy, float x, float y) {
        // A handle counts as hit within half its bitmap width of its corner. With no handle loaded
        // the radius is 0.
        float r = handle != null ? handle.getWidth() / 2f : 0;
        return Math.hypot(x - hx, y - hy) <= r;
    }

    private Sticker stickerAt(float x, float y) {
        Matrix inverse = new Matrix();
        // Walks from the top sticker down, so among overlapping stickers the one drawn last wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            // The touch is mapped back into bitmap coordinates, so rotated and scaled stickers are
            // tested by their real outline. A matrix that cannot be inverted, such as a zero
            // scale, is skipped.
            if (sticker.getMatrix().invert(inverse)) {
                float[] p = {x, y};
                inverse.mapPoints(p);
                if (p[0] >= 0 && p[1] >= 0 && p[0] <= sticker.getWidth() && p[1] <= sticker.getHeight()) {
                    return sticker;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = lastX = x;
                downY = lastY = y;
                if (selected != null) {
                    float[] c = corners(selected);
                    // Handles are tested before the sticker bodies because they stick out past the
                    // corners. The delete handle wins where the two overlap.
                    if (onHandle(deleteHandle, c[0], c[1], x, y)) {
                        removeSelectedSticker();
                        if (callback != null) {
                            callback.onStickerDeleted();
                        }
                        return true;
                    }
                    if (onHandle(scaleHandle, c[4], c[5], x, y)) {
                        mode = SCALE;
                        return true;
                    }
                }
                Sticker hit = stickerAt(x, y);
                if (hit == null) {
                    mode = NONE;
                    if (selected != null) {
                        selected = null;
                        invalidate();
                        if (callback != null) {
                            callback.onStickerUnselected();
                        }
                    }
                    // Returning false from ACTION_DOWN passes the press to the views below. This
                    // view then gets no further events of that gesture.
                    return false;
                }
                mode = DRAG;
                // Lets ACTION_UP tell a second tap on the selected sticker apart from the tap that
                // first selected it.
                wasSelected = hit == selected;
                if (!wasSelected) {
                    selected = hit;
                    invalidate();
                    if (callback != null) {
                        callback.onStickerSelected(hit);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null || mode == NONE) {
                    return false;
                }
                // Moves within the touch slop of the press point are consumed without changing the
                // sticker.
                if (!moved && Math.hypot(x - downX, y - downY) < touchSlop) {
                    return true;
                }
                moved = true;
                if (mode == DRAG) {
                    // Translates by the step since the last event, not since the press, so no part
                    // of the offset is applied twice.
                    selected.getMatrix().postTranslate(x - lastX, y - lastY);
                } else {
                    scaleAndRotate(x, y);
                }
                // Updated after every applied move because scaleAndRotate measures from this
                // point.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A moved gesture reports onStickerChanged. An unmoved press on an already
                // selected sticker reports a repeat selection. A first tap was already reported on
                // the press.
                if (selected != null && mode != NONE && callback != null) {
                    if (moved) {
                        callback.onStickerChanged();
                    } else if (mode == DRAG && wasSelected) {
                        callback.onStickerSelected(selected);
                    }
                }
                mode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only while a gesture is in
                // progress.
                return mode != NONE;
        }
    }

    /** Turns and scales the selected sticker about its centre so its corner follows the handle. */
    private void scaleAndRotate(float x, float y) {
        // The centre is recomputed from the current matrix on every move, so it follows earlier
        // drags.
        float[] centre = {selected.getWidth() / 2f, selected.getHeight() / 2f};
        Matrix matrix = selected.getMatrix();
        matrix.mapPoints(centre);
        float cx = centre[0], cy = centre[1];
        double before = Math.hypot(lastX - cx, lastY - cy);
        double after = Math.hypot(x - cx, y - cy);
        // With the finger exactly on the centre there is no ratio or angle to use, so that move is
        // ignored.
        if (before == 0 || after == 0) {
            return;
        }
        // Example: centre (0, 0), last point (100, 0) and new point (0, 120) give a scale of 1.2
        // and a rotation of +90 degrees.
        float scale = (float) (after / before);
        float[] c = corners(selected);
        // Compares the mapped top edge after scaling with the minimum width. When it would be too
        // small the scale step is skipped, but the rotation below is still applied.
        if (Math.hypot(c[2] - c[0], c[3] - c[1]) * scale >= selected.getMinWidth()) {
            matrix.postScale(scale, scale, cx, cy);
        }
        double degrees = Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
        matrix.postRotate((float) degrees, cx, cy);
    }
}
