package app.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;

import com.milerix.alldocument.domain.DocumentFileUseCase;
import com.milerix.alldocument.domain.DocumentProviderImpl;

/** The view-model component: one SwitchingProvider per view model, keyed by the view model class. */
public final class UseCaseModule implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
    public final AdCache singletons;
    public final SwitchingProvider dataSourceProvider;
    public final SwitchingProvider languageProvider;
    public final SwitchingProvider domainProvider;
    public final SwitchingProvider searchProvider;
    public final SwitchingProvider printProvider;
    public final SwitchingProvider mergePdfProvider;
    public final SwitchingProvider sharePdfProvider;
    public final SwitchingProvider mainProvider;
    public final SwitchingProvider storageProvider;
    public final SwitchingProvider fileProvider;
    public final SwitchingProvider viewerProvider;
    public final SwitchingProvider settingsProvider;
    public final SwitchingProvider shareProvider;
    public final SwitchingProvider appProvider;
    public final SwitchingProvider presenterProvider;
    public final SwitchingProvider repositoryProvider;
    public final SwitchingProvider syncProvider;

    /**
     * Each field holds a SwitchingProvider for one id from 0 to 16, and all of them share this
     * module and the same AdCache. The field names do not say what gets built; only the id does.
     * For example, printProvider (4) builds main.g_2 and dataSourceProvider (0) builds p6.b_2.
     */
    public UseCaseModule(AdCache singletons, ScopedComponent scopedComponent) {
        this.singletons = singletons;
        // singletons is assigned first. The providers receive this before the constructor ends,
        // but they read module.singletons only later, when get() runs.
        dataSourceProvider = new SwitchingProvider(singletons, this, 0);
        languageProvider = new SwitchingProvider(singletons, this, 1);
        domainProvider = new SwitchingProvider(singletons, this, 2);
        searchProvider = new SwitchingProvider(singletons, this, 3);
        printProvider = new SwitchingProvider(singletons, this, 4);
        mergePdfProvider = new SwitchingProvider(singletons, this, 5);
        sharePdfProvider = new SwitchingProvider(singletons, this, 6);
        mainProvider = new SwitchingProvider(singletons, this, 7);
        storageProvider = new SwitchingProvider(singletons, this, 8);
        fileProvider = new SwitchingProvider(singletons, this, 9);
        viewerProvider = new SwitchingProvider(singletons, this, 10);
        settingsProvider = new SwitchingProvider(singletons, this, 11);
        shareProvider = new SwitchingProvider(singletons, this, 12);
        appProvider = new SwitchingProvider(singletons, this, 13);
        presenterProvider = new SwitchingProvider(singletons, this, 14);
        repositoryProvider = new SwitchingProvider(singletons, this, 15);
        syncProvider = new SwitchingProvider(singletons, this, 16);
    }

    /** The providers in id order, under the class names that AppComponent.createMultibindingMap lists. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(17);
        builder.put("bottomsheet.BottomSheetViewModel", (Provider) dataSourceProvider);
        builder.put("app.documentoption.DocumentOptionViewModel", (Provider) languageProvider);
        builder.put("com.milerix.alldocument.presentation.language.LanguageViewModel", (Provider) domainProvider);
        builder.put("lockpdf.LockPdfViewModel", (Provider) searchProvider);
        builder.put("com.milerix.alldocument.presentation.main.MainViewModel", (Provider) printProvider);
        builder.put("com.milerix.alldocument.presentation.mergepdf.MergePdfViewModel", (Provider) mergePdfProvider);
        builder.put("app.pdf.callbacks.PdfViewModel", (Provider) sharePdfProvider);
        builder.put("app.documents.flow.ImageMergeViewModel", (Provider) mainProvider);
        builder.put("premium.PremiumViewModel", (Provider) storageProvider);
        builder.put("com.milerix.alldocument.presentation.print.PrinterViewModel", (Provider) fileProvider);
        builder.put("rename.RenameViewModel", (Provider) viewerProvider);
        builder.put("com.milerix.alldocument.presentation.search.SearchViewModel", (Provider) settingsProvider);
        builder.put("com.milerix.alldocument.presentation.sharepdf.SharePdfViewModel", (Provider) shareProvider);
        builder.put("app.share.ui.ShareViewModel", (Provider) appProvider);
        builder.put("splitpdf.preview.SplitPdfViewModel", (Provider) presenterProvider);
        builder.put("com.milerix.alldocument.presentation.unlockpdf.UnlockPdfViewModel", (Provider) repositoryProvider);
        builder.put("com.milerix.alldocument.presentation.wordtopdf.WordToPdfViewModel", (Provider) syncProvider);
        return LazyClassKeyMap.of(builder.buildOrThrow());
    }

    /** No view model here takes assisted arguments. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /**
     * Shared by ids 1, 4 and 11, whose view models delete the documents they are given. Each call
     * builds a new DocumentFileUseCase.
     */
    public static DocumentFileUseCase createUseCase(UseCaseModule module) {
        AdCache singletons = module.singletons;
        return new DocumentFileUseCase(
                AdCache.createFileHelper(singletons),
                Dispatchers.getIO(),
                (DocumentProviderImpl) singletons.documentProviderProvider.get(),
                DocumentFileUseCase.Mode.DELETE_DOCUMENTS);
    }
}
