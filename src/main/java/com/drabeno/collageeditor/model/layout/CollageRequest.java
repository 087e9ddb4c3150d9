/*
 * Mutable pair of a collage and its photos that Glide uses as the model. Changing either field
 * after a request is queued changes that request's cache key.
 */
package com.drabeno.collageeditor.model.layout;

import android.graphics.Bitmap;

import com.drabeno.collageeditor.collage.CollageData;

import java.util.List;

public class CollageRequest {
	public CollageData collage;
	public List<Bitmap> bitmaps;
}
