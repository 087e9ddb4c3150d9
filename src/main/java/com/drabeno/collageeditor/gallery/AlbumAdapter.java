/*
 * Lists photo albums and reports taps as the album's name through OnAlbumSelectedListener. Each
 * row shows the album name, its image count and a cover thumbnail. Rows come from an
 * AlbumCollection handed in through setAlbums, which redraws the whole list; until then the list
 * is empty. Each row looks up its album name by position, then the album's images by that name.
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
import com.drabeno.collageeditor.gallery.data.AlbumCollection;
import com.drabeno.collageeditor.gallery.data.GalleryImageItem;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    public interface OnAlbumSelectedListener {
        void onAlbumSelected(String albumName);
    }

    /**
     * Public and read directly by position during binding and clicks; replacing it through
     * setAlbums keeps the rows in step with it.
     */
    public AlbumCollection albums;
    private OnAlbumSelectedListener listener;

    public void setAlbums(AlbumCollection albums) {
        this.albums = albums;
        this.notifyDataSetChanged();
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_collage_album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        String albumName = albums.getAlbumName(position);
        List<GalleryImageItem> images = albums.getImages(albumName);
        // An album with no images leaves the recycled row's previous text and cover in place.
        if (images != null && images.size() > 0) {
            holder.albumNameView.setText(images.get(0).getAlbumName());
            // The count is formatted into the album_img_count string resource, so that string must
            // hold one integer placeholder.
            holder.albumCountView.setText(String.format(holder.itemView.getContext().getString(R.string.album_img_count), images.size()));

            // Covers are requested square at one eighth of the screen width and center-cropped; on
            // a screen 1080 pixels wide that is 135 by 135 pixels.
            int optimalSize = DensityUtils.getScreenWidth(holder.itemView.getContext()) / 8;
            RequestOptions options = new RequestOptions().override(optimalSize, optimalSize)
                    .centerCrop();

            // the newest image of the album is used as its cover
            Glide.with(holder.itemView.getContext())
                    .load(images.get(0).getUri())
                    .apply(options)
                    .into(holder.coverView);
        }
    }

    @Override
    public int getItemCount() {
        if (albums != null) {
            return albums.getAlbumCount();
        }
        return 0;
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {
        TextView albumNameView;
        TextView albumCountView;
        ImageView coverView;
        public AlbumViewHolder(View itemView) {
            super(itemView);
            albumNameView = itemView.findViewById(R.id.album_name);
            albumCountView = itemView.findViewById(R.id.album_count);
            coverView = itemView.findViewById(R.id.album_img);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && albums != null) {
                        // Reports the name at the holder's current position, so a row still
                        // identifies its album after the list has moved.
                        listener.onAlbumSelected(albums.getAlbumName(getAdapterPosition()));
                    }
                }
            });
        }
    }

    public void setListener(OnAlbumSelectedListener listener) {
        this.listener = listener;
    }
}
