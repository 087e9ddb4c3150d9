/*
 * FileProvider subclass that gives the camera app a content URI for the capture file.
 */
package com.drabeno.collageeditor.gallery;

import android.support.v4.content.FileProvider;

public class GalleryProvider extends FileProvider {
}
