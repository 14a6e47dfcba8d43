package app.di;

import C6.ComponentEntryPoint;

import D6.DocumentsFlowCallbacks;

import N6.SplitPreviewCallbacks;
import N6.SplitPreviewComponent_BindsView;

import app.main.callbacks.MainFlowCallbacks;

import app.mergepdf.MergePdfCallbacks;
import app.mergepdf.MergePdfComponent_BindsView;

/**
 * Implements the view, callback and entry-point interfaces on top of a single AppComponent. That
 * reference is its only state, and it is never replaced.
 */
public final class PresenterComponent
        implements
        p6.SecurityComponent_BindsContract, app.documentlist.DocumentListComponent_BindsView,
        app.documentoption.DocumentOptionComponent_BindsView, app.tabs.TabsComponent_BindsView,
        app.language.LanguageComponent_BindsView, x6.LockPdfComponent_BindsView, MainFlowCallbacks,
        MergePdfComponent_BindsView, MergePdfCallbacks, app.viewer.ViewerComponent_BindsView,
        app.viewer.ViewerCallbacks, ComponentEntryPoint, D6.DocumentsFlowComponent_BindsView,
        DocumentsFlowCallbacks, app.search.SearchComponent_BindsView, app.favorite.FavoriteComponent_BindsView,
        I6.RenameComponent_BindsView, SplitPreviewComponent_BindsView, SplitPreviewCallbacks,
        app.tools.ToolsComponent_BindsView, P6.UnlockComponent_BindsView, app.nav.NavComponent_BindsManager,
        app.nav.NavCallbacks, app.nav.NavEntryPoint, app.dialog.DialogComponent,
        app.lifecycle.LifecycleComponent, app.holder.HolderEntryPoint {
    public final AppComponent appComponent;

    /**
     * Stored as given, with no null check.
     */
    public PresenterComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
