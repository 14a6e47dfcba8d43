package app.data.local;

import I2.b_2;
import I2.h_2;

import support.AcceptModeSwitchMap;

import com.milerix.alldocument.data.datasource.local.database.AppDatabase_Impl;

public final class MediaDao {
    public final AppDatabase_Impl database;
    public final AcceptModeSwitchMap deleteAdapter;
    public final b_2 insertAdapter;
    public final AcceptModeSwitchMap updateAdapter;

    /**
     * The update and delete adapters differ only by their int argument, 1 and 2. All adapters
     * share this database instance.
     */
    public MediaDao(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertAdapter = new b_2(appDatabase_Impl, 7);
        this.updateAdapter = new AcceptModeSwitchMap(appDatabase_Impl, 1);
        this.deleteAdapter = new AcceptModeSwitchMap(appDatabase_Impl, 2);
        new h_2(appDatabase_Impl, 20);
    }
}
