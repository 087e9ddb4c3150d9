/*
 * Offers a horizontal list of eleven canvas aspect ratios, each shown as an icon sized to its
 * ratio. createView inflates the view once and detaches it. initList must follow createView
 * because it looks up the list in that view. initList attaches a new ScaleAdapter that preselects
 * listener.getScaleMode() and scrolls to it. A tap highlights the item and reports width divided
 * by height, plus the index, to the ScaleListener. dismiss detaches the view, clears the adapter
 * and notifies closeListener.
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

public class CollageScalePanel extends CollagePanel {
    private View view;
    private RecyclerView scaleList;
    private MainOpPanel.ScaleListener listener;

    public CollageScalePanel(MainOpPanel.ScaleListener listener) {
        this.listener = listener;
    }

    View createView(Context context, ViewGroup parent) {
        if (view == null) {
            initView(context, parent);
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * Requires view from createView. The scroll is posted so it runs after the current UI work,
     * once the new adapter has been set. The scale mode serves directly as the list position.
     */
    void initList() {
        scaleList = view.findViewById(R.id.collage_scale_list);
        final LinearLayoutManager manager = new LinearLayoutManager(scaleList.getContext(), LinearLayoutManager.HORIZONTAL, false);
        scaleList.setLayoutManager(manager);
        final ScaleAdapter adapter = new ScaleAdapter();
        scaleList.setAdapter(adapter);
        scaleList.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    scaleList.scrollToPosition(listener.getScaleMode());
                }
            }
        });
    }

    private void initView(Context context, ViewGroup parent) {
        if (context != null) {
            view = LayoutInflater.from(context).inflate(R.layout.go_view_collage_scale, parent, false);
        }
    }

    /**
     * scaleList is assigned only in initList, so this relies on initList having run before the
     * panel is shown. It acts only while attached, so closeListener fires once per showing.
     */
    void dismiss() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            scaleList.setAdapter(null);
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    }

    class ScaleViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        ScaleViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.scale_icon);
        }
    }

    class ScaleAdapter extends RecyclerView.Adapter {
        /**
         * iconRes, pressedIconRes and labelRes are parallel and indexed by position. getItemCount
         * uses labelRes, which has 11 entries, so the icon arrays must be at least as long.
         */
        private int[] iconRes = new int[]{R.drawable.canvas_1_1, R.drawable.canvas_4_5, R.drawable.canvas_5_4, R.drawable.canvas_4_3,
                R.drawable.canvas_3_4, R.drawable.canvas_2_1, R.drawable.canvas_1_2, R.drawable.canvas_16_9, R.drawable.canvas_9_16,
                R.drawable.canvas_3_5, R.drawable.canvas_5_3};

        private int[] pressedIconRes = new int[]{R.drawable.canvas_1_1_pressed, R.drawable.canvas_4_5_pressed, R.drawable.canvas_5_4_pressed,
                R.drawable.canvas_4_3_pressed, R.drawable.canvas_3_4_pressed, R.drawable.canvas_2_1_pressed,
                R.drawable.canvas_1_2_pressed, R.drawable.canvas_16_9_pressed, R.drawable.canvas_9_16_pressed,
                R.drawable.canvas_3_5_pressed, R.drawable.canvas_5_3_pressed};

        private int[] labelRes = new int[]{R.string.canvas_1_1, R.string.canvas_4_5, R.string.canvas_5_4, R.string.canvas_3_4,
                R.string.canvas_4_3, R.string.canvas_2_1, R.string.canvas_1_2, R.string.canvas_16_9, R.string.canvas_9_16,
                R.string.canvas_3_5, R.string.canvas_5_3};


        /**
         * Index of the highlighted ratio. It is seeded from the listener's scale mode and stays 0
         * when there is no listener.
         */
        private int selectedPosition;

        @Override
        public int getItemCount() {
            return labelRes.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateScaleHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindScaleHolder((ScaleViewHolder) holder, position);
        }

        public ScaleAdapter() {
            if (listener != null) selectedPosition = listener.getScaleMode();
        }

        public ScaleViewHolder onCreateScaleHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.go_bottom_border_canvas_item, parent, false);
            return new ScaleViewHolder(view);
        }

        /**
         * Sizes each icon to its ratio, bottom-aligned within maxHeight by padding the top. For
         * example, a max width of 40 with 16:9 gives a width of about 71 and a height of 40, while
         * 9:16 gives a width of 40 and a height of about 71.
         */
        public void bindScaleHolder(final ScaleViewHolder holder, int position) {
            int[] ratio = getRatio(position);
            // Replaces zero parts with 1 so the divisions below never divide by zero.
            if (ratio[0] == 0) ratio[0] = 1;
            if (ratio[1] == 0) ratio[1] = 1;
            float width = 0;
            float height = 0;
            float maxHeight = holder.itemView.getContext().getResources().getDimension(R.dimen.video_scale_max_height);
            float maxWidth = holder.itemView.getContext().getResources().getDimension(R.dimen.video_scale_max_Width);
            // Landscape ratios keep the height at maxWidth and widen the icon; the rest keep the
            // width at maxWidth. Example: 4:5 with maxWidth 40 gives width 40 and height 50, and
            // 1:1 takes the else branch to give 40 by 40.
            if (ratio[0] > ratio[1]) {
                height = maxWidth;
                width = maxWidth * ratio[0] / ratio[1];
            } else {
                width = maxWidth;
                height = maxWidth / ((float) ratio[0] / (float) ratio[1]);
            }
            // The top padding of maxHeight minus height pushes shorter icons down so all icons
            // share a baseline; it goes negative when height exceeds maxHeight.
            holder.icon.setPadding(holder.icon.getPaddingLeft(), (int) (maxHeight - height), holder.icon.getPaddingRight(), holder.icon.getPaddingBottom());
            ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
            params.width = (int) width;
            // The box height is always maxHeight, so every item in the row has the same height and
            // only the padding set above changes the drawn area.
            params.height = (int) maxHeight;
            holder.icon.setLayoutParams(params);
            if (position == selectedPosition) {
                holder.icon.setImageResource(pressedIconRes[position]);
            } else {
                holder.icon.setImageResource(iconRes[position]);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a changed selection refreshes the old and new items, but the listener
                    // is called on every tap, so tapping the current ratio again still reports it.
                    int last = selectedPosition;
                    selectedPosition = holder.getAdapterPosition();
                    if (selectedPosition != last) {
                        ScaleAdapter.this.notifyItemChanged(last);
                        ScaleAdapter.this.notifyItemChanged(selectedPosition);
                    }
                    if (listener != null) {
                        int clicked = holder.getAdapterPosition();
                        // Example: position 7 reports 16/9, about 1.778, with index 7. A null from
                        // getRatio, as for a position of -1, skips the callback.
                        int[] clickedRatio = getRatio(clicked);
                        if (clickedRatio != null)
                            listener.onScaleChanged((float) clickedRatio[0] / (float) clickedRatio[1], clicked);
                    }

                }
            });

        }

        /**
         * Maps a position to a width-to-height pair. The upper check allows position equal to the
         * length, which then falls through the switch and returns {0, 0}.
         */
        int[] getRatio(int position) {
            if (position < 0 || position > labelRes.length) return null;
            int[] ratio = new int[2];
            switch (position) {
                case 0://1:1
                    ratio[0] = 1;
                    ratio[1] = 1;
                    break;
                case 1://4:5
                    ratio[0] = 4;
                    ratio[1] = 5;
                    break;
                case 2://5:4
                    ratio[0] = 5;
                    ratio[1] = 4;
                    break;
                case 3://4:3
                    ratio[0] = 4;
                    ratio[1] = 3;
                    break;
                case 4://3:4
                    ratio[0] = 3;
                    ratio[1] = 4;
                    break;
                case 5://2:1
                    ratio[0] = 2;
                    ratio[1] = 1;
                    break;
                case 6://1:2
                    ratio[0] = 1;
                    ratio[1] = 2;
                    break;
                case 7://16:9
                    ratio[0] = 16;
                    ratio[1] = 9;
                    break;
                case 8://9:16
                    ratio[0] = 9;
                    ratio[1] = 16;
                    break;
                case 9://3:5
                    ratio[0] = 3;
                    ratio[1] = 5;
                    break;
                case 10://5:3
                    ratio[0] = 5;
                    ratio[1] = 3;
                    break;
            }
            return ratio;
        }
    }
}
