/*
 * Runs one acquired RoomSQLiteQuery against the DAO's database and turns each document_table row
 * into a DocumentEntity. The kind chosen at construction sets the result shape: kind 2 returns the
 * first row or null, and every other kind returns a list of all rows. Kind also sets the query's
 * lifetime. Kind 0 leaves the query alive between calls and frees it in finalize, so one instance
 * can be called again and again. Every other kind frees the query in its finally block, so that
 * instance serves a single call.
 */
package app.data.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.milerix.alldocument.data.datasource.local.DocumentEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Raw Callable: call() returns either a List of DocumentEntity or a single DocumentEntity,
 * depending on kind.
 */
public final class MediaItemQuery implements Callable {
    /**
     * 0 keeps the query for repeated calls, 2 returns one row, and 1 or any other value returns a
     * list and frees the query.
     */
    public final int kind;
    public final MediaDao dao;
    public final RoomSQLiteQuery query;

    public MediaItemQuery(MediaDao dao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // The query of this kind is released in finalize(), not after each call.
                RoomDatabase roomDatabase = this.dao.database;
                // A null cancellation signal means this query cannot be cancelled midway.
                Cursor cursor = roomDatabase.query(this.query, null);
                try {
                    // getColumnIndexOrThrow throws if a column is absent, so a schema that lacks a
                    // column fails here instead of reading the wrong index.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int mediaStoreIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaStoreId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int extensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extension");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
                    int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int lastOpenTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastOpenTime");
                    // Presized to the row count. An empty result yields an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The flags are stored as integers: any nonzero value maps to true, so 1
                        // gives true and 0 gives false. The argument order must match the
                        // DocumentEntity constructor.
                        arrayList.add(new DocumentEntity(cursor.getLong(idIndex), cursor.getLong(mediaStoreIdIndex), cursor.getString(nameIndex), cursor.getString(pathIndex), cursor.getString(extensionIndex), cursor.getLong(sizeIndex), cursor.getLong(dateModifiedIndex), cursor.getInt(isLockedIndex) != 0, cursor.getInt(isFavoriteIndex) != 0, cursor.getLong(lastOpenTimeIndex)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even when mapping throws. The query is not released
                    // here, so the next call can run it again.
                    cursor.close();
                }
            }
            case 1: {
                RoomDatabase roomDatabase = this.dao.database;
                // Same mapping as kind 0; the difference is the release in finally.
                Cursor cursor = roomDatabase.query(this.query, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int mediaStoreIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaStoreId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int extensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extension");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
                    int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int lastOpenTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastOpenTime");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new DocumentEntity(cursor.getLong(idIndex), cursor.getLong(mediaStoreIdIndex), cursor.getString(nameIndex), cursor.getString(pathIndex), cursor.getString(extensionIndex), cursor.getLong(sizeIndex), cursor.getLong(dateModifiedIndex), cursor.getInt(isLockedIndex) != 0, cursor.getInt(isFavoriteIndex) != 0, cursor.getLong(lastOpenTimeIndex)));
                    }
                    return arrayList;
                } finally {
                    // The close comes first, then the release, which hands the query back to Room.
                    // The instance must not be called again after that.
                    cursor.close();
                    this.query.release();
                }
            }
            case 2: {
                RoomDatabase roomDatabase = this.dao.database;
                DocumentEntity documentEntity = null;
                // The query can match more than one row; a path query without LIMIT, for example.
                // Only the first row is read.
                Cursor cursor = roomDatabase.query(this.query, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int mediaStoreIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaStoreId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int extensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extension");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
                    int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int lastOpenTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastOpenTime");
                    // moveToFirst returns false on an empty result, so documentEntity stays null
                    // and null is returned.
                    if (cursor.moveToFirst()) {
                        documentEntity = new DocumentEntity(cursor.getLong(idIndex), cursor.getLong(mediaStoreIdIndex), cursor.getString(nameIndex), cursor.getString(pathIndex), cursor.getString(extensionIndex), cursor.getLong(sizeIndex), cursor.getLong(dateModifiedIndex), cursor.getInt(isLockedIndex) != 0, cursor.getInt(isFavoriteIndex) != 0, cursor.getLong(lastOpenTimeIndex));
                    }
                    return documentEntity;
                } finally {
                    cursor.close();
                    // The release runs whether a row was found, none was found, or mapping threw.
                    this.query.release();
                }
            }
            default: {
                // Any kind other than 0, 1 or 2 behaves exactly like kind 1.
                RoomDatabase roomDatabase = this.dao.database;
                Cursor cursor = roomDatabase.query(this.query, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int mediaStoreIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaStoreId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int extensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extension");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
                    int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int lastOpenTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastOpenTime");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new DocumentEntity(cursor.getLong(idIndex), cursor.getLong(mediaStoreIdIndex), cursor.getString(nameIndex), cursor.getString(pathIndex), cursor.getString(extensionIndex), cursor.getLong(sizeIndex), cursor.getLong(dateModifiedIndex), cursor.getInt(isLockedIndex) != 0, cursor.getInt(isFavoriteIndex) != 0, cursor.getLong(lastOpenTimeIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
        }
    }

    /**
     * Only kind 0 holds its query past call(), so only kind 0 has anything to free here.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                // The query is freed only when the garbage collector finalizes this callable. Its
                // lifetime is therefore tied to whatever holds the callable, such as the flow
                // built in getAllDocuments.
                this.query.release();
                return;
            default:
                // Other kinds have already released their query in call().
                super.finalize();
                return;
        }
    }
}
