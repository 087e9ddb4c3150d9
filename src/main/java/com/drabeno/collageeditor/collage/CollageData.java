/*
 * Holds one collage layout's settings together with its list of shapes, on top of the inherited
 * ResOptions. The shape list is filled lazily: the first read of an empty list opens the asset
 * named by the JSON path and passes it, with this object, to CollageParser. Setting the left
 * padding or top margin also pushes the value into every shape already in the list. Shapes loaded
 * later do not receive these values from here.
 */
package com.drabeno.collageeditor.collage;

import android.util.Log;

import com.drabeno.collageeditor.collage.info.CollageParser;
import com.drabeno.collageeditor.collage.info.CollageShape;
import com.drabeno.collageeditor.model.background.BackgroundItem;
import com.drabeno.collageeditor.model.res.ResOptions;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CollageData extends ResOptions {


    int currentIndex = 0;
    int style2 = 1;
    int order = 0;
    List<CollageShape> items = null;
    /**
     * Default spacing between shapes; read and written only through getGap and setGap.
     */
    int gap = 12;
    private int paddingLeft = 0;
    private int marginTop = 0;
    private boolean locked = false;
    private String title = "";
    private boolean hidden = false;
    private String label = "";
    private String sourceName;
    private int version = 1;
    private String previewUrl = "";
    private String caption = "";
    private int rotation = 0;
    private int opacity = 0;
    private int columns = 1;
    private String jsonPath = "";
    public boolean enabled2 = true;
    private BackgroundItem template;

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }


    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    /**
     * Never returns null: a missing list is replaced by an empty one. While the list is empty and
     * a JSON path is set, each call retries the parse.
     */
    public List<CollageShape> getItems() {
        if (null == items) {
            items = new ArrayList<>();
        }
        if (items != null && items.size() == 0) {
            if (!getJsonPath().equals("")) {
                // Lazily fills the shape list from the JSON asset.
                try (InputStream stream = getContext().getAssets().open(getJsonPath())) {
                    // The parser gets this object rather than a return value, so it fills the list
                    // through this instance. Try-with-resources closes the asset stream even when
                    // parsing throws.
                    CollageParser.parse(stream, this);
                } catch (Exception e) {

                }
            }
        }
        return items;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setItems(List<CollageShape> items) {
        this.items = items;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }


    public int getPaddingLeft() {
        return paddingLeft;
    }

    /**
     * Only shapes present now are updated, each as setPadding(paddingLeft). If the list has not
     * been loaded yet, only the stored value changes.
     */
    public void setPaddingLeft(int paddingLeft) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setPadding(paddingLeft);
            }
        }
        this.paddingLeft = paddingLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }


    /**
     * The margin value becomes each loaded shape's border width. For example, setMarginTop(4)
     * gives every shape already in the list a border width of 4.
     */
    public void setMarginTop(int marginTop) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                CollageShape curShape = items.get(i);
                curShape.setBorderWidth(marginTop);
            }
        }
        this.marginTop = marginTop;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String getPreviewUrl() {
        return previewUrl;
    }

    @Override
    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }


    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public boolean isEnabled() {
        return enabled2;
    }

    public BackgroundItem getTemplate() {
        return template;
    }

    public void setTemplate(BackgroundItem template) {
        this.template = template;
    }

    @Override
    public String toString() {
        try {
            Log.e("json:", getJsonPath());
        } catch (Exception e) {

        }
        return "";
    }


}
