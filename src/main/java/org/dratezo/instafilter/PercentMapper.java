/*
 * Maps percent linearly onto a range; percentToScale turns 50 into 1.0.
 */
package org.dratezo.instafilter;

public class PercentMapper {

	public static float percentToScale(int percent) {
		return mapPercent(percent, 0, 2);
	}

	public static float mapPercent(int percent, float min, float max) {
		return percent*(max-min)/100 + min;
	}


}
