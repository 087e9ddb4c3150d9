package com.drabeno.collageeditor.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drabeno.collageeditor.baseutils.util.DensityUtils;
import com.drabeno.collageeditor.collage.info.CollageShape;
import com.drabeno.collageeditor.collage.info.mask.MaskDrawable;
import com.drabeno.collageeditor.collage.info.mask.MaskImageView;
import com.drabeno.collageeditor.collage.info.mask.MaskImageView2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.dratezo.instafilter.FilterApplier;
import org.dratezo.instafilter.image.FilterImageTask;
import org.dratezo.instatextview.textview.ShowTextStickerView;
import org.dratezo.lib.sticker.core.Sticker;
import org.dratezo.lib.sticker.core.StickerEventListener;
import org.dratezo.lib.sticker.view.CGStickerCanvasView;

/**
 * The collage canvas: one piece per shape of the layout (shapes are in 3060 units, scaled to the
 * view), each showing its photo centre-cropped into the shape through a MaskDrawable, the view's
 * own background in the gaps and the sticker canvas on top. A tap selects a piece, a drag moves a
 * shared edge or drops a piece on another to exchange their photos, and the tools turn, mirror,
 * zoom, filter and replace the photo of the current piece.
 */
public class TemplateView extends FrameLayout {

    public interface SelectListener {
        void onPieceSelected();

        void onPieceUnselected();
    }

    public interface ExchangeListener {
        void onExchange(int from, int to);
    }

    public interface OutputListener {
        void onOutput(Bitmap bitmap);
    }

    /**
     * Shapes span 0..3060 on each axis. On a 1080 px wide view, unit 1530 falls at 540 px.
     */
    private static final float UNITS = 3060f;
    /**
     * Two steps in give a zoom of 1.44. Stepping out divides by the same amount and stops at 1,
     * the fit.
     */
    private static final float ZOOM_STEP = 1.2f;

    public SelectListener selectListener;
    public CollageData layoutInfo;
    /** How many photos the editor decoded for the collage (set by the editor). */
    public int imageCount;
    public List<Bitmap> sourceBitmaps = new ArrayList<>();

    /** A piece's photo: its source, what is shown (the source or a filtered copy) and its own turn, mirror, zoom and pan. */
    private static class Photo {
        Bitmap source;
        Bitmap shown;
        float degrees;
        boolean mirrorX;
        boolean mirrorY;
        float zoom = 1f;
        float panX;
        float panY;

        Photo(Bitmap bitmap) {
            source = bitmap;
            shown = bitmap;
        }
    }

    private static class Piece {
        CollageShape shape;
        MaskDrawable drawable;
        Bitmap mask;
        Photo photo;
        Rect rect = new Rect();
        Region region = new Region();
        Matrix matrix = new Matrix();
    }

    private final List<Piece> pieces = new ArrayList<>();
    private final CGStickerCanvasView stickerView;
    private final StickerController stickerController;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int edgeRadius;
    private ExchangeListener exchangeListener;
    private int viewWidth;
    private int viewHeight;
    /**
     * -1 when no piece is current. Otherwise it is kept below pieces.size(); setCollage resets it
     * when the layout shrinks.
     */
    private int curIndex = -1;
    /**
     * The outline shows only while this is set and curIndex names a piece.
     */
    private boolean highlighted;
    private boolean swapMode;
    private boolean zoomMode;
    private float innerWidth;
    private int radius;
    private float rotationDegree;
    private int selectedSticker = -1;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private int downPiece = -1;
    private boolean dragging;
    private CollageShape.EdgeMarker edge;
    /**
     * Units this drag has already applied. Each move therefore adds only what is still missing
     * from the down point.
     */
    private int edgeOffset;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, and that would leave the pieces undrawn.
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeRadius = DensityUtils.dpToPx(context, 20f);
        stickerView = new CGStickerCanvasView(context);
        // As a child, the sticker canvas is drawn after onDraw, so stickers sit over the pieces.
        // It also gets touches first.
        addView(stickerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickerController = new StickerController(stickerView);
        // Keeps the selected sticker, so an output can hide its frame and select it again.
        stickerController.addListener(new StickerEventListener() {
            @Override
            public void onStickerSelected(Sticker sticker) {
                selectedSticker = sticker != null ? sticker.id : -1;
            }

            @Override
            public void onStickerDeleted() {
                selectedSticker = -1;
            }

            @Override
            public void onStickerUnselected() {
                selectedSticker = -1;
            }

            @Override
            public void onStickerChanged() {
            }

            @Override
            public void onStickersCleared() {
            }

            @Override
            public void onCurrentStickerChanged(Sticker sticker) {
            }
        });
    }

    public void setExchangeListener(ExchangeListener listener) {
        exchangeListener = listener;
    }

    /**
     * Sizes the view w x h and lays out one piece per shape of the collage. Piece i keeps the photo
     * it had, so a new layout of the same count shows the same photos.
     */
    public void setCollage(CollageData collage, int h, int w) {
        // The height comes before the width in this signature.
        layoutInfo = collage;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(w, h);
        }
        params.width = w;
        params.height = h;
        setLayoutParams(params);
        // The photos are gathered before the pieces are cleared, so they carry over by index.
        List<Photo> photos = new ArrayList<>();
        for (Piece piece : pieces) {
            photos.add(piece.photo);
            if (piece.mask != null) {
                // Masks are loaded again for each layout, so the old ones are recycled here.
                piece.mask.recycle();
            }
        }
        pieces.clear();
        if (collage != null) {
            List<CollageShape> shapes = collage.getItems();
            for (int i = 0; i < shapes.size(); i++) {
                Piece piece = new Piece();
                piece.shape = shapes.get(i);
                piece.mask = piece.shape.loadMask(getContext());
                // A shape without a mask bitmap gets MaskImageView2.
                piece.drawable = piece.mask != null ? new MaskImageView() : new MaskImageView2();
                piece.drawable.sourceBitmap = piece.mask;
                piece.photo = i < photos.size() ? photos.get(i) : null;
                pieces.add(piece);
            }
            // A single border width is used for all shapes, read from the first one.
            innerWidth = shapes.isEmpty() ? 0 : shapes.get(0).getBorderWidth();
        }
        if (curIndex >= pieces.size()) {
            curIndex = -1;
        }
        layoutPieces(w, h);
    }

    public void setBitmapList(List<Bitmap> bitmaps) {
        sourceBitmaps = bitmaps;
    }

    /**
     * Piece i gets bitmap i, or every piece the first one when the counts differ. With fresh, each
     * piece starts over (no filter, turn, mirror, zoom or pan); without, it keeps them.
     */
    public void applyBitmaps(List<Bitmap> bitmaps, boolean fresh) {
        // With nothing to apply, the pieces keep their photos.
        if (bitmaps == null || bitmaps.isEmpty()) {
            return;
        }
        for (int i = 0; i < pieces.size(); i++) {
            // With 3 bitmaps and 3 pieces, each piece gets its own. With 2 bitmaps and 3 pieces,
            // all three get bitmaps[0].
            Bitmap bitmap = bitmaps.size() == pieces.size() ? bitmaps.get(i) : bitmaps.get(0);
            Piece piece = pieces.get(i);
            if (fresh || piece.photo == null) {
                // Only a filtered copy is recycled; the view never recycles a source bitmap.
                recycleFiltered(piece.photo);
                piece.photo = new Photo(bitmap);
            } else {
                // Keeps the turn, mirror, zoom and pan, but the new bitmap is shown unfiltered.
                piece.photo.source = bitmap;
                piece.photo.shown = bitmap;
            }
            updateDrawable(piece);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // setCollage has already laid out for this size, so an unchanged size skips the work.
        if (w != viewWidth || h != viewHeight) {
            layoutPieces(w, h);
        }
    }

    /** Places every piece for a w x h view: its rect, its path in its own coordinates and its photo. */
    private void layoutPieces(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        float sx = w / UNITS;
        float sy = h / UNITS;
        for (Piece piece : pieces) {
            // Bounds are in units. The path below is made relative to their top-left, which
            // matches the canvas translate to rect.left/top in onDraw.
            Rect bounds = piece.shape.getBounds(1f);
            piece.rect.set(Math.round(bounds.left * sx), Math.round(bounds.top * sy),
                    Math.round(bounds.right * sx), Math.round(bounds.bottom * sy));
            Path path = piece.shape.toPath(sx, sy, bounds.left, bounds.top, 1f);
            piece.drawable.maskPath = path;
            piece.region.setEmpty();
            if (path != null) {
                // The region is clipped to the piece's own size. Hit tests subtract the rect
                // origin to match.
                piece.region.setPath(path, new Region(0, 0, piece.rect.width(), piece.rect.height()));
            }
            updateDrawable(piece);
        }
        invalidate();
    }

    /** Hands the piece's drawable its photo shader, image matrix, corners and rotation. */
    private void updateDrawable(Piece piece) {
        MaskDrawable drawable = piece.drawable;
        int w = piece.rect.width();
        int h = piece.rect.height();
        drawable.cornerRadius = radius;
        drawable.cornerEffect = radius > 0 ? new CornerPathEffect(radius) : null;
        drawable.rotation = rotationDegree;
        // A rotated piece is scaled by fitScale. With no rotation, or an empty rect, the scale
        // stays 1.
        drawable.scale = rotationDegree != 0 && w > 0 && h > 0 ? drawable.fitScale(rotationDegree, w, h) : 1f;
        Photo photo = piece.photo;
        // A null shader makes onDraw and outputBitmap skip the piece, so the background shows
        // through.
        if (photo == null || photo.shown == null || w <= 0 || h <= 0) {
            drawable.shader = null;
            drawable.maskPaint.setShader(null);
            return;
        }
        drawable.shader = new BitmapShader(photo.shown, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        drawable.maskPaint.setShader(drawable.shader);
        // Centre-crop of the turned photo, then its zoom and pan; the pan is kept within the
        // photo's overhang so the photo always covers the piece.
        Matrix m = piece.matrix;
        m.reset();
        m.postTranslate(-photo.shown.getWidth() / 2f, -photo.shown.getHeight() / 2f);
        m.postScale(photo.mirrorX ? -1 : 1, photo.mirrorY ? -1 : 1);
        m.postRotate(photo.degrees);
        RectF box = new RectF(0, 0, photo.shown.getWidth(), photo.shown.getHeight());
        m.mapRect(box);
        // For a 4000x3000 photo in a 500x500 piece, scale = max(0.125, 0.167) = 0.167, giving
        // 667x500. That leaves an overhang of 83 px on x and 0 on y.
        float scale = Math.max(w / box.width(), h / box.height()) * photo.zoom;
        float overX = (box.width() * scale - w) / 2;
        float overY = (box.height() * scale - h) / 2;
        // The clamped pan is written back, so drags past the limit don't pile up unseen.
        photo.panX = Math.max(-overX, Math.min(overX, photo.panX));
        photo.panY = Math.max(-overY, Math.min(overY, photo.panY));
        m.postScale(scale, scale);
        m.postTranslate(w / 2f + photo.panX, h / 2f + photo.panY);
    }

    private void refresh(Photo photo) {
        // Updates every piece that holds this same Photo object.
        for (Piece piece : pieces) {
            if (piece.photo == photo) {
                updateDrawable(piece);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < pieces.size(); i++) {
            Piece piece = pieces.get(i);
            if (piece.drawable.maskPath == null || piece.drawable.shader == null) {
                continue;
            }
            boolean selected = highlighted && i == curIndex;
            piece.drawable.outlined = selected;
            int count = canvas.save();
            canvas.translate(piece.rect.left, piece.rect.top);
            piece.drawable.drawMask(canvas, piece.rect.width(), piece.rect.height(), piece.matrix, selected);
            canvas.restoreToCount(count);
        }
    }

    private int pieceAt(float x, float y) {
        // Searched from the end because later pieces are drawn over earlier ones, so the top one
        // wins.
        for (int i = pieces.size() - 1; i >= 0; i--) {
            Piece piece = pieces.get(i);
            if (piece.region.contains((int) x - piece.rect.left, (int) y - piece.rect.top)) {
                return i;
            }
        }
        return -1;
    }

    private CollageShape.EdgeMarker edgeAt(float x, float y) {
        for (Piece piece : pieces) {
            for (CollageShape.EdgeMarker marker : piece.shape.getEdgeMarkers()) {
                // The marker centre is converted from units to px. Anything within 20 dp of it
                // counts as a grab.
                float cx = marker.getCenter().x * viewWidth / UNITS;
                float cy = marker.getCenter().y * viewHeight / UNITS;
                if (Math.hypot(cx - x, cy - y) <= edgeRadius) {
                    return marker;
                }
            }
        }
        return null;
    }

    /** Touches the sticker canvas doesn't take: taps select, drags move an edge, pan or exchange. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                // An edge found at the down point takes the whole gesture, ahead of panning and
                // exchanging.
                edge = edgeAt(x, y);
                edgeOffset = 0;
                downPiece = pieceAt(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement within the touch slop still counts as a tap.
                if (!dragging && Math.hypot(x - downX, y - downY) < touchSlop) {
                    return true;
                }
                dragging = true;
                if (edge != null) {
                    dragEdge(x, y);
                } else if (zoomMode && curIndex >= 0 && pieces.get(curIndex).photo != null) {
                    Photo photo = pieces.get(curIndex).photo;
                    photo.panX += x - lastX;
                    photo.panY += y - lastY;
                    refresh(photo);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    tap(pieceAt(x, y));
                } else if (edge == null && !zoomMode && downPiece >= 0) {
                    int to = pieceAt(x, y);
                    if (to >= 0 && to != downPiece) {
                        exchange(downPiece, to);
                    }
                }
                // Cleared so the next gesture starts without an edge.
                edge = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                edge = null;
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the dragged edge on every shape to follow the finger, within the combined snap bounds
     * of all shapes.
     */
    private void dragEdge(float x, float y) {
        int axis = edge.getAxis();
        int tag = axis == 0 ? edge.getXTag() : edge.getYTag();
        // The distance is in units from the down point. For example, 54 px on a 1080 px wide view
        // is 153 units.
        int wanted = Math.round(axis == 0 ? (x - downX) * UNITS / viewWidth : (y - downY) * UNITS / viewHeight);
        int low = -(int) UNITS;
        int high = (int) UNITS;
        for (Piece piece : pieces) {
            CollageShape.EdgeMarker bounds = piece.shape.findSnapBounds(tag, axis, piece.shape.new EdgeMarker());
            // The names are inverted: getMaxX is the lowest offset allowed, getMinX the highest.
            low = Math.max(low, bounds.getMaxX());
            high = Math.min(high, bounds.getMinX());
        }
        // With wanted 153 and edgeOffset 100, the move asks for 53, clamped to [low, high].
        int delta = Math.max(low, Math.min(high, wanted - edgeOffset));
        // When the bounds cross, there is no room to move, and nothing changes.
        if (delta == 0 || low > high) {
            return;
        }
        for (Piece piece : pieces) {
            piece.shape.moveEdge(tag, axis, delta);
        }
        edgeOffset += delta;
        // A full layout runs because every shape's rect and path may have changed.
        layoutPieces(viewWidth, viewHeight);
    }

    /** A tap on a piece selects it (in swap mode first exchanging it with the current one); elsewhere unselects. */
    private void tap(int index) {
        if (index < 0) {
            curIndex = -1;
            highlighted = false;
            swapMode = false;
            invalidate();
            if (selectListener != null) {
                selectListener.onPieceUnselected();
            }
            return;
        }
        // In swap mode, the second tap exchanges the pair and then selects the tapped piece.
        if (swapMode && curIndex >= 0 && curIndex != index) {
            exchange(curIndex, index);
        }
        swapMode = false;
        curIndex = index;
        highlighted = true;
        invalidate();
        if (selectListener != null) {
            selectListener.onPieceSelected();
        }
    }

    /** Exchanges the photos (with their filters and transforms) of two pieces, and their source entries. */
    private void exchange(int from, int to) {
        Photo photo = pieces.get(from).photo;
        pieces.get(from).photo = pieces.get(to).photo;
        pieces.get(to).photo = photo;
        // Keeps sourceBitmaps in step with the pieces by index. It is left as is when either index
        // is past its end.
        if (sourceBitmaps != null && from < sourceBitmaps.size() && to < sourceBitmaps.size()) {
            Collections.swap(sourceBitmaps, from, to);
        }
        updateDrawable(pieces.get(from));
        updateDrawable(pieces.get(to));
        invalidate();
        if (exchangeListener != null) {
            exchangeListener.onExchange(from, to);
        }
    }

    /** Clears the selection outline; the current index stays for the tools. */
    public void deselect() {
        highlighted = false;
        invalidate();
    }

    public void resetMode() {
        swapMode = false;
        zoomMode = false;
    }

    public void enterSwapMode() {
        swapMode = true;
    }

    /** Zooms the current photo in or out by a step (never below the fit); drags pan it until resetMode. */
    public void setZoomMode(boolean zoomIn) {
        zoomMode = true;
        Photo photo = currentPhoto();
        if (photo != null) {
            // Zoom only changes the scale; updateDrawable then pulls the pan back within the new
            // overhang.
            photo.zoom = zoomIn ? photo.zoom * ZOOM_STEP : Math.max(1f, photo.zoom / ZOOM_STEP);
            refresh(photo);
        }
    }

    public void rotateCurrent(float degrees) {
        Photo photo = currentPhoto();
        if (photo != null) {
            photo.degrees += degrees;
            refresh(photo);
        }
    }

    /** 0 mirrors the current photo top to bottom, any other direction (-180) left to right. */
    public void flipCurrent(int direction) {
        Photo photo = currentPhoto();
        if (photo != null) {
            // A mirror on screen turns the photo the other way: M R(d) = R(-d) M.
            photo.degrees = -photo.degrees;
            if (direction == 0) {
                photo.mirrorY = !photo.mirrorY;
            } else {
                photo.mirrorX = !photo.mirrorX;
            }
            refresh(photo);
        }
    }

    private Photo currentPhoto() {
        return curIndex >= 0 && curIndex < pieces.size() ? pieces.get(curIndex).photo : null;
    }

    public int getCurIndex() {
        return curIndex;
    }

    /** Puts the bitmap into the current piece as a new photo; returns that piece's index, -1 when none. */
    public int replaceCurrentBitmap(Bitmap bitmap) {
        // Returns -1 without touching anything when no piece is current or the bitmap is null.
        if (bitmap == null || curIndex < 0 || curIndex >= pieces.size()) {
            return -1;
        }
        Piece piece = pieces.get(curIndex);
        recycleFiltered(piece.photo);
        piece.photo = new Photo(bitmap);
        if (sourceBitmaps != null && curIndex < sourceBitmaps.size()) {
            // Only indices that sourceBitmaps already has are replaced; the list never grows here.
            sourceBitmaps.set(curIndex, bitmap);
        }
        updateDrawable(piece);
        invalidate();
        return curIndex;
    }

    private static void recycleFiltered(Photo photo) {
        if (photo != null && photo.shown != null && photo.shown != photo.source) {
            photo.shown.recycle();
        }
    }

    /**
     * Sets the spacing: the shapes' border width, in 3060 units (one width for both axes, so
     * innerHeight is not read); outer, when not negative, is the shapes' padding.
     */
    public void updateInnerWidth(int inner, int innerHeight, int outer) {
        // innerHeight is ignored; one width serves both axes.
        innerWidth = inner;
        for (Piece piece : pieces) {
            piece.shape.setBorderWidth(inner);
            if (outer >= 0) {
                piece.shape.setPadding(outer);
            }
        }
        layoutPieces(viewWidth, viewHeight);
    }

    public float getInnerWidth() {
        return innerWidth;
    }

    public void setCornerRadius(int px) {
        radius = px;
        for (Piece piece : pieces) {
            updateDrawable(piece);
        }
        invalidate();
    }

    public int getRadius() {
        return radius;
    }

    public void setRotationDegree(float degree) {
        rotationDegree = degree;
        for (Piece piece : pieces) {
            updateDrawable(piece);
        }
        invalidate();
    }

    public float getRotaitonDegree() {
        return rotationDegree;
    }

    /**
     * Filters the source photo of piece index with the task's filter at the strength. Runs on the
     * calling thread (a worker's, for all pieces); the result is shown from the main thread.
     */
    public void applyFilterAt(FilterImageTask task, float strength, boolean unused, int index) {
        if (task == null || index < 0 || index >= pieces.size()) {
            return;
        }
        final Photo photo = pieces.get(index).photo;
        if (photo == null || photo.source == null) {
            return;
        }
        // The filter runs on the calling thread; only the swap of the shown bitmap happens on the
        // main thread.
        final Bitmap filtered = FilterApplier.applyFilterWithStrength(getContext(), photo.source, task.getFilterType(), strength);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // If the filter hands back the bitmap already shown, recycling would destroy the
                // new result.
                if (photo.shown != filtered) {
                    recycleFiltered(photo);
                }
                // A null result falls back to the unfiltered source.
                photo.shown = filtered != null ? filtered : photo.source;
                refresh(photo);
            }
        });
    }

    public void applyFilterToCurrent(FilterImageTask task, float strength) {
        applyFilterAt(task, strength, false, curIndex);
    }

    /**
     * Renders the background, the pieces (without the selection outline) and the stickers (without
     * the selection frame) into a bitmap whose long side is maxSize, and hands it to the listener on
     * the main thread.
     */
    public void outputBitmap(int maxSize, final OutputListener listener) {
        // Before the first layout there is nothing to draw, and the listener is never called.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // A 1080x1620 view with maxSize 3000 gives a scale of 1.85 and a 2000x3000 bitmap.
        float scale = (float) maxSize / Math.max(viewWidth, viewHeight);
        final Bitmap out = Bitmap.createBitmap(Math.round(viewWidth * scale), Math.round(viewHeight * scale),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // After this, everything draws in view pixels.
        canvas.scale(scale, scale);
        Drawable background = getBackground();
        if (background != null) {
            background.setBounds(0, 0, viewWidth, viewHeight);
            background.draw(canvas);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        for (Piece piece : pieces) {
            if (piece.drawable.maskPath == null || piece.drawable.shader == null) {
                continue;
            }
            Rect r = piece.rect;
            // Each piece is rendered at output resolution rather than view resolution, then fitted
            // into its view-pixel rect by the scaled canvas.
            Bitmap image = piece.drawable.createDisplayImage(Math.max(1, Math.round(r.width() * scale)),
                    Math.max(1, Math.round(r.height() * scale)), r.width(), r.height(), piece.matrix);
            if (image != null) {
                canvas.drawBitmap(image, null, new RectF(r), paint);
                image.recycle();
            }
        }
        // Hides the selection frame for the render, then restores the sticker that was selected.
        stickerView.setCurSelected(-1);
        stickerView.draw(canvas);
        stickerView.setCurSelected(selectedSticker);
        // Posted even when called on the main thread, so the listener always runs after this
        // method returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOutput(out);
            }
        });
    }

    public CGStickerCanvasView getStickerView() {
        return stickerView;
    }

    public void attachTextView(ShowTextStickerView textView) {
        stickerController.addListener(textView);
    }

    /** Adds the sticker in the middle of the canvas, a fifth of its width, selected. */
    public Sticker addSticker(Bitmap bitmap) {
        return stickerController.addSticker(bitmap, viewWidth, viewHeight);
    }

    public void setCurSelSticker(Sticker sticker) {
        selectedSticker = sticker != null ? sticker.id : -1;
        stickerController.setSelected(sticker);
    }

    /** The current text sticker got a new bitmap: the controller owns it now, and it is shown. */
    public void updateStickerBitmap(Bitmap bitmap) {
        stickerController.addBitmap(bitmap);
        stickerView.invalidate();
    }

    /** Ends any sticker gesture in progress before the edited sticker changes. */
    public void beginStickerEdit() {
        stickerView.refresh();
    }

    public int getStickerCount() {
        return stickerController.getStickerCount();
    }

    /** Recycles what the view made (masks, filtered photos) and drops the pieces. */
    public void release() {
        // Masks and filtered copies are recycled; source bitmaps are left to whoever passed them
        // in.
        for (Piece piece : pieces) {
            if (piece.mask != null) {
                piece.mask.recycle();
            }
            recycleFiltered(piece.photo);
        }
        pieces.clear();
        curIndex = -1;
        invalidate();
    }
}
