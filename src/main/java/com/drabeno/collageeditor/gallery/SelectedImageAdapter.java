/*
 * Shows the selection held by the GalleryManager singleton as a RecyclerView list and changes it
 * only through that manager, so the count and every row are read from the manager's list at the
 * moment they are needed. addItem appends through the manager and notifies the new last position.
 * A tap on a row, or removeAll, removes photos through the manager, notifies the list, and only
 * then tells the listener about each removed photo. getSelectedUris turns the current selection
 * into uri strings in selection order.
 */
package com.drabeno.collageeditor.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.baseutils.util.DensityUtils;
import com.drabeno.collageeditor.gallery.data.GalleryImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of chosen photos, in picking order, over the selection of GalleryManager; a tap
 * on a photo takes it out.
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedViewHolder> {
    /**
     * Called once for each photo that leaves the selection through this adapter, after the list
     * has been notified.
     */
    public interface OnImageDeselectedListener {
        void onImageDeselected(GalleryImageItem item);
    }

    /**
     * The adapter keeps no copy of its own, so the manager's list is the only data and there is
     * nothing to keep in step.
     */
    private final GalleryManager manager = GalleryManager.getInstance();
    private OnImageDeselectedListener listener;

    public void setListener(OnImageDeselectedListener listener) {
        this.listener = listener;
    }

    public void addItem(GalleryImageItem item) {
        manager.addImage(item);
        // After addImage the count already includes the new photo, so getItemCount() - 1 is its
        // index: with 3 photos before, the count becomes 4 and position 3 is notified.
        notifyItemInserted(getItemCount() - 1);
    }

    private void removeItem(int position) {
        // The removal must come before notifyItemRemoved so that the count the RecyclerView reads
        // already leaves the photo out; removeImage also lowers the photo's selectedCount.
        GalleryImageItem item = manager.removeImage(position);
        notifyItemRemoved(position);
        if (listener != null) {
            listener.onImageDeselected(item);
        }
    }

    public void removeAll() {
        // Removing one photo at a time through removeImage lowers every selectedCount, so a photo
        // chosen twice gets -1 twice. Collecting the photos lets the listener run after the single
        // refresh.
        List<GalleryImageItem> removed = new ArrayList<>();
        while (getItemCount() > 0) {
            removed.add(manager.removeImage(getItemCount() - 1));
        }
        notifyDataSetChanged();
        if (listener != null) {
            for (GalleryImageItem item : removed) {
                listener.onImageDeselected(item);
            }
        }
    }

    /**
     * Gives the uris in selection order, or an empty list when nothing is selected.
     */
    public ArrayList<String> getSelectedUris() {
        ArrayList<String> uris = new ArrayList<>();
        for (GalleryImageItem item : manager.getSelectedItems()) {
            uris.add(item.getUri().toString());
        }
        return uris;
    }

    @Override
    public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.go_layout_selected_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedViewHolder holder, int position) {
        // Each thumbnail is decoded as a square one eighth of the screen width and center-cropped;
        // a 1080 px wide screen gives 135 x 135.
        int size = DensityUtils.getScreenWidth(holder.itemView.getContext()) / 8;
        Glide.with(holder.itemView.getContext())
                .load(manager.getSelectedItems().get(position).getUri())
                .apply(new RequestOptions().override(size, size).centerCrop())
                .into(holder.photoView);
    }

    @Override
    public int getItemCount() {
        return manager.getSelectedCount();
    }

    class SelectedViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;

        SelectedViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.selected_photo);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the item is removed or an
                    // update is pending, so a quick second tap cannot pass -1 to removeImage.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        removeItem(getAdapterPosition());
                    }
                }
            });
        }
    }
}
