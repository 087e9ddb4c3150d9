// Stand-in for the Android support library class android.support.v7.widget.RecyclerView.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Creates, binds and keeps a view holder for every item of its adapter (no recycling, no
 * virtualization) and lays the item views out in the row, column or grid of its layout manager,
 * inset by the offsets of its item decorations. A changed item is bound again at the next
 * layout; any other change notice rebuilds every holder. A drag along the layout direction
 * scrolls the content.
 */
public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;

    private final ArrayList<ViewHolder> holders = new ArrayList<ViewHolder>();
    private final ArrayList<Integer> changedPositions = new ArrayList<Integer>();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<ItemDecoration>();
    private final State state = new State();
    private final Rect offsets = new Rect();
    private final int touchSlop;
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private boolean building;
    private Rect[] insets = new Rect[0];
    /** Start of each line (row or column) along the layout direction, plus the content end. */
    private int[] lineStarts = new int[1];
    private int contentMain;
    private int contentCross;
    private int scrollRange;
    private int pendingScrollPosition = NO_POSITION;
    private float downPos;
    private float otherDownPos;
    private float lastPos;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        scrollTo(0, 0);
        requestLayout();
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerViews.remove(this);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.recyclerViews.add(this);
        }
        scrollTo(0, 0);
        rebuild();
    }

    @SuppressWarnings("rawtypes")
    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        requestLayout();
        invalidate();
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return NO_POSITION;
    }

    /**
     * At the next layout, scrolls just enough to show the item whole (its start if it is larger
     * than the list).
     */
    public void scrollToPosition(int position) {
        pendingScrollPosition = position;
        requestLayout();
    }

    /** Scrolls along the layout direction only, within the content. */
    @Override
    public void scrollTo(int x, int y) {
        // Clamps the offset to the content and scrolls along the layout direction only. The
        // library's RecyclerView instead ignores an absolute scrollTo and only logs a warning that
        // points callers to scrollToPosition.
        boolean vertical = layoutManager == null || layoutManager.isVertical();
        int offset = Math.max(0, Math.min(vertical ? y : x, scrollRange));
        super.scrollTo(vertical ? 0 : offset, vertical ? offset : 0);
    }

    private void assertNotBuilding() {
        if (building) {
            throw new IllegalStateException(
                    "Cannot call this method while RecyclerView is computing a layout or scrolling");
        }
    }

    /**
     * Creates and binds a holder for every item at once, inside the notify call. The library
     * instead marks its data as changed and rebinds in its next layout pass, reusing recycled
     * holders.
     */
    void rebuild() {
        assertNotBuilding();
        building = true;
        try {
            for (ViewHolder holder : holders) {
                holder.position = NO_POSITION;
            }
            holders.clear();
            changedPositions.clear();
            removeAllViews();
            if (adapter != null) {
                int count = adapter.getItemCount();
                for (int i = 0; i < count; i++) {
                    ViewHolder holder = adapter.create(this, adapter.getItemViewType(i));
                    holder.position = i;
                    adapter.bind(holder, i);
                    holders.add(holder);
                    addView(holder.itemView);
                }
            }
        } finally {
            building = false;
        }
        requestLayout();
        invalidate();
    }

    void itemChanged(int position) {
        assertNotBuilding();
        if (adapter == null || holders.size() != adapter.getItemCount()) {
            rebuild();
            return;
        }
        if (position < 0 || position >= holders.size()) {
            return;
        }
        // As in the library, the item is bound again at the next layout, with the state then.
        if (!changedPositions.contains(position)) {
            changedPositions.add(position);
        }
        requestLayout();
    }

    private void bindChanged() {
        building = true;
        try {
            for (int position : changedPositions) {
                if (position < holders.size()) {
                    adapter.bind(holders.get(position), position);
                }
            }
        } finally {
            building = false;
        }
        changedPositions.clear();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        bindChanged();
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (layoutManager != null) {
            measureItems(widthSpec, heightSpec);
            boolean vertical = layoutManager.isVertical();
            width += vertical ? contentCross : contentMain;
            height += vertical ? contentMain : contentCross;
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        bindChanged();
        if (layoutManager == null) {
            return;
        }
        int width = r - l;
        int height = b - t;
        measureItems(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        boolean vertical = layoutManager.isVertical();
        int spans = layoutManager.spans();
        int crossSpace = Math.max(0, (vertical ? width : height) - crossPadding(vertical));
        for (int i = 0; i < holders.size(); i++) {
            View child = holders.get(i).itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int main = lineStarts[i / spans];
            int cross = cellStart(crossSpace, spans, i % spans);
            int left = (vertical ? cross : main) + getPaddingLeft() + insets[i].left + lp.leftMargin;
            int top = (vertical ? main : cross) + getPaddingTop() + insets[i].top + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }

        int viewport = vertical ? height : width;
        scrollRange = Math.max(0, contentMain + mainPadding(vertical) - viewport);
        int scroll = vertical ? getScrollY() : getScrollX();
        int position = pendingScrollPosition;
        pendingScrollPosition = NO_POSITION;
        if (position >= 0 && position < holders.size()) {
            int start = lineStarts[position / spans];
            int end = lineStarts[position / spans + 1];
            int visible = viewport - mainPadding(vertical);
            if (start < scroll || end - start > visible) {
                scroll = start;
            } else if (end > scroll + visible) {
                scroll = end - visible;
            }
        }
        scrollTo(scroll, scroll);
    }

    /**
     * Measures every item view for the given specs of this view, and fills insets, lineStarts,
     * contentMain (length along the layout direction) and contentCross.
     */
    private void measureItems(int widthSpec, int heightSpec) {
        boolean vertical = layoutManager.isVertical();
        int spans = layoutManager.spans();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossMode = MeasureSpec.getMode(crossSpec);
        int mainMode = MeasureSpec.getMode(mainSpec);
        int crossSpace = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding(vertical));
        int mainSpace = Math.max(0, MeasureSpec.getSize(mainSpec) - mainPadding(vertical));
        int count = holders.size();
        if (insets.length < count) {
            Rect[] grown = new Rect[count];
            System.arraycopy(insets, 0, grown, 0, insets.length);
            for (int i = insets.length; i < count; i++) {
                grown[i] = new Rect();
            }
            insets = grown;
        }
        state.itemCount = count;
        int lines = (count + spans - 1) / spans;
        lineStarts = new int[lines + 1];
        int maxCross = 0;
        for (int i = 0; i < count; i++) {
            View child = holders.get(i).itemView;
            Rect inset = insets[i];
            inset.setEmpty();
            for (ItemDecoration decoration : decorations) {
                offsets.setEmpty();
                decoration.getItemOffsets(offsets, child, this, state);
                inset.left += offsets.left;
                inset.top += offsets.top;
                inset.right += offsets.right;
                inset.bottom += offsets.bottom;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int widthUsed = inset.left + inset.right + lp.leftMargin + lp.rightMargin;
            int heightUsed = inset.top + inset.bottom + lp.topMargin + lp.bottomMargin;
            int span = i % spans;
            int cell = crossMode == MeasureSpec.UNSPECIFIED ? 0
                    : cellStart(crossSpace, spans, span + 1) - cellStart(crossSpace, spans, span);
            if (vertical) {
                child.measure(childSpec(cell, crossMode, widthUsed, lp.width, false),
                        childSpec(mainSpace, mainMode, heightUsed, lp.height, true));
            } else {
                child.measure(childSpec(mainSpace, mainMode, widthUsed, lp.width, true),
                        childSpec(cell, crossMode, heightUsed, lp.height, false));
            }
            int main = vertical ? child.getMeasuredHeight() + heightUsed : child.getMeasuredWidth() + widthUsed;
            int cross = vertical ? child.getMeasuredWidth() + widthUsed : child.getMeasuredHeight() + heightUsed;
            int line = i / spans;
            lineStarts[line + 1] = Math.max(lineStarts[line + 1], main);
            maxCross = Math.max(maxCross, cross);
        }
        for (int line = 0; line < lines; line++) {
            lineStarts[line + 1] += lineStarts[line];
        }
        contentMain = lineStarts[lines];
        if (spans == 1) {
            contentCross = maxCross;
        } else {
            contentCross = crossMode == MeasureSpec.UNSPECIFIED ? maxCross * spans : crossSpace;
        }
    }

    private int mainPadding(boolean vertical) {
        return vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
    }

    private int crossPadding(boolean vertical) {
        return vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
    }

    private static int cellStart(int space, int spans, int index) {
        return space * index / spans;
    }

    /**
     * The support library's rule: along the scrolling direction wrap_content is unbounded.
     */
    private static int childSpec(int parentSize, int parentMode, int padding, int childDimension,
            boolean canScroll) {
        int size = Math.max(0, parentSize - padding);
        if (childDimension >= 0) {
            return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
        }
        if (childDimension == LayoutParams.MATCH_PARENT) {
            if (canScroll && parentMode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            return MeasureSpec.makeMeasureSpec(size, parentMode);
        }
        if (canScroll || parentMode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(canScroll ? 0 : size, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (layoutManager == null) {
            return false;
        }
        trackTouch(e);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (layoutManager == null) {
            return false;
        }
        trackTouch(e);
        return true;
    }

    private void trackTouch(MotionEvent e) {
        boolean vertical = layoutManager.isVertical();
        float pos = vertical ? e.getY() : e.getX();
        float other = vertical ? e.getX() : e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = pos;
                lastPos = pos;
                otherDownPos = other;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && scrollRange > 0 && Math.abs(pos - downPos) > touchSlop
                        && Math.abs(pos - downPos) > Math.abs(other - otherDownPos)) {
                    dragging = true;
                    lastPos = pos;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    int delta = (int) (lastPos - pos);
                    lastPos -= delta;
                    scrollBy(delta, delta);
                }
                break;
            // Lifting the finger only ends the drag, because this stub has no fling. The library
            // keeps scrolling with the release velocity.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children get plain MarginLayoutParams. The library asks its LayoutManager and gives
        // RecyclerView.LayoutParams, throwing when no LayoutManager is set.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final ArrayList<RecyclerView> recyclerViews = new ArrayList<RecyclerView>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            rebuildAll();
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView view : new ArrayList<RecyclerView>(recyclerViews)) {
                view.itemChanged(position);
            }
        }

        public final void notifyItemInserted(int position) {
            rebuildAll();
        }

        public final void notifyItemRemoved(int position) {
            rebuildAll();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            rebuildAll();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            rebuildAll();
        }

        private void rebuildAll() {
            for (RecyclerView view : new ArrayList<RecyclerView>(recyclerViews)) {
                view.rebuild();
            }
        }

        ViewHolder create(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            return holder;
        }

        @SuppressWarnings("unchecked")
        void bind(ViewHolder holder, int position) {
            onBindViewHolder((VH) holder, position);
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The item's position in the adapter, or NO_POSITION once its list was rebuilt. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    /**
     * Positions items along one direction, in one or more spans.
     */
    public abstract static class LayoutManager {

        abstract boolean isVertical();

        abstract int spans();
    }

    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {

        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }
}
