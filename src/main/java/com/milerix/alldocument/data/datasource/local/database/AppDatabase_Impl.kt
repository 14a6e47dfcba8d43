/*
 * Concrete Room database over a single table, document_table. It builds the SQLite open helper
 * from the Room configuration and routes schema create and open callbacks through a
 * RoomOpenDelegate. Invalidation tracking covers only that table. MediaDao is created lazily on
 * first request and cached in a volatile field shared across threads. No type converters,
 * auto-migrations or migration specs are registered, so those overrides return empty collections.
 */
package com.milerix.alldocument.data.datasource.local.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.local.MediaDao
import app.tasks.RoomOpenDelegate

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class AppDatabase_Impl : AppDatabase() {
  @Volatile
  private var _documentDao: MediaDao? = null

  override fun clearAllTables() {
    val db = openHelper.writableDatabase
    // Deletes every row of document_table; the statement is closed in finally even when execute
    // throws.
    val _writeStatement = db.compileStatement("DELETE FROM `document_table`")
    try {
      _writeStatement.execute()
    } finally {
      _writeStatement.close()
    }
  }

  // Called by RoomOpenDelegate.onOpen, which cannot reach the protected member itself.
  fun initInvalidationTracker(db: SupportSQLiteDatabase) {
    internalInitInvalidationTracker(db)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    // There are no shadow or view tables, so observers are tied only to document_table.
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this,
        _shadowTablesMap, _viewTables, "document_table")
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper is given a delegate bound to this instance, which it calls back during create
    // and open.
    val _callback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, RoomOpenDelegate(this),
        "86ebe9b175ad5342502009205b5864fa", "5e59e45e9a043e4655df3e2d74741f8b")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_callback).build()
    // The non-null assertion throws when the configuration carries no open helper factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    // MediaDao is registered as needing no type converters.
    _typeConvertersMap[MediaDao::class.java] = emptyList()
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  // Double-checked locking on the database instance
  override fun documentDao(): MediaDao {
    // The fast path reads the volatile field without taking the lock.
    val current = _documentDao
    if (current != null) {
      return current
    }
    synchronized(this) {
      var dao = _documentDao
      // Re-checked inside the lock so two racing threads cannot both construct a MediaDao.
      if (dao == null) {
        dao = MediaDao(this)
        _documentDao = dao
      }
      return dao
    }
  }
}
