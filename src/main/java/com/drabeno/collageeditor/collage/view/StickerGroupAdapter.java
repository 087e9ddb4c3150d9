/*
 * Shows one tab icon per sticker group and marks the selected group with an indicator view. Each
 * icon comes from the group's icon path when one is set, otherwise from the first sticker's path.
 * The first sticker's location type decides whether the icon is read from assets or decoded from a
 * file. A tap first passes the position to the OnGroupSelectedListener and then moves the
 * highlight through setSelectedPosition, which rebinds the old row and the new row. setGroups
 * swaps the list without refreshing the rows itself.
 */
package com.drabeno.collageeditor.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabeno.collageeditor.baseutils.bitmap.BitmapLoader;
import com.dratezo.base.resource.BaseResource;
import com.drabeno.collageeditor.R;

import org.dratezo.lib.xlbsticker.onlinestore.StickerGroup;
import org.dratezo.lib.xlbsticker.onlinestore.resource.StickerGroupList;
import org.dratezo.lib.xlbsticker.onlinestore.resource.StickerRes;

class StickerGroupAdapter extends RecyclerView.Adapter<StickerGroupAdapter.GroupViewHolder> {

    interface OnStickerSelectedListener {
        void onStickerSelected(BaseResource sticker, int position);
    }

    public interface OnGroupSelectedListener {
        void onGroupSelected(int position);
    }

    /**
     * Stays null when the constructor gets a null context, and then no rows are shown.
     */
    private StickerGroupList groups;
    private OnGroupSelectedListener listener;
    /**
     * Row that shows the indicator; the first group is highlighted before any tap.
     */
    private int selectedPosition = 0;

    StickerGroupAdapter(Context context, StickerGroupList groups) {
        if (context != null) {
            this.groups = groups;
        }
    }

    void setGroups(StickerGroupList groups) {
        this.groups = groups;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sticker_group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        if (groups == null) {
            return;
        }

        // Views are recycled, so the indicator is hidden on every bind and shown again only for
        // the selected row.
        holder.indicatorView.setVisibility(View.GONE);
        if (position == selectedPosition) {
            holder.indicatorView.setVisibility(View.VISIBLE);
        }

        StickerGroup group = groups.getGroups().get(position);
        // A group with no stickers keeps whatever icon its recycled view already held.
        if (group != null && group.getStickers() != null && group.getStickers().size() > 0) {
            StickerRes sticker = group.getStickers().get(0);
            // The first sticker's location type also governs the group icon path: with ASSERT both
            // paths are asset paths, with ONLINE both are file paths.
            if (sticker.getLocationType() == BaseResource.LocationType.ASSERT) {
                Bitmap bitmap = null;
                if (group.getIconPath() != null) {
                    bitmap = BitmapLoader.loadFromAssets(holder.itemView.getContext(), group.getIconPath());
                } else {
                    bitmap = BitmapLoader.loadFromAssets(holder.itemView.getContext(), sticker.getPath());
                }
                holder.iconView.setImageBitmap(bitmap);
            } else if (sticker.getLocationType() == BaseResource.LocationType.ONLINE){
                Bitmap bitmap = null;
                if (group.getIconPath() != null) {
                    bitmap = BitmapFactory.decodeFile(group.getIconPath());
                } else {
                    bitmap = BitmapFactory.decodeFile(sticker.getPath());
                }

                holder.iconView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (groups == null) {
            return 0;
        }
        return groups.getGroups().size();
    }

    /**
     * Refreshes the row that was highlighted before moving the highlight, so both rows rebind.
     * Example: with row 0 selected, selecting 3 rebinds row 0 without the indicator and row 3 with
     * it. A stored value of -1 skips the refresh of the old row.
     */
    void setSelectedPosition(int position) {
        if (this.selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
        this.selectedPosition = position;
        notifyItemChanged(this.selectedPosition);
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private View indicatorView;

        GroupViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.video_sticker_group_icon);
            indicatorView = itemView.findViewById(R.id.video_sticker_indicator);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (listener != null) {
                        listener.onGroupSelected(position);
                    }
                    setSelectedPosition(position);

                }
            });
        }
    }

    public void setListener(OnGroupSelectedListener listener) {
        this.listener = listener;
    }
}
