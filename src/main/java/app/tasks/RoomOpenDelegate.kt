/*
 * Gives Room's open helper the schema for version 1: the statements that create and drop
 * document_table, and an open hook that starts the database's invalidation tracking. onCreate is
 * empty, so a new database starts with no rows.
 */
package app.tasks

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.milerix.alldocument.data.datasource.local.database.AppDatabase_Impl

/**
 * Schema version 1 of AppDatabase: the one table document_table. RoomOpenHelper writes the
 * identity hash itself after createAllTables.
 */
class RoomOpenDelegate(private val database: AppDatabase_Impl) : RoomOpenHelper.Delegate(1) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // isLocked and isFavorite are INTEGER columns that hold booleans. IF NOT EXISTS keeps the
        // statement from failing when the table already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS `document_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediaStoreId` INTEGER NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `extension` TEXT NOT NULL, `size` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `lastOpenTime` INTEGER NOT NULL)")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `document_table`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    // Without this the invalidation tracker never starts and Flow queries emit only once.
    override fun onOpen(db: SupportSQLiteDatabase) {
        database.initInvalidationTracker(db)
    }
}
