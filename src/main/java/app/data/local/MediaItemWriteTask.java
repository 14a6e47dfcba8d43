/*
 * Performs one document_table write inside an explicit Room transaction. The write is dispatched
 * to either the DAO's insertion adapter or one of its two deletion-or-update adapters.
 */
package app.data.local;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import com.milerix.alldocument.data.datasource.local.DocumentEntity;

import kotlin.Unit;

/**
 * Writes one DocumentEntity: kind 0 inserts, 1 updates, and any other value deletes. Every kind
 * returns Unit.
 */
public final class MediaItemWriteTask implements Callable {
    public final int kind;
    public final MediaDao dao;
    public final DocumentEntity item;

    public MediaItemWriteTask(MediaDao mediaDao, DocumentEntity documentEntity, int i) {
        this.kind = i;
        this.dao = mediaDao;
        this.item = documentEntity;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                MediaDao mediaDao = this.dao;
                RoomDatabase roomDatabase = mediaDao.database;
                // The begin call sits before the try, so a failed begin never reaches
                // endTransaction in finally.
                roomDatabase.beginTransaction();
                try {
                    // The insert statement uses INSERT OR REPLACE, so an existing row with the
                    // same key is overwritten instead of causing a failure.
                    mediaDao.insertAdapter.insert(this.item);
                    // Reached only if the adapter call did not throw. endTransaction() in finally runs
                    // in both cases, so each beginTransaction() is matched by exactly one end.
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            case 1: {
                MediaDao mediaDao = this.dao;
                RoomDatabase roomDatabase = mediaDao.database;
                roomDatabase.beginTransaction();
                try {
                    // The update adapter, built with mode 1 in the DAO constructor, applies this
                    // entity.
                    mediaDao.updateAdapter.handle(this.item);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // If handle threw, setTransactionSuccessful was skipped, so ending here rolls
                    // the update back.
                    roomDatabase.endTransaction();
                }
            }
            default: {
                MediaDao mediaDao = this.dao;
                RoomDatabase roomDatabase = mediaDao.database;
                roomDatabase.beginTransaction();
                try {
                    // The delete adapter, built with mode 2, receives the same entity shape as an
                    // update.
                    mediaDao.deleteAdapter.handle(this.item);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }
    }
}
