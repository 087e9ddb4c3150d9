/*
 * Builds a horizontal strip of photo-adjust actions and passes each tap to an AdjustListener.
 * createView inflates the layout once, detaches it from any earlier parent and attaches a fresh
 * AdjustAdapter on each call. dismiss detaches the view, clears the adapter and notifies the
 * inherited closeListener. The adapter remembers the last tapped action, but only SWITCH ever
 * draws as selected. switchTextView is visible only while SWITCH is the latest tap. isShowing
 * reports the panel as visible exactly when contentView has a parent.
 */
package com.drabeno.collageeditor.collage.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeno.collageeditor.R;

public class CollageAdjustPanel2 extends CollagePanel {
    /**
     * Inflated once and reused on every createView call; whether it has a parent is what isShowing
     * and dismiss treat as shown.
     */
    private View contentView;
    private RecyclerView adjustList;
    private AdjustListener listener;
    /**
     * Hint view that is visible only while SWITCH is the last tapped action; createView and every
     * other action hide it.
     */
    private View switchTextView;

    public interface AdjustListener {
        void setZoom(boolean zoomIn);
        void rotate(int degrees);
        void flip(int degrees);
        void showSwitch();
        void replace();
        void showFilter();
    }

    /**
     * Returns the same view each time, detached first so the caller can add it anew. The new
     * adapter starts with no selected type, so no item is highlighted, and switchTextView is
     * hidden to match.
     */
    public View createView(Context context, ViewGroup parent) {
        if (contentView == null) {
            initViews(context, parent);
        }
        // Android throws if a view that already has a parent is added to another ViewGroup, so the
        // view must be removed first.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        final LinearLayoutManager manager = new LinearLayoutManager(contentView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        adjustList.setLayoutManager(manager);
        final AdjustAdapter adapter = new AdjustAdapter();
        adjustList.setAdapter(adapter);
        switchTextView.setVisibility(View.GONE);
        return contentView;
    }

    private void initViews(Context context, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params; the caller of createView
        // attaches the view.
        contentView = LayoutInflater.from(context).inflate(R.layout.go_layout_collage_item, parent, false);
        adjustList = contentView.findViewById(R.id.collage_item_list);
        contentView.findViewById(R.id.collage_item_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        switchTextView = contentView.findViewById(R.id.switch_text);
    }

    public void setListener(AdjustListener listener) {
        this.listener = listener;
    }

    /**
     * Only acts while the view is attached, so a second dismiss does nothing and closeListener
     * fires once per showing. Clearing the adapter unhooks it from the list; createView sets a new
     * one.
     */
    private void dismiss() {
        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
            if (adjustList != null) {
                adjustList.setAdapter(null);
            }
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    }

    public boolean isShowing() {
        return contentView != null && contentView.getParent() != null;
    }

    /**
     * The order of the constants sets the order and positions of items in the strip. SWITCH must
     * stay first because the click handler refreshes only position 0.
     */
    enum AdjustType{
        SWITCH(R.drawable.go_d_collage_switch,R.string.collage_adjust_switc),
        ROTATE(R.drawable.go_collage_rotate,R.string.collage_adjust_rotate),
        FILTER(R.drawable.go_filter_ico,R.string.collage_adjust_filter),
        VFLIP(R.drawable.go_flip_v,R.string.collage_adjust_vf),
        HVLIP(R.drawable.go_flip,R.string.collage_adjust_hf),
        ZOOMIN(R.drawable.go_collage_zin,R.string.collage_adjust_zoomin),
        ZOOMOUT(R.drawable.go_collage_zout,R.string.collage_adjust_zoomout),
        REPLACE(R.drawable.go_collage_replace,R.string.collage_adjust_replace);


        int labelRes;
        int iconRes;
        /**
         * The constructor takes the icon first and the label second, while the fields are declared
         * in the opposite order.
         */
        AdjustType(int iconRes,int labelRes){
            this.iconRes = iconRes;
            this.labelRes = labelRes;
        }
    }
    class AdjustAdapter extends RecyclerView.Adapter{
        /**
         * The last tapped type, null until the first tap after each createView.
         */
        private AdjustType selectedType;
        private AdjustType[] types;
        AdjustAdapter(){
            types = AdjustType.values();
        }
        @Override
        public int getItemCount() {
            return types.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateAdjustHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindAdjustHolder((AdjustViewHolder) holder,position);
        }

        public AdjustViewHolder onCreateAdjustHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.go_layout_collage_item_adjust,parent,false);
            return new AdjustViewHolder(view);
        }

        /**
         * Selection is reset on every bind because holders are recycled. Example: a SWITCH tap
         * marks position 0; a later ROTATE tap sets selectedType to ROTATE, and the refresh of
         * position 0 then clears the mark.
         */
        public void bindAdjustHolder(AdjustViewHolder holder, int position) {
            holder.itemView.setSelected(false);
            AdjustType type = types[position];
            if(selectedType == type) {
                if (selectedType == AdjustType.SWITCH) {
                    holder.itemView.setSelected(true);
                }
            }
            holder.icon.setBackgroundResource(type.iconRes);
            holder.label.setText(holder.itemView.getContext().getResources().getString(type.labelRes));
        }

        class AdjustViewHolder extends RecyclerView.ViewHolder{
            private View icon;
            private TextView label;
            AdjustViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.collage_adjust_item_icon);
                label = itemView.findViewById(R.id.collage_adjust_item_text);
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns -1 while the layout is pending, and the range
                        // check drops such taps.
                        int position = getAdapterPosition();
                        if(position >=0 && position < types.length ){
                            AdjustType type = types[position];
                            selectedType = type;
                            // only the switch item (first position) shows a selected state
                            notifyItemChanged(0);
                            // Each case except SWITCH hides the hint. Rotate sends 90 on every
                            // tap, the vertical flip sends 0 and the horizontal flip sends -180.
                            // With no listener set, a tap changes only the visuals.
                            switch (type){
                                case SWITCH:
                                    if(switchTextView != null){
                                        switchTextView.setVisibility(View.VISIBLE);
                                    }
                                    if(listener != null) listener.showSwitch();
                                    break;
                                case ROTATE:
                                    if(switchTextView != null){
                                        switchTextView.setVisibility(View.GONE);
                                    }
                                    if(listener != null) listener.rotate(90);
                                    break;
                                case FILTER:
                                    if(switchTextView != null){
                                        switchTextView.setVisibility(View.GONE);
                                    }
                                    if(listener != null)listener.showFilter();
                                    break;
                                case VFLIP:
                                    if(switchTextView != null){
                                        switchTextView.setVisibility(View.GONE);
                                    }
                                    if(listener != null)listener.flip(0);
                                    break;
                                case HVLIP:
                                    if(switchTextView != null){
                                        switchTextView.setVisibility(View.GONE);
                                    }
                                    if(listener != null)listener.flip(-180);
                                    break;
                                case ZOOMIN:
                                    if(switchTextView != null){
                                        switchTextView.setVisibility(View.GONE);
                                    }
                                    if(listener != null)listener.setZoom(true);
                                    break;
                                case ZOOMOUT:
                                    if(switchTextView != null){
                                        switchTextView.setVisibility(View.GONE);
                                    }
                                    if(listener != null)listener.setZoom(false);
                                    break;
                                case REPLACE:
                                    if(switchTextView != null){
                                        switchTextView.setVisibility(View.GONE);
                                    }
                                    if(listener != null)listener.replace();
                                    break;
                            }
                        }
                    }
                });
            }
        }
    }

}
