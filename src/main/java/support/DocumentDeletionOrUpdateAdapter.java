/*
 * Room statement adapter for document_table. The kind fixed at construction picks both the SQL and
 * how an entity's fields are bound to it, so createQuery and bind must keep their placeholders
 * matching.
 */
package support;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.milerix.alldocument.data.datasource.local.DocumentEntity;

/**
 * Room adapter for document_table rows matched by id: kind 1 updates the row, any other kind
 * deletes it.
 */
public final class DocumentDeletionOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<DocumentEntity> {
    public final int kind;

    public DocumentDeletionOrUpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 1:
                // With OR ABORT, a constraint conflict aborts this statement and leaves the row as
                // it was.
                return "UPDATE OR ABORT `document_table` SET `id` = ?,`mediaStoreId` = ?,`name` = ?,`path` = ?,`extension` = ?,`size` = ?,`dateModified` = ?,`isLocked` = ?,`isFavorite` = ?,`lastOpenTime` = ? WHERE `id` = ?";
            default:
                return "DELETE FROM `document_table` WHERE `id` = ?";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, DocumentEntity entity) {
        switch (kind) {
            case 1:
                bindColumns(statement, entity);
                // The eleventh placeholder is the WHERE id. Example: an entity with id 7 binds 7
                // at 1 and at 11, so row 7 is rewritten and keeps its id.
                statement.bindLong(11, entity.getId());
                return;
            default:
                // A delete needs only the key, so the other fields are ignored.
                statement.bindLong(1, entity.getId());
        }
    }

    /**
     * Binds the ten columns in table order, from index 1.
     */
    public static void bindColumns(SupportSQLiteStatement statement, DocumentEntity entity) {
        // Placeholder i takes column i, in the SET list's order, and the two flags are stored as 1
        // or 0.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getMediaStoreId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getPath());
        statement.bindString(5, entity.getExtension());
        statement.bindLong(6, entity.getSize());
        statement.bindLong(7, entity.getDateModified());
        statement.bindLong(8, entity.isLocked() ? 1 : 0);
        statement.bindLong(9, entity.isFavorite() ? 1 : 0);
        statement.bindLong(10, entity.getLastOpenTime());
    }
}
