package app.data.local;

import e2.n_2;

import java.util.concurrent.Callable;

import model.DocumentEntity;

import k7.g_2;

/**
 * Writes one DocumentEntity: kind 0 inserts, 1 updates, and any other value deletes. Every kind
 * returns g_2.a.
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
                n_2 roomDatabase = mediaDao.database;
                roomDatabase.c();
                try {
                    mediaDao.insertAdapter.g(this.item);
                    // Reached only if the adapter call did not throw. j() in finally runs in both
                    // cases, so each c() is matched by exactly one j().
                    roomDatabase.p();
                    return g_2.a;
                } finally {
                    roomDatabase.j();
                }
            }
            case 1: {
                MediaDao mediaDao = this.dao;
                n_2 roomDatabase = mediaDao.database;
                roomDatabase.c();
                try {
                    mediaDao.updateAdapter.handle(this.item);
                    roomDatabase.p();
                    return g_2.a;
                } finally {
                    roomDatabase.j();
                }
            }
            default: {
                MediaDao mediaDao = this.dao;
                n_2 roomDatabase = mediaDao.database;
                roomDatabase.c();
                try {
                    mediaDao.deleteAdapter.handle(this.item);
                    roomDatabase.p();
                    return g_2.a;
                } finally {
                    roomDatabase.j();
                }
            }
        }
    }
}
