package org.dratezo.lib.filter.gpu.filters;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * A colour look as a colour matrix, applied with a strength: 0 leaves the colours as they are, 1
 * gives the full look, values between move the colours part of the way. A null look changes
 * nothing.
 */
public class GPUFilter {
	private final ColorMatrix look;
	private float strength = 1.0f;
	private Paint paint;

	public GPUFilter(ColorMatrix look) {
		this.look = look;
	}

	public void setStrength(float strength) {
		this.strength = strength;
		// Dropped so the next getPaint mixes at the new strength.
		paint = null;
	}

	public float getStrength() {
		return strength;
	}

	/**
	 * The paint that draws a bitmap through the look at the current strength; made once and kept
	 * until the strength changes or the filter is destroyed.
	 */
	public Paint getPaint() {
		if (paint == null) {
			paint = new Paint(Paint.FILTER_BITMAP_FLAG);
			if (look != null) {
				float[] m = look.getArray();
				float[] id = new ColorMatrix().getArray();
				float[] mixed = new float[m.length];
				for (int i = 0; i < m.length; i++) {
					// Mixes each entry linearly with the identity: at strength 0.5 an entry of 1.2
					// becomes 1.1 and an offset of 20 becomes 10.
					mixed[i] = id[i] + (m[i] - id[i]) * strength;
				}
				paint.setColorFilter(new ColorMatrixColorFilter(mixed));
			}
		}
		return paint;
	}

	/** Drops the paint and its colour filter. */
	public void destroy() {
		paint = null;
	}
}
