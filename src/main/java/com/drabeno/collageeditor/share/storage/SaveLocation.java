/*
 * Fixed set of five storage location constants for saved images.
 */
package com.drabeno.collageeditor.share.storage;

public enum SaveLocation {
	DCIM, SDROOT, APPDIR, PICTURES, PICTURESAPPDIR
}
