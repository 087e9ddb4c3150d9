/*
 * Builds the list of collage layouts for one photo count and renders a single collage into a
 * preview bitmap. A constructor converts a 7 dp gap and a 0 dp padding to pixels and calls
 * buildLayout. buildLayout clears the list and lets the generator picked by the layout number
 * append its CollageData entries, which callers then read by position. renderCollage is static and
 * does not use that list: it draws the template, then crops each photo to its slot's aspect ratio,
 * clips it to the slot's mask or outline, and paints it at the slot's scaled bounds.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.drabeno.collageeditor.baseutils.util.DensityUtils;
import com.drabeno.collageeditor.collage.CollageData;
import com.drabeno.collageeditor.collage.info.CollageShape;

import java.util.ArrayList;
import java.util.List;

public class CollageBuilder {

	/**
	 * Filled only by buildLayout, and in the order the generator appended entries, so that order
	 * is the positions getCollage uses.
	 */
	private List<CollageData> collages = new ArrayList<>();
	private Context context;

	/**
	 * Passed to the generator. Only setCanvasSize changes it, and the four-argument constructor
	 * calls that for layout 1 alone, so generators for every other layout receive 0 x 0.
	 */
	private int canvasWidth = 0;
	private int canvasHeight = 0;

	public CollageBuilder(Context context, int layout) {
		this.context = context;
		int paddingPx = DensityUtils.dpToPx(context, 0f);
		int gapPx = DensityUtils.dpToPx(context, 7f);
		buildLayout(gapPx, gapPx, paddingPx, layout);
	}

	public CollageBuilder(Context context, int layout, int width, int height) {
		this.context = context;
		int paddingPx = DensityUtils.dpToPx(context, 0f);
		int gapPx = DensityUtils.dpToPx(context, 7f);
		// For layout 1, a zero width or height falls back to 300 x 400 before building. For other
		// layouts the given size is not stored.
		if (layout == 1) {
			if (width == 0 || height == 0) {
				width = 300;
				height = 400;
			}
			setCanvasSize(width, height);
		}
		buildLayout(gapPx, gapPx, paddingPx, layout);
	}

	public int getCollageCount() {
		return collages.size();
	}

	/**
	 * Returns null when the list is empty. On a non-empty list, an out-of-range pos throws
	 * IndexOutOfBoundsException.
	 */
	public CollageData getCollage(int pos) {
		if (collages != null && collages.size() > 0) {
			return collages.get(pos);
		}
		return null;
	}

	/**
	 * Takes effect only on the next buildLayout call, because generators receive the size when
	 * they add collages.
	 */
	public void setCanvasSize(int width, int height) {
		this.canvasWidth = width;
		this.canvasHeight = height;
	}

	/**
	 * Synchronized on the class so that two renders cannot interleave while slot border widths are
	 * temporarily doubled below.
	 */
	public static synchronized Bitmap renderCollage(Context context, CollageData collage,
			List<Bitmap> bitmaps) {
		Paint paint = new Paint();
		// The output is always 300 x 300, whatever the slot layout.
		int drawWidth = 300;
		int drawHeight = 300;
		Bitmap bitmap = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		// The template is painted first so that the photos land on top of it.
		if (collage.getTemplate() != null) {
			collage.getTemplate().draw(canvas);
		}

		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);

		for (int i = 0; i < collage.getItems().size(); i++) {
			CollageShape slot = collage.getItems().get(i);
			int strokeWidth = slot.getBorderWidth();
			// The doubled width is in force while the bounds and mask are read, and it is restored
			// after the slot is drawn.
			slot.setBorderWidth(strokeWidth * 2);
			Rect bounds = slot.getBounds(1f);
			Rect dstRect = scaleRect(drawWidth, bounds);
			int cellW = dstRect.right - dstRect.left;
			int cellH = dstRect.bottom - dstRect.top;
			Bitmap imageToUse;
			// Example: a collage with 4 columns and 1 bitmap shows that bitmap in all four slots,
			// while 4 bitmaps give slot i bitmap i. An empty list throws.
			if (bitmaps.size() != collage.getColumns()) {
				imageToUse = bitmaps.get(0);
			} else {
				imageToUse = bitmaps.get(i);
			}

			Rect srcRect = new Rect();
			int srcW = imageToUse.getWidth();
			int srcH = imageToUse.getHeight();

			// Example: a 150 x 300 cell (ratio 0.5) over a 400 x 300 photo (ratio 1.33) takes the
			// else branch: wantedWidth 150 and left 125, so the source is the centred strip
			// 125..275. A 300 x 150 cell (ratio 2) over the same photo keeps full width and crops
			// rows 50..250.
			float cellRatio = cellW * 1.0f / cellH;
			float imageRatio = srcW * 1.0f / srcH;

			if (cellRatio > imageRatio) {
				int wantedHeight = (int) (srcW / cellRatio);
				srcRect.left = 0;
				srcRect.top = (int) ((srcH - wantedHeight) / 2f);
				srcRect.right = srcW;
				srcRect.bottom = srcRect.top + wantedHeight;
			} else {
				int wantedWidth = (int) (srcH * cellRatio);
				srcRect.left = (int) ((srcW - wantedWidth) / 2f);
				srcRect.top = 0;
				srcRect.right = srcRect.left + wantedWidth;
				srcRect.bottom = srcH;
			}

			// This is the same 3060-unit to 300 px factor as in scaleRect, here used for the slot
			// outline when no mask exists.
			float scale = drawWidth * 1.0f / 3060;
			Bitmap bitmapMask = slot.loadMask(context);

			// The mask or path is painted first into a cell-sized bitmap. The photo is then drawn
			// with SRC_IN, which keeps it only where that shape is opaque, and the result is
			// scaled into dstRect on the output canvas.
			if (bitmapMask != null) {
				Bitmap bitmapTemp = Bitmap.createBitmap(cellW, cellH, Bitmap.Config.ARGB_8888);
				Canvas canvasTemp = new Canvas(bitmapTemp);
				Paint cellPaint = new Paint();
				Rect dstRectTemp = new Rect(0, 0, cellW, cellH);
				canvasTemp.drawBitmap(bitmapMask, null, dstRectTemp, cellPaint);
				bitmapMask.recycle();
				cellPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvasTemp.drawBitmap(imageToUse, srcRect, dstRectTemp, cellPaint);
				canvas.drawBitmap(bitmapTemp, null, dstRect, paint);
				bitmapTemp.recycle();
			} else {
				Bitmap bitmapTemp = Bitmap.createBitmap(cellW, cellH, Bitmap.Config.ARGB_8888);
				Canvas canvasTemp = new Canvas(bitmapTemp);
				Paint cellPaint = new Paint();
				// The colour does not matter: under SRC_IN only the path's coverage shapes the
				// result.
				cellPaint.setColor(Color.GREEN);
				Rect dstRectTemp = new Rect(0, 0, cellW, cellH);
				canvasTemp.drawPath(slot.toPath(scale, scale, bounds.left, bounds.top, 1f), cellPaint);
				cellPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvasTemp.drawBitmap(imageToUse, srcRect, dstRectTemp, cellPaint);
				canvas.drawBitmap(bitmapTemp, null, dstRect, paint);
				// The temporary cell bitmap is recycled on every pass, so only the 300 x 300
				// output survives the loop.
				bitmapTemp.recycle();
			}

			slot.setBorderWidth(strokeWidth);
		}

		return bitmap;
	}

	// Template coordinates are based on a width of 3060 units.
	public static Rect scaleRect(int drawWidth, Rect rect) {
		float scale = drawWidth / 3060f;
		// Each value is rounded half-up, and right and bottom are left and top plus the rounded
		// size. At 300 px, (306, 0, 1836, 3060) becomes (30, 0, 180, 300).
		int left = (int) (rect.left * scale + 0.5f);
		int top = (int) (rect.top * scale + 0.5f);
		int width = (int) ((rect.right - rect.left) * scale + 0.5f);
		int height = (int) ((rect.bottom - rect.top) * scale + 0.5f);
		Rect rectNew = new Rect();
		rectNew.left = left;
		rectNew.top = top;
		rectNew.right = left + width;
		rectNew.bottom = top + height;

		return rectNew;
	}

	public void buildLayout(int gapX, int gapY, int paddingPx, int layout) {
		// Clearing first means a rebuild replaces earlier entries instead of appending to them. A
		// layout number outside 1 to 16 leaves the list empty.
		collages.clear();
		CollageGenerator generator = null;
		if (layout == 1) {
			generator = new TemplateBuilder();
		} else if (layout == 2) {
			generator = new TwoPicCollageLayouts();
		} else if (layout == 3) {
			generator = new ThreePicCollageTemplates();
		} else if (layout == 4) {
			generator = new FourPicLayouts();
		} else if (layout == 5) {
			generator = new CollageLayoutProvider();
		} else if (layout == 6) {
			generator = new Layout6Items();
		} else if (layout == 7) {
			generator = new Layout7Items();
		} else if (layout == 8) {
			generator = new Layout8Items();
		} else if (layout == 9) {
			generator = new Layout9Items();
		} else if (layout == 10) {
			generator = new TenPicsGenerator();
		} else if (layout == 11) {
			generator = new ElevenPicsGenerator();
		} else if (layout == 12) {
			generator = new TwelvePicsGenerator();
		} else if (layout == 13) {
			generator = new ThirteenPicsGenerator();
		} else if (layout == 14) {
			generator = new Layout14Items();
		} else if (layout == 15) {
			generator = new Layout15Items();
		} else if (layout == 16) {
			generator = new Layout16Items();
		}

		if (generator != null) {
			generator.addCollages(gapX, gapY, paddingPx, canvasWidth, canvasHeight, collages, context);
		}

	}
}
