/*
 * Sticker picker made of a horizontal strip of group tabs above a ViewPager with one four-column
 * grid page per group, both fed from one StickerGroupManager. Swiping the pager scrolls and
 * highlights the matching tab, and tapping a tab moves the pager. A sticker tap travels from
 * StickerAdapter through StickerPagerAdapter to this panel and on to StickerPanelListener. The
 * store and drop-down buttons call the listener directly. reloadStore rebuilds the manager and the
 * pager adapter and keeps the current page, clamped to the new group count.
 */
package com.drabeno.collageeditor.collage.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratezo.base.resource.BaseResource;
import com.drabeno.collageeditor.R;

import org.dratezo.lib.xlbsticker.onlinestore.StickerGroup;
import org.dratezo.lib.xlbsticker.onlinestore.manager.StickerGroupManager;

public class StickerPanel implements ViewPager.OnPageChangeListener, StickerGroupAdapter.OnGroupSelectedListener, StickerGroupAdapter.OnStickerSelectedListener {

    private StickerGroupManager store;
    private RecyclerView groupList;
    private StickerGroupAdapter groupAdapter;
    private ViewPager pager;
    private StickerPagerAdapter pagerAdapter;
    private StickerPanelListener listener;

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface StickerPanelListener {
        void onStoreClick();

        void onStickerSelected(BaseResource sticker, int position);

        void onDropDownClick();
    }

    @Override
    public void onStickerSelected(BaseResource sticker, int position) {
        if (listener != null)
            listener.onStickerSelected(sticker, position);
    }

    public void setListener(StickerPanelListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null for a null context. Unlike the other panels, each call builds a new manager and
     * a new view instead of reusing one.
     */
    public View createView(Context context, ViewGroup parent) {
        if(context == null) return null;
        store = new StickerGroupManager(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_sticker, parent, false);
        pager = view.findViewById(R.id.stickers_container);
        pager.addOnPageChangeListener(this);
        pager.setAdapter(pagerAdapter = new StickerPagerAdapter(store));
        // The pager adapter gets this panel as its select listener right after construction; until
        // then, sticker taps go nowhere.
        pagerAdapter.setSelectListener(this);
        groupList = view.findViewById(R.id.video_sticker_group);
        groupList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        groupAdapter = new StickerGroupAdapter(context, store);
        groupAdapter.setListener(this);
        groupList.setAdapter(groupAdapter);
        view.findViewById(R.id.sticker_store_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onStoreClick();
                }
            }
        });
        view.findViewById(R.id.sticker_drop_down_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onDropDownClick();
                }
            }
        });
        return view;
    }

    /**
     * Does nothing before createView has set pager. Example of the clamp: on page 5 with only 3
     * groups after the reload, the pager moves to page 2. The new adapter is a new instance, so
     * its select listener must be set again.
     */
    public void reloadStore(Context context){
        if(pager != null){
            int position = pager.getCurrentItem();
            store = new StickerGroupManager(context);
            pager.setAdapter(pagerAdapter = new StickerPagerAdapter(store));
            pagerAdapter.setSelectListener(this);
            if(position < 0) position = 0;
            if(position >= store.getGroups().size()) position = store.getGroups().size() -1;
            pager.setCurrentItem(position);

            if(groupAdapter != null){
                // The tab adapter is kept but given the new manager, and then fully refreshed.
                groupAdapter.setGroups(store);
                groupAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tab strip in step with the pager.
     */
    @Override
    public void onPageSelected(int position) {
        if (groupList != null)
            groupList.scrollToPosition(position);
        if (groupAdapter != null)
            groupAdapter.setSelectedPosition(position);

    }

    /**
     * setCurrentItem fires onPageSelected when the page changes, and that updates the tab
     * highlight.
     */
    @Override
    public void onGroupSelected(int position) {
        if (pager != null)
            pager.setCurrentItem(position);
    }

    public static class StickerPagerAdapter extends PagerAdapter implements StickerAdapter.OnStickerClickListener{

        private StickerGroupManager store;
        private StickerGroupAdapter.OnStickerSelectedListener selectListener;

        StickerPagerAdapter(StickerGroupManager store) {
            this.store = store;
        }

        @Override
        public int getCount() {
            return store != null ? store.getGroups().size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page is a new RecyclerView that is added to the container and returned as the page
         * key, which is why isViewFromObject compares by identity. A position outside the group
         * list leaves the grid without an adapter.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclerView view = new RecyclerView(container.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(view);
            view.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
            if(store != null
                    && store.getGroups() != null
                    && store.getGroups().size() > 0
                    && position < store.getGroups().size()){
                StickerGroup group = store.getGroups().get(position);
                StickerAdapter adapter = new StickerAdapter(group);
                adapter.setListener(this);
                view.setAdapter(adapter);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added.
            if (object instanceof View)
                container.removeView((View) object);
        }

        /**
         * Sticker taps from any page pass through here to the panel set by setSelectListener.
         */
        @Override
        public void onStickerClick(BaseResource sticker, int position) {
            if(selectListener != null){
                selectListener.onStickerSelected(sticker, position);
            }
        }

        public void setSelectListener(StickerGroupAdapter.OnStickerSelectedListener selectListener) {
            this.selectListener = selectListener;
        }
    }
}
