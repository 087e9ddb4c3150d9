// Stand-in for the Android support library class android.support.constraint.ConstraintLayout.
package android.support.constraint;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Places each child by its same-side constraints (topToTop, bottomToBottom, leftToLeft,
 * rightToRight), each naming a sibling's id or PARENT_ID. Tied on both sides of an axis, a child
 * of size 0 spans the targets' edges minus its margins, any other size is centred between them;
 * tied on one side it is aligned to that edge; untied it sits at the padding plus its margins.
 * Constraints are set in code; the app: constraint attributes of layout files are not read.
 */
public class ConstraintLayout extends ViewGroup {

    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;
    private static final int NONE = Integer.MIN_VALUE;

    private final SparseArray<Rect> placed = new SparseArray<Rect>();

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(
                    getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight()
                            + lp.leftMargin + lp.rightMargin, lp.width == 0 ? LayoutParams.WRAP_CONTENT : lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom()
                            + lp.topMargin + lp.bottomMargin, lp.height == 0 ? LayoutParams.WRAP_CONTENT : lp.height));
            // This stub leaves children tied to a sibling view out of the wrap-content size,
            // whereas the library's solver sizes a wrap_content layout from every constrained
            // child.
            if (!isViewTie(lp.leftToLeft) && !isViewTie(lp.rightToRight)) {
                maxWidth = Math.max(maxWidth, lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin);
            }
            if (!isViewTie(lp.topToTop) && !isViewTie(lp.bottomToBottom)) {
                maxHeight = Math.max(maxHeight, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);
            }
        }
        int width = resolveSize(Math.max(maxWidth + getPaddingLeft() + getPaddingRight(),
                getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(maxHeight + getPaddingTop() + getPaddingBottom(),
                getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        solve(width, height, false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        solve(r - l, b - t, true);
    }

    private static boolean isViewTie(int id) {
        return id != LayoutParams.UNSET && id != LayoutParams.PARENT_ID;
    }

    /**
     * Places the children so that every sibling a child is tied to is placed before it; children
     * in a cycle or tied to a view that is not a placed sibling ignore those ties. Children that
     * span their targets are measured to the span.
     */
    private void solve(int width, int height, boolean layout) {
        placed.clear();
        ArrayList<View> pending = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                pending.add(getChildAt(i));
            }
        }
        while (!pending.isEmpty()) {
            View next = pending.get(0);
            for (View child : pending) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (ready(lp.leftToLeft) && ready(lp.rightToRight)
                        && ready(lp.topToTop) && ready(lp.bottomToBottom)) {
                    next = child;
                    break;
                }
            }
            pending.remove(next);
            place(next, (LayoutParams) next.getLayoutParams(), width, height, layout);
        }
    }

    private boolean ready(int id) {
        if (!isViewTie(id) || placed.get(id) != null) {
            return true;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == id && child.getVisibility() != GONE) {
                return false;
            }
        }
        return true;
    }

    private void place(View child, LayoutParams lp, int width, int height, boolean layout) {
        int start = edge(lp.leftToLeft, LEFT, width, height);
        int end = edge(lp.rightToRight, RIGHT, width, height);
        int top = edge(lp.topToTop, TOP, width, height);
        int bottom = edge(lp.bottomToBottom, BOTTOM, width, height);
        boolean spanX = start != NONE && end != NONE;
        boolean spanY = top != NONE && bottom != NONE;
        if ((spanX && lp.width == 0) || (spanY && lp.height == 0)) {
            int widthSpec = spanX && lp.width == 0
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, end - start - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY);
            int heightSpec = spanY && lp.height == 0
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, bottom - top - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
            child.measure(widthSpec, heightSpec);
        }
        int left = position(start, end, lp.leftMargin, lp.rightMargin, child.getMeasuredWidth(), getPaddingLeft());
        int y = position(top, bottom, lp.topMargin, lp.bottomMargin, child.getMeasuredHeight(), getPaddingTop());
        Rect rect = new Rect(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        if (child.getId() != NO_ID) {
            placed.put(child.getId(), rect);
        }
        if (layout) {
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * The edge a tie names, or NONE when the tie is unset or its target is not a placed sibling.
     */
    private int edge(int id, int side, int width, int height) {
        if (id == LayoutParams.PARENT_ID) {
            switch (side) {
                case LEFT:
                    return getPaddingLeft();
                case TOP:
                    return getPaddingTop();
                case RIGHT:
                    return width - getPaddingRight();
                default:
                    return height - getPaddingBottom();
            }
        }
        Rect target = id == LayoutParams.UNSET ? null : placed.get(id);
        if (target == null) {
            return NONE;
        }
        switch (side) {
            case LEFT:
                return target.left;
            case TOP:
                return target.top;
            case RIGHT:
                return target.right;
            default:
                return target.bottom;
        }
    }

    private static int position(int start, int end, int startMargin, int endMargin, int size, int padding) {
        if (start != NONE && end != NONE) {
            return start + startMargin + ((end - endMargin) - (start + startMargin) - size) / 2;
        }
        if (start != NONE) {
            return start + startMargin;
        }
        if (end != NONE) {
            return end - endMargin - size;
        }
        return padding + startMargin;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * This stub's LayoutParams holds only the four same-side ties. The library's also has
     * cross-side ties such as leftToRight and topToBottom, plus biases and more, and none of these
     * exist here.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public static final int UNSET = -1;
        public static final int PARENT_ID = 0;

        public int topToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int leftToLeft = UNSET;
        public int rightToRight = UNSET;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            if (source instanceof LayoutParams) {
                LayoutParams ties = (LayoutParams) source;
                topToTop = ties.topToTop;
                bottomToBottom = ties.bottomToBottom;
                leftToLeft = ties.leftToLeft;
                rightToRight = ties.rightToRight;
            }
        }
    }
}
