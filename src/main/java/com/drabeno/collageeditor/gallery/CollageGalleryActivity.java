/*
 * Runs the image picker used to build collages. It shows a four-column grid of the current album
 * with a camera tile, a slide-down album list, and a horizontal strip of picked images with their
 * count. The collageFrom intent extra sets sourceType. In mode 0, confirm opens CollageActivity
 * with the picked URIs. In mode 1, the first tap replaces one collage image and returns. In mode
 * 2, confirm commits the selection and returns the URIs. Selection state lives in the
 * GalleryManager singleton, and images and albums come from its repository.
 */
package com.drabeno.collageeditor.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.baseutils.BaseActivity;
import com.drabeno.collageeditor.baseutils.UriPathResolver;
import com.drabeno.collageeditor.baseutils.util.DensityUtils;
import com.drabeno.collageeditor.collage.CollageActivity;
import com.drabeno.collageeditor.gallery.data.AlbumCollection;
import com.drabeno.collageeditor.gallery.data.GalleryImageItem;
import com.drabeno.collageeditor.gallery.data.GalleryRepository;
import com.drabeno.collageeditor.gallery.data.OnAlbumsLoadedListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CollageGalleryActivity extends BaseActivity implements View.OnClickListener,
        AlbumAdapter.OnAlbumSelectedListener, ImageAdapter.OnImageSelectedListener
            , SelectedImageAdapter.OnImageDeselectedListener {
    
    /**
     * Request code for the camera capture, matched again in onActivityResult.
     */
    private static final int REQ_CAMERA_CAPTURED = 0x0CC;
    
    private RecyclerView photoGrid;
    private ImageAdapter photoAdapter;
    
    private RecyclerView albumList;
    private TextView albumNameView;
    
    private RecyclerView selectedGrid;
    private SelectedImageAdapter selectedAdapter;
    
    private ImageView selectRowView;
    private TextView countView;
    
    private GalleryRepository repository;
    /**
     * Copy of the tapped camera tile, kept while the camera app runs; it receives the path of the
     * shot afterwards. While it is non-null, onSaveInstanceState saves the capture.
     */
    private GalleryImageItem pendingItem;
    /**
     * File the camera app is asked to write into; set by createCameraFile or restored in onCreate.
     */
    private File cameraFile;
    
    /**
     * Points cameraFile at <external storage>/<package name>/camera/<fileKey> and creates the
     * folders when they are missing. The caller passes the current time in milliseconds as the
     * key, so each shot gets a new file.
     */
    private void createCameraFile(String fileKey) {
        File parent = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/camera/");
        if (!parent.exists()) {
            parent.mkdirs();
        }
        cameraFile = new File(parent, fileKey);
    }
    
    // 0: start a new collage, 1: pick one image to replace, 2: pick images and return them to the caller
    private int sourceType = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // a shot the camera app is taking while this screen was recreated comes back to the same file
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
            pendingItem = new GalleryImageItem(null, null, savedInstanceState.getString("cameraAlbum"), true);
        }
        
        if (getIntent() != null) {
            sourceType = getIntent().getIntExtra("collageFrom", 0);
            
            // Mode 2 sets GalleryManager's pick state before anything is shown; confirm and back
            // set it again on the way out.
            if (sourceType == 2) {
                GalleryManager.getInstance().setPickState(true, false);
            }
        }
        
        setContentView(R.layout.go_layout_collage_gallery);
        
        // Must be set before initViews, because initPhotoList calls onAlbumSelected, which loads
        // images through the repository at once.
        repository = GalleryManager.getInstance().getRepository();
        
        initViews();
    }
    
    private void initViews() {
        photoGrid = findViewById(R.id.photosView);
        albumNameView = findViewById(R.id.album_name);
        selectRowView = findViewById(R.id.select_row);
        selectRowView.setOnClickListener(this);
        
        // The photo list is set up after albumNameView and selectRowView are found, so its first
        // image load can update them.
        initPhotoList();
        
        selectedGrid = findViewById(R.id.selected_photos);
        
        countView = findViewById(R.id.photos_count_des);
        
        initSelectedList();
        
        View albumIcon = findViewById(R.id.albumIcon);
        albumIcon.setOnClickListener(this);
        
        View confirmLayout = findViewById(R.id.btn_confirm);
        confirmLayout.setOnClickListener(this);
        
        View deleteAllView = findViewById(R.id.delete_all_selected);
        deleteAllView.setOnClickListener(this);
    }
    
    private void initSelectedList() {
        selectedAdapter = new SelectedImageAdapter();
        selectedAdapter.setListener(this);
        // One span laid out horizontally gives a single scrolling row of picked images.
        selectedGrid.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false));
        selectedGrid.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 3)));
        selectedGrid.setAdapter(selectedAdapter);
    }
    
    private void initPhotoList() {
        // The adapter receives sourceType so it can leave out selection counts in replace mode.
        photoAdapter = new ImageAdapter(sourceType);
        photoAdapter.setListener(this);
        photoGrid.setLayoutManager(new GridLayoutManager(this, 4));
        photoGrid.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 3)));
        photoGrid.setAdapter(photoAdapter);
        
        // Fills the grid by loading images with a null album name before the user has chosen any
        // album.
        onAlbumSelected(null);
    }
    
    private void showAlbumList() {
        // The album list and its adapter are built on the first open only and reused after that.
        // The albums reach the adapter whenever the repository reports them, and setAlbums then
        // redraws the list.
        if (albumList == null) {
            albumList = findViewById(R.id.albumView);
            albumList.setLayoutManager(new LinearLayoutManager(this));
            final AlbumAdapter adapter = new AlbumAdapter();
            if (repository != null) {
                repository.loadAlbums(this, new OnAlbumsLoadedListener() {
                    @Override
                    public void onAlbumsLoaded(AlbumCollection albums) {
                        adapter.setAlbums(albums);
                    }
                });
            }
            
            adapter.setListener(this);
            albumList.setAdapter(adapter);
        }
        
        albumList.setVisibility(View.VISIBLE);
   
        // Slides the list down from one grid height above its place, over 300 ms. The grid's
        // height is read at this moment, so the distance follows the current layout.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -photoGrid.getHeight(), 0);
        animation.setDuration(300);
        albumList.startAnimation(animation);
        selectRowView.setSelected(albumList.getVisibility() == View.VISIBLE);
    }
    
    /**
     * Callers run this only after the list has been built, since albumList is used here without a
     * null check.
     */
    private void hideAlbumList() {
        albumList.setVisibility(View.GONE);
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -photoGrid.getHeight());
        animation.setDuration(300);
        albumList.startAnimation(animation);
    
        selectRowView.setSelected(albumList.getVisibility() == View.VISIBLE);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        
        // Mode 1 hides the bottom bar, since a single tap returns a result at once. In the other
        // modes the grid, the strip and the count are redrawn from GalleryManager's shared
        // selection each time the screen comes back.
        if (sourceType == 1) {
            findViewById(R.id.gallery_bottom).setVisibility(View.GONE);
        } else {
            if (photoAdapter != null) {
                photoAdapter.notifyDataSetChanged();
            }
            
            if (selectedAdapter != null) {
                selectedAdapter.notifyDataSetChanged();
            }
            
            if (countView != null) {
                countView.setText("" + GalleryManager.getInstance().getSelectedCount());
            }
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onImageSelected(GalleryImageItem item) {
        String path = UriPathResolver.getPath(this, item.getUri());
        if (item != null) {
            // The limit of 16 applies in every mode except replace, and to camera taps too: once
            // 16 images are picked, a further tap only shows the toast.
            if (sourceType != 1 && selectedAdapter.getItemCount() >= 16) {
                Toast.makeText(this, "Select up to 16 images", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // The camera tile is copied into pendingItem, so the captured photo can later be added
            // like any other item.
            if (item.isCamera()) {
                pendingItem = item.copy();
                Intent intent = new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                
                String fileKey = String.valueOf(System.currentTimeMillis());
                createCameraFile(fileKey);
    
                Uri imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        GalleryProvider.getUriForFile(this, getPackageName(), cameraFile) : Uri.fromFile(cameraFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                
                startActivityForResult(intent, REQ_CAMERA_CAPTURED);
            } else {
                // In replace mode the tap finishes the screen with the result; in the other modes
                // the image joins the selection.
                if (handleReplaceResult(item)) {
                    finish();
                } else {
                    addImage(item);
                }
            }
            
        }

    }
    
    /**
     * Acts only in mode 1. It replaces the collage image at the intent's replace_index (-1 when
     * the extra is absent) through GalleryManager, and sets RESULT_OK data holding the item's URI
     * under replace. It returns true so the caller finishes; in other modes it returns false and
     * changes nothing.
     */
    private boolean handleReplaceResult(GalleryImageItem item) {
        
        if (sourceType == 1) {
            int replaceIndex = -1;
            if (getIntent() != null) {
                replaceIndex = getIntent().getIntExtra("replace_index", -1);
            }
            GalleryManager.getInstance().replaceImage(replaceIndex, item);
            
            Intent data = new Intent();
            data.putExtra("replace", item.getUri());
            setResult(RESULT_OK, data);
            return true;
        }
        
        return false;
    }
    
    private void addImage(GalleryImageItem item) {
        selectedAdapter.addItem(item);
        
        // position is the grid row where the item was last bound, or -1 when it has none, so only
        // a real row is redrawn to show its new selection count.
        if (item.position != -1) {
            photoAdapter.notifyItemChanged(item.position);
        }
        
        // Scrolls the strip to the newest pick and shows the strip's size as the count.
        selectedGrid.scrollToPosition(selectedAdapter.getItemCount() - 1);
        countView.setText("" + selectedAdapter.getItemCount());
    }
    
    @Override
    public void onImageDeselected(GalleryImageItem item) {
        if (item != null) {
            if (item.position != -1) {
                // The stored position belongs to the album the item came from. The grid row is
                // redrawn only when the grid shows that album, judged by the album name of the
                // grid's first item.
                if (photoAdapter.getItem(0) != null
                        && TextUtils.equals(photoAdapter.getItem(0).getAlbumName(), item.getAlbumName())) {
                    photoAdapter.notifyItemChanged(item.position);
                }
            }
            
            countView.setText("" + selectedAdapter.getItemCount());
        }
    }
    
    @Override
    public void onAlbumSelected(String albumName) {
        // Hides the album list at once, without the slide animation.
        if (albumList != null && albumList.getVisibility() == View.VISIBLE) {
            albumList.setVisibility(View.GONE);
        }
        repository.loadImages(albumName, new GalleryRepository.OnImagesLoadedListener() {
            @Override
            public void onImagesLoaded(List<GalleryImageItem> images) {
                photoAdapter.setItems(images);

                // The album label takes the first image's album name; an empty result leaves the
                // previous label in place.
                if (albumNameView != null && images != null && images.size() > 0) {
                    albumNameView.setText(images.get(0).getAlbumName());
                }

                // Keeps the select row's state in line with the album list, which is now hidden.
                if (selectRowView != null && albumList != null) {
                    selectRowView.setSelected(albumList.getVisibility() == View.VISIBLE);
                }
            }
        }, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only while a capture is pending. onCreate then rebuilds cameraFile, and a
        // pendingItem carrying the saved album name, so the returning shot can still be added.
        if (pendingItem != null) {
            outState.putString("cameraFile", cameraFile.getPath());
            outState.putString("cameraAlbum", pendingItem.getAlbumName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // GalleryManager is released only when a mode-0 screen is really finishing, not when it is
        // recreated; modes 1 and 2 leave its state in place.
        if (sourceType == 0 && isFinishing()) {
            GalleryManager.getInstance().release();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.albumIcon:
                handleBackOrHideAlbums();
                break;
                
            case R.id.btn_confirm:
                if (selectedAdapter != null) {
                    // Confirm does nothing when the selection is empty. Mode 0 opens
                    // CollageActivity and keeps this screen on the back stack. Mode 2 commits the
                    // selection, sets the pick state with its second flag true, and returns the
                    // URIs to the caller.
                    ArrayList<String> uris = selectedAdapter.getSelectedUris();
                    if (uris.size() > 0) {
                        if (sourceType == 0) {
                            Intent goCollage = new Intent(this, CollageActivity.class);
                            goCollage.putStringArrayListExtra("uris", uris);
                            startActivity(goCollage);
                        } else if (sourceType == 2) {
                            GalleryManager.getInstance().commitSelection();
                            GalleryManager.getInstance().setPickState(false, true);
                            
                            Intent data = new Intent();
                            data.putStringArrayListExtra("uris", uris);
                            
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }
                }
                break;
                
            case R.id.delete_all_selected:
                if (selectedAdapter != null) {
                    selectedAdapter.removeAll();
                }
                break;
                
            case R.id.select_row:
                // A list that has not been built yet counts as hidden, so the first tap builds it
                // and shows it.
                if ((albumList == null || albumList.getVisibility() == View.GONE)) {
                    showAlbumList();
                } else if (albumList.getVisibility() == View.VISIBLE) {
                    hideAlbumList();
                }
                break;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open album list first, and only when no list is open does it leave the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackOrHideAlbums();
        }
        return false;
    }
    
    private void handleBackOrHideAlbums() {
        if (albumList != null && albumList.getVisibility() == View.VISIBLE) {
            hideAlbumList();
        } else {
            onBackPressed();
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving mode 2 through back sets the pick state with both flags false, unlike confirm,
        // which passes true as the second flag.
        if (sourceType == 2) {
            GalleryManager.getInstance().setPickState(false, false);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CAMERA_CAPTURED) {
            if (resultCode == RESULT_OK) {
                // The file URI is resolved to a path. That path is parsed as a URI and resolved
                // again, and the result becomes the pending item's path. If the first resolved
                // path is empty, the shot is dropped.
                Uri imageUri = Uri.fromFile(cameraFile);
                if (imageUri != null) {
                    String path = UriPathResolver.getPath(this, imageUri);
                    if (!TextUtils.isEmpty(path)) {
                        imageUri = Uri.parse(path);
                        path = UriPathResolver.getPath(this, imageUri);
                        
                        if (pendingItem != null) {
                            pendingItem.path = path;
                            // The shot then takes the same replace-or-add steps as a tapped image.
                            if (handleReplaceResult(pendingItem)) {
                                finish();
                            } else {
                                addImage(pendingItem);
                            }
                        }
                    }
                }
            }
            
            // Cleared after every camera result, cancelled or not, so a later save cannot restore
            // a stale capture.
            pendingItem = null;
        }
    }
}
