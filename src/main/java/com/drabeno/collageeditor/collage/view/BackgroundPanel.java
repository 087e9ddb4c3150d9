/*
 * Shows a horizontal list of collage backgrounds and reports choices through BackgroundListener.
 * getView builds the panel once, then creates a fresh adapter each time; the adapter loads
 * top-level items from BackgroundManager and marks the one matching selectedId. Tapping a group
 * item expands or collapses its sub-items in place. Tapping any other item reports it, or opens
 * the blur panel when a selected blur item is tapped again. hide detaches the panel and adapter
 * and notifies the inherited closeListener.
 */
package com.drabeno.collageeditor.collage.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.model.background.BackgroundItem;
import com.drabeno.collageeditor.model.background.BackgroundManager;
import com.drabeno.collageeditor.model.background.BlurBackground;

import java.util.ArrayList;
import java.util.List;

public class BackgroundPanel extends CollagePanel {
    private View 			    panelView;
    private RecyclerView 	    recyclerView;
    private LinearLayoutManager layoutManager;
    private BackgroundAdapter	adapter;
    private boolean				pendingScroll = false;
    /**
     * -1 means no background is marked. The value is refreshed from the listener in getView and
     * set by clicks.
     */
    private int					selectedId = -1;

    private BackgroundListener listener;

    public interface BackgroundListener {
        void onBackgroundSelected(BackgroundItem item);

        int getSelectedId();

        void openBlurPanel();
    }

    public BackgroundPanel(BackgroundListener listener) {
        this.listener = listener;
    }

    /**
     * The view is inflated once and detached from any previous parent. A new adapter each time
     * reloads the item list, so expanded groups show collapsed again.
     */
    public View getView(Context context, ViewGroup row) {
        if (panelView == null) {
            createView(context, row);
        }
        if (panelView.getParent() != null) {
            ((ViewGroup)panelView.getParent()).removeView(panelView);
        }
        if (listener != null) {
            selectedId = listener.getSelectedId();
        }
        layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BackgroundAdapter();
        recyclerView.setAdapter(adapter);
        return panelView;
    }

    public void hide() {
        if (panelView != null && panelView.getParent() != null) {
            ((ViewGroup)panelView.getParent()).removeView(panelView);
            // Clearing the adapter and layout manager makes scrollToItem a no-op until getView
            // runs again.
            recyclerView.setAdapter(null);
            layoutManager = null;

            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    }

    private void createView(Context context, ViewGroup row) {
        if (context == null) {
            return;
        }
        panelView = LayoutInflater.from(context).inflate(R.layout.go_view_collage_bg, row, false);
        recyclerView = panelView.findViewById(R.id.collage_bg_list);
        panelView.findViewById(R.id.bg_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /**
     * Ignored while the panel is hidden or not yet built.
     */
    private void scrollToItem(int position) {
        if (layoutManager == null || recyclerView == null || adapter == null) {
            return;
        }
        recyclerView.scrollToPosition(position);
    }

    class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
        /**
         * Top-level items plus any sub-items currently expanded, each inserted right after its
         * parent.
         */
        private List<BackgroundItem> items = new ArrayList<>();
        BackgroundManager itemLoader = new BackgroundManager();

        BackgroundAdapter() {
            items.addAll(itemLoader.getItems());
        }

        @Override
        public BackgroundViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return new BackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.go_view_collage_bg_item, parent, false));
        }

        @Override
        public void onBindViewHolder(BackgroundViewHolder holder, int position) {
            // Holders are recycled, so both marks are reset before the item decides its own state.
            holder.selectedIcon.setSelected(false);
            holder.imageView.setSelected(false);

            if (position >= 0 && position < items.size()) {
                BackgroundItem item = items.get(position);

                // Each item draws its thumbnail at 100×100.
                item.apply(holder.imageView, 100, 100);

                // A blur item marks its image as selected instead of the icon; the click handler
                // reads that state to open the blur panel.
                if (selectedId == item.getIndex()) {
                    holder.selectedIcon.setSelected(true);
                    if (item instanceof BlurBackground) {
                        holder.selectedIcon.setSelected(false);
                        holder.imageView.setSelected(true);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class BackgroundViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;			//图片
            View	  selectedIcon;			//选中标记

            public BackgroundViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.bg_item_img);
                selectedIcon = itemView.findViewById(R.id.selected_icon);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition can be -1 while a change is pending, hence the bounds
                        // check.
                        int position = getAdapterPosition();
                        if (position >= 0 && position < items.size()) {
                            BackgroundItem item = items.get(position);
                            // Group items are handled entirely by toggleChildren; with no
                            // listener, a click changes nothing.
                            if (toggleChildren(item, position) || listener == null) {
                                return;
                            }

                            // The first tap on the blur item selects it like any other item. A
                            // second tap, with its image already marked selected, opens the blur
                            // panel.
                            if (item instanceof BlurBackground && imageView.isSelected()) {
                                listener.openBlurPanel();
                            } else {
                                listener.onBackgroundSelected(item);
                            }
                            selectedId = item.getIndex();
                            // A full rebind clears the mark from the previously selected row.
                            BackgroundAdapter.this.notifyDataSetChanged();
                        }
                    }
                });

            }

            /**
             * Items whose isSelected() is true act as groups. The first sub-item's presence in the
             * list decides the action: collapse if it is there, otherwise expand after the parent.
             * A parent at index 3 with 4 children inserts them at 4 to 7. A group with no
             * sub-items still returns true, so the click does nothing.
             */
            private boolean toggleChildren(BackgroundItem item, int position) {
                if (item.isSelected()) {
                    List<BackgroundItem> subItems = itemLoader.getSubItems(item);
                    if (subItems == null || subItems.size() <= 0) {
                        return true;
                    }
                    int index = items.indexOf(subItems.get(0));
                    if (index != -1) {
                        // The removal notification starts at the first sub-item's index and covers
                        // all of them as one contiguous range.
                        items.removeAll(subItems);
                        BackgroundAdapter.this.notifyItemRangeRemoved(index, subItems.size());
                    } else {
                        index = items.indexOf(item) + 1;
                        items.addAll(index, subItems);
                        BackgroundAdapter.this.notifyItemRangeInserted(index, subItems.size());
                        scrollToItem(position);
                    }
                    return true;
                } else {
                    return false;
                }
            }

        }
    }

}
