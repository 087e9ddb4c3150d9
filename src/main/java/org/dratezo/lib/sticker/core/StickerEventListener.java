package org.dratezo.lib.sticker.core;

/**
 * What the sticker canvas reports about its stickers.
 */
public interface StickerEventListener {
    /** A sticker was selected (added, or touched); a tap on the selected sticker reports it again. */
    void onStickerSelected(Sticker sticker);

    /** The selected sticker's delete handle was touched; the sticker is gone from the canvas. */
    void onStickerDeleted();

    /**
     * A touch away from all stickers cleared the selection.
     */
    void onStickerUnselected();

    /** The selected sticker was moved, scaled or rotated. */
    void onStickerChanged();

    void onStickersCleared();

    void onCurrentStickerChanged(Sticker sticker);
}
