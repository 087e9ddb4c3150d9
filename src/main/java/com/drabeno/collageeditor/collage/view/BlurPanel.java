/*
 * Shows a horizontal list of blur backgrounds with a strength slider, reports choices to a
 * BlurListener and mirrors them in a public BlurState. The layout is inflated once and reused, and
 * each createView attaches a fresh BlurAdapter built from the listener's items plus the saved
 * effects, so setListener must come before createView. Position 0 is the "none" entry. Selection,
 * added items and strength are written back to the state so that a later createView restores them.
 */
package com.drabeno.collageeditor.collage.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.model.background.BlurBackground;

import java.util.ArrayList;
import java.util.List;

public class BlurPanel extends CollagePanel {
    private View rootView;
    private RecyclerView listView;
    private BlurAdapter adapter;
    private BlurListener listener;

    /**
     * Outlives the views, so the selection, strength and added effects survive hiding and
     * reopening the panel.
     */
    public BlurState state = new BlurState();

    /**
     * The first call needs a non-null context, since inflateView leaves rootView null otherwise.
     */
    public View createView(Context context, ViewGroup parent) {
        if (rootView == null) {
            inflateView(context, parent);
        }

        // A View can have only one parent, so a view still attached from an earlier show is
        // detached before the caller adds it again.
        if (rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        listView.setLayoutManager(layoutManager);
        adapter = new BlurAdapter();
        listView.setAdapter(adapter);

        return rootView;
    }

    private void inflateView(Context context, ViewGroup parent) {
        if (context == null) {
            return;
        }

        rootView = LayoutInflater.from(context).inflate(R.layout.go_view_blur, parent, false);
        listView = rootView.findViewById(R.id.blur_list);

        rootView.findViewById(R.id.blur_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        SeekBar blurSeek = rootView.findViewById(R.id.blur_seek);
        blurSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the final value when a drag ends is handled, and the state is updated only
                // while a listener is set.
                if (listener != null) {
                    // Progress over max gives a fraction from 0 to 1; e.g. progress 40 of max 100
                    // gives 0.4.
                    float strength = (float)seekBar.getProgress() / seekBar.getMax();
                    listener.onBlurStrengthChanged(strength);

                    if (state != null) {
                        state.strength = strength;
                    }
                }
            }
        });

        if (state != null) {
            // Turns the stored fraction back into progress on a 0 to 100 scale, e.g. 0.4 becomes
            // 40, once when first inflated.
            blurSeek.setProgress((int)(state.strength * 100));
        }
    }

    public void setListener(BlurListener listener) {
        this.listener = listener;
    }

    /**
     * Returns early when not attached, so the close listener fires only for a shown panel; the
     * adapter is rebuilt on the next createView.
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

    /**
     * Does nothing before the first createView. The new background goes to position 1 on screen
     * and to the front of the saved effects, so it appears right after "none" when the list is
     * rebuilt.
     */
    public void addItem(BlurBackground item) {
        if (adapter == null) {
            return;
        }

        adapter.insertItem(item);

        if (state != null && state.effects != null) {
            state.effects.add(0, item);
        }
    }

    class BlurAdapter extends RecyclerView.Adapter {
        private List<BlurBackground> items;
        private int selected = 1;

        BlurAdapter() {
            if (listener != null) {
                // The returned list is modified directly by addAll here and by insertItem.
                items = listener.getItems();
            }

            // index 0 is the "none" entry, saved backgrounds go right after it
            if (state != null) {
                items.addAll(1, state.effects);

                selected = state.selectedIndex;
                if (listView != null) {
                    listView.scrollToPosition(selected);
                }
            }
        }

        public BlurItemHolder createHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.go_view_blur_bg_item, parent, false);
            return new BlurItemHolder(rootView);
        }

        /**
         * The flag is reset first because recycled holders keep it from the position they showed
         * before.
         */
        public void bindHolder(BlurItemHolder holder, int position) {
            items.get(position).loadThumb(holder.thumb);

            holder.selectedIcon.setSelected(false);
            if (position == selected) {
                holder.selectedIcon.setSelected(true);
            }
        }

        @Override
        public int getItemCount() {
            if (items != null) {
                return items.size();
            }

            return 0;
        }

        class BlurItemHolder extends RecyclerView.ViewHolder {
            ImageView thumb;
            View selectedIcon;

            BlurItemHolder(View itemView) {
                super(itemView);
                thumb = itemView.findViewById(R.id.blur_item_img);
                selectedIcon = itemView.findViewById(R.id.blur_selected_icon);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = getAdapterPosition();
                        // "None" is reported without moving the highlight or changing the saved
                        // selectedIndex.
                        if (pos == 0) {
                            if (listener != null) {
                                listener.onNoneSelected();
                            }

                            return;
                        }

                        // getAdapterPosition is negative while a row has no settled position, and
                        // such clicks are ignored.
                        if (items == null || pos < 0 || pos >= items.size()) {
                            return;
                        }

                        if (listener != null) {
                            listener.onItemSelected(items.get(pos));
                        }

                        int oldSel = selected;
                        selected = pos;
                        notifyItemChanged(oldSel);
                        notifyItemChanged(selected);

                        if (state != null) {
                            state.selectedIndex = selected;
                        }
                    }
                });
            }
        }

        /**
         * selected moves to 1 before the old row is refreshed, so its rebind draws it unselected;
         * the insert then shifts every later row one place right.
         */
        void insertItem(BlurBackground item) {
            if (items == null) {
                return;
            }

            int oldSelect = selected;
            selected = 1;

            if (state != null) {
                state.selectedIndex = selected;
            }

            // 去掉旧的阴影
            notifyItemChanged(oldSelect);

            items.add(1, item);
            notifyItemInserted(1);

            // 加上新的阴影
            notifyItemChanged(selected);

            if (listener != null) {
                listener.onItemSelected(item);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((BlurItemHolder)holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }

    public class BlurState {
        public List<BlurBackground> effects = new ArrayList<>();
        public float strength = 0;
        public int selectedIndex = 1;

        /**
         * Resets the selection to position 1 and returns the newest saved effect, or null when
         * none are saved.
         */
        public BlurBackground takeFirst() {
            selectedIndex = 1;

            if (effects != null && effects.size() > 0) {
                return effects.get(0);
            }

            return null;
        }
    }

    /**
     * getItems must return a list holding at least the "none" entry, since saved effects are
     * inserted at index 1.
     */
    public interface BlurListener {
        void onNoneSelected();
        List<BlurBackground> getItems();
        void onItemSelected(BlurBackground item);
        void onBlurStrengthChanged(float strength);
    }
}
