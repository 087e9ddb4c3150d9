/*
 * Drives the photo picker in the three modes set by the "collageFrom" extra. Mode 0 picks a set
 * and starts the editor, mode 1 returns one photo for a piece, and mode 2 returns a new set. Each
 * test starts with three pictures from Host, and the grid lists them newest first after a camera
 * tile, so position 1 is p2 and the last is p0. Results are read from the intents the shadowed
 * activity recorded, with uris resolved to file names.
 */
package com.drabeno.collageeditor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.baseutils.UriPathResolver;
import com.drabeno.collageeditor.collage.CollageActivity;
import com.drabeno.collageeditor.gallery.CollageGalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.pictures(3);
    }

    private CollageGalleryActivity gallery(int from) {
        return Host.start(CollageGalleryActivity.class, new Intent(app, CollageGalleryActivity.class)
                .putExtra("collageFrom", from).putExtra("replace_index", 0));
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static void tap(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        Host.idle();
    }

    /**
     * Resolves each uri to a path through UriPathResolver and keeps only the file name.
     */
    private List<String> names(List<String> uris) {
        List<String> names = new ArrayList<>();
        for (String uri : uris) {
            names.add(new File(UriPathResolver.getPath(app, Uri.parse(uri))).getName());
        }
        return names;
    }

    @Test
    public void browsePickDeselectClearAndConfirm() {
        CollageGalleryActivity g = gallery(0);
        RecyclerView photos = list(g, R.id.photosView);
        RecyclerView picked = list(g, R.id.selected_photos);
        assertEquals("camera tile and three photos", 4, photos.getChildCount());

        // select_row opens the album chooser. Album 1 is "Pictures", whose grid has no camera
        // tile, so positions 0 and 1 are p2 and p1.
        Host.click(g, R.id.select_row);
        RecyclerView albums = list(g, R.id.albumView);
        assertEquals(2, albums.getChildCount());
        tap(albums, 1);
        assertEquals("Pictures", ((TextView) g.findViewById(R.id.album_name)).getText().toString());
        assertEquals(3, photos.getChildCount());

        tap(photos, 0);
        tap(photos, 1);
        tap(photos, 0);
        // Picks may repeat: p2, p1, p2 gives three picks and the count "3".
        assertEquals(3, picked.getChildCount());
        assertEquals("3", ((TextView) g.findViewById(R.id.photos_count_des)).getText().toString());
        // Tapping a pick removes it. Dropping the first p2 leaves p1, p2, which confirm passes to
        // the editor in that order.
        tap(picked, 0);
        assertEquals("2", ((TextView) g.findViewById(R.id.photos_count_des)).getText().toString());

        Host.click(g, R.id.btn_confirm);
        Intent editor = shadowOf(g).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(List.of("p1.png", "p2.png"), names(editor.getStringArrayListExtra("uris")));

        Host.click(g, R.id.delete_all_selected);
        assertEquals(0, picked.getChildCount());
        // Seventeen taps cycling through positions 0 to 2 go one past the cap: 16 picks stay, and
        // the last tap shows the limit toast.
        for (int i = 0; i < 17; i++) {
            tap(photos, i % 3);
        }
        assertEquals(16, picked.getChildCount());
        assertEquals("Select up to 16 images", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the camera tile and expects a capture intent. The EXTRA_OUTPUT path after "/external/"
     * is used as a path under external storage, and an 8x8 PNG is written there so the picker
     * finds a file when the result arrives.
     */
    private static Intent shoot(Activity g) throws Exception {
        tap(list(g, R.id.photosView), 0);
        Intent capture = shadowOf(g).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return capture;
    }

    @Test
    public void cameraTileAddsTheShot() throws Exception {
        ActivityController<CollageGalleryActivity> controller = Robolectric.buildActivity(CollageGalleryActivity.class).setup();
        CollageGalleryActivity g = controller.get();
        Host.idle();
        // receiveResult pairs the capture intent with the request the shadow recorded.
        shadowOf(g).receiveResult(shoot(g), Activity.RESULT_OK, new Intent());
        Host.idle();
        assertEquals(1, list(g, R.id.selected_photos).getChildCount());

        // The screen is recreated while the camera app is open: the picks stay and the shot comes in.
        shoot(g);
        g = controller.recreate().get();
        // The recreated activity has no record of the capture request, so the result is delivered
        // directly under request code 0xCC. The earlier pick and the new shot must both be
        // selected.
        shadowOf(g).callOnActivityResult(0xCC, Activity.RESULT_OK, new Intent());
        Host.idle();
        assertEquals(2, list(g, R.id.selected_photos).getChildCount());
    }

    @Test
    public void replaceModeReturnsOnePhoto() {
        CollageGalleryActivity g = gallery(1);
        RecyclerView photos = list(g, R.id.photosView);
        // The last position is the oldest picture, p0. In mode 1 one tap ends the picker with
        // RESULT_OK and the photo under "replace".
        tap(photos, photos.getChildCount() - 1);
        assertTrue(g.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
        Uri replace = shadowOf(g).getResultIntent().getParcelableExtra("replace");
        assertEquals("p0.png", new File(UriPathResolver.getPath(app, replace)).getName());
    }

    @Test
    public void addModeReturnsANewSet() {
        CollageGalleryActivity g = gallery(2);
        RecyclerView photos = list(g, R.id.photosView);
        // Positions 1 and 2 are p2 and p1. Confirm finishes with them under "uris" in pick order.
        tap(photos, 1);
        tap(photos, 2);
        Host.click(g, R.id.btn_confirm);
        assertTrue(g.isFinishing());
        assertEquals(List.of("p2.png", "p1.png"), names(shadowOf(g).getResultIntent().getStringArrayListExtra("uris")));
    }
}
