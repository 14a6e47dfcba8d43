package app.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.files.DelegatingProvider;

import app.main.callbacks.MainInjector;

import app.select.ShareFileUseCase;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;

/**
 * The activity component: root for the injector interfaces it implements. It creates neither of its
 * dependencies: the AppSingletonComponent and the ScopedComponent both come in through the constructor.
 */
public final class AppComponent implements ActivityComponent, app.exitapp.ExitAppInjector, app.file.ViewOtherFileInjector,
        app.htmlfile.HtmlInjector, app.language.LanguageInjector, app.lockpdf.LockPdfInjector, MainInjector,
        app.mergepdf.MergePdfInjector, app.ui.inject.OnboardingInjector, app.pdf.PdfInjector,
        app.pdftoimage.PdfToImageInjector, app.premium.PremiumInjector, app.print.PrinterInjector,
        app.search.SearchInjector, app.share.ShareInjector, app.sharepdf.SharePdfInjector, app.splash.SplashInjector,
        app.splitpdf.SplitPdfInjector, app.unlockpdf.UnlockPdfInjector, app.wordtopdf.WordToPdfInjector,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
  public final AppComponent self = this;

  public final AppSingletonComponent singletons;

  public final ScopedComponent scopedComponent;

  public AppComponent(AppSingletonComponent singletons, ScopedComponent scopedComponent) {
    this.singletons = singletons;
    this.scopedComponent = scopedComponent;
  }

  /**
   * Builds a map from 17 class-name keys, each mapped to TRUE, and hands it with a
   * DelegatingProvider to Hilt's InternalFactoryFactory. The size hint 17 equals the key count, and
   * the key order is the id order of SwitchingProvider, so keep them in step when adding or
   * removing a key.
   */
  public final DefaultViewModelFactories.InternalFactoryFactory createMultibindingMap() {
    ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(17);
    Boolean enabled = Boolean.TRUE;
    // Class names of the view models this component can create
    builder.put("bottomsheet.BottomSheetViewModel", enabled);
    builder.put("app.documentoption.DocumentOptionViewModel", enabled);
    builder.put("com.milerix.alldocument.presentation.language.LanguageViewModel", enabled);
    builder.put("lockpdf.LockPdfViewModel", enabled);
    builder.put("com.milerix.alldocument.presentation.main.MainViewModel", enabled);
    builder.put("com.milerix.alldocument.presentation.mergepdf.MergePdfViewModel", enabled);
    builder.put("app.pdf.callbacks.PdfViewModel", enabled);
    builder.put("app.documents.flow.ImageMergeViewModel", enabled);
    builder.put("premium.PremiumViewModel", enabled);
    builder.put("com.milerix.alldocument.presentation.print.PrinterViewModel", enabled);
    builder.put("rename.RenameViewModel", enabled);
    builder.put("com.milerix.alldocument.presentation.search.SearchViewModel", enabled);
    builder.put("com.milerix.alldocument.presentation.sharepdf.SharePdfViewModel", enabled);
    builder.put("app.share.ui.ShareViewModel", enabled);
    builder.put("splitpdf.preview.SplitPdfViewModel", enabled);
    builder.put("com.milerix.alldocument.presentation.unlockpdf.UnlockPdfViewModel", enabled);
    builder.put("com.milerix.alldocument.presentation.wordtopdf.WordToPdfViewModel", enabled);
    ImmutableMap<String, Boolean> map = builder.buildOrThrow();
    Map<Class<?>, Boolean> keyMap = LazyClassKeyMap.of(map);
    DelegatingProvider delegatingProvider = new DelegatingProvider(singletons, scopedComponent);
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap, delegatingProvider);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return createMultibindingMap();
  }

  /** Fragments get a PresenterComponent over this activity component. */
  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder() {
      @Override
      public FragmentComponentBuilder fragment(Fragment fragment) {
        return this;
      }

      @Override
      public dagger.hilt.android.components.FragmentComponent build() {
        return new PresenterComponent(AppComponent.this);
      }
    };
  }

  /**
   * Each call constructs a new ShareFileUseCase.
   */
  public final ShareFileUseCase createShareFileUseCase() {
    return new ShareFileUseCase(AppSingletonComponent.createFileHelper(singletons));
  }
}
