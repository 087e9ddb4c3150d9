package org.dratezo.instatextview.textview;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.HashMap;
import java.util.Map;

import org.dratezo.lib.sticker.core.Sticker;
import org.dratezo.lib.sticker.core.StickerEventListener;
import org.dratezo.lib.sticker.view.CGStickerCanvasView;

/**
 * The text view's side of the sticker canvas: it puts text pictures on the canvas as stickers and
 * keeps their texts and fonts. As a listener of the canvas's events (StickerController.addListener)
 * it opens the editor when a text sticker that is already selected is tapped again.
 */
public class ShowTextStickerView implements StickerEventListener {
    private final CGInstaTextView3 textView;
    private final Map<Sticker, String> texts = new HashMap<Sticker, String>();
    private final Map<Sticker, Integer> fonts = new HashMap<Sticker, Integer>();
    private CGStickerCanvasView canvasView;
    private Sticker selected;

    ShowTextStickerView(CGInstaTextView3 textView) {
        this.textView = textView;
    }

    public void setStickerCanvasView(CGStickerCanvasView canvasView) {
        this.canvasView = canvasView;
    }

    /** Puts the text's picture in the middle of the canvas, selected. */
    Sticker addText(Bitmap bitmap, String text, int font) {
        // The canvas width sets the smallest size this sticker can be scaled to.
        Sticker sticker = new Sticker(canvasView.getWidth());
        sticker.setBitmap(bitmap);
        Matrix place = new Matrix();
        // Centres the bitmap: on a 1080 x 1920 canvas, a 400 x 100 picture goes to (340, 910).
        place.postTranslate((canvasView.getWidth() - bitmap.getWidth()) / 2f, (canvasView.getHeight() - bitmap.getHeight()) / 2f);
        // If this view hears addSticker's selection report, that report comes before the text is
        // stored and while selected is still the old sticker, so no editor opens for the new one.
        canvasView.addSticker(sticker, new Matrix(), place, new Matrix());
        texts.put(sticker, text);
        fonts.put(sticker, font);
        selected = sticker;
        return sticker;
    }

    void replaceText(Sticker sticker, Bitmap bitmap, String text, int font) {
        sticker.setBitmap(bitmap);
        texts.put(sticker, text);
        fonts.put(sticker, font);
        // The sticker keeps its matrix, so the new picture is drawn from the same top-left corner.
        canvasView.invalidate();
    }

    @Override
    public void onStickerSelected(Sticker sticker) {
        // A first selection is only recorded; only a repeated report for the same text sticker
        // opens the editor.
        if (sticker != null && sticker == selected && texts.containsKey(sticker)) {
            textView.showEditor(sticker, texts.get(sticker), fonts.get(sticker));
        }
        selected = sticker;
    }

    @Override
    public void onStickerDeleted() {
        // The deletion report carries no sticker, so the one last selected here is dropped from
        // both maps.
        texts.remove(selected);
        fonts.remove(selected);
        selected = null;
    }

    @Override
    public void onStickerUnselected() {
        selected = null;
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
}
