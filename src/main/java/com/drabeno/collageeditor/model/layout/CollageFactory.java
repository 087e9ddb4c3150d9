/*
 * Static helpers that assemble the layout model. They create TransformInfo points carrying an
 * anchor and optionally offsets or depth 1. They also create CollageData objects, described either
 * by a preview name and an asset folder holding collage.json, or by an explicit list of slot
 * shapes. The generators call newCollage. The resource variants set the item list and take the
 * column count from its size, which renderCollage compares with the number of photos.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;
import android.graphics.Point;

import com.drabeno.collageeditor.collage.CollageData;
import com.drabeno.collageeditor.collage.info.CollageShape;
import com.drabeno.collageeditor.collage.info.position.TransformInfo;
import com.drabeno.collageeditor.model.background.BackgroundItem;
import com.drabeno.collageeditor.model.res.ResOptions.FitMode;
import com.drabeno.collageeditor.model.res.ResourceEntry.ResourceSource;

import java.util.ArrayList;
import java.util.List;

public class CollageFactory {
	/**
	 * Each coordinate is truncated after adding 0.5. This leaves non-negative ints unchanged but
	 * moves negatives one step toward zero: -3 gives (int) -2.5 = -2.
	 */
	public static TransformInfo newPointInfo(int wRatio, int hRatio) {
		TransformInfo pointInfo = new TransformInfo();
		pointInfo.setAnchor(new Point((int) (wRatio * 1.0f + 0.5f), (int) (hRatio * 1.0f + 0.5f)));
		return pointInfo;
	}

	/**
	 * Unlike the other point helpers, the anchor is stored without rounding or scaling. Note that
	 * offsetY comes before offsetX in the parameters.
	 */
	public static TransformInfo newSizedInfo(int wRatio, int hRatio, int offsetY, int offsetX) {
		TransformInfo sizedInfo = new TransformInfo();
		sizedInfo.setAnchor(new Point(wRatio, hRatio));
		sizedInfo.setOffsetY(offsetY);
		sizedInfo.setOffsetX(offsetX);
		return sizedInfo;
	}

	/**
	 * Each coordinate is multiplied by 2.9882812 and then truncated after adding 0.5. For example,
	 * 100 becomes (int) 299.33 = 299.
	 */
	public static TransformInfo newScaledInfo(int wRatio, int hRatio) {
		TransformInfo scaledInfo = new TransformInfo();
		scaledInfo.setAnchor(new Point((int) (wRatio * 2.9882812f + 0.5f), (int) (hRatio * 2.9882812f + 0.5f)));
		return scaledInfo;
	}

	/**
	 * Both branches set the same scaled anchor; isBorderInside true also sets depth 1.
	 */
	public static TransformInfo newInfoWithFlag(int wRatio, int hRatio, boolean isBorderInside) {
		TransformInfo flagInfo = new TransformInfo();
		Point anchor = new Point((int) (wRatio * 2.9882812f + 0.5f), (int) (hRatio * 2.9882812f + 0.5f));
		if (isBorderInside) {
			flagInfo.setDepth(1);
			flagInfo.setAnchor(anchor);
		} else {
			flagInfo.setAnchor(anchor);
		}
		return flagInfo;
	}

	/**
	 * Points are added top-left, top-right, bottom-right, bottom-left, so walking the list traces
	 * the rectangle's edges in order.
	 */
	public static List<TransformInfo> newCornerInfos(int leftRatio, int rightRatio, int topRatio, int bottomRatio) {
		List<TransformInfo> cornerInfos = new ArrayList<>();
		cornerInfos.add(newPointInfo(leftRatio, topRatio));
		cornerInfos.add(newPointInfo(rightRatio, topRatio));
		cornerInfos.add(newPointInfo(rightRatio, bottomRatio));
		cornerInfos.add(newPointInfo(leftRatio, bottomRatio));
		return cornerInfos;
	}

	/**
	 * Unscaled counterpart of newInfoWithFlag: it rounds like newPointInfo and sets depth 1 when
	 * flag is true.
	 */
	public static TransformInfo newFlaggedInfo(int wRatio, int hRatio, boolean flag) {
		TransformInfo flaggedInfo = new TransformInfo();

		Point point = new Point((int) (wRatio * 1.0f + 0.5f), (int) (hRatio * 1.0f + 0.5f));
		if (flag) {
			flaggedInfo.setDepth(1);
			flaggedInfo.setAnchor(point);
		} else {
			flaggedInfo.setAnchor(point);
		}
		return flaggedInfo;
	}

	/**
	 * Sets no slot items, only names and paths. The JSON path is folder + "collage.json", so the
	 * folder needs its trailing slash: "collageinfo/10pics/1/" gives
	 * "collageinfo/10pics/1/collage.json". paddingPx is stored as left padding, top margin and
	 * gap; gapPx is stored as the current index.
	 */
	public static CollageData newCollage(String path, String folder, int itemCount, int fitMode, String version,
			int paddingPx, int gapPx, Context context) {
		CollageData collageData = new CollageData();
		collageData.setContext(context);
		collageData.setPreviewUrl(path);
		collageData.setTitle(folder);
		collageData.setSourceType(ResourceSource.ASSERT);
		collageData.setColumns(itemCount);
		collageData.setJsonPath(folder + "collage.json");
		collageData.setPaddingLeft(paddingPx);
		collageData.setMarginTop(paddingPx);
		collageData.setCurrentIndex(gapPx);
		collageData.setGap(paddingPx);
		return collageData;
	}

	/**
	 * Sets the same fields as newCollage plus the background item, which renderCollage draws
	 * before the slots.
	 */
	public static CollageData newCollageWithConfig(String path, String folder, int itemCount, int fitMode,
			String version, int paddingPx, int gapPx, Context context, BackgroundItem backgroundItem) {
		CollageData collageData = new CollageData();
		collageData.setContext(context);
		collageData.setPreviewUrl(path);
		collageData.setTitle(folder);
		collageData.setSourceType(ResourceSource.ASSERT);
		collageData.setColumns(itemCount);
		collageData.setJsonPath(folder + "collage.json");
		collageData.setPaddingLeft(paddingPx);
		collageData.setMarginTop(paddingPx);
		collageData.setCurrentIndex(gapPx);
		collageData.setGap(paddingPx);
		collageData.setTemplate(backgroundItem);
		return collageData;
	}

	/**
	 * infoList must be non-null because its size becomes the column count. renderCollage gives
	 * each slot its own photo only when the photo count equals that size.
	 */
	public static CollageData newResourceCollage(String path, FitMode fitMode,
			List<CollageShape> infoList,
			int index, int mode, int paddingPx) {
		CollageData collageData = new CollageData();
		collageData.setPreviewUrl(path);
		collageData.setSourceType(ResourceSource.ASSERT);
		collageData.setPaddingLeft(paddingPx);
		collageData.setMarginTop(paddingPx);
		collageData.setItems(infoList);
		collageData.setColumns(infoList.size());
		collageData.setCurrentIndex(index);
		collageData.setGap(paddingPx);
		collageData.setResourceSource(ResourceSource.ASSERT);
		collageData.setFitMode(fitMode);
		return collageData;
	}

	/**
	 * Same as newResourceCollage, with a background template attached.
	 */
	public static CollageData newResourceCollageWithConfig(String path, FitMode fitMode,
			List<CollageShape> infoList,
			int index, int mode, int paddingPx, BackgroundItem backgroundItem) {
		CollageData collageData = new CollageData();
		collageData.setPreviewUrl(path);
		collageData.setSourceType(ResourceSource.ASSERT);
		collageData.setPaddingLeft(paddingPx);
		collageData.setMarginTop(paddingPx);
		collageData.setItems(infoList);
		collageData.setColumns(infoList.size());
		collageData.setCurrentIndex(index);
		collageData.setGap(paddingPx);
		collageData.setResourceSource(ResourceSource.ASSERT);
		collageData.setFitMode(fitMode);
		collageData.setTemplate(backgroundItem);
		return collageData;
	}

	/**
	 * resourceName is stored as both folder and source name, and no template is set.
	 */
	public static CollageData newNamedResourceCollage(String path, FitMode fitMode,
			String resourceName,
			List<CollageShape> infoList, int index, int mode, int paddingPx) {
		CollageData collageData = new CollageData();
		collageData.setPreviewUrl(path);
		collageData.setFolder(resourceName);
		collageData.setSourceType(ResourceSource.ASSERT);
		collageData.setPaddingLeft(paddingPx);
		collageData.setMarginTop(paddingPx);
		collageData.setItems(infoList);
		collageData.setColumns(infoList.size());
		collageData.setCurrentIndex(index);
		collageData.setGap(paddingPx);
		collageData.setSourceName(resourceName);
		collageData.setResourceSource(ResourceSource.ASSERT);
		collageData.setFitMode(fitMode);
		return collageData;
	}
}
