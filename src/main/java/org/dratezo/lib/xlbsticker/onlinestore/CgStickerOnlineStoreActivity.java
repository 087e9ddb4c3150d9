/*
 * Sticker store screen. onCreate picks the server address, then a one-thread worker fetches and
 * parses the index, dropping groups already installed. The remaining groups become tappable rows
 * on the UI thread. A tap disables its row and queues a download on the same worker, so the index
 * load and the downloads run strictly one after another. Pictures go into a cache folder first and
 * are renamed into the folder given by StickerGroupManager.getDownloadDir. Every view change is
 * posted with runOnUiThread because the network work runs on the worker.
 */
package org.dratezo.lib.xlbsticker.onlinestore;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratezo.base.resource.BaseResource;
import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.baseutils.util.Prefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.dratezo.lib.xlbsticker.onlinestore.manager.StickerGroupManager;
import org.dratezo.lib.xlbsticker.onlinestore.resource.StickerRes;

/**
 * The sticker store: lists the groups that the store's server offers and the app does not have
 * yet; a tap downloads a group into the app's files, where {@link StickerGroupManager} finds it.
 * The server's address (ending in '/') is the value "server" of the preferences file
 * "sticker_store", else the string sticker_store_url. The server serves index.json,
 * {"groups":[{"name":"cute","icon":"icon.png","stickers":["1.png",...]}]}, and each group's
 * pictures under its name.
 */
public class CgStickerOnlineStoreActivity extends Activity {
    public static final String PREFS_FILE = "sticker_store";
    public static final String KEY_SERVER = "server";

    /**
     * A single thread, so downloads never overlap each other or the index load.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private LinearLayout groupList;
    private TextView message;
    private String server;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_store);
        groupList = findViewById(R.id.store_list);
        message = findViewById(R.id.store_message);
        server = Prefs.getValue(this, PREFS_FILE, KEY_SERVER);
        // The address is joined to file names with no separator added. For example, server "s/"
        // and index.json give "s/index.json".
        if (server == null) {
            server = getString(R.string.sticker_store_url);
        }
        message.setText(R.string.sticker_store_loading);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                loadGroups();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // shutdown lets jobs already queued run to the end but accepts no new ones.
        worker.shutdown();
        super.onDestroy();
    }

    /** Reads the server's index, leaving out the groups the app already has. */
    private void loadGroups() {
        final List<StickerGroup> offered = new ArrayList<StickerGroup>();
        try {
            StickerGroupManager installed = new StickerGroupManager(this);
            JSONArray groups = new JSONObject(new String(fetch(server + "index.json"), "UTF-8")).getJSONArray("groups");
            for (int i = 0; i < groups.length(); i++) {
                JSONObject item = groups.getJSONObject(i);
                String name = item.getString("name");
                // A group the manager already returns by that name is left out of the offer.
                if (installed.getGroup(name) != null) {
                    continue;
                }
                StickerGroup group = new StickerGroup(name);
                // The icon is optional. A missing "stickers" array throws JSONException and fails
                // the whole index.
                if (item.has("icon")) {
                    group.setIconPath(server + name + "/" + item.getString("icon"));
                }
                JSONArray stickers = item.getJSONArray("stickers");
                for (int j = 0; j < stickers.length(); j++) {
                    StickerRes res = new StickerRes();
                    res.setName(stickers.getString(j));
                    // Example: server "s/", group "cute" and sticker "1.png" give the path
                    // "s/cute/1.png".
                    res.setPath(server + name + "/" + stickers.getString(j));
                    res.setLocationType(BaseResource.LocationType.ONLINE);
                    group.getStickers().add(res);
                }
                offered.add(group);
            }
        } catch (IOException | JSONException e) {
            showMessage(getString(R.string.sticker_store_error));
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showGroups(offered);
            }
        });
    }

    private void showGroups(List<StickerGroup> groups) {
        groupList.removeAllViews();
        message.setText(groups.isEmpty() ? R.string.sticker_store_empty : R.string.sticker_store_pick);
        for (final StickerGroup group : groups) {
            final TextView row = new TextView(this);
            // 16 dp of padding in pixels, for example 48 px at density 3.
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setTextSize(18);
            row.setText(group.getName() + " (" + group.getStickerCount() + ")");
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled at once so a second tap cannot queue the same group again while it
                    // downloads.
                    row.setEnabled(false);
                    message.setText(R.string.sticker_store_downloading);
                    worker.execute(new Runnable() {
                        @Override
                        public void run() {
                            download(group, row);
                        }
                    });
                }
            });
            groupList.addView(row);
        }
    }

    /**
     * Fetches the group's pictures into a scratch folder and moves it into place only when all
     * arrived, so a failed download leaves the installed groups as they were.
     */
    private void download(final StickerGroup group, final View row) {
        // The scratch name is fixed per group, so leftovers from an earlier attempt are deleted
        // before reuse.
        File scratch = new File(getCacheDir(), "sticker_" + group.getName());
        File target = new File(StickerGroupManager.getDownloadDir(this), group.getName());
        try {
            delete(scratch);
            scratch.mkdirs();
            if (group.getIconPath() != null) {
                save(group.getIconPath(), new File(scratch, StickerGroupManager.ICON));
            }
            for (StickerRes res : group.getStickers()) {
                // Keeps only the last path part of the sticker name, so every picture is saved
                // flat in the group folder.
                save(res.getPath(), new File(scratch, new File(res.getName()).getName()));
            }
            target.getParentFile().mkdirs();
            // A failed rename becomes an IOException, so it takes the same clean-up path as a
            // failed fetch.
            if (!scratch.renameTo(target)) {
                throw new IOException("cannot move " + scratch + " to " + target);
            }
        } catch (IOException e) {
            // Removes the partial folder and re-enables the row so the user can try again.
            delete(scratch);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    row.setEnabled(true);
                    message.setText(R.string.sticker_store_error);
                }
            });
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Drops the row of the installed group, just as loadGroups leaves installed groups
                // out.
                groupList.removeView(row);
                message.setText(getString(R.string.sticker_store_downloaded, group.getName()));
            }
        });
    }

    private void showMessage(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                message.setText(text);
            }
        });
    }

    private static byte[] fetch(String url) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(url, out);
        return out.toByteArray();
    }

    private static void save(String url, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            copy(url, out);
        }
    }

    private static void copy(String url, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are ten seconds. A slow connect or a stall between reads throws a
        // SocketTimeoutException, which is an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // getInputStream throws on an HTTP error status, so a missing file fails the download
        // instead of saving an error body.
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Disconnects whether the copy succeeded or failed.
            connection.disconnect();
        }
    }

    private static void delete(File file) {
        // Children are deleted first because File.delete removes only empty folders. listFiles
        // returns null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
