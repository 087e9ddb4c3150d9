/*
 * Shows the stickers of one StickerGroup as a list of icons and reports taps to an
 * OnStickerClickListener. Each row's icon is loaded when the row is bound, either from the app's
 * assets or from a file path, depending on the sticker's location type. A click looks the sticker
 * up again by the holder's current adapter position. The group is fixed at construction. The
 * listener can be set at any time, because each click reads it when it happens.
 */
package com.drabeno.collageeditor.collage.view;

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
import org.dratezo.lib.xlbsticker.onlinestore.resource.StickerRes;

class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    interface OnStickerClickListener {
        void onStickerClick(BaseResource sticker, int position);
    }

    /**
     * May be null, and the adapter then reports no rows.
     */
    private StickerGroup stickerGroup;
    private OnStickerClickListener listener;

    StickerAdapter(StickerGroup stickerGroup) {
        this.stickerGroup = stickerGroup;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // The row is filled only when the position lies inside the group's sticker list; otherwise
        // the icon is left as it was.
        if (stickerGroup != null && stickerGroup.getStickers() != null && stickerGroup.getStickers().size() > 0 && position < stickerGroup.getStickers().size()) {
            StickerRes sticker = stickerGroup.getStickers().get(position);
            // ASSERT stickers are read from assets and ONLINE ones are decoded from a file on
            // disk; any other location type leaves the icon unchanged. Both loads return the
            // bitmap directly, so decoding happens during every bind.
            if (sticker.getLocationType() == BaseResource.LocationType.ASSERT) {
                Bitmap bitmap = BitmapLoader.loadFromAssets(holder.itemView.getContext(), sticker.getPath());
                holder.iconView.setImageBitmap(bitmap);
            } else if (sticker.getLocationType() == BaseResource.LocationType.ONLINE){
                Bitmap bitmap = BitmapFactory.decodeFile(sticker.getPath());
                holder.iconView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (stickerGroup != null) {
            return stickerGroup.getStickerCount();
        }
        return 0;
    }

    class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;

        StickerViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.video_sticker_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the list is being laid out, so the
                    // checks below drop such taps, as well as taps made while no listener is set.
                    int position = getAdapterPosition();
                    if (stickerGroup != null && stickerGroup.getStickers() != null && stickerGroup.getStickers().size() > 0
                            && position >= 0 && position < stickerGroup.getStickers().size() && listener != null) {
                        listener.onStickerClick(stickerGroup.getStickers().get(position), position);
                    }
                }
            });
        }
    }

    public void setListener(OnStickerClickListener listener) {
        this.listener = listener;
    }
}
