/*
 * Shows a horizontal list of collage layout thumbnails supplied by CollageBuilder, which is sized
 * by the count, width and height given to the constructor. Each bound thumbnail is passed with its
 * collage to the listener's onItemBound, which draws it. Tapping a different item reports
 * onResourceSelected and moves the selection marker. The view and its adapter are built once and
 * reused, and dismiss only detaches the view without any close callback.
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
import com.drabeno.collageeditor.model.layout.CollageBuilder;

public class CollageLayoutPanel {
    private int itemWidth;
    private int itemCount;
    private View view;
    private int itemHeight;
    private MainOpPanel.ItemListener listener;
    /**
     * Starts at 0, so the first layout is marked before any tap. It survives re-showing because
     * the view and adapter are kept.
     */
    private int selectedIndex = 0;

    /**
     * Returns the single view, detached from any previous parent so the caller can add it again.
     */
    View createView(Context context, ViewGroup parent) {
        if (view == null) {
            initView(context, parent);
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    CollageLayoutPanel(MainOpPanel.ItemListener listener, int width, int height, int count) {
        this.listener = listener;
        this.itemWidth = width;
        this.itemCount = count;
        this.itemHeight = height;
    }

    public void dismiss() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The adapter and its CollageBuilder are created here once, so itemCount, itemWidth and
     * itemHeight from the constructor are fixed at the first createView.
     */
    private void initView(Context context, ViewGroup parent) {
        if (context != null) {
            view = LayoutInflater.from(context).inflate(R.layout.go_view_collage_layout, parent, false);
            RecyclerView list = view.findViewById(R.id.layout_list);
            final LinearLayoutManager manager = new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false);
            list.setLayoutManager(manager);
            list.setAdapter(new LayoutAdapter(list.getContext()));
        }
    }

    class LayoutAdapter extends RecyclerView.Adapter {
        CollageBuilder model;

        LayoutAdapter(Context context) {
            model = new CollageBuilder(context, itemCount, itemWidth, itemHeight);
        }

        @Override
        public int getItemCount() {
            if (model != null) {
                return model.getCollageCount();
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateLayoutHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindLayoutHolder((LayoutViewHolder) holder, position);
        }

        public LayoutViewHolder onCreateLayoutHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.go_view_collage_layout_item, parent, false);
            return new LayoutViewHolder(view);
        }

        public void bindLayoutHolder(LayoutViewHolder holder, int position) {
            // Cleared first because holders are recycled and may still carry a marker from another
            // position.
            holder.selectedIcon.setSelected(false);
            if (listener != null && model != null) {
                // Drawing the thumbnail is left to the listener; without a listener or model the
                // item stays blank.
                listener.onItemBound(holder.thumbnail, model.getCollage(position));
            }
            if (position == selectedIndex) {
                holder.selectedIcon.setSelected(true);
            }
        }

        class LayoutViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;
            View selectedIcon;

            public LayoutViewHolder(View itemView) {
                super(itemView);
                this.thumbnail = itemView.findViewById(R.id.layout_item_view);
                selectedIcon = itemView.findViewById(R.id.selected_icon);
                this.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null && model != null) {
                            int position = getAdapterPosition();
                            // Tapping the already-selected item does nothing, so it never repeats
                            // the callback. Example: with 0 selected, tapping 3 reports collage 3,
                            // then rebinds 0 to clear its marker and 3 to set it.
                            if (position >= 0 && position < model.getCollageCount() && selectedIndex != position) {
                                listener.onResourceSelected(model.getCollage(position));
                                int previousIndex = selectedIndex;
                                selectedIndex = position;
                                notifyItemChanged(previousIndex);
                                notifyItemChanged(selectedIndex);
                            }
                        }
                    }
                });
            }
        }
    }
}
