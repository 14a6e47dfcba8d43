/*
 * Base activity that wires Hilt injection into a view-binding activity. The constructor registers
 * an ActivityInjector to run once a context is available. The component manager is created lazily
 * in getActivityComponent, and every other override goes through that method. generatedComponent
 * and componentManager hand the manager to Hilt, and the default view-model factory is wrapped so
 * that Hilt can supply view models. onCreate and onDestroy set up and clear the manager's
 * saved-state holders after the superclass call.
 */
package app.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.ui.inject.ActivityInjector;

/**
 * Hilt base of the activities: kind is the activity's index in ActivityInjector. Every kind runs
 * identical logic for the lazy component, view model factory and lifecycle hooks.
 */
public abstract class ComponentActivityBase<VB extends ViewBinding> extends com.milerix.alldocument.base.BaseActivity<VB>
        implements GeneratedComponentManagerHolder {
    /**
     * getActivityComponent creates this at most once per activity. It is volatile so the unlocked
     * first check sees a fully built manager published by another thread.
     */
    public volatile ActivityComponentManager componentHolder;
    /**
     * Dedicated monitor for creating componentHolder, kept separate from the activity object
     * itself.
     */
    public final Object lock;
    public boolean injected;
    public final int kind;

    /**
     * kind must be the ActivityInjector index of this activity's class (Search 5, Main 18, Printer
     * 4, ...), or the injector's cast throws ClassCastException. The injector runs once a context
     * becomes available.
     */
    public ComponentActivityBase(int i) {
        this.kind = i;
        this.lock = new Object();
        this.injected = false;
        // The listener is registered in the constructor, so it is in place before onCreate, where
        // ComponentActivity dispatches context-available callbacks.
        addOnContextAvailableListener(new ActivityInjector(this, i));
    }

    @Override
    public final Object generatedComponent() {
        switch (this.kind) {
            case 0:
                // Delegates to the lazily created manager, so the first call may create it.
                return getActivityComponent().generatedComponent();
            case 1:
                return getActivityComponent().generatedComponent();
            default:
                return getActivityComponent().generatedComponent();
        }
    }

    /** Hilt's fragment components are built over the activity's manager (hilt-android 2.61 asks for it). */
    @Override
    public final GeneratedComponentManager<?> componentManager() {
        return getActivityComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.kind) {
            case 0:
                // Wraps the superclass factory: Hilt creates the view models it knows, and all
                // others fall back to the wrapped default factory.
                return DefaultViewModelFactories.getActivityFactory(
                        this,
                        super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getActivityFactory(
                        this,
                        super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getActivityFactory(
                        this,
                        super.getDefaultViewModelProviderFactory());
        }
    }

    public final ActivityComponentManager getActivityComponent() {
        switch (kind) {
            case 0:
                // The outer check skips the lock once the manager exists; the inner check stops
                // two threads that both saw null from creating two managers.
                if (componentHolder == null) {
                    synchronized (lock) {
                        if (componentHolder == null) {
                            componentHolder = new ActivityComponentManager(this);
                        }
                    }
                }
                return componentHolder;
            case 1:
                if (componentHolder == null) {
                    synchronized (lock) {
                        if (componentHolder == null) {
                            componentHolder = new ActivityComponentManager(this);
                        }
                    }
                }
                return componentHolder;
            default:
                if (componentHolder == null) {
                    synchronized (lock) {
                        if (componentHolder == null) {
                            componentHolder = new ActivityComponentManager(this);
                        }
                    }
                }
                return componentHolder;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (kind) {
            case 0:
                // super.onCreate runs first; it dispatches the context-available callback that
                // performs injection before the holders are set up.
                super.onCreate(savedInstanceState);
                // The saved-state holders are set up only when the Application is a
                // GeneratedComponentManager.
                if (getApplication() instanceof GeneratedComponentManager) {
                    getActivityComponent().initSavedStateHandleHolders();
                }
                return;
            case 1:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager) {
                    getActivityComponent().initSavedStateHandleHolders();
                }
                return;
            default:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager) {
                    getActivityComponent().initSavedStateHandleHolders();
                }
        }
    }

    @Override
    public void onDestroy() {
        switch (kind) {
            case 0:
                // The holders are cleared only after the superclass has finished its own teardown.
                super.onDestroy();
                // Clearing releases the creation extras once the activity is destroyed.
                getActivityComponent().clearSavedStateHandleHolders();
                return;
            case 1:
                super.onDestroy();
                getActivityComponent().clearSavedStateHandleHolders();
                return;
            default:
                super.onDestroy();
                getActivityComponent().clearSavedStateHandleHolders();
        }
    }
}
