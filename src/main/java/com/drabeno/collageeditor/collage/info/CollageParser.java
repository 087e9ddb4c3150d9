/*
 * Reads a collage layout as UTF-8 JSON text from a stream and copies it into a CollageData. It
 * builds one CollageShape for each entry of the required "collageItems" array, and one
 * TransformInfo for each entry of each item's required "pointsinfo" array. Scalar fields go
 * through optInt and optString, so a missing or mistyped key becomes -1 or an empty string. A
 * missing array or malformed text makes org.json throw JSONException instead. The caller's
 * CollageData is filled in place and returned, or a new one is created when null is passed.
 */
package com.drabeno.collageeditor.collage.info;

import android.graphics.Point;
import android.text.TextUtils;

import com.drabeno.collageeditor.collage.CollageData;
import com.drabeno.collageeditor.collage.info.position.TransformInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollageParser {

    public static CollageData parse(InputStream inputStream, CollageData collageData) throws IOException, JSONException {

        BufferedReader layoutReader = new BufferedReader(new InputStreamReader(inputStream, "UTf-8"));

        StringBuffer layoutBuffer = new StringBuffer();


        for (String readLine = null; (readLine = layoutReader.readLine()) != null; ) {
            layoutBuffer.append(readLine).append("\r\n");
        }

        if (collageData == null) {
            collageData = new CollageData();
        }
        JSONObject root = new JSONObject(layoutBuffer.toString());
        // A missing collageId reads as -1, so the label becomes the text "-1".
        collageData.setLabel(String.valueOf(optInt(root, "collageId")));
        collageData.setVersion(optInt(root, "collageVersion"));

        // An existing caption is kept; the JSON value is used only when the caption is null or
        // empty.
        if(collageData.getCaption() == null || collageData.getCaption().length() < 1) {
            collageData.setCaption(optString(root, "collageIcon"));
        }

        collageData.setRotation(optInt(root, "width"));
        collageData.setOpacity(optInt(root, "height"));

        collageData.setColumns(optInt(root, "collageTotal"));
        List<CollageShape> items = new ArrayList<CollageShape>();
        // The new list replaces any items the CollageData held before, and shapes are added to it
        // in JSON order.
        collageData.setItems(items);

        JSONArray jsonItems = root.getJSONArray("collageItems");
        for (int counter = 0, last = jsonItems.length(); counter < last; counter++) {

            JSONObject jsonItem = jsonItems.getJSONObject(counter);

            CollageShape collageItem = new CollageShape();
            // Padding, border and gap come from values already on collageData, not from this item's
            // JSON.
            collageItem.setPadding(collageData.getPaddingLeft());
            collageItem.setBorderWidth(collageData.getMarginTop());
            collageItem.setGap(collageData.getCurrentIndex());
            items.add(collageItem);
            // The title is prepended only when both it and the mask path are non-empty, with no
            // separator added, so title "t/" and "m.png" give "t/m.png".
            String maskPath = optString(jsonItem, "collageMaskPath");

            if(!TextUtils.isEmpty(maskPath)&&collageData.getTitle()!=null&&collageData.getTitle().length()>0)
            {
                maskPath=collageData.getTitle()+maskPath;
            }
            collageItem.setMaskPath(maskPath);

            // These checks run in order and the last one that applies wins. The item ends selected
            // only when collageFrame is 1, the mask path has at most one character, and
            // collageCorner is not 0. A missing collageCorner reads as -1, so it does not clear
            // the flag; for example frame 1, corner -1 and mask "" end selected.
            if(collageItem.getMaskPath()!=null && collageItem.getMaskPath().length()>1){
                collageItem.setSelected(false);
            }

            int curve=optInt(jsonItem,"collageFrame");
            if(curve == 1){
                collageItem.setSelected(true);
            }


            if(collageItem.getMaskPath()!=null&&collageItem.getMaskPath().length()>1){
                collageItem.setSelected(false);
            }

            int collageType=optInt(jsonItem,"collageCorner");
            if(collageType==0){
                collageItem.setSelected(false);
            }

            List<TransformInfo> vertices = new ArrayList<TransformInfo>();
            // setVertices computes the centroid now, while the list is still empty, which yields
            // (0,0); computeOutline recomputes it from the filled list.
            collageItem.setVertices(vertices);
            JSONArray jsonAnchors = jsonItem.getJSONArray("pointsinfo");
            for (int anchorCount = 0, last2 = jsonAnchors.length(); anchorCount < last2; anchorCount++) {
                JSONObject jsonAnchor = jsonAnchors.getJSONObject(anchorCount);
                Point anchorPoint = new Point(optInt(jsonAnchor, "x"), optInt(jsonAnchor, "y"));

                TransformInfo transformInfo = new TransformInfo();
                transformInfo.setAnchor(anchorPoint);
                // The anchor's "xtag" is stored as offsetY and "ytag" as offsetX; CollageShape
                // moves offsetY groups along x and offsetX groups along y.
                transformInfo.setOffsetY(optInt(jsonAnchor, "xtag"));
                transformInfo.setOffsetX(optInt(jsonAnchor, "ytag"));

                vertices.add(transformInfo);
            }
        }
        return collageData;
    }

    /**
     * Any failure yields -1, so a stored -1 cannot be told apart from an absent key.
     */
    public static int optInt(JSONObject json, String key){
        try{
            return json.getInt(key);
        }catch(Exception ex){
            return -1;
        }
    }

    /**
     * Missing or unreadable values give an empty string, never null.
     */
    public static String optString(JSONObject json, String key){
        try{
            return json.getString(key);
        }catch(Exception ex){
            return "";
        }
    }

}
