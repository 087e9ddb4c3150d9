/*
 * Runs the collage editor screen: it reads photo uri strings from the launching intent, decodes
 * them at a size that depends on how many there are, picks the first layout for that count and
 * gives the layout, its background and the bitmaps to the template view. A horizontal function bar
 * opens tool panels into one stacked container, and each panel calls back through the listener
 * interfaces implemented here, which apply the change to the template view. Opening a panel slides
 * the main area up, and closing the last one slides it back and clears selection. Gallery results
 * re-decode photos: request 291 re-picks all of them, 292 adds a blur source and 293 replaces one
 * piece. Saving renders the template at a width chosen from device memory, writes a PNG and opens
 * the share screen with it.
 */
package com.drabeno.collageeditor.collage;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dratezo.base.resource.BaseResource;
import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.ads.BackAdHelper;
import com.drabeno.collageeditor.application.DrateZoApplication;
import com.drabeno.collageeditor.baseutils.BaseActivity;
import com.drabeno.collageeditor.baseutils.EventTracker;
import com.drabeno.collageeditor.baseutils.UriPathResolver;
import com.drabeno.collageeditor.baseutils.bitmap.BitmapLoader;
import com.drabeno.collageeditor.baseutils.util.DensityUtils;
import com.drabeno.collageeditor.baseutils.loader.BitmapDecoder;
import com.drabeno.collageeditor.baseutils.loader.callback.BitmapLoadCallback;
import com.drabeno.collageeditor.baseutils.loader.callback.BitmapLoadListener;
import com.drabeno.collageeditor.collage.info.CollageShape;
import com.drabeno.collageeditor.collage.tips.TipsView;
import com.drabeno.collageeditor.collage.view.BackgroundPanel;
import com.drabeno.collageeditor.collage.view.BlurPanel;
import com.drabeno.collageeditor.collage.view.CollageAdjustPanel2;
import com.drabeno.collageeditor.collage.view.CollagePanel;
import com.drabeno.collageeditor.collage.view.FilterPanel;
import com.drabeno.collageeditor.collage.view.MainOpPanel;
import com.drabeno.collageeditor.collage.view.StickerPanel;
import com.drabeno.collageeditor.gallery.CollageGalleryActivity;
import com.drabeno.collageeditor.gallery.GalleryManager;
import com.drabeno.collageeditor.model.background.BackgroundItem;
import com.drabeno.collageeditor.model.background.BackgroundManager;
import com.drabeno.collageeditor.model.background.BlurBackground;
import com.drabeno.collageeditor.model.layout.CollageBuilder;
import com.drabeno.collageeditor.model.layout.CollageModelLoader;
import com.drabeno.collageeditor.model.layout.CollageRequest;
import com.drabeno.collageeditor.model.res.ResourceEntry;
import com.drabeno.collageeditor.share.ShareActivity;
import com.drabeno.collageeditor.share.storage.ImageSaver;
import com.drabeno.collageeditor.share.storage.SaveCallback;
import com.drabeno.collageeditor.share.storage.SaveLocation;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.dratezo.instafilter.image.FilterImageTask;
import org.dratezo.instatextview.font.FontManager;
import org.dratezo.instatextview.font.FontRes;
import org.dratezo.instatextview.textview.CGInstaTextView3;
import org.dratezo.instatextview.textview.InstaTextConfig;
import org.dratezo.lib.sticker.core.Sticker;
import org.dratezo.lib.xlbsticker.onlinestore.CgStickerOnlineStoreActivity;
import org.dratezo.lib.xlbsticker.onlinestore.resource.StickerRes;

/**
 * Panels are stacked as children of the tool container, and the hardware back key removes the top
 * one first. Most listener methods just forward to the template view and then clear piece
 * selection.
 */
public class CollageActivity extends BaseActivity implements BitmapLoadListener, TemplateView.ExchangeListener, CollageFuncAdapter.OnFuncClickListener,
        BackgroundPanel.BackgroundListener, BlurPanel.BlurListener, CollagePanel.CloseListener, MainOpPanel.LayoutListener,
        MainOpPanel.ItemListener, MainOpPanel.ScaleListener, FilterPanel.FilterListener, CollageAdjustPanel2.AdjustListener {

    /**
     * Layout currently shown. It is set by setupCollage and onResourceSelected, and applyCollage
     * and onScaleChanged render from it.
     */
    private CollageData collageData;
    private CollageBuilder collageBuilder;


    private TemplateView templateView;

    //当前前景的数据
    private List<String> uris = new ArrayList<>();
    /**
     * Parsed uris in piece order. onExchange keeps them in step with swaps and request 293 with
     * replacements; the first entry is the source for the default blur background and for
     * reloadPhotos.
     */
    private List<Uri> uriList = new ArrayList<>();
    /**
     * Bitmaps from the latest decode, replaced as a whole each time. Its size is the image count
     * given to the template view and the main panel.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Background last chosen; its index is reported back to the background panel through
     * getSelectedId.
     */
    private BackgroundItem currentBackground;
    /**
     * Blur item that the strength slider reapplies in onBlurStrengthChanged.
     */
    private BlurBackground currentBlur;
    /**
     * Filter kept so onStrengthChanged can reapply it at a new strength.
     */
    private FilterImageTask currentFilter;

    //工具面板容器
    private FrameLayout toolView;
    //布局模块
    private MainOpPanel mainOpPanel = new MainOpPanel();
    /**
     * Created anew each time the sticker function opens and set to null on drop-down, so onResume
     * reloads its store only while the panel exists.
     */
    private StickerPanel stickerPanel;

    private CGInstaTextView3 textView;

    private BlurPanel blurPanel;
    private FilterPanel filterPanel;

    //裁剪布局
    private CollageAdjustPanel2 adjustPanel;

    /**
     * View moved up by animateMainView while a tool panel is open.
     */
    private View mainAnimationView;
    /**
     * Screen height minus 210 dp. It is the canvas height for tall layouts in applyCollage and
     * also sets the slide distance in animateMainView.
     */
    private int panelHeight;

    /**
     * Width-to-height ratio of the canvas, set by the layout panel. Below 1 the height is fixed;
     * at 1 or more the width is fixed.
     */
    private float scale = 1.0f;
    /**
     * Mode last reported by the layout panel, returned to it through getScaleMode.
     */
    private int scaleMode = 0;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.go_activity_collage);
        //view 初始化
        initViewRefs();
        loadAds();


        // Lets Glide load a CollageRequest (bitmaps plus a layout) into a Bitmap. onItemBound
        // relies on this for layout thumbnails, so it must be registered before any panel is
        // shown.
        Glide.get(this).getRegistry().
                append(CollageRequest.class, Bitmap.class, new CollageModelLoader.CollageLoaderFactory(getApplicationContext()));

        // Without a uri list there is nothing to edit, so the screen closes before any decode
        // starts.
        uris = getIntent().getStringArrayListExtra("uris");
        if (uris == null) {
            this.finish();
            return;
        }
        for (String uri : uris) {
            uriList.add(Uri.parse(uri));
        }

        // The activity is the listener, so results arrive in onLoadStart, onLoadSuccess or
        // onLoadFailed. For example, three photos are decoded at a limit of 800.
        BitmapDecoder.decode(this, uriList, maxSizeForCount(uriList.size()), this);

        templateView = findViewById(R.id.template_view);
        initTemplateView();

        // The top back button asks before leaving, just like the hardware back key does when no
        // panel is open.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });

        // The save event is logged before saving starts; the layout's preview url is logged only
        // when a layout has been set up.
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.logEvent(CollageActivity.this, "collage", "collage", "save");
                saveAndShare();
                if (collageData != null) {
                    EventTracker.logEvent(CollageActivity.this, "collage", "res", collageData.getPreviewUrl());
                }
            }
        });

        initToolTransition();

        // Taps on the horizontal function bar arrive in onFuncSelected.
        RecyclerView recyclerView = findViewById(R.id.collage_funcs);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        CollageFuncAdapter collageFuncAdapter = new CollageFuncAdapter();
        collageFuncAdapter.setListener(this);
        recyclerView.setAdapter(collageFuncAdapter);
        //初始化TextView
        initTextView();
        DrateZoApplication application = (DrateZoApplication) getApplication();
        if (application != null) {
            application.loadBackInterstitialAd(this);
        }
    }

    /**
     * Example: on a 1920 px screen at density 3, 210 dp is 630 px, which gives a panelHeight of
     * 1290.
     */
    private void initViewRefs() {
        panelHeight = DensityUtils.getScreenHeight(this) - DensityUtils.dpToPx(this, 210f);
        mainAnimationView = findViewById(R.id.main_animation);
    }

    /**
     * 初始化画布
     */
    private void initTemplateView() {
        // Selecting a piece opens the adjust panel. The panel is created once and reused, and any
        // other open panel is cleared first. Unselecting clears the container and slides the main
        // view back.
        templateView.selectListener = new TemplateView.SelectListener() {
            @Override
            public void onPieceSelected() {
                if (adjustPanel == null) {
                    adjustPanel = new CollageAdjustPanel2();
                    adjustPanel.setCloseListener(CollageActivity.this);
                    adjustPanel.setListener(CollageActivity.this);
                }
                // The isShowing check stops a second adjust view from being added when a different
                // piece is tapped while the panel is already open.
                if (!adjustPanel.isShowing()) {
                    removeToolViews();
                    toolView.addView(adjustPanel.createView(CollageActivity.this, templateView));

                    animateMainView(true);

                }
            }

            @Override
            public void onPieceUnselected() {
                removeToolViews();
                animateMainView(false);
            }
        };

        //拖动交换监听
        templateView.setExchangeListener(this);
    }

    private void loadAds() {
        DrateZoApplication application = (DrateZoApplication) getApplication();
        if (application != null) {
            application.loadBackInterstitialAd(this);
        }
    }

    //显示退出对话框
    public void showExitDialog() {
        // The Yes button logs the exit, shows the back ad and finishes the activity. The No button
        // only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Tips");
        builder.setMessage("Are you sure back home page?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventTracker.logEvent(CollageActivity.this, "collage", "collage", "back");
                showBackAdOnExit();
                dialog.dismiss();
                CollageActivity.this.finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showBackAdOnExit(){
        BackAdHelper backAdHelper = new BackAdHelper();
        backAdHelper.showBackAd(this);
    }

    @Override
    protected void onResume() {
        // While a sticker panel is open, its store content is reloaded on return, for example from
        // the online store opened by onStoreClick.
        super.onResume();
        MobclickAgent.onResume(this);
        if (stickerPanel != null)
            stickerPanel.reloadStore(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //初始化ToolView
    private void initToolTransition() {
        // The setup is posted so it runs after layout, when the container's height is known.
        // Panels then slide in from below by that height and slide back out the same way over 300
        // ms.
        if (toolView == null) {
            toolView = findViewById(R.id.tool_view);
        }
        if (toolView != null) {
            toolView.post(new Runnable() {
                @Override
                public void run() {
                    LayoutTransition transition = new LayoutTransition();
                    transition.setDuration(300);
                    transition.setAnimator(LayoutTransition.APPEARING,
                            ObjectAnimator.ofFloat(null, "translationY", toolView.getHeight(), 0));
                    transition.setAnimator(LayoutTransition.DISAPPEARING,
                            ObjectAnimator.ofFloat(null, "translationY", 0, toolView.getHeight()));
                    toolView.setLayoutTransition(transition);
                }
            });
        }
    }

    // 显示新手引导
    private void showTipsIfNeeded() {
        // The tip is only scheduled while it has not been dismissed before. It is added on top of
        // the template view and points at the first piece.
        if (templateView == null) return;
        if (!TipsView.hasBeenDismissed(this)) {
            templateView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 500 ms after the first layout and only when the view has layout info.
                    // The first shape's border is doubled only while its bounds are measured, as
                    // renderCollage does; they are scaled to the view width so the tip points at
                    // that piece.
                    if (templateView.layoutInfo == null) return;
                    // The tip always targets the first shape of the current layout.
                    CollageShape shape = templateView.layoutInfo.getItems().get(0);
                    shape.setBorderWidth(shape.getBorderWidth() * 2);
                    // 手动对第一个拼图块进行定位
                    Rect bounds = shape.getBounds(1.0f);
                    shape.setBorderWidth(shape.getBorderWidth() / 2);
                    Rect rect = CollageBuilder.scaleRect(templateView.getWidth(), bounds);
                    if (templateView.getParent() instanceof ConstraintLayout) {
                        TipsView tipsView = new TipsView(CollageActivity.this);
                        ConstraintLayout constraintLayout = (ConstraintLayout) templateView.getParent();
                        // A size of 0 with all four edges constrained to the template view makes
                        // the tips view cover exactly the template's area.
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
                        params.topToTop = R.id.template_view;
                        params.bottomToBottom = R.id.template_view;
                        params.leftToLeft = R.id.template_view;
                        params.rightToRight = R.id.template_view;
                        constraintLayout.addView(tipsView, params);
                        tipsView.showAt(rect.centerX(), rect.centerY(), CollageActivity.this);
                    }
                }
            }, 500);
        }
    }

    /**
     * Empties the panel stack and clears piece selection. When the container is already empty, it
     * returns early and does not deselect.
     */
    private void removeToolViews() {
        if (toolView == null || toolView.getChildCount() == 0) return;
        while (toolView.getChildCount() > 0) {
            toolView.removeViewAt(0);
        }
        if (templateView != null) {
            templateView.deselect();
        }
    }

    //文字贴图
	private void initTextView() {
        // The text tool draws its stickers on the template's sticker canvas, and the template view
        // is given the text tool's display view so both refer to the same canvas.
        textView = findViewById(R.id.instaTextView);
        InstaTextConfig.init(this);
        textView.getShowTextView().setStickerCanvasView(templateView.getStickerView());
        this.templateView.attachTextView(textView.getShowTextView());
        //完成添加文字功能回调
        textView.setFinishAddTextCall(new CGInstaTextView3.FinishAddTextCall() {
			@Override
			public void onAddTextFinished(Sticker sticker) {
				if (null != sticker && null != templateView) {
					//当前文字贴图选中
					templateView.setCurSelSticker(sticker);
					Bitmap bitmap = sticker.getBitmap();
					if(null != bitmap){
						templateView.updateStickerBitmap(bitmap);
					}
				}
			}

			@Override
			public void onEditTextFinished(Sticker sticker) {
				if (null != sticker && null != templateView) {
					templateView.beginStickerEdit();

					Bitmap bitmap = sticker.getBitmap();
					if(null != bitmap){
						templateView.updateStickerBitmap(bitmap);
					}
					//当前文字贴图选中
					templateView.setCurSelSticker(sticker);
				}
			}
		});
	}
	//保存画布
    private void saveAndShare() {
        // The progress dialog stays open until the save callback reports success or an error.
        showProcessDialog();
        int maxSize = 960;//默认保存宽度
        // Over 3 GB gets 1440, over 2 GB 1280.
        if(DrateZoApplication.hasOver3GbRam()){
            maxSize = 1440;
        }else if(DrateZoApplication.hasOver2GbRam()){
            maxSize = 1280;
        }

        // The template is rendered with maxSize as its output size. The bitmap is saved as a PNG
        // in the app's pictures folder under the app name.
        templateView.outputBitmap(maxSize, new TemplateView.OutputListener() {
            @Override
            public void onOutput(Bitmap bitmap) {
                ImageSaver.saveBitmap(CollageActivity.this, bitmap, SaveLocation.PICTURESAPPDIR,
                        CollageActivity.this.getResources().getString(R.string.app_name),
                        Bitmap.CompressFormat.PNG,
                        new SaveCallback() {
                            @Override
                            public void onSaved(String path, Uri uri) {
                                dismissProcessDialog();
                                Intent intent = new Intent(CollageActivity.this, ShareActivity.class);
                                // The saved file's uri and path go to the share screen; an
                                // error closes the dialog and is shown.
                                intent.putExtra("keyShareBmp", uri.toString());
                                intent.putExtra("keyShareBmpPath", path);
                                intent.putExtra("fromPreviewActivity", "no");
                                startActivity(intent);
                            }

                            @Override
                            public void onError(Exception e) {
                                dismissProcessDialog();
                                Toast.makeText(CollageActivity.this, "Save Error", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

    @Override
    public void onLoadStart() {
        showProcessDialog();
    }

    //图片加载完成
    @Override
    public void onLoadSuccess(List<Bitmap> bitmaps) {
        // A null or empty result shows a message and leaves the screen as it is.
        bitmapList = bitmaps;
        if (bitmapList == null || bitmapList.size() < 1) {
            Toast.makeText(this, "Image is not exist!", Toast.LENGTH_LONG).show();
            dismissProcessDialog();
            return;
        }
        if (bitmapList.size() == 1) {
            if (bitmaps.get(0) != null && bitmaps.get(0).getWidth() > 0) {
                collageBuilder = new CollageBuilder( this, bitmapList.size(), bitmaps.get(0).getWidth(), bitmaps.get(0).getHeight());
            } else {
                collageBuilder = new CollageBuilder( this, bitmapList.size());
            }
        }
        // After the layout and bitmaps are applied, the dialog closes and the first-use tip is
        // scheduled.
        setupCollage();
        dismissProcessDialog();
        showTipsIfNeeded();
    }

    //图片加载失败
    @Override
    public void onLoadFailed() {
        // A failed decode only closes the dialog; the canvas keeps whatever it showed before.
        dismissProcessDialog();
    }

    //初始化拼图模板
    private void setupCollage() {
        // Takes layout 0 for the current photo count and does nothing if there is none or no
        // bitmaps. The layout is applied first so the view has its size, then the layout's
        // background, and last the bitmaps.
        collageBuilder = new CollageBuilder(this, bitmapList.size());
        CollageData collage = collageBuilder.getCollage(0);
        if (collage == null) {
            Map<String, String> map = new HashMap<>();
            map.put("TemplateResIsNull", "TemplateResIsNull_" + bitmapList.size());
        }
        if (collage == null || bitmapList.size() <= 0) {
            return;
        }
        collageData = collage;
        templateView.imageCount = bitmapList.size();
        Log.e("json:", collage.toString());
        applyCollage(collage);
        // The layout's own background goes through onBackgroundSelected, so a blur background gets
        // its source image before it is applied.
        if (collage.getTemplate() != null)
            onBackgroundSelected(collage.getTemplate());
        //加载图片
        templateView.setBitmapList(bitmapList);
        templateView.applyBitmaps(bitmapList, true);
        bitmapList.size();
    }

    /****************生命周期方法**********************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (templateView != null) {
            // The template view's resources are released when the screen is destroyed.
            templateView.release();
        }
    }

    //选中当前的背景
    @Override
    public void onBackgroundSelected(BackgroundItem backgroundItem) {
        // A null item is ignored. Otherwise the chosen item is recorded first, and then the
        // prepared item, which may be a different blur item, is applied.
        if (backgroundItem == null) return;
        currentBackground = backgroundItem;
        backgroundItem = prepareBackground(backgroundItem);
        backgroundItem.apply(templateView, -1, -1, null);
    }

    /**
     * Non-blur items are returned unchanged. For blur, if the blur panel has no effect yet, the
     * first photo's resolved path is set on the given item. Otherwise the panel's first effect
     * replaces the given item. If the path cannot be resolved, the item passes through unchanged
     * and currentBlur stays as it was.
     */
    private BackgroundItem prepareBackground(BackgroundItem backgroundItem) {
        if (backgroundItem instanceof BlurBackground) {
            if (blurPanel == null ||
                    blurPanel.state.effects == null || blurPanel.state.takeFirst() == null) {
                String path = UriPathResolver.getPath(this, uriList.get(0));
                if (!TextUtils.isEmpty(path)) {
                    // The path is resolved a second time from a uri built from the first result,
                    // and that second result is what the blur item uses.
                    String originalPath = UriPathResolver.getPath(this, Uri.parse(path));
                    BlurBackground blurItem = (BlurBackground) backgroundItem;
                    blurItem.setImagePath(originalPath);
                    backgroundItem = blurItem;
                    currentBlur = blurItem;
                }
            } else {
                currentBlur = blurPanel.state.effects.get(0);
                backgroundItem = currentBlur;
            }
        }
        return backgroundItem;
    }


    @Override
    public int getSelectedId() {
        // Returns -1 when no background has been chosen yet.
        return currentBackground != null ? currentBackground.getIndex() : -1;
    }

    @Override
    public void openBlurPanel() {
        if (blurPanel == null) {
            blurPanel = new BlurPanel();
            blurPanel.setListener(this);
            blurPanel.setCloseListener(this);
        }
        toolView.addView(blurPanel.createView(this, toolView));
    }

    @Override
    public void onItemSelected(BlurBackground blurBackgroundItem) {
        if (blurBackgroundItem == null) return;
        currentBlur = blurBackgroundItem;
        float strength = 0f;
        if (blurPanel != null && blurPanel.state != null) {
            strength = blurPanel.state.strength;
        }
        blurBackgroundItem.applyWithStrength(templateView, strength);
    }

    @Override
    public void onBlurStrengthChanged(float value) {
        if (currentBlur != null) {
            currentBlur.applyWithStrength(templateView, value);
        }
    }

    @Override
    public void onNoneSelected() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 292);
        } catch (Exception ignored) {
        }
    }

    @Override
    public List<BlurBackground> getItems() {
        List<BlurBackground> list = null;
        if (uriList != null) {
            list = new ArrayList<>();
            BlurBackground base = BackgroundManager.assignId(new BlurBackground());
            base.setResId(R.drawable.go_add_blur_ico);
            list.add(base);
            for (Uri uri : uriList) {
                BlurBackground item = blurItemFromUri(uri);
                if (item != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Returns null for a null uri or when the path cannot be resolved. Otherwise it returns a blur
     * item with a new id, using the same two-step path resolution as prepareBackground.
     */
    private BlurBackground blurItemFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }

        String path = UriPathResolver.getPath(this, uri);
        if (!TextUtils.isEmpty(path)) {
            String originalPath = UriPathResolver.getPath(this, Uri.parse(path));
            BlurBackground item = new BlurBackground();
            item = BackgroundManager.assignId(item);
            item.setImagePath(originalPath);
            return item;
        }
        return null;
    }

    //选择滤镜
    @Override
    public void onFilterSelected(final FilterImageTask filterImageTask) {
        if (filterImageTask == null || filterPanel.state == null) return;

        currentFilter = filterImageTask;
        if (adjustPanel != null && adjustPanel.isShowing()) {
            templateView.applyFilterToCurrent(filterImageTask, filterPanel.state.strength / 100.0f);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CollageActivity.this.showProcessDialog();
                    applyFilterToRange(templateView.sourceBitmaps, filterImageTask, 0, filterPanel.state.strength / 100.0f);
                }
            }).start();
        }
    }

    @Override
    public void onStrengthChanged(final float value) {
        if (currentFilter == null || filterPanel.state == null) return;

        if (adjustPanel != null && adjustPanel.isShowing()) {
            templateView.applyFilterToCurrent(currentFilter, value);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CollageActivity.this.showProcessDialog();
                    applyFilterToRange(templateView.sourceBitmaps, currentFilter, 0, value);
                }
            }).start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先关闭最上层面板，没有面板时弹出退出对话框
        if (keyCode == KeyEvent.KEYCODE_BACK && !removeTopToolView()) {
            showExitDialog();
        }
        return false;
    }

    //底部功能栏点击事件
    @Override
    public void onFuncSelected(CollageFuncAdapter.CollageFunc func) {
        switch (func) {
            case Layout:
                setupMainOpPanel();
                if (mainOpPanel != null) {
                    toolView.addView(mainOpPanel.createView(this, toolView, 0));
                }
                animateMainView(true);
                EventTracker.logEvent(this, "collage", "collage", "Layout");
                break;
            case Bg:
                {
                    animateMainView(true);
                    BackgroundPanel backgroundPanel = new BackgroundPanel(this);
                    backgroundPanel.setCloseListener(this);
                    toolView.addView(backgroundPanel.getView(this, toolView));
                    EventTracker.logEvent(this, "collage", "collage", "bg");
                    break;
                }
            case Add:
                {
                    Intent intent = new Intent(this, CollageGalleryActivity.class);
                    intent.putExtra("collageFrom", 2);
                    startActivityForResult(intent, 291);
                    EventTracker.logEvent(this, "collage", "collage", "add");
                    break;
                }
            case Text:
                // Until typefaces are loaded, a tap only loads them, and the text editor opens on
                // a later tap.
                if (textView != null && CGInstaTextView3.getTfList() != null && CGInstaTextView3.getTfList().size() > 0) {
                    textView.showAddText();
                } else {
                    loadTypefaces();
                }
                EventTracker.logEvent(this, "collage", "collage", "text");
                break;
            case Adjust:
                animateMainView(true);
                setupMainOpPanel();
                if (mainOpPanel != null) {
                    toolView.addView(mainOpPanel.createView(this, toolView, 1));
                }
                EventTracker.logEvent(this, "collage", "collage", "adjust");
                break;
            case Filter:
                animateMainView(true);
                showFilterPanel();
                EventTracker.logEvent(this, "collage", "collage", "filter");
                break;
            case Sticker:
                {
                    animateMainView(true);
                    stickerPanel = new StickerPanel();
                    stickerPanel.setListener(new StickerPanel.StickerPanelListener() {
                        @Override
                        public void onStickerSelected(BaseResource sticker, int position) {
                            StickerRes stickerRes = (StickerRes) sticker;
                            Bitmap bitmap;
                            // Asset stickers are loaded from assets and online stickers from their
                            // file path. Any other location gives null, and the tap is ignored.
                            if (stickerRes.getLocationType() == BaseResource.LocationType.ASSERT) {
                                bitmap = BitmapLoader.loadFromAssets(CollageActivity.this, stickerRes.getPath());
                            } else if (stickerRes.getLocationType() == BaseResource.LocationType.ONLINE) {
                                bitmap = BitmapFactory.decodeFile(stickerRes.getPath());
                            } else {
                                bitmap = null;
                            }
                            if (bitmap != null && templateView != null) {
                                // At most 15 stickers: from 15 on, adding is refused.
                                if (templateView.getStickerCount() >= 15) {
                                    Toast.makeText(CollageActivity.this, "you can add at most 15 stickers", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // The new sticker becomes the selected one so it can be moved
                                // right away.
                                Sticker stickerItem = templateView.addSticker(bitmap);
                                templateView.setCurSelSticker(stickerItem);
                            }
                        }

                        @Override
                        public void onStoreClick() {
                            Intent intent = new Intent(CollageActivity.this, CgStickerOnlineStoreActivity.class);
                            intent.putExtra("appName", "instalens");
                            CollageActivity.this.startActivity(intent);
                        }

                        //返回到上级目录
                        @Override
                        public void onDropDownClick() {
                            // Drop-down clears all panels, slides the canvas back and discards
                            // this panel instance.
                            removeToolViews();
                            animateMainView(false);
                            stickerPanel = null;
                        }
                    });
                    View view = stickerPanel.createView(this, toolView);
                    toolView.addView(view);
                    EventTracker.logEvent(this, "collage", "collage", "sticker");
                    break;
                }
            default:
                break;
        }
    }

    /**
     * The first bitmap's height is used as both source and default height, and the bitmap count as
     * the image count. Without bitmaps the panel keeps its previous settings.
     */
    private void setupMainOpPanel() {
        if (bitmapList == null || bitmapList.size() == 0) return;
        mainOpPanel.setSourceHeight(bitmapList.get(0).getHeight());
        mainOpPanel.setDefaultHeight(bitmapList.get(0).getHeight());
        mainOpPanel.setImageCount(bitmapList.size());
        mainOpPanel.setLayoutListener(this);
        mainOpPanel.setItemListener(this);
        mainOpPanel.setScaleListener(this);
        mainOpPanel.setCloseListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 291 && resultCode == RESULT_OK && data != null) {
            // 重新选择了全部图片
            uris = data.getStringArrayListExtra("uris");
            if (uris == null) {
                return;
            }
            uriList.clear();
            for (String uri : uris) {
                uriList.add(Uri.parse(uri));
            }
            BitmapDecoder.decode(this, uriList, maxSizeForCount(uriList.size()), this);
            if (mainOpPanel != null) {
                // The main panel is reset because the photo count may have changed.
                mainOpPanel.reset();
            }
        } else if (requestCode == 292 && resultCode == RESULT_OK && data != null) {
            // 选择了模糊背景图片
            Uri uri = data.getData();
            if (uri != null && blurPanel != null) {
                BlurBackground blurBackground = blurItemFromUri(uri);
                if (blurBackground != null && blurPanel != null) {
                    blurPanel.addItem(blurBackground);
                }
            }
        } else if (requestCode == 293 && resultCode == RESULT_OK && data != null) {
            // 替换当前拼图块的图片
            final Uri replaceUri = data.getParcelableExtra("replace");
            if (replaceUri != null) {
                List<Uri> list = new ArrayList<>();
                list.add(replaceUri);
                BitmapDecoder.decode(this, list, maxSizeForCount(uriList.size()),
                        new BitmapLoadCallback() {
                            @Override
                            public void onBitmapsLoaded(List<Bitmap> bitmaps) {
                                if (bitmaps != null && bitmaps.size() > 0 && templateView != null) {
                                    int index = templateView.replaceCurrentBitmap(bitmaps.get(0));
                                    // The uri is stored only when the template reports a valid
                                    // index; a negative index means nothing was replaced.
                                    if (index >= 0 && index < uriList.size()) {
                                        uriList.set(index, replaceUri);
                                    }
                                }
                            }
                        }
                );
            }
        }
    }

    /**
     * Collects every font with a non-null typeface. An error stops the loop but keeps the fonts
     * gathered so far, and the list is set even when it is empty.
     */
    private void loadTypefaces() {
        List<Typeface> list = new LinkedList<>();
        try {
            FontManager fontManager = new FontManager(this);
            int count = fontManager.getCount();
            for (int i = 0; i < count; i++) {
                FontRes fontRes = fontManager.getFont(i);
                if (fontRes.getTypeface(getApplicationContext()) != null) {
                    list.add(fontRes.getTypeface(getApplicationContext()));
                }
            }
        } catch (Throwable ignored) {
        }
        CGInstaTextView3.setTfList(list);
    }

    @Override
    public int getScaleMode() {
        return scaleMode;
    }

    //布局 - 辅助栏点击事件
    @Override
    public void onScaleChanged(float scale, int mode) {
        scaleMode = mode;
        this.scale = scale;
        applyCollage(collageData);
    }

    //布局 - 加载图片
    @Override
    public void onItemBound(ImageView imageView, CollageData data) {
        if (imageView == null || data == null || bitmapList == null) return;
        CollageRequest request = new CollageRequest();
        request.bitmaps = bitmapList;
        request.collage = data;
        Glide.with(this).load(request).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(imageView);
    }

    //布局- 资源选择
    @Override
    public void onResourceSelected(ResourceEntry resourceEntry) {
        collageData = (CollageData) resourceEntry;
        if (collageData.getColumns() != uriList.size()) {
            reloadPhotos();
        } else {
            applyCollage(collageData);
            if (((CollageData) resourceEntry).getTemplate() != null) {
                onBackgroundSelected(((CollageData) resourceEntry).getTemplate());
            }
        }
    }

    // 重新加载照片
    private void reloadPhotos() {
        // Replaces the photo list with the first photo repeated once per column. For example, a
        // 4-column layout with two photos becomes four copies of the first photo. The callback
        // then repeats the steps of setupCollage.
        showProcessDialog();
        // 需要复制多少份的统一图片
        if (uriList.size() > 0) {
            Uri uri = uriList.get(0);
            uriList.clear();
            for (int i = 0; i < collageData.getColumns(); i++) {
                uriList.add(uri);
            }
        }

        BitmapDecoder.decode(this, uriList, maxSizeForCount(uriList.size()),
                new BitmapLoadCallback() {
                    @Override
                    public void onBitmapsLoaded(List<Bitmap> bitmaps) {
                        bitmapList = bitmaps;

                        if (bitmapList == null || bitmapList.size() < 1) {
                            Toast.makeText(CollageActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
                            dismissProcessDialog();
                            return;
                        }

                        templateView.imageCount = bitmapList.size();
                        applyCollage(collageData);
                        if (collageData.getTemplate() != null) {
                            onBackgroundSelected(collageData.getTemplate());
                        }
                        //加载图片
                        templateView.setBitmapList(bitmapList);
                        templateView.applyBitmaps(bitmapList, true);
                        dismissProcessDialog();
                    }
                }
        );
    }


    /**
     * Canvas size follows the ratio. For example, with panelHeight 1290 and scale 0.75, the size
     * is 967 wide by 1290 high. With a 1080 px screen, scale 1.5 gives 1080 by 720.
     */
    private void applyCollage(CollageData collage) {
        if (collage == null || templateView == null) {
            return;
        }
        int h;
        int w;
        if (scale < 1.0f) {
            h = panelHeight;
            w = (int) (h * scale);
        } else {
            w = DensityUtils.getScreenWidth(this);
            h = (int) (w / scale);
        }
        templateView.setCollage(collageData, h, w);
        // The view's current rotation is applied again after the layout is replaced, and once more
        // 10 ms later.
        templateView.setRotationDegree(templateView.getRotaitonDegree());
        // 延时再设置一次旋转角度
        templateView.postDelayed(new Runnable() {
            @Override
            public void run() {
                templateView.setRotationDegree(templateView.getRotaitonDegree());
            }
        }, 10);
    }

    /**
     * 移动画布
     *
     * @param needTransfer 是否需要移动
     */
    private void animateMainView(boolean needTransfer) {
        // The distance is half the screen height minus half of panelHeight; for a 1920 px screen
        // and 1290 panelHeight, that is 315 px. The view only animates when it is not already in
        // the target position, so repeated calls do nothing.
        float distance = mainAnimationView.getTranslationY();
        int deltaTransfer = DensityUtils.getScreenHeight(this) / 2 - panelHeight / 2;
        ObjectAnimator objectAnimator = null;
        if (needTransfer) {
            if (distance == 0) {
                objectAnimator = ObjectAnimator.ofFloat(mainAnimationView, "translationY", 0f, -deltaTransfer);
            }
        } else {
            if (distance != 0) {
                objectAnimator = ObjectAnimator.ofFloat(mainAnimationView, "translationY", -deltaTransfer, 0f);
            }
        }
        if (objectAnimator != null) {
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }
    }

    //裁剪内宽(布局)
    @Override
    public void onInnerWidthChanged(int innerWidth) {
        // The same value is passed for both of the first two arguments, and the view's rotation is
        // reapplied afterwards.
        templateView.updateInnerWidth(innerWidth, innerWidth, -1);
        templateView.setRotationDegree(templateView.getRotaitonDegree());
    }

    //裁剪圆角(布局)
    @Override
    public void onCornerRadiusChanged(int roundValue) {
        // The panel value is in dp and is stored on the view in px; getCornerRadius converts back
        // with pxToDp.
        roundValue = DensityUtils.dpToPx(this, roundValue);
        templateView.setCornerRadius(roundValue);
    }

    //关闭当前panel
    @Override
    public void onClose() {
        // toolView为空则证明完全返回到首页
        if (toolView.getChildCount() == 0) {
            templateView.resetMode();
            templateView.deselect();
            animateMainView(false);
        }
    }

    // 返回上一级页面
    private boolean removeTopToolView() {
        if (toolView == null || toolView.getChildCount() <= 0) return false;
        toolView.removeViewAt(toolView.getChildCount() - 1);
        onClose();
        return true;
    }

    // 裁剪里面的当前的布局自定义值
    @Override
    public int getInnerWidth() {
        // The view's inner width is truncated to an int for the panel.
        return (int) templateView.getInnerWidth();
    }

    // 裁剪里面的当前的圆角自定义值
    @Override
    public int getCornerRadius() {
        // Converts the stored px radius back to dp, the reverse of onCornerRadiusChanged.
        return DensityUtils.pxToDp(this, templateView.getRadius());
    }

    @Override
    public void setZoom(boolean isZoom) {
        if (templateView != null) {
            templateView.setZoomMode(isZoom);
            templateView.deselect();
        }
    }

    @Override
    public void showSwitch() {
        if (templateView != null) {
            templateView.enterSwapMode();
        }
    }

    @Override
    public void replace() {
        if (templateView != null) {
            templateView.deselect();
        }
        Intent intent = new Intent(this, CollageGalleryActivity.class);
        intent.putExtra("collageFrom", 1);
        intent.putExtra("replace_index", templateView.getCurIndex());
        startActivityForResult(intent, 293);
    }

    @Override
    public void rotate(int degree) {
        if (templateView != null) {
            templateView.rotateCurrent(degree);
            templateView.deselect();
        }
    }

    @Override
    public void flip(int direction) {
        if (templateView != null) {
            templateView.flipCurrent(direction);
            templateView.deselect();
        }
    }

    @Override
    public void showFilter() {
        showFilterPanel();
        templateView.deselect();
    }

    // 显示滤镜面板
    private void showFilterPanel() {
        if (filterPanel == null) {
            filterPanel = new FilterPanel();
            filterPanel.setListener(this);
            filterPanel.setCloseListener(this);
        }
        toolView.addView(filterPanel.createView(this, toolView));
    }

    /**
     * Filters one piece per call and recurses with the next index. Any exception skips that piece.
     * When the index reaches the list size, the dialog is closed on the UI thread. For example,
     * three bitmaps are filtered at indexes 0, 1 and 2, and the call with index 3 closes the
     * dialog.
     */
    public void applyFilterToRange(final List<Bitmap> bitmaps, final FilterImageTask filterImageTask, final int index, final float value) {
        if (index >= bitmaps.size()) {
            templateView.post(new Runnable() {
                @Override
                public void run() {
                    dismissProcessDialog();
                }
            });
            return;
        }

        try {
            templateView.applyFilterAt(filterImageTask, value, false, index);
        } catch (Exception ignored) {
        }

        applyFilterToRange(bitmaps, filterImageTask, index + 1, value);
    }

    //两个Decorate交换位置
    @Override
    public void onExchange(int from, int to) {
        if (uriList != null && from >= 0 && to >= 0 && from < uriList.size() && to < uriList.size()) {
            Uri fromUri = uriList.get(from);
            Uri toUri = uriList.set(to, fromUri);
            uriList.set(from, toUri);

            GalleryManager.getInstance().swap(from, to);
        }
    }

    // 按图片数量决定解码的最大尺寸
    public static int maxSizeForCount(int count) {
        switch (count) {
            case 1:
                return 1280;
            case 2:
                return 960;
            case 3:
                return 800;
            case 4:
                return 700;
            default:
                return 500;
        }
    }
}
