/*
 * Blurred-photo background: on an ImageView it shows either an icon resource or the photo at
 * imagePath through Glide, while on any other view it decodes the file itself, crops it, turns it
 * upright from its EXIF orientation, blurs it and sets it as the view background. The strength
 * held in blurStrength sets the blur radius and carries over to later apply and loadThumb calls.
 */
package com.drabeno.collageeditor.model.background;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dratezo.base.bitmap.BitmapCropper;

import org.dratezo.lib.filter.blur.util.BlurUtils;

public class BlurBackground extends BackgroundItem {

    private int resId = -1;
    private String imagePath;
    /**
     * Kept between 0.1 and 1 by applyWithStrength; the radius used is (int) (55 * blurStrength),
     * so 0.1 gives 5 and 1 gives 55.
     */
    private float blurStrength = 0.1f;

    public BlurBackground() {
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setImagePath(String path) {
        imagePath = path;
    }

    @Override
    public void apply(View view, int width, int height, Bitmap viewBitmap) {
        if (view instanceof ImageView) {
            RequestOptions options = new RequestOptions().centerCrop();
            // The size override is used only when both sides are positive; apply(View) passes -1
            // and -1, so then no override is set.
            if (height > 0 && width > 0) {
                options = options.override(width, height);
            }

            // An icon resource takes priority over the photo path, and neither ImageView branch
            // applies blurStrength.
            if (resId != -1) {
                ((ImageView) view).setImageResource(resId);
            } else if (!TextUtils.isEmpty(imagePath)) {
                Glide.with(view.getContext()).load(imagePath).apply(options).into((ImageView) view);
            }
        } else {
            Bitmap bitmap = null;
            // Any exception while decoding, reading EXIF or blurring is caught and dropped,
            // leaving the view's current background as it was.
            try {
                // Only imagePath is read on this path, whatever resId holds.
                bitmap = BitmapFactory.decodeFile(imagePath);
                bitmap = BitmapCropper.centerCrop(bitmap, 150, 150);
                ExifInterface exif = new ExifInterface(imagePath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                // Only the three plain rotations are handled; every other orientation value leaves
                // the matrix as identity.
                Matrix matrix = new Matrix();
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.postRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.postRotate(270);
                        break;
                    default:
                        break;
                }

                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                // blur radius grows with the strength
                bitmap = BlurUtils.blur(bitmap, (int) (55 * blurStrength), true);

                BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
                view.setBackground(drawable);

            } catch (Exception e) {
            }
        }
    }

    public void applyWithStrength(View view, float strength) {
        // Maps strength 0..1 onto 0.1..1, e.g. 0.5 gives 0.55 and a radius of 30; only values
        // above 1 are clamped.
        blurStrength = 0.1f + 0.9f * strength;
        if (blurStrength > 1) {
            blurStrength = 1f;
        }

        // apply(View) passes no size, so only the non-ImageView path and later thumbnails show the
        // new strength.
        apply(view);
    }

    /**
     * Shows the icon when one is set, else the photo cut to 150x150 and blurred as apply blurs it.
     */
    public void loadThumb(ImageView view) {
        if (resId != -1) {
            view.setImageResource(resId);
        } else if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(view.getContext()).asBitmap().load(imagePath)
                    .apply(new RequestOptions().centerCrop().override(150, 150))
                    .into(new ViewTarget<ImageView, Bitmap>(view) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Passes false as the third blur argument where apply passes true; the
                            // radius still follows the current blurStrength.
                            this.view.setImageBitmap(BlurUtils.blur(resource, (int) (55 * blurStrength), false));
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            // Each Glide lifecycle callback just shows the drawable it is handed.
                            this.view.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            this.view.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            this.view.setImageDrawable(placeholder);
                        }
                    });
        }
    }
}
