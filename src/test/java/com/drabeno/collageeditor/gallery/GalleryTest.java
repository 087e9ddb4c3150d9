/*
 * Tests the gallery against real picture files: the repository's image and album listings, the
 * album, image and selected-strip adapters shown in RecyclerViews, and GalleryManager's selection,
 * swap, replace and pick-state rules. setUp resets the manager and content provider through
 * TestPictures, writes three one-colour pictures with distinct dates plus a text file, and loads
 * all images, the Trip album and the album collection into fields that the tests share. The
 * manager comes from getInstance, so tearDown releases it to keep one test's selection out of the
 * next.
 */
package com.drabeno.collageeditor.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.baseutils.util.DensityUtils;
import com.drabeno.collageeditor.gallery.data.AlbumCollection;
import com.drabeno.collageeditor.gallery.data.GalleryImageItem;
import com.drabeno.collageeditor.gallery.data.GalleryRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the same instance in every test, which is why selection counts must be cleared
     * between tests.
     */
    private final GalleryManager manager = GalleryManager.getInstance();
    private File a;
    private File b;
    private File c;
    private List<GalleryImageItem> all;
    private List<GalleryImageItem> trip;
    private AlbumCollection albums;

    @Before
    public void setUp() throws Exception {
        TestPictures.register();
        // The times are in ms and run a < b < c, so c is the newest. c is written before b, so a
        // listing that kept write order would put c after b, while a listing sorted by date puts c
        // first.
        a = TestPictures.write("a.png", Color.RED, 1_000_000L);
        c = TestPictures.write("Trip/c.png", Color.BLUE, 3_000_000L);
        b = TestPictures.write("Trip/b.png", Color.GREEN, 2_000_000L);
        // notes.txt sits next to a.png. No expected list contains it, so the listings must skip
        // files that are not images.
        new File(a.getParentFile(), "notes.txt").createNewFile();
        GalleryRepository repository = manager.getRepository();
        // Results come back through callbacks into fields, and the tests read those fields
        // straight away. This relies on each load having delivered its result before setUp
        // returns.
        repository.loadImages(null, images -> all = images, context);
        repository.loadImages("Trip", images -> trip = images, context);
        repository.loadAlbums(context, collection -> albums = collection);
    }

    @After
    public void tearDown() {
        manager.release();
    }

    /**
     * Keeps the list order; the camera entry contributes a null path.
     */
    private static List<String> paths(List<GalleryImageItem> items) {
        List<String> paths = new ArrayList<>();
        for (GalleryImageItem item : items) {
            paths.add(item.getPath());
        }
        return paths;
    }

    /**
     * The layout manager is set before the adapter. The view is never attached to a window.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layout) {
        RecyclerView view = new RecyclerView(context);
        view.setLayoutManager(layout);
        view.setAdapter(adapter);
        return view;
    }

    /**
     * Throws ClassCastException if the ImageView does not hold a BitmapDrawable.
     */
    private static Bitmap image(View item, int id) {
        return ((BitmapDrawable) ((ImageView) item.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void listsPicturesNewestFirstAfterTheCameraAndGroupsThemInAlbums() {
        String allName = context.getString(R.string.gallery_all_photos);
        // The full list starts with a camera entry whose path is null, followed by c, b, a from
        // newest to oldest, and its pictures carry the "all photos" name. The Trip list has no
        // camera entry and names its pictures "Trip".
        assertTrue(all.get(0).isCamera());
        assertEquals(Arrays.asList(null, c.getPath(), b.getPath(), a.getPath()), paths(all));
        assertEquals(allName, all.get(3).getAlbumName());
        assertEquals(Arrays.asList(c.getPath(), b.getPath()), paths(trip));
        assertEquals("Trip", trip.get(1).getAlbumName());

        // The "all photos" entry comes first, then Trip, then Pictures, which is the folder that
        // directly holds a.png.
        assertEquals(3, albums.getAlbumCount());
        assertEquals(Arrays.asList(allName, "Trip", "Pictures"),
                Arrays.asList(albums.getAlbumName(0), albums.getAlbumName(1), albums.getAlbumName(2)));
        assertEquals(Arrays.asList(a.getPath()), paths(albums.getImages("Pictures")));
    }

    @Test
    public void albumAdapterShowsNameCountNewestCoverAndReportsTaps() {
        AlbumAdapter adapter = new AlbumAdapter();
        List<String> chosen = new ArrayList<>();
        adapter.setListener(chosen::add);
        RecyclerView list = show(adapter, new LinearLayoutManager(context));
        adapter.setAlbums(albums);
        ShadowLooper.idleMainLooper();

        View tripRow = list.getChildAt(1);
        assertEquals("Trip", ((TextView) tripRow.findViewById(R.id.album_name)).getText().toString());
        assertEquals("2 photos", ((TextView) tripRow.findViewById(R.id.album_count)).getText().toString());
        // The cover is a square one-eighth of the screen width on a side. Its centre is blue
        // because c, the blue picture, is Trip's newest, so the cover is taken from the newest
        // picture.
        int size = DensityUtils.getScreenWidth(context) / 8;
        Bitmap cover = image(tripRow, R.id.album_img);
        assertEquals(size, cover.getWidth());
        assertEquals(size, cover.getHeight());
        assertEquals(Color.BLUE, cover.getPixel(size / 2, size / 2));

        tripRow.performClick();
        assertEquals(Arrays.asList("Trip"), chosen);
    }

    @Test
    public void imageAdapterShowsCameraTileCountsAndThumbnailsAndReportsTaps() {
        // Adding the same picture twice gives it a count of 2. Its tile is grid child 1 because
        // the camera tile takes child 0.
        manager.addImage(all.get(1));
        manager.addImage(all.get(1));
        ImageAdapter adapter = new ImageAdapter(0);
        List<GalleryImageItem> tapped = new ArrayList<>();
        adapter.setListener(tapped::add);
        RecyclerView grid = show(adapter, new GridLayoutManager(context, 4));
        adapter.setItems(all);
        ShadowLooper.idleMainLooper();

        ImageView camera = grid.getChildAt(0).findViewById(R.id.galley_photo_item);
        assertEquals(R.drawable.go_galley_camera, shadowOf(camera.getDrawable()).getCreatedFromResId());
        TextView count = grid.getChildAt(1).findViewById(R.id.seleted_num);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("2", count.getText().toString());
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.seleted_num).getVisibility());
        // Child 3 is a, the red picture, and its position field matches its adapter index of 3.
        assertEquals(Color.RED, image(grid.getChildAt(3), R.id.galley_photo_item).getPixel(1, 1));
        assertEquals(3, all.get(3).position);

        grid.getChildAt(3).performClick();
        assertEquals(Arrays.asList(all.get(3)), tapped);

        // replace mode shows no counts
        ImageAdapter replace = new ImageAdapter(1);
        replace.setItems(all);
        RecyclerView replaceGrid = show(replace, new GridLayoutManager(context, 4));
        assertEquals(View.GONE, replaceGrid.getChildAt(1).findViewById(R.id.seleted_num).getVisibility());
    }

    @Test
    public void stripCountsEachPhotoInEveryAlbumAndReportsDeselection() {
        SelectedImageAdapter strip = new SelectedImageAdapter();
        List<GalleryImageItem> deselected = new ArrayList<>();
        strip.setListener(deselected::add);
        RecyclerView view = show(strip, new GridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, false));
        // all.get(1) and trip.get(0) are both picture c taken from different lists, and each
        // object shows a count of 2. The count belongs to the photo, and the strip holds an entry,
        // and a URI, for every add.
        strip.addItem(all.get(1));
        strip.addItem(trip.get(0));
        strip.addItem(all.get(3));
        assertEquals(2, all.get(1).selectedCount);
        assertEquals(2, trip.get(0).selectedCount);
        assertEquals(3, strip.getItemCount());
        assertEquals(Arrays.asList(all.get(1).getUri().toString(), all.get(1).getUri().toString(),
                all.get(3).getUri().toString()), strip.getSelectedUris());

        // Tapping strip entry 1 removes it and reports the object that was added there
        // (trip.get(0)). The shared count drops to 1 and one view is gone.
        view.getChildAt(1).performClick();
        assertEquals(Arrays.asList(trip.get(0)), deselected);
        assertEquals(1, all.get(1).selectedCount);
        assertEquals(Arrays.asList(all.get(1).getUri().toString(), all.get(3).getUri().toString()),
                strip.getSelectedUris());
        assertEquals(2, view.getChildCount());

        // removeAll reports both remaining entries, bringing deselected to 3. It zeroes their
        // counts, empties the strip, and leaves the manager with no selection, so the strip and
        // the manager share one selection.
        strip.removeAll();
        assertEquals(0, all.get(1).selectedCount);
        assertEquals(0, all.get(3).selectedCount);
        assertEquals(3, deselected.size());
        assertEquals(0, view.getChildCount());
        assertEquals(0, manager.getSelectedCount());
    }

    @Test
    public void replaceSwapAndPickStateKeepTheOrderAndCounts() {
        GalleryImageItem newest = all.get(1);
        GalleryImageItem middle = all.get(2);
        GalleryImageItem oldest = all.get(3);
        manager.addImage(newest);
        manager.addImage(middle);
        // After adding, the order is [newest, middle]. swap(0,1) gives [middle, newest], and the
        // assertion shows that swap(0,2), whose index 2 is past the end, changes nothing.
        manager.swap(0, 1);
        manager.swap(0, 2);
        assertEquals(Arrays.asList(middle, newest), manager.getSelectedItems());

        // Replacing index 0 gives [oldest, newest] and moves the count from middle (which is
        // trip.get(1), picture b) to oldest. The asserted list shows that replaceImage(-1, ...)
        // has no effect.
        manager.replaceImage(0, oldest);
        manager.replaceImage(-1, middle);
        assertEquals(Arrays.asList(oldest, newest), manager.getSelectedItems());
        assertEquals(0, trip.get(1).selectedCount);
        assertEquals(1, oldest.selectedCount);

        // a pick that ends uncommitted puts the selection back
        manager.setPickState(true, false);
        manager.addImage(middle);
        manager.removeImage(0);
        manager.setPickState(false, false);
        assertEquals(Arrays.asList(oldest, newest), manager.getSelectedItems());
        assertEquals(0, middle.selectedCount);
        assertEquals(1, oldest.selectedCount);

        // Here commitSelection comes before the pick ends, so middle stays appended.
        manager.setPickState(true, false);
        manager.addImage(middle);
        manager.commitSelection();
        manager.setPickState(false, true);
        assertEquals(Arrays.asList(oldest, newest, middle), manager.getSelectedItems());

        GalleryRepository repository = manager.getRepository();
        // After release the selection is empty, and the next getRepository call returns a new
        // repository object.
        manager.release();
        assertEquals(0, manager.getSelectedCount());
        assertNotSame(repository, manager.getRepository());
    }
}
