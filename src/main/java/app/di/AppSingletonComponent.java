/*
 * Builds the process-wide objects by hand in Hilt's component shape. The constructor only wraps
 * factories in DoubleCheck providers, so the Room database and document provider, the secured
 * preferences, the session state and the data store are each created on their first get() and
 * reused afterwards. PdfProcessor and MediaStoreSource are not cached: each call makes a new one.
 * Activity-retained components receive this instance and reach the singletons through its public
 * providers, which hand out Object, so callers must cast.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import app.print.SessionState;
import app.storage.AppDataStore;

import com.milerix.alldocument.data.datasource.local.LocalDataSourceImpl;
import com.milerix.alldocument.data.datasource.local.database.AppDatabase;
import com.milerix.alldocument.data.datasource.local.preferences.SecuredPreferencesImpl;
import com.milerix.alldocument.data.repository.DocumentRepositoryImpl;
import com.milerix.alldocument.domain.DocumentProviderImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import storage.MediaStoreSource;
import storage.PdfProcessor;

/**
 * The app's singleton component: one document store, one set of preferences and one session state
 * for the whole process, each built on its first get(). Activities reach it through the retained
 * component that retainedComponentBuilder() makes.
 */
public final class AppSingletonComponent implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public final Application application;
    public final Provider<Object> documentProviderProvider;
    public final Provider<Object> securedPreferencesProvider;
    public final Provider<Object> sessionStorageProvider;
    public final Provider<Object> dataStoreProvider;

    private AppSingletonComponent(Application application) {
        this.application = application;
        // DoubleCheck builds under a lock only once, so two threads asking at the same time still
        // share one database.
        documentProviderProvider = DoubleCheck.provider(() -> {
            // all_document.db is the database file name, and every document query goes through it.
            AppDatabase database = Room.databaseBuilder(application, AppDatabase.class, "all_document.db").build();
            LocalDataSourceImpl localDataSource = new LocalDataSourceImpl(database.documentDao(), Dispatchers.getIO());
            // SupervisorJob stops one failed child coroutine from cancelling the provider's other
            // work, and all of that work runs on the IO dispatcher.
            return new DocumentProviderImpl(new DocumentRepositoryImpl(localDataSource),
                    CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())),
                    Dispatchers.getIO());
        });
        // A private preferences file named secured_preferences, which only this app can read.
        securedPreferencesProvider = DoubleCheck.provider(() -> new SecuredPreferencesImpl(
                application.getSharedPreferences("secured_preferences", Context.MODE_PRIVATE)));
        // One SessionState per component, so every holder of this provider sees the same count and
        // flag.
        sessionStorageProvider = DoubleCheck.provider(SessionState::new);
        dataStoreProvider = DoubleCheck.provider(AppDataStore::new);
    }

    /**
     * Each call makes a new component with its own providers, so a second component would open a
     * second database and hold separate state.
     */
    public static AppSingletonComponent create(Application application) {
        return new AppSingletonComponent(application);
    }

    /**
     * Not memoized: every call returns a new PdfProcessor over the application.
     */
    public final PdfProcessor createFileChecker() {
        return new PdfProcessor(application);
    }

    /**
     * Static, and also uncached: each call builds a new MediaStoreSource from the component's
     * application.
     */
    public static MediaStoreSource createFileHelper(AppSingletonComponent singletons) {
        return new MediaStoreSource(singletons.application);
    }

    /** No module binds @DisableFragmentGetContextFix: the Hilt fragments keep the fix's default. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /** Each activity's retained component is built over this one. */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The saved-state holder is accepted and dropped, and each build() creates a new
        // ScopedComponent over this singleton.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityRetainedComponent build() {
                return new ScopedComponent(AppSingletonComponent.this);
            }
        };
    }
}
