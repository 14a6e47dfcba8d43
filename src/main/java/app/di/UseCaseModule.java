/*
 * Acts as the view-model component. Its constructor makes seventeen SwitchingProvider objects, ids
 * 0 to 16, each holding this module. getHiltViewModelMap exposes them, keyed by view model class
 * name, to Hilt's view model factory. A SwitchingProvider builds its view model only when its
 * get() runs, and then it reads module.singletons and createUseCase from here. The key strings
 * must match those in AppComponent.createMultibindingMap one for one, and each provider's id must
 * match the case that builds the view model under its key.
 */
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
    /**
     * Read by every SwitchingProvider as module.singletons and by createUseCase. It is the same
     * component each provider also holds directly.
     */
    public final AppSingletonComponent singletons;
    public final SwitchingProvider bottomSheetViewModelProvider;
    public final SwitchingProvider documentOptionViewModelProvider;
    public final SwitchingProvider languageViewModelProvider;
    public final SwitchingProvider lockPdfViewModelProvider;
    public final SwitchingProvider mainViewModelProvider;
    public final SwitchingProvider mergePdfViewModelProvider;
    public final SwitchingProvider pdfViewModelProvider;
    public final SwitchingProvider imageMergeViewModelProvider;
    public final SwitchingProvider premiumViewModelProvider;
    public final SwitchingProvider printerViewModelProvider;
    public final SwitchingProvider renameViewModelProvider;
    public final SwitchingProvider searchViewModelProvider;
    public final SwitchingProvider sharePdfViewModelProvider;
    public final SwitchingProvider shareViewModelProvider;
    public final SwitchingProvider splitPdfViewModelProvider;
    public final SwitchingProvider unlockPdfViewModelProvider;
    public final SwitchingProvider wordToPdfViewModelProvider;

    /**
     * Each field holds a SwitchingProvider for one id from 0 to 16, and all of them share this
     * module and the same AppSingletonComponent. Each field is named after the view model its id builds.
     */
    public UseCaseModule(AppSingletonComponent singletons, ScopedComponent scopedComponent) {
        // Assigned before the providers below, so module.singletons is already set by the time
        // this module is handed to any SwitchingProvider.
        this.singletons = singletons;
        // Each id fixes which case of SwitchingProvider.get() this field runs, and the field name
        // must agree with the view model that case builds.
        bottomSheetViewModelProvider = new SwitchingProvider(singletons, this, 0);
        documentOptionViewModelProvider = new SwitchingProvider(singletons, this, 1);
        languageViewModelProvider = new SwitchingProvider(singletons, this, 2);
        lockPdfViewModelProvider = new SwitchingProvider(singletons, this, 3);
        mainViewModelProvider = new SwitchingProvider(singletons, this, 4);
        mergePdfViewModelProvider = new SwitchingProvider(singletons, this, 5);
        pdfViewModelProvider = new SwitchingProvider(singletons, this, 6);
        imageMergeViewModelProvider = new SwitchingProvider(singletons, this, 7);
        premiumViewModelProvider = new SwitchingProvider(singletons, this, 8);
        printerViewModelProvider = new SwitchingProvider(singletons, this, 9);
        renameViewModelProvider = new SwitchingProvider(singletons, this, 10);
        searchViewModelProvider = new SwitchingProvider(singletons, this, 11);
        sharePdfViewModelProvider = new SwitchingProvider(singletons, this, 12);
        shareViewModelProvider = new SwitchingProvider(singletons, this, 13);
        splitPdfViewModelProvider = new SwitchingProvider(singletons, this, 14);
        unlockPdfViewModelProvider = new SwitchingProvider(singletons, this, 15);
        wordToPdfViewModelProvider = new SwitchingProvider(singletons, this, 16);
    }

    /** The providers in id order, under the class names that AppComponent.createMultibindingMap lists. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The size hint 17 equals the number of puts. buildOrThrow throws IllegalArgumentException
        // if two puts share a key, so a duplicated class name fails here on every call.
        ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(17);
        // The raw Provider cast lets a Provider<Object> sit in a Provider<ViewModel> map. The
        // types are not checked, so a case returning a non-ViewModel would fail only where the
        // result is used.
        builder.put("bottomsheet.BottomSheetViewModel", (Provider) bottomSheetViewModelProvider);
        builder.put("app.documentoption.DocumentOptionViewModel", (Provider) documentOptionViewModelProvider);
        builder.put("com.milerix.alldocument.presentation.language.LanguageViewModel", (Provider) languageViewModelProvider);
        builder.put("lockpdf.LockPdfViewModel", (Provider) lockPdfViewModelProvider);
        builder.put("com.milerix.alldocument.presentation.main.MainViewModel", (Provider) mainViewModelProvider);
        builder.put("com.milerix.alldocument.presentation.mergepdf.MergePdfViewModel", (Provider) mergePdfViewModelProvider);
        builder.put("app.pdf.callbacks.PdfViewModel", (Provider) pdfViewModelProvider);
        builder.put("app.documents.flow.ImageMergeViewModel", (Provider) imageMergeViewModelProvider);
        builder.put("premium.PremiumViewModel", (Provider) premiumViewModelProvider);
        builder.put("com.milerix.alldocument.presentation.print.PrinterViewModel", (Provider) printerViewModelProvider);
        builder.put("rename.RenameViewModel", (Provider) renameViewModelProvider);
        builder.put("com.milerix.alldocument.presentation.search.SearchViewModel", (Provider) searchViewModelProvider);
        builder.put("com.milerix.alldocument.presentation.sharepdf.SharePdfViewModel", (Provider) sharePdfViewModelProvider);
        builder.put("app.share.ui.ShareViewModel", (Provider) shareViewModelProvider);
        builder.put("splitpdf.preview.SplitPdfViewModel", (Provider) splitPdfViewModelProvider);
        builder.put("com.milerix.alldocument.presentation.unlockpdf.UnlockPdfViewModel", (Provider) unlockPdfViewModelProvider);
        builder.put("com.milerix.alldocument.presentation.wordtopdf.WordToPdfViewModel", (Provider) wordToPdfViewModelProvider);
        // A new map holding the same seventeen provider objects is built on every call.
        // LazyClassKeyMap.of lets Hilt look entries up by Class while the keys stay strings.
        return LazyClassKeyMap.of(builder.buildOrThrow());
    }

    /** No view model here takes assisted arguments. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // An empty map, so no view model here has an assisted factory.
        return Collections.emptyMap();
    }

    /**
     * Shared by ids 1, 4 and 11, whose view models delete the documents they are given. Each call
     * builds a new DocumentFileUseCase.
     */
    public static DocumentFileUseCase createUseCase(UseCaseModule module) {
        // Reads the component through the module, so the static method needs nothing but the
        // module.
        AppSingletonComponent singletons = module.singletons;
        // Every call makes its own createFileHelper call, Dispatchers.getIO() read and
        // documentProviderProvider.get() call, evaluated in that argument order.
        return new DocumentFileUseCase(
                AppSingletonComponent.createFileHelper(singletons),
                Dispatchers.getIO(),
                (DocumentProviderImpl) singletons.documentProviderProvider.get(),
                DocumentFileUseCase.Mode.DELETE_DOCUMENTS);
    }
}
