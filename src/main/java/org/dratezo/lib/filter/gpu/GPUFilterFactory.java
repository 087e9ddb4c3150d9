package org.dratezo.lib.filter.gpu;

import android.content.Context;
import android.graphics.ColorMatrix;

import org.dratezo.lib.filter.gpu.filters.GPUFilter;

/**
 * Makes the filter of each type. A look is a saturation, a contrast around mid grey and a shift
 * of red, green and blue (in 0..255 steps) that tints it.
 */
public class GPUFilterFactory {

	public static GPUFilter createFilterForType(Context context, GPUFilterType type) {
		switch (type) {
			// Arguments: saturation and contrast, where 1 keeps each as it is, then the red, green
			// and blue shifts.
			case F1:  return look(0.45f, 0.75f, 18, 10, -4);   // Memory: faded, washed-out sepia
			case F2:  return look(1.0f, 1.0f, 30, -8, 22);     // Pink
			case F3:  return look(0.9f, 0.92f, 26, 4, 8);      // Romance: soft and rosy
			case F4:  return look(0.85f, 1.05f, -22, 6, 36);   // Ice: cool blue
			case F5:  return look(1.05f, 0.95f, 18, -6, 30);   // Princess: lavender
			case F6:  return look(1.2f, 1.05f, 28, 20, -20);   // Sunshine: golden yellow
			case F7:  return look(0.7f, 0.85f, 20, 16, 18);    // Baby: pale pastel
			case F8:  return look(1.05f, 1.0f, 30, 8, -28);    // Warm: orange warmth
			case F9:  return look(0.85f, 0.9f, 16, 14, 24);    // Angle: bright and airy
			case F10: return look(0.35f, 1.1f, 6, -16, -38);   // Chocolate: brown
			case F11: return look(1.3f, 1.05f, 34, -12, -4);   // Love: rich red
			case F12: return look(1.25f, 1.1f, 8, -16, 34);    // Magic: violet blue
			case F13: return look(0.75f, 0.8f, 10, 4, 30);     // Dream: soft blue haze
			case F14: return look(1.4f, 1.08f, 14, 10, -6);    // Happiness: bright and colourful
			case F15: return look(0.95f, 0.9f, 22, 12, 10);    // Beauty: light skin glow
			case F16: return look(0.8f, 1.0f, -4, 14, 6);      // Moment: muted teal green
			case F17: return look(1.1f, 1.0f, 36, -10, 6);     // Rose: rose red
			case F18: return look(1.1f, 0.95f, 28, 12, 16);    // Cute: peach pink
			case F19: return look(1.15f, 0.9f, 30, 0, 30);     // Girly: magenta
			case F20: return look(1.5f, 1.2f, 0, 0, 0);        // Miracle: vivid, high contrast
			case F21: return look(0.9f, 0.95f, 6, 22, 12);     // Lily: fresh green white
			case F22: return look(1.1f, 0.9f, 24, 8, 20);      // Sweet: candy pink
			case F23: return look(0.6f, 1.3f, -10, -6, 12);    // Secret: dark and moody
			// NOFILTER, and any type without a case, gets a null look, which draws the photo
			// unchanged.
			default:  return new GPUFilter(null);
		}
	}

	private static GPUFilter look(float saturation, float contrast, float red, float green, float blue) {
		ColorMatrix m = new ColorMatrix();
		// Saturation applies first; postConcat puts the contrast and tint after it.
		m.setSaturation(saturation);
		// Keeps mid grey fixed: with contrast 1.2, t = -25.6, and 128 * 1.2 - 25.6 = 128.
		float t = 128 * (1 - contrast);
		m.postConcat(new ColorMatrix(new float[] {
				contrast, 0, 0, 0, t + red,
				0, contrast, 0, 0, t + green,
				0, 0, contrast, 0, t + blue,
				0, 0, 0, 1, 0}));
		return new GPUFilter(m);
	}
}
