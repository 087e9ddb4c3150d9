/*
 * Fills the picker grid with thumbnails from a list of GalleryImageItem. The camera tile gets a
 * camera icon, and picked images get a badge with their selection count. Binding also writes each
 * item's grid row into item.position, which the activity later uses to redraw only that row after
 * a selection change. A tap passes the item at the holder's current position to
 * OnImageSelectedListener.
 */
package com.drabeno.collageeditor.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.baseutils.util.DensityUtils;
import com.drabeno.collageeditor.gallery.data.GalleryImageItem;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private List<GalleryImageItem> items;
    private OnImageSelectedListener listener;
    /**
     * The activity's sourceType; the value 1 turns off the selection badge.
     */
    private int mode;
    
    public ImageAdapter(int collageFrom) {
        mode = collageFrom;
    }
    
    public interface OnImageSelectedListener {
        void onImageSelected(GalleryImageItem item);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.go_layout_gallery_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        GalleryImageItem item = items.get(position);
        if (item != null) {
            // Stores the row on the item itself, so an item picked from this grid can be redrawn
            // by position later.
            item.position = holder.getAdapterPosition();
            // Recycled rows may still show a badge, so it is hidden first and shown again only for
            // picked images.
            holder.countView.setVisibility(View.GONE);
            
            // Thumbnails are requested square at one eighth of the screen width and
            // center-cropped, for example 135 pixels on a screen 1080 pixels wide.
            int optimalSize = DensityUtils.getScreenWidth(holder.itemView.getContext()) / 8;
            RequestOptions options = new RequestOptions().override(optimalSize, optimalSize)
                    .centerCrop();
            if (!item.isCamera()) {
                // the selection count is not shown in replace mode
                if (item.selectedCount > 0 && mode != 1) {
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.countView.setText(String.valueOf(item.selectedCount));
                }
            
                Glide.with(holder.itemView.getContext())
                        .load(item.getUri())
                        .apply(options)
                        .into(holder.photoView);
            } else {
                holder.photoView.setImageResource(R.drawable.go_galley_camera);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }
    
    /**
     * Returns null for positions out of range instead of throwing; items must already have been
     * set.
     */
    public GalleryImageItem getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        
        return null;
    }
    
    /**
     * A null list is ignored, so the grid keeps its previous images.
     */
    public void setItems(List<GalleryImageItem> items) {
        if (items != null) {
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        TextView countView;
        ImageView photoView;
        ImageViewHolder(View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.seleted_num);
            photoView = itemView.findViewById(R.id.galley_photo_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();

                    // getAdapterPosition returns -1 while the row is detached or the data is
                    // changing, and such taps are dropped.
                    if (listener != null && items != null
                            && position >= 0 && position < items.size()) {
                        listener.onImageSelected(items.get(position));
                    }
                }
            });
        }
    }

    public void setListener(OnImageSelectedListener listener) {
        this.listener = listener;
    }
}
