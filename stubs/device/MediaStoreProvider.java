// Stand-in for the device's MediaStore provider (authority "media"): the pictures of the
// Pictures folder as MediaStore.Images rows. Tests and Launch register it.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers queries of content://media/external/images/media (and of one picture, by id) with the
 * columns _id, _data (path), bucket_display_name (the folder's name), date_added (seconds) and
 * _size, sorted by one column as "column [ASC|DESC]"; opens a picture by its uri. A picture keeps
 * the id it first got.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final int IMAGES = 1;
    private static final int IMAGE = 2;
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE};

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Ids live only in this map, so they start again from 1 whenever the provider is created,
     * unlike MediaStore, which keeps them in its database.
     */
    private final Map<String, Long> ids = new HashMap<>();

    @Override
    public boolean onCreate() {
        matcher.addURI(MediaStore.AUTHORITY, "external/images/media", IMAGES);
        matcher.addURI(MediaStore.AUTHORITY, "external/images/media/#", IMAGE);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Any selection throws here, while MediaStore filters rows by an SQL WHERE clause.
        if (selection != null) {
            throw new UnsupportedOperationException("selection is not supported");
        }
        int match = matcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            return null;
        }
        List<Object[]> rows = new ArrayList<>();
        for (File file : scan()) {
            long id = ids.get(file.getPath());
            if (match == IMAGES || id == ContentUris.parseId(uri)) {
                // date_added comes from the file's last modified time, whereas MediaStore records
                // when the file was added and keeps the modified time in date_modified.
                rows.add(new Object[]{id, file.getPath(), file.getParentFile().getName(),
                        file.lastModified() / 1000, file.length()});
            }
        }
        if (sortOrder != null) {
            // Only one column and an optional ASC or DESC are read, while MediaStore takes a full
            // SQL ORDER BY clause.
            String[] order = sortOrder.trim().split("\\s+");
            final int column = Arrays.asList(COLUMNS).indexOf(order[0]);
            Comparator<Object[]> comparator = new Comparator<Object[]>() {
                @SuppressWarnings("unchecked")
                @Override
                public int compare(Object[] a, Object[] b) {
                    return ((Comparable<Object>) a[column]).compareTo(b[column]);
                }
            };
            Collections.sort(rows, order.length > 1 && order[1].equalsIgnoreCase("DESC")
                    ? Collections.reverseOrder(comparator) : comparator);
        }
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                int column = Arrays.asList(COLUMNS).indexOf(columns[i]);
                if (column < 0) {
                    throw new IllegalArgumentException("no such column: " + columns[i]);
                }
                values[i] = row[column];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileOf(uri);
        if (file == null) {
            throw new FileNotFoundException("No picture for " + uri);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        if (matcher.match(uri) == IMAGES) {
            return "vnd.android.cursor.dir/image";
        }
        File file = fileOf(uri);
        return file != null ? typeOf(file) : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // MediaStore supports insert, delete and update, but this provider throws for all three.
        throw new UnsupportedOperationException("insert is not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete is not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update is not supported");
    }

    /** The picture of a one-picture uri, or null. */
    private File fileOf(Uri uri) {
        Cursor cursor = matcher.match(uri) == IMAGE ? query(uri, null, null, null, null) : null;
        File file = cursor != null && cursor.moveToFirst() ? new File(cursor.getString(1)) : null;
        if (cursor != null) {
            cursor.close();
        }
        return file;
    }

    private static String typeOf(File file) {
        String name = file.getName();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase());
    }

    /** The pictures under the Pictures folder, each given an id the first time it is seen. */
    private List<File> scan() {
        List<File> files = new ArrayList<>();
        // Only the public Pictures folder is scanned, on each query, whereas MediaStore indexes
        // images across external storage.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        Collections.sort(files);
        for (File file : files) {
            if (!ids.containsKey(file.getPath())) {
                ids.put(file.getPath(), ids.size() + 1L);
            }
        }
        return files;
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else {
                String type = typeOf(child);
                if (type != null && type.startsWith("image/")) {
                    files.add(child);
                }
            }
        }
    }
}
