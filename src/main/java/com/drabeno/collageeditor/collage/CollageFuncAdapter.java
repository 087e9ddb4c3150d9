/*
 * Backs a RecyclerView of collage tools, one row per CollageFunc constant in declaration order,
 * each showing that constant's icon and title. Positions index straight into the array taken from
 * values() in the constructor. A tap on a row resolves its current adapter position back to the
 * constant and hands it to the single registered listener.
 */
package com.drabeno.collageeditor.collage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeno.collageeditor.R;

public class CollageFuncAdapter extends RecyclerView.Adapter {

    /**
     * Each constant pairs an icon drawable with a title string resource. The declaration order
     * here is the order of the rows.
     */
    public enum CollageFunc {
        Layout(R.drawable.go_collage_layout, R.string.collage_layout),
        Adjust(R.drawable.go_adjust_layout, R.string.collage_adjust),
        Bg(R.drawable.go_bg_layout, R.string.collage_bg),
        Filter(R.drawable.go_filter_layout, R.string.collage_filter),
        Sticker(R.drawable.go_sticker_layout, R.string.collage_sticker),
        Text(R.drawable.go_text_layout, R.string.collage_text),
        Add(R.drawable.go_add_layout, R.string.collage_add);

        int iconRes;
        int titleRes;

        CollageFunc(int icon, int title) {
            iconRes = icon;
            titleRes = title;
        }
    }

    private CollageFunc[] funcs;

    public CollageFuncAdapter() {
        funcs = CollageFunc.values();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FuncViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FuncViewHolder createHolder(ViewGroup parent, int type) {
        // Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
        return new FuncViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.go_layout_collage_func_item, parent, false));
    }

    /**
     * pos indexes funcs directly. The title is resolved through the item view's context, and the
     * icon is set as the view's background rather than as an image.
     */
    public void bindHolder(FuncViewHolder holder, int pos) {
        CollageFunc func = funcs[pos];
        if (func != null) {
            holder.titleView.setText(holder.itemView.getContext().getResources().getString(func.titleRes));
            holder.iconView.setBackgroundResource(func.iconRes);
        }
    }

    @Override
    public int getItemCount() {
        return funcs.length;
    }


    class FuncViewHolder extends RecyclerView.ViewHolder {
        private View iconView;
        private TextView titleView;

        FuncViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.collage_func_icon);
            titleView = v.findViewById(R.id.collage_func_text);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the holder has no valid position, for
                    // example during pending data changes. The range check drops such taps, as
                    // well as taps made while no listener is set.
                    int pos = getAdapterPosition();
                    if (listener != null && pos >= 0 && pos < funcs.length) {
                        listener.onFuncSelected(funcs[pos]);
                    }
                }
            });
        }
    }


    /**
     * Holds only one listener; setListener replaces the previous one, and null stops tap
     * reporting.
     */
    private OnFuncClickListener listener;

    public void setListener(OnFuncClickListener listener) {
        this.listener = listener;
    }

    public interface OnFuncClickListener {
        void onFuncSelected(CollageFunc func);
    }
}
