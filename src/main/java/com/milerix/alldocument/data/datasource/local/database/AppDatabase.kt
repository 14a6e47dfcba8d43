/*
 * Room database base class that exposes one accessor for MediaDao.
 */
package com.milerix.alldocument.data.datasource.local.database

import androidx.room.RoomDatabase
import app.data.local.MediaDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun documentDao(): MediaDao
}
