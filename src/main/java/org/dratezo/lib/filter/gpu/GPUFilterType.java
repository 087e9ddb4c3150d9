package org.dratezo.lib.filter.gpu;

/**
 * The filters of the library: NOFILTER leaves a photo as it is, F1 to F23 each give their own look.
 */
public enum GPUFilterType {
	/**
	 * NOFILTER has no case in the factory and falls to its default.
	 */
	NOFILTER, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14, F15, F16, F17, F18, F19,
	F20, F21, F22, F23
}
