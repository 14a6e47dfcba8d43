package app.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.ObjectHolder;
import app.common.HiltViewModelFactories;
import app.components.ComponentHolder;
import app.managers.ActivityComponentManager;
import app.ui.inject.ActivityInjector;

import com.milerix.alldocument.presentation.main.MainActivity;
import com.milerix.alldocument.presentation.print.PrinterActivity;
import com.milerix.alldocument.presentation.search.SearchActivity;

/**
 * Shared base for three activities selected by kind. Every kind runs identical logic for the lazy
 * component, view model factory and lifecycle hooks.
 */
public abstract class ComponentActivityBase extends com.milerix.alldocument.base.BaseActivity implements ComponentHolder {
    /**
     * Volatile so a manager published by one thread is seen fully built by other threads that skip
     * the lock.
     */
    public volatile ActivityComponentManager componentHolder;
    public final Object lock;
    public boolean injected;
    public ObjectHolder presenter;
    public final int kind;

    /**
     * Kind 1 must be a SearchActivity, 2 a MainActivity and anything else a PrinterActivity, or
     * the cast throws ClassCastException during construction. The injector runs once a context
     * becomes available.
     */
    public ComponentActivityBase(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.lock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ActivityInjector((SearchActivity)this, 5));
                return;
            case 2:
                this.lock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ActivityInjector((MainActivity)this, 18));
                return;
            default:
                this.lock = new Object();
                this.injected = false;
                addOnContextAvailableListener(new ActivityInjector((PrinterActivity)this, 4));
                return;
        }
    }

    @Override
    public final Object getComponent() {
        switch (this.kind) {
            case 0:
                return ((ActivityComponentManager)getActivityComponent()).generatedComponent();
            case 1:
                return ((ActivityComponentManager)getActivityComponent()).generatedComponent();
            default:
                return ((ActivityComponentManager)getActivityComponent()).generatedComponent();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.kind) {
            case 0:
                return HiltViewModelFactories.getActivityFactory(
                        this,
                        super.getDefaultViewModelProviderFactory());
            case 1:
                return HiltViewModelFactories.getActivityFactory(
                        this,
                        super.getDefaultViewModelProviderFactory());
            default:
                return HiltViewModelFactories.getActivityFactory(
                        this,
                        super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two racing threads from
     * each creating a manager.
     */
    public final ActivityComponentManager getActivityComponent() {
        switch (kind) {
            case 0:
                if (componentHolder == null) {
                    synchronized (lock) {
                        if (componentHolder == null) {
                            componentHolder = new ActivityComponentManager((Activity)this);
                        }
                    }
                }
                return componentHolder;
            case 1:
                if (componentHolder == null) {
                    synchronized (lock) {
                        if (componentHolder == null) {
                            componentHolder = new ActivityComponentManager((Activity)this);
                        }
                    }
                }
                return componentHolder;
            default:
                if (componentHolder == null) {
                    synchronized (lock) {
                        if (componentHolder == null) {
                            componentHolder = new ActivityComponentManager((Activity)this);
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
                super.onCreate(savedInstanceState);
                // The holder is fetched only when the Application is a ComponentHolder; otherwise
                // presenter stays null.
                if (getApplication() instanceof ComponentHolder) {
                    presenter = ((ActivityComponentManager)getActivityComponent()).getSavedStateHandleHolder();
                    // Extras are attached only when the holder reports itself invalid, so a valid
                    // holder is left untouched.
                    if (presenter.isInvalid()) {
                        presenter.delegate = getDefaultViewModelCreationExtras();
                    }
                }
                return;
            case 1:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ComponentHolder) {
                    presenter = ((ActivityComponentManager)getActivityComponent()).getSavedStateHandleHolder();
                    if (presenter.isInvalid()) {
                        presenter.delegate = getDefaultViewModelCreationExtras();
                    }
                }
                return;
            default:
                super.onCreate(savedInstanceState);
                if (getApplication() instanceof ComponentHolder) {
                    presenter = ((ActivityComponentManager)getActivityComponent()).getSavedStateHandleHolder();
                    if (presenter.isInvalid()) {
                        presenter.delegate = getDefaultViewModelCreationExtras();
                    }
                }
        }
    }

    @Override
    public void onDestroy() {
        switch (kind) {
            case 0:
                super.onDestroy();
                // Presenter is null when onCreate skipped the holder because the Application was
                // not a ComponentHolder.
                if (presenter != null) {
                    // Clearing the delegate releases the creation extras once the activity is
                    // destroyed.
                    presenter.delegate = null;
                }
                return;
            case 1:
                super.onDestroy();
                if (presenter != null) {
                    presenter.delegate = null;
                }
                return;
            default:
                super.onDestroy();
                if (presenter != null) {
                    presenter.delegate = null;
                }
        }
    }
}
