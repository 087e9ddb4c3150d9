/*
 * Holds the close listener that subclasses call when their panel is dismissed.
 */
package com.drabeno.collageeditor.collage.view;

public class CollagePanel {
    protected CloseListener closeListener;

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public interface CloseListener {
        void onClose();
    }
}
