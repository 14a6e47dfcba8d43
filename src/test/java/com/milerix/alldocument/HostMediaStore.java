/*
 * Backs media-store URIs with an in-memory map from row id to file, so code under test can insert,
 * open, query, update and delete entries without a real provider. add and insert share one id
 * counter, so every row gets a new, increasing id. Nothing is written to disk until openFile,
 * which creates the parent folders, opens the mapped file and notifies observers when the
 * descriptor is closed. query, update and delete all choose rows through find.
 */
package com.milerix.alldocument;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The device's media store for the start (Robolectric has none): each row is a file under the
 * storage root. An insert names a file in RELATIVE_PATH (Download when none is given; the MIME type's
 * extension is added to a name without one), writing it tells the observers, and rows are found by id
 * or by their _data path. AppLauncher adds a row for each file that reaches the Download folder.
 */
public class HostMediaStore extends ContentProvider {
  /**
   * TreeMap keeps ids ascending, so a query lists rows in the order they were added.
   */
  private final Map<Long, File> rows = new TreeMap<>();
  private long nextId = 1;

  @Override public boolean onCreate() { return true; }

  /** Adds the file as a new row and tells the observers, as the device's media scanner does. */
  public synchronized Uri add(File file) {
    // Ids are never reused, even after a delete.
    long id = nextId++;
    rows.put(id, file);
    Uri uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
    getContext().getContentResolver().notifyChange(uri, null);
    return uri;
  }

  @Override public synchronized Uri insert(Uri uri, ContentValues values) {
    String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
    String mime = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
    // A dotless name gains the type's extension, e.g. "report" with application/pdf becomes
    // "report.pdf"; a name that already has a dot is kept as given.
    if (ext != null && !name.contains(".")) name += "." + ext;
    String dir = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
    // Unlike add, insert does not notify here; observers hear of the row once a descriptor from
    // openFile is written and closed.
    File file = new File(Environment.getExternalStoragePublicDirectory(dir == null ? Environment.DIRECTORY_DOWNLOADS : dir), name);
    long id = nextId++;
    rows.put(id, file);
    return ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
  }

  @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    // An unknown id gives FileNotFoundException, as a provider reports a missing row.
    File file = rows.get(ContentUris.parseId(uri));
    if (file == null) throw new FileNotFoundException(uri.toString());
    // The parent folders are created here, because insert only names the file.
    file.getParentFile().mkdirs();
    try {
      // The close listener runs on the main looper and notifies the row's uri, so observers react
      // after the writer has finished.
      return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode), new Handler(Looper.getMainLooper()),
          e -> getContext().getContentResolver().notifyChange(uri, null));
    } catch (java.io.IOException e) {
      throw new FileNotFoundException(e.getMessage());
    }
  }

  /** The rows of an id uri, or of the whole store (those with the given _data path, if one is asked for). */
  private List<Long> find(Uri uri, String selection, String[] args) {
    List<Long> ids = new ArrayList<>();
    // The id is -1 when the last segment is not all digits, e.g. ".../files" rather than
    // ".../files/7", and then every row matches.
    long id = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+") ? ContentUris.parseId(uri) : -1;
    for (Map.Entry<Long, File> row : rows.entrySet()) {
      if (id >= 0 && row.getKey() != id) continue;
      // The selection is only checked for "_data"; its first argument must equal the stored path
      // exactly.
      if (selection != null && selection.contains("_data") && args != null && !row.getValue().getPath().equals(args[0])) continue;
      ids.add(row.getKey());
    }
    return ids;
  }

  @Override public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
    // Without a projection, the id, path and name are returned.
    String[] columns = projection != null ? projection : new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
    MatrixCursor cursor = new MatrixCursor(columns);
    for (long id : find(uri, selection, args)) {
      File file = rows.get(id);
      Object[] row = new Object[columns.length];
      for (int i = 0; i < columns.length; i++) {
        // Columns not handled below stay null in the row.
        if (columns[i].equals(MediaStore.MediaColumns._ID)) row[i] = id;
        else if (columns[i].equals(MediaStore.MediaColumns.DATA)) row[i] = file.getPath();
        else if (columns[i].equals(MediaStore.MediaColumns.DISPLAY_NAME)) row[i] = file.getName();
        else if (columns[i].equals(MediaStore.MediaColumns.SIZE)) row[i] = file.length();
      }
      cursor.addRow(row);
    }
    return cursor;
  }

  @Override public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
    List<Long> ids = find(uri, selection, args);
    String path = values.getAsString(MediaStore.MediaColumns.DATA);
    // Only the _data value is applied, moving each matched row to the new path; without it,
    // nothing changes but the matched count is still returned.
    if (path != null) for (long id : ids) rows.put(id, new File(path));
    return ids.size();
  }

  @Override public synchronized int delete(Uri uri, String selection, String[] args) {
    List<Long> ids = find(uri, selection, args);
    // Only the mapping is dropped; the file stays on disk.
    for (long id : ids) rows.remove(id);
    return ids.size();
  }

  @Override public String getType(Uri uri) { return null; }
}
