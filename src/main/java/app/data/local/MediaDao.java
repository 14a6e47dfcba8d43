/*
 * Reads and writes document_table rows through Room. Each write is wrapped in a MediaItemWriteTask
 * and run by CoroutinesRoom.execute with its in-transaction flag set. Each read is wrapped in a
 * MediaItemQuery. Both task types hold this DAO and read its database and adapter fields directly.
 * The integer passed to each task picks its branch: for writes, 0 inserts, 1 updates and 2
 * deletes. For reads, 0 backs the observed flow, 1 returns the full list and 2 returns a single
 * row.
 */
package app.data.local;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import support.DocumentDeletionOrUpdateAdapter;

import com.milerix.alldocument.data.datasource.local.DocumentEntity;
import com.milerix.alldocument.data.datasource.local.database.AppDatabase_Impl;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class MediaDao implements DocumentDao {
    /**
     * Shared with every task this DAO creates, which opens transactions and cursors on it.
     */
    public final AppDatabase_Impl database;
    public final DocumentDeletionOrUpdateAdapter deleteAdapter;
    public final EntityInsertionAdapter<DocumentEntity> insertAdapter;
    public final DocumentDeletionOrUpdateAdapter updateAdapter;

    public MediaDao(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertAdapter = new EntityInsertionAdapter<DocumentEntity>(appDatabase_Impl) {
            @Override
            protected String createQuery() {
                // A zero id lets SQLite pick the next row id; a known id replaces that row.
                return "INSERT OR REPLACE INTO `document_table` (`id`,`mediaStoreId`,`name`,`path`,`extension`,`size`,`dateModified`,`isLocked`,`isFavorite`,`lastOpenTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DocumentEntity entity) {
                // The values bindColumns binds must line up, in order, with the column list in
                // createQuery.
                DocumentDeletionOrUpdateAdapter.bindColumns(statement, entity);
            }
        };
        // The update and delete branches of MediaItemWriteTask call handle on these two instances.
        // Only the second argument differs between them.
        this.updateAdapter = new DocumentDeletionOrUpdateAdapter(appDatabase_Impl, 1);
        this.deleteAdapter = new DocumentDeletionOrUpdateAdapter(appDatabase_Impl, 2);
    }

    public Object insertDocument(DocumentEntity document, Continuation<? super Unit> continuation) {
        // The second argument makes Room run the task inside a write transaction. The task also
        // opens its own transaction around the adapter call.
        return CoroutinesRoom.execute(database, true, new MediaItemWriteTask(this, document, 0), continuation);
    }

    public Object updateDocument(DocumentEntity document, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new MediaItemWriteTask(this, document, 1), continuation);
    }

    public Object deleteDocument(DocumentEntity document, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new MediaItemWriteTask(this, document, 2), continuation);
    }

    /**
     * Emits again after every write to document_table, newest modification first.
     */
    public Flow<List<DocumentEntity>> getAllDocuments() {
        // The query takes no arguments, so the 0 count means nothing needs binding.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM document_table ORDER BY dateModified DESC", 0);
        // Room reruns the same MediaItemQuery on each invalidation of document_table. For that
        // reason, kind 0 keeps its query alive across calls instead of releasing it after one run.
        return CoroutinesRoom.createFlow(database, false, new String[]{"document_table"}, new MediaItemQuery(this, query, 0));
    }

    public Object getDocumentList(Continuation<? super List<DocumentEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM document_table", 0);
        // Kind 1 releases the query after its single run, so each call acquires a fresh one.
        return CoroutinesRoom.execute(database, false, null, new MediaItemQuery(this, query, 1), continuation);
    }

    public Object getDocumentByPath(String path, Continuation<? super DocumentEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM document_table WHERE path = ?", 1);
        query.bindString(1, path);
        // Kind 2 reads only the first row and yields null when no row has this path.
        return CoroutinesRoom.execute(database, false, null, new MediaItemQuery(this, query, 2), continuation);
    }

    /**
     * Matches a full path, or a file name with its extension.
     */
    public Object getDocumentByFullFileName(String fullFileName, Continuation<? super DocumentEntity> continuation) {
        // Example: a row with name "report" and extension "pdf" matches "report.pdf". If extension
        // is NULL, the SQLite concatenation is NULL, and such a row can only match by path.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM document_table WHERE path = ? OR name || '.' || extension = ? LIMIT 1", 2);
        query.bindString(1, fullFileName);
        // The same string fills both placeholders, so one argument is tested against both forms.
        query.bindString(2, fullFileName);
        return CoroutinesRoom.execute(database, false, null, new MediaItemQuery(this, query, 2), continuation);
    }
}
