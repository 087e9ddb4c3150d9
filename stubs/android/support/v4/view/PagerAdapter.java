// Stand-in for the Android support library class android.support.v4.view.PagerAdapter.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a ViewPager: instantiateItem adds a page to the container and returns its
 * key object, destroyItem removes it again.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
