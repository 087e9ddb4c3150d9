/*
 * Shows a horizontal row of filters with thumbnails and a strength slider. It reports the chosen
 * filter and strength to a FilterListener and keeps both in a public FilterState. The layout is
 * inflated once and reused. Each createView detaches it from any old parent and attaches a new
 * adapter, which reads the saved filter index, builds the filter catalogue and loads a placeholder
 * bitmap from assets. Row icons load asynchronously. The cancel button detaches the view, removes
 * the adapter and notifies the close listener.
 */
package com.drabeno.collageeditor.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dratezo.base.resource.BitmapCallback;
import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.baseutils.bitmap.BitmapLoader;

import org.dratezo.instafilter.image.FilterImageTask;

public class FilterPanel extends CollagePanel {
    private View rootView;
    private RecyclerView listView;
    private FilterListener listener;

    /**
     * Both values are ints: filterIndex -1 means nothing is chosen, and strength is the raw slider
     * progress.
     */
    public FilterState state = new FilterState();

    /**
     * The first call needs a non-null context, or rootView stays null and the next line throws.
     */
    public View createView(Context context, ViewGroup parent) {
        if (rootView == null) {
            inflateView(context, parent);
        }

        if (rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        listView.setLayoutManager(layoutManager);
        // A new adapter per show rereads state.filterIndex, so the highlight matches the last
        // pick.
        FilterAdapter adapter = new FilterAdapter();
        listView.setAdapter(adapter);

        return rootView;
    }

    private void inflateView(Context context, ViewGroup parent) {
        if (context == null) {
            return;
        }

        rootView = LayoutInflater.from(context).inflate(R.layout.go_view_filter, parent, false);
        listView = rootView.findViewById(R.id.filter_list);

        rootView.findViewById(R.id.filter_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        SeekBar strengthSeek = rootView.findViewById(R.id.filter_seek);
        strengthSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The state keeps raw progress while the listener gets a fraction; e.g. progress
                // 75 of max 100 is stored as 75 and reported as 0.75. Only the value at the end of
                // a drag is handled.
                if (state != null) {
                    state.strength = seekBar.getProgress();
                }

                if (listener != null) {
                    listener.onStrengthChanged((float)seekBar.getProgress() / seekBar.getMax());
                }
            }
        });

        if (state != null) {
            // Runs once when first inflated, starting from the default of 100.
            strengthSeek.setProgress(state.strength);
        }
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Returns early when not attached, so the close listener fires only for a shown panel.
     */
    private void hide() {
        if (rootView == null || rootView.getParent() == null) {
            return;
        }

        ((ViewGroup)rootView.getParent()).removeView(rootView);

        if (listView != null) {
            listView.setAdapter(null);
        }

        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public interface FilterListener {
        void onFilterSelected(FilterImageTask item);
        void onStrengthChanged(float strength);
    }

    class FilterAdapter extends RecyclerView.Adapter {
        /**
         * -1 highlights no row.
         */
        private int selected = -1;
        private FilterList filterList;
        private Bitmap placeholder;

        /**
         * Needs rootView to be inflated; otherwise filterList stays null and getItemCount returns
         * 0.
         */
        FilterAdapter() {
            if (state != null) {
                selected = state.filterIndex;
            }

            if (rootView != null) {
                filterList = new FilterList(rootView.getContext());
                // One placeholder is shared by every row as the source image for its preview.
                placeholder = BitmapLoader.loadFromAssets(rootView.getResources(), "filter/mm.jpg");
            }
        }

        public FilterItemHolder createHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.go_filter_adapter_item, parent, false);
            return new FilterItemHolder(rootView);
        }

        public void bindHolder(FilterItemHolder holder, int position) {
            // The flag is reset first because recycled holders keep it from their previous
            // position.
            holder.mainView.setSelected(false);
            if (selected == position) {
                holder.mainView.setSelected(true);
            }

            final FilterImageTask item = (FilterImageTask)filterList.getFilter(position);
            if (item != null) {
                holder.nameView.setText(item.getShowText());

                // The placeholder is handed over only when the task asks for a source and the
                // bitmap has not been recycled.
                if (item.needsSource() && !placeholder.isRecycled()) {
                    item.setSourceBitmap(placeholder);
                }

                // Copied to a final local so the anonymous callback can use it; null or recycled
                // results are ignored.
                final CircleImage icon = holder.icon;
                item.getIconAsync(new BitmapCallback() {
                                   @Override
                                   public void onBitmapLoaded(Bitmap result) {
                                       if (icon != null && result != null && !result.isRecycled()) {
                                           icon.setSource(result);
                                       }
                                   }
                               });
            }
        }

        @Override
        public int getItemCount() {
            if (filterList != null) {
                return filterList.getCount();
            }

            return 0;
        }

        class FilterItemHolder extends RecyclerView.ViewHolder {
            private View mainView;
            private CircleImage icon;
            private TextView nameView;

            FilterItemHolder(View itemView) {
                super(itemView);
                mainView = itemView.findViewById(R.id.filter_main);
                icon = itemView.findViewById(R.id.filter_icon);
                nameView = itemView.findViewById(R.id.filter_name);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The old and new rows are refreshed so only one shows as selected, and
                        // the listener hears only positions inside the catalogue.
                        int pos = getAdapterPosition();
                        int oldSel = selected;
                        selected = pos;
                        notifyItemChanged(oldSel);
                        notifyItemChanged(selected);

                        if (state != null) {
                            state.filterIndex = pos;
                        }

                        if (listener != null && pos >= 0 && pos < filterList.getCount()) {
                            listener.onFilterSelected((FilterImageTask)filterList.getFilter(pos));
                        }
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((FilterItemHolder)holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }

    public class FilterState {
        public int filterIndex = -1;
        /**
         * Raw progress, not a fraction as in the blur panel.
         */
        public int strength = 100;
    }
}
