/*
 * Holds the activity-retained scope. It keeps the AppSingletonComponent it was built with and a
 * lifecycle provider that is wrapped once in DoubleCheck. It hands out a fresh AppComponent for
 * each activity over these two. getActivityRetainedLifecycle reads the wrapped provider, so every
 * call returns the same lifecycle object for this component rather than a new one.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ScopedComponent implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final ScopedComponent self = this;
    public final AppSingletonComponent singletons;
    public final Provider<Object> factoryProvider;

    public ScopedComponent(AppSingletonComponent singletons) {
        this.singletons = singletons;
        // Wrapped once per component, so every caller shares the one lifecycle that the
        // DoubleCheck wrapper keeps rather than a new one from the raw FactoryProvider.
        factoryProvider = DoubleCheck.provider(new FactoryProvider());
    }

    /** Each activity gets its own AppComponent over this retained component. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                return new AppComponent(singletons, ScopedComponent.this);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because FactoryProvider returns a RetainedLifecycleImpl, which Hilt
        // declares as an ActivityRetainedLifecycle.
        return (ActivityRetainedLifecycle) factoryProvider.get();
    }
}
