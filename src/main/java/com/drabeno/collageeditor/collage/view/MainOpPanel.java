/*
 * Hosts three switchable sub-panels, layout, adjust and scale, in one container, with a tab button
 * for each and a done button that closes the whole panel. The mode field records which tab is
 * showing and survives createView calls. Every switch first dismisses all sub-panels, then builds
 * the chosen one lazily and adds its view centred in the container. A tab click also installs a
 * short slide animation whose direction depends on whether the new tab lies right or left of the
 * current one. Listeners, heights and image count are passed to a sub-panel only when it is built,
 * so they must be set beforehand.
 */
package com.drabeno.collageeditor.collage.view;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.collage.CollageData;
import com.drabeno.collageeditor.model.res.ResourceEntry;

public class MainOpPanel extends CollagePanel implements View.OnClickListener {
    private View rootView;
    private View layoutButton;
    private View adjustButton;
    private View scaleButton;
    private FrameLayout container;

    private ItemListener itemListener;
    private LayoutListener layoutListener;
    private ScaleListener scaleListener;
    /**
     * Passed only to the layout panel, when it is built.
     */
    private int sourceHeight;
    private int defaultHeight;
    private int imageCount;

    private CollageLayoutPanel layoutPanel;
    private CollageAdjustPanel adjustPanel;
    private CollageScalePanel scalePanel;

    // 0 layout, 1 adjust, 2 scale
    // 保存面板切换状态
    public int mode = 0;

    /**
     * Adjust and scale are shown with release true, which drops their old instances so they are
     * rebuilt. Layout keeps its instance until reset. The first call needs a non-null context. A
     * mode outside 0 to 2 shows no panel and highlights no tab.
     */
    public View createView(Context context, ViewGroup parent, int mode) {
        this.mode = mode;

        if (rootView == null) {
            inflateView(context, parent);
        }

        if (rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }

        if (mode == 0) {
            showLayoutPanel(context, false);
        } else if (mode == 1) {
            showAdjustPanel(context, true);
        } else if (mode == 2) {
            showScalePanel(context, true);
        }

        clearTabSelection();
        selectTab(mode);

        return rootView;
    }

    private void inflateView(Context context, ViewGroup parent) {
        if (context == null) {
            return;
        }

        rootView = LayoutInflater.from(context).inflate(R.layout.go_view_collage_main_op, parent, false);
        container = rootView.findViewById(R.id.main_op_parent);

        layoutButton = rootView.findViewById(R.id.layout_tab);
        layoutButton.setOnClickListener(this);

        adjustButton = rootView.findViewById(R.id.layout_adjust);
        adjustButton.setOnClickListener(this);

        scaleButton = rootView.findViewById(R.id.layout_scale);
        scaleButton.setOnClickListener(this);

        rootView.findViewById(R.id.main_op_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_tab: // 0
                if (container == null) {
                    return;
                }

                // Clicking the tab already showing does nothing.
                if (mode != 0) {
                    mode = 0;

                    // Layout is the leftmost tab, so its view always slides in from the left.
                    setSlideAnimation(false);

                    showLayoutPanel(container.getContext(), false);
                    clearTabSelection();
                    selectTab(0);
                }
                break;

            case R.id.layout_adjust: // 1
                if (container == null) {
                    return;
                }

                if (mode != 1) {
                    // Computed before mode changes: going from 0 to 1 gives true and the view
                    // slides in from the right, while going from 2 to 1 gives false and it comes
                    // from the left.
                    setSlideAnimation(1 > mode);
                    mode = 1;

                    showAdjustPanel(container.getContext(), false);
                    clearTabSelection();
                    selectTab(1);
                }
                break;

            case R.id.layout_scale: // 2
                if (container == null) {
                    return;
                }

                if (mode != 2) {
                    setSlideAnimation(2 > mode);
                    mode = 2;

                    showScalePanel(container.getContext(), false);
                    clearTabSelection();
                    selectTab(2);
                }
                break;

            case R.id.main_op_done:
                // Detaches without dismissing the sub-panels, so the current one stays in the
                // container and mode keeps its tab for the next createView.
                if (rootView == null || rootView.getParent() == null) {
                    return;
                }

                ((ViewGroup)rootView.getParent()).removeView(rootView);

                if (closeListener != null) {
                    closeListener.onClose();
                }
                break;
        }
    }

    public void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }

    public void setLayoutListener(LayoutListener listener) {
        this.layoutListener = listener;
    }

    public void setScaleListener(ScaleListener listener) {
        this.scaleListener = listener;
    }

    public void setSourceHeight(int sourceHeight) {
        this.sourceHeight = sourceHeight;
    }

    public void setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    private void showLayoutPanel(Context context, boolean release) {
        hidePanels(release);

        if (layoutPanel == null) {
            // The heights and count are read only when the layout panel is first built; later
            // setter calls reach it only after reset.
            layoutPanel = new CollageLayoutPanel(itemListener, sourceHeight, defaultHeight, imageCount);
        }

        if (container != null) {
            View view = layoutPanel.createView(context, container);
            if (view != null) {
                // The sub-panel view must carry FrameLayout.LayoutParams, as from inflating
                // against container, or this cast throws; the same holds for the other two panels.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)view.getLayoutParams();
                lp.gravity = Gravity.CENTER;
                container.addView(view, lp);
            }
        }
    }

    /**
     * Given only to the adjust panel, at construction.
     */
    public interface LayoutListener {
        int getInnerWidth();
        int getCornerRadius();
        void onInnerWidthChanged(int innerWidth);
        void onCornerRadiusChanged(int radius);
    }

    private void showAdjustPanel(Context context, boolean release) {
        hidePanels(release);

        if (adjustPanel == null) {
            adjustPanel = new CollageAdjustPanel(layoutListener);
        }

        if (container != null) {
            View view = adjustPanel.getView(context, container);
            if (view != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)view.getLayoutParams();
                lp.gravity = Gravity.CENTER;
                container.addView(view, lp);
            }
        }
    }

    /**
     * Given only to the scale panel, at construction.
     */
    public interface ScaleListener {
        void onScaleChanged(float v, int mode);
        int getScaleMode();
    }

    private void showScalePanel(Context context, boolean release) {
        hidePanels(release);

        if (scalePanel == null) {
            scalePanel = new CollageScalePanel(scaleListener);
        }

        if (container != null) {
            View view = scalePanel.createView(context, container);
            if (view != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)view.getLayoutParams();
                lp.gravity = Gravity.CENTER;
                container.addView(view, lp);

                scalePanel.initList();
            }
        }
    }

    /**
     * Dismisses every built sub-panel so that only the one about to be shown remains. With release
     * true, the adjust and scale instances are dropped and rebuilt on their next show. The layout
     * panel survives until reset.
     */
    private void hidePanels(boolean release) {
        if (layoutPanel != null) {
            layoutPanel.dismiss();
        }

        if (adjustPanel != null) {
            adjustPanel.hide();
        }

        if (scalePanel != null) {
            scalePanel.dismiss();
        }

        if (release) {
            adjustPanel = null;
            scalePanel = null;
        }
    }

    /**
     * Drops the layout panel, so the next show rebuilds it with the current heights and count.
     */
    public void reset() {
        if (layoutPanel != null) {
            layoutPanel.dismiss();
            layoutPanel = null;
        }
    }

    /**
     * Replaces the container's transition so the next added view slides in over 150 ms from one
     * container width away. With a 1080 px wide container, moveRight starts the view at offset
     * 1080 and otherwise at -1080. It is called before the switch so that the add is animated.
     */
    private void setSlideAnimation(boolean moveRight) {
        if (container == null) {
            return;
        }

        LayoutTransition lt = new LayoutTransition();
        lt.setDuration(150);
        if (moveRight) {
            lt.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofFloat(null, "translationX", container.getWidth(), 0));
        } else {
            lt.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofFloat(null, "translationX", -container.getWidth(), 0));
        }

        container.setLayoutTransition(lt);
    }

    private void clearTabSelection() {
        if (layoutButton != null) {
            layoutButton.setSelected(false);
        }

        if (adjustButton != null) {
            adjustButton.setSelected(false);
        }

        if (scaleButton != null) {
            scaleButton.setSelected(false);
        }
    }

    /**
     * Callers clear all tabs first, so exactly one ends up selected; an unknown mode leaves none
     * selected.
     */
    private void selectTab(int mode) {
        switch (mode) {
            case 0:
                if (layoutButton != null) {
                    layoutButton.setSelected(true);
                }

                break;

            case 1:
                if (adjustButton != null) {
                    adjustButton.setSelected(true);
                }

                break;

            case 2:
                if (scaleButton != null) {
                    scaleButton.setSelected(true);
                }

                break;
        }
    }

    /**
     * Given only to the layout panel, at construction.
     */
    public interface ItemListener {
        void onResourceSelected(ResourceEntry res);
        void onItemBound(ImageView image, CollageData collageData);
    }
}
