/*
 * Checks the installed sticker groups and the online store against a local StoreServer that serves
 * a temporary folder. setUp writes an index listing three groups plus their PNGs: heart, fruit
 * (with an icon and two stickers), and broken (one of whose stickers is never written). It then
 * stores the server's URL in Prefs under the store activity's key. Each check reads the installed
 * groups through a new StickerGroupManager, so it sees what was saved rather than state the
 * activity holds. waitFor idles the main looper while background downloads finish.
 */
package org.dratezo.lib.xlbsticker.onlinestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratezo.base.resource.BaseResource;
import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.baseutils.util.Prefs;

import org.dratezo.lib.xlbsticker.onlinestore.manager.StickerGroupManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import storeserver.StoreServer;

/** The sticker groups of the app and the store that downloads more from the store's server. */
@RunWith(RobolectricTestRunner.class)
public class StickerStoreTest {
    /**
     * A fresh folder for each test serves as the server's content.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private StoreServer server;
    private CgStickerOnlineStoreActivity store;

    @Before
    public void setUp() throws Exception {
        File root = folder.getRoot();
        Files.write(new File(root, "index.json").toPath(), ("{\"groups\":["
                + "{\"name\":\"heart\",\"stickers\":[\"1.png\"]},"
                + "{\"name\":\"fruit\",\"icon\":\"cover.png\",\"stickers\":[\"a.png\",\"b.png\"]},"
                + "{\"name\":\"broken\",\"stickers\":[\"a.png\",\"gone.png\"]}]}").getBytes(StandardCharsets.UTF_8));
        // Sizes 8, 12 and 16 tell the files apart once decoded: the icon, a.png and b.png.
        picture(new File(root, "fruit/cover.png"), 8);
        picture(new File(root, "fruit/a.png"), 12);
        picture(new File(root, "fruit/b.png"), 16);
        // broken/gone.png is not written, so downloading the broken group fails.
        picture(new File(root, "broken/a.png"), 12);
        server = new StoreServer(root);
        // Points the store at this server; this must happen before the activity is built.
        Prefs.putValue(app, CgStickerOnlineStoreActivity.PREFS_FILE, CgStickerOnlineStoreActivity.KEY_SERVER, server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void picture(File file, int size) throws Exception {
        // Creates fruit/ and broken/ on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Polls up to 500 × 10 ms, idling the main looper each round so results posted from background
     * work are applied, and fails if the condition is still false.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private LinearLayout rows() {
        return store.findViewById(R.id.store_list);
    }

    private String message() {
        return ((TextView) store.findViewById(R.id.store_message)).getText().toString();
    }

    private static List<String> names(StickerGroupManager manager) {
        List<String> names = new ArrayList<>();
        for (StickerGroup group : manager.getGroups()) {
            names.add(group.getName());
        }
        return names;
    }

    @Test
    public void theShippedGroupsComeFromAssets() {
        StickerGroupManager manager = new StickerGroupManager(app);
        // The three groups bundled in the app's assets, in this order.
        assertEquals("[cute, heart, star]", names(manager).toString());
        StickerGroup heart = manager.getGroup("heart");
        // Asset groups report paths inside the assets, not file-system paths.
        assertEquals("sticker/heart/icon.png", heart.getIconPath());
        assertEquals(3, heart.getStickerCount());
        assertEquals("sticker/heart/1.png", heart.getStickers().get(0).getPath());
        assertEquals(BaseResource.LocationType.ASSERT, heart.getStickers().get(0).getLocationType());
        // A group with no icon in assets reports null.
        assertNull(manager.getGroup("star").getIconPath());
    }

    @Test
    public void theStoreListsNewGroupsAndDownloadsOne() throws Exception {
        store = Robolectric.buildActivity(CgStickerOnlineStoreActivity.class).setup().get();
        // The server has three groups but there are two rows: heart is already installed, so only
        // fruit and broken are offered.
        waitFor(() -> rows().getChildCount() == 2);
        // Each row label is the group name followed by its sticker count.
        assertEquals("fruit (2)", ((TextView) rows().getChildAt(0)).getText().toString());

        // a picture missing on the server: nothing is installed and the group stays offered
        rows().getChildAt(1).performClick();
        // A failure shows the shared error string instead of a success message.
        waitFor(() -> message().equals(app.getString(R.string.sticker_store_error)));
        assertEquals(2, rows().getChildCount());
        // The row stays and can be tapped again.
        assertTrue(rows().getChildAt(1).isEnabled());
        // Nothing from broken is installed, even though its a.png exists on the server.
        assertEquals("[cute, heart, star]", names(new StickerGroupManager(app)).toString());

        rows().getChildAt(0).performClick();
        // The downloaded group's row is removed, leaving only broken.
        waitFor(() -> rows().getChildCount() == 1);
        assertEquals(app.getString(R.string.sticker_store_downloaded, "fruit"), message());
        StickerGroupManager manager = new StickerGroupManager(app);
        // The downloaded group is appended after the shipped ones.
        assertEquals("[cute, heart, star, fruit]", names(manager).toString());
        StickerGroup fruit = manager.getGroup("fruit");
        // Width 8 shows the icon is the downloaded cover.png, now a readable file.
        assertEquals(8, BitmapFactory.decodeFile(fruit.getIconPath()).getWidth());
        // Downloaded stickers are ONLINE, unlike the ASSERT ones from assets; index 1 is b.png,
        // which is 16 wide.
        assertEquals(BaseResource.LocationType.ONLINE, fruit.getStickers().get(1).getLocationType());
        assertEquals(16, BitmapFactory.decodeFile(fruit.getStickers().get(1).getPath()).getWidth());
    }

    @Test
    public void anUnreachableServerShowsAMessageAndChangesNothing() throws Exception {
        // Stopped before the activity starts, so the store's first fetch fails.
        server.stop();
        store = Robolectric.buildActivity(CgStickerOnlineStoreActivity.class).setup().get();
        waitFor(() -> message().equals(app.getString(R.string.sticker_store_error)));
        assertEquals(0, rows().getChildCount());
        // No download folder is created when the index cannot be fetched.
        assertFalse(StickerGroupManager.getDownloadDir(app).exists());
    }
}
