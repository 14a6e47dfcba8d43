package app.di;

import app.files.DelegatingProvider;
import app.files.FileHelper;

import app.inject.ClassKeyMap;

import app.main.callbacks.MainCallbacks;

import app.select.PageSelectAction;

import com.google.common.collect.ImmutableMap;

/**
 * Root component for the injector interfaces it implements. It creates neither of its
 * dependencies: the AdCache and the ScopedComponent both come in through the constructor.
 */
public final class AppComponent implements app.home.HomeInjector, app.intro.IntroInjector, app.browse.BrowseInjector,
        app.language.LanguageInjector, x6.LockPdfInjector, MainCallbacks, app.mergepdf.MergePdfInjector,
        app.convert.ConvertInjector, C6.PdfInjector, D6.DocumentsFlowInjector, E6.BasicScreenInjector,
        app.picker.PickerInjector, app.reader.ReaderInjector, K6.ShareInjector, app.scan.ScanInjector,
        app.settings.SettingsInjector, N6.SplitPreviewInjector, P6.UnlockInjector, S6.WordToPdfInjector,
        app.lifecycle.LifecycleEntryPoint, app.theme.ThemeEntryPoint, app.holder.HolderEntryPoint {
  public final AppComponent self = this;

  public final AdCache singletons;

  public final ScopedComponent scopedComponent;

  public AppComponent(AdCache singletons, ScopedComponent scopedComponent) {
    this.singletons = singletons;
    this.scopedComponent = scopedComponent;
  }

  /**
   * Builds a map from 17 class-name keys, each mapped to TRUE, and hands it with a
   * DelegatingProvider to a FileHelper. The size hint 17 is given twice and equals the key count,
   * so keep all three in step when adding or removing a key.
   */
  public final FileHelper createMultibindingMap() {
    com.bumptech.glide.c_2.i(17, "expectedSize");
    com.google.common.collect.e_2 builder = new com.google.common.collect.e_2(17);
    Boolean enabled = Boolean.TRUE;
    // Class names of the view models this component can create
    builder.b("p6.b", enabled);
    builder.b("r6.d", enabled);
    builder.b("com.milerix.alldocument.presentation.language.a", enabled);
    builder.b("x6.k", enabled);
    builder.b("com.milerix.alldocument.presentation.main.g", enabled);
    builder.b("com.milerix.alldocument.presentation.mergepdf.b", enabled);
    builder.b("C6.A", enabled);
    builder.b("D6.o", enabled);
    builder.b("E6.d", enabled);
    builder.b("com.milerix.alldocument.presentation.print.b", enabled);
    builder.b("I6.f", enabled);
    builder.b("com.milerix.alldocument.presentation.search.c", enabled);
    builder.b("com.milerix.alldocument.presentation.sharepdf.a", enabled);
    builder.b("K6.e", enabled);
    builder.b("N6.p", enabled);
    builder.b("P6.i", enabled);
    builder.b("S6.f", enabled);
    ImmutableMap map = builder.a();
    ClassKeyMap keyMap = new ClassKeyMap(map);
    DelegatingProvider delegatingProvider = new DelegatingProvider(9, singletons, scopedComponent);
    return new FileHelper(11, keyMap, delegatingProvider);
  }

  /**
   * Each call constructs a new PageSelectAction.
   */
  public final PageSelectAction createPageSelectAction() {
    return new PageSelectAction(AdCache.createFileHelper(singletons), 20);
  }
}
