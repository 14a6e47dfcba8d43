/*
 * Builds, on each get(), the one view model chosen by the fixed id. Its constructor arguments come
 * from two places: the providers and factory methods on the AppSingletonComponent it holds, and
 * those on module.singletons, the component of the UseCaseModule that created it. Use cases are
 * assembled inline from an IO dispatcher, a DocumentProviderImpl and a file checker or file
 * helper. View models that need the default dispatcher get it from Dispatchers.getDefault() after
 * a null check. Nothing is cached here, so two get() calls with the same id construct two separate
 * view models with their own use cases.
 */
package app.di;

import app.storage.AppDataStore;
import app.documentoption.DocumentOptionViewModel;
import app.documents.flow.ImageMergeViewModel;
import app.pdf.callbacks.PdfViewModel;
import app.print.SessionState;
import app.share.ui.ShareViewModel;

import bottomsheet.BottomSheetViewModel;

import com.milerix.alldocument.AllDocumentApp;
import com.milerix.alldocument.domain.DocumentFileUseCase;
import com.milerix.alldocument.domain.DocumentProviderImpl;
import com.milerix.alldocument.domain.DocumentUseCases;
import com.milerix.alldocument.domain.LockPdfFileUseCase;
import com.milerix.alldocument.domain.MergeSplitPdfUseCase;
import com.milerix.alldocument.domain.ObserverStorageChangeUseCase;
import com.milerix.alldocument.domain.RenameDocumentUseCase;
import com.milerix.alldocument.domain.UnlockPdfFileUseCase;
import com.milerix.alldocument.domain.WordToPdfUseCase;
import com.milerix.alldocument.presentation.language.LanguageViewModel;
import com.milerix.alldocument.presentation.main.MainViewModel;
import com.milerix.alldocument.presentation.mergepdf.MergePdfViewModel;
import com.milerix.alldocument.presentation.print.PrinterViewModel;
import com.milerix.alldocument.presentation.search.SearchViewModel;
import com.milerix.alldocument.presentation.sharepdf.SharePdfViewModel;
import com.milerix.alldocument.presentation.unlockpdf.UnlockPdfViewModel;
import com.milerix.alldocument.presentation.wordtopdf.WordToPdfViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import lockpdf.LockPdfViewModel;

import premium.PremiumViewModel;

import prefs.SecuredPreferences;

import rename.RenameViewModel;

import splitpdf.preview.SplitPdfViewModel;

import storage.MediaStoreSource;
import storage.PdfProcessor;

// Creates the view model selected by id
public final class SwitchingProvider implements Provider<Object> {
    /**
     * id is fixed at construction. Ids 0 to 16 follow the key order in
     * AppComponent.createMultibindingMap: 0 builds BottomSheetViewModel, and 16 builds
     * WordToPdfViewModel. Adding a view model needs a new key, a new case and a new provider in UseCaseModule,
     * all in the same position.
     */
    public final AppSingletonComponent singletons;
    /**
     * Used only for module.singletons and for the static UseCaseModule.createUseCase. Cases 1, 3,
     * 4, 5, 7, 10, 11, 14, 15 and 16 take their use-case dependencies through it.
     */
    public final UseCaseModule module;
    /**
     * Only 0 to 16 have a case. Any other value is accepted here and fails later, at get(), with
     * an AssertionError that carries the id.
     */
    public final int id;

    public SwitchingProvider(AppSingletonComponent singletons, UseCaseModule module, int id) {
        this.singletons = singletons;
        this.module = module;
        this.id = id;
    }

    @Override
    public final Object get() {
        // Every case returns, so none falls through. The braces keep each case's locals, such as
        // dispatcher or provider, inside that case.
        switch (id) {
            case 0: {
                // The cast throws ClassCastException if securedPreferencesProvider yields anything
                // other than a SecuredPreferences.
                SecuredPreferences preferences = (SecuredPreferences) singletons.securedPreferencesProvider.get();
                return new BottomSheetViewModel(preferences);
            }

            case 1: {
                // The DELETE_DOCUMENTS use case from createUseCase is this view model's only
                // dependency.
                DocumentFileUseCase useCase = UseCaseModule.createUseCase(module);
                return new DocumentOptionViewModel(useCase);
            }

            case 2: {
                SecuredPreferences preferences = (SecuredPreferences) singletons.securedPreferencesProvider.get();
                // The default dispatcher is provided when get() runs, so it must
                // already be set. Every case that uses it checks it with Preconditions.checkNotNullFromProvides
                // first.
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                Preconditions.checkNotNullFromProvides(scheduler);
                // LanguageViewModel gets the SecuredPreferences and the checked default
                // dispatcher, and no use case.
                return new LanguageViewModel(preferences, scheduler);
            }

            case 3: {
                // This DocumentProviderImpl goes straight to the view model, while the one read
                // through module.singletons below goes into the use case.
                DocumentProviderImpl documentProvider = (DocumentProviderImpl) singletons.documentProviderProvider.get();
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                // When UseCaseModule builds this provider, module.singletons is the same AppSingletonComponent
                // as singletons, so both documentProviderProvider reads go to one provider.
                AppSingletonComponent moduleSingletons = module.singletons;
                DocumentProviderImpl moduleProvider = (DocumentProviderImpl) moduleSingletons.documentProviderProvider.get();
                // createFileChecker is an instance method on the component, unlike the static
                // createFileHelper, which takes the component as its argument.
                PdfProcessor fileChecker = moduleSingletons.createFileChecker();
                LockPdfFileUseCase useCase = new LockPdfFileUseCase(dispatcher, moduleProvider, fileChecker);
                return new LockPdfViewModel(documentProvider, useCase);
            }

            // Builds the eleven constructor arguments of MainViewModel: the default dispatcher, a
            // DocumentProviderImpl and SecuredPreferences from singletons, four DocumentUseCases
            // tagged 2, 3, 1 and 0, three DocumentFileUseCase in the modes GET_DOCUMENT_FROM_URI,
            // SAVE_PDF_SCAN and DELETE_DOCUMENTS, and one ObserverStorageChangeUseCase.
            case 4: {
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                Preconditions.checkNotNullFromProvides(scheduler);
                DocumentProviderImpl documentProvider = (DocumentProviderImpl) singletons.documentProviderProvider.get();
                SecuredPreferences preferences = (SecuredPreferences) singletons.securedPreferencesProvider.get();
                AppSingletonComponent moduleSingletons = module.singletons;
                // From here on, the dispatcher and provider locals are overwritten just before
                // each new use case, and each use case reads whatever they hold at that point.
                // Moving a line can therefore hand the wrong pair to a use case.
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                DocumentProviderImpl provider = (DocumentProviderImpl) moduleSingletons.documentProviderProvider.get();
                // Each use case below gets its own Dispatchers.getIO() result and its own
                // documentProviderProvider.get() call. The local variables are only reused as
                // scratch.
                DocumentUseCases tagTwoUseCases = new DocumentUseCases(dispatcher, provider, 2);
                dispatcher = Dispatchers.getIO();
                provider = (DocumentProviderImpl) moduleSingletons.documentProviderProvider.get();
                DocumentUseCases tagThreeUseCases = new DocumentUseCases(dispatcher, provider, 3);
                // This fileHelper reference goes to both fileUseCase and storageUseCase. The two
                // later file use cases get theirs from separate createFileHelper calls.
                MediaStoreSource fileHelper = AppSingletonComponent.createFileHelper(moduleSingletons);
                // Main opens a picked uri with this one, where the other screens get the deleting
                // use case from createUseCase.
                DocumentFileUseCase fileUseCase = new DocumentFileUseCase(fileHelper, Dispatchers.getIO(),
                        (DocumentProviderImpl) moduleSingletons.documentProviderProvider.get(),
                        DocumentFileUseCase.Mode.GET_DOCUMENT_FROM_URI);
                dispatcher = Dispatchers.getIO();
                provider = (DocumentProviderImpl) moduleSingletons.documentProviderProvider.get();
                ObserverStorageChangeUseCase storageUseCase =
                        new ObserverStorageChangeUseCase(fileHelper, dispatcher, provider);
                dispatcher = Dispatchers.getIO();
                fileHelper = AppSingletonComponent.createFileHelper(moduleSingletons);
                provider = (DocumentProviderImpl) moduleSingletons.documentProviderProvider.get();
                DocumentFileUseCase helperFileUseCase = new DocumentFileUseCase(fileHelper, dispatcher, provider, DocumentFileUseCase.Mode.SAVE_PDF_SCAN);
                dispatcher = Dispatchers.getIO();
                provider = (DocumentProviderImpl) moduleSingletons.documentProviderProvider.get();
                fileHelper = AppSingletonComponent.createFileHelper(moduleSingletons);
                // Built with the same four arguments and the same mode as
                // UseCaseModule.createUseCase builds, but inline here.
                DocumentFileUseCase tagOneFileUseCase = new DocumentFileUseCase(fileHelper, dispatcher, provider, DocumentFileUseCase.Mode.DELETE_DOCUMENTS);
                dispatcher = Dispatchers.getIO();
                provider = (DocumentProviderImpl) moduleSingletons.documentProviderProvider.get();
                DocumentUseCases tagOneUseCases = new DocumentUseCases(dispatcher, provider, 1);
                dispatcher = Dispatchers.getIO();
                provider = (DocumentProviderImpl) moduleSingletons.documentProviderProvider.get();
                DocumentUseCases tagZeroUseCases = new DocumentUseCases(dispatcher, provider, 0);
                // Arguments are positional and several share a type: four DocumentUseCases and
                // three DocumentFileUseCase. A swapped pair still compiles, so this order must
                // match the MainViewModel constructor by hand.
                return new MainViewModel(scheduler, documentProvider, preferences,
                        tagTwoUseCases, tagThreeUseCases, fileUseCase, storageUseCase, helperFileUseCase,
                        tagOneFileUseCase, tagOneUseCases, tagZeroUseCases);
            }

            case 5: {
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                Preconditions.checkNotNullFromProvides(scheduler);
                DocumentProviderImpl documentProvider = (DocumentProviderImpl) singletons.documentProviderProvider.get();
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                AppSingletonComponent moduleSingletons = module.singletons;
                DocumentProviderImpl moduleProvider = (DocumentProviderImpl) moduleSingletons.documentProviderProvider.get();
                PdfProcessor fileChecker = moduleSingletons.createFileChecker();
                MediaStoreSource fileHelper = AppSingletonComponent.createFileHelper(moduleSingletons);
                // Has the same dependencies as case 14, except that the trailing argument is 0
                // here and 1 there. This one goes to MergePdfViewModel.
                MergeSplitPdfUseCase useCase =
                        new MergeSplitPdfUseCase(dispatcher, moduleProvider, fileChecker, fileHelper, 0);
                return new MergePdfViewModel(scheduler, documentProvider, useCase);
            }

            case 6: {
                // Reads two more singleton providers, dataStoreProvider and
                // sessionStorageProvider, and casts each to its expected type. It builds no use
                // case.
                AppDataStore dataStore = (AppDataStore) singletons.dataStoreProvider.get();
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                Preconditions.checkNotNullFromProvides(scheduler);
                SessionState toggleState = (SessionState) singletons.sessionStorageProvider.get();
                return new PdfViewModel(dataStore, scheduler, toggleState);
            }

            case 7: {
                DocumentProviderImpl documentProvider = (DocumentProviderImpl) singletons.documentProviderProvider.get();
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                MediaStoreSource fileHelper = AppSingletonComponent.createFileHelper(module.singletons);
                // This DocumentUseCases takes the dispatcher and a file helper, with no
                // DocumentProviderImpl or tag. Cases 4 and 11 use the three-argument form instead.
                DocumentUseCases useCases = new DocumentUseCases(dispatcher, fileHelper);
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                Preconditions.checkNotNullFromProvides(scheduler);
                return new ImageMergeViewModel(documentProvider, useCases, scheduler);
            }

            case 8:
                // PremiumViewModel takes no constructor arguments, so this case reads neither
                // component.
                return new PremiumViewModel();

            case 9: {
                DocumentProviderImpl documentProvider = (DocumentProviderImpl) singletons.documentProviderProvider.get();
                // PrinterViewModel needs only the DocumentProviderImpl from singletons.
                return new PrinterViewModel(documentProvider);
            }

            case 10: {
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                AppSingletonComponent moduleSingletons = module.singletons;
                DocumentProviderImpl moduleProvider = (DocumentProviderImpl) moduleSingletons.documentProviderProvider.get();
                MediaStoreSource fileHelper = AppSingletonComponent.createFileHelper(moduleSingletons);
                // RenameDocumentUseCase takes the file helper first and the dispatcher second, the
                // reverse of the dispatcher-first order used by the lock, unlock and word use
                // cases.
                RenameDocumentUseCase useCase = new RenameDocumentUseCase(fileHelper, dispatcher, moduleProvider);
                return new RenameViewModel(useCase);
            }

            case 11: {
                DocumentProviderImpl documentProvider = (DocumentProviderImpl) singletons.documentProviderProvider.get();
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                DocumentProviderImpl moduleProvider = (DocumentProviderImpl) module.singletons.documentProviderProvider.get();
                // Tag 3 matches tagThreeUseCases in case 4.
                DocumentUseCases useCases = new DocumentUseCases(dispatcher, moduleProvider, 3);
                // createUseCase adds the deleting DocumentFileUseCase, as in case 1 and case 4.
                DocumentFileUseCase fileUseCase = UseCaseModule.createUseCase(module);
                // SearchViewModel gets one DocumentProviderImpl from singletons and two more
                // through module.singletons, one inside each use case.
                return new SearchViewModel(documentProvider, useCases, fileUseCase);
            }

            case 12: {
                DocumentProviderImpl documentProvider = (DocumentProviderImpl) singletons.documentProviderProvider.get();
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                Preconditions.checkNotNullFromProvides(scheduler);
                return new SharePdfViewModel(documentProvider, scheduler);
            }

            case 13: {
                // A null application passes through the cast, so the checkNotNullFromProvides below is what
                // catches a missing one. A non-null application of another type throws
                // ClassCastException here.
                AllDocumentApp app = (AllDocumentApp) singletons.application;
                Preconditions.checkNotNullFromProvides(app);
                return new ShareViewModel(app);
            }

            case 14: {
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                Preconditions.checkNotNullFromProvides(scheduler);
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                AppSingletonComponent moduleSingletons = module.singletons;
                DocumentProviderImpl moduleProvider = (DocumentProviderImpl) moduleSingletons.documentProviderProvider.get();
                PdfProcessor fileChecker = moduleSingletons.createFileChecker();
                MediaStoreSource fileHelper = AppSingletonComponent.createFileHelper(moduleSingletons);
                // Has the same inputs as case 5 except the trailing 1, and the result goes to SplitPdfViewModel.
                MergeSplitPdfUseCase useCase =
                        new MergeSplitPdfUseCase(dispatcher, moduleProvider, fileChecker, fileHelper, 1);
                // Read after the use case is built, the reverse of case 5. The order only changes
                // when each provider's get() runs, not what is passed.
                DocumentProviderImpl documentProvider = (DocumentProviderImpl) singletons.documentProviderProvider.get();
                return new SplitPdfViewModel(scheduler, documentProvider, useCase);
            }

            case 15: {
                DocumentProviderImpl documentProvider = (DocumentProviderImpl) singletons.documentProviderProvider.get();
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                AppSingletonComponent moduleSingletons = module.singletons;
                DocumentProviderImpl moduleProvider = (DocumentProviderImpl) moduleSingletons.documentProviderProvider.get();
                PdfProcessor fileChecker = moduleSingletons.createFileChecker();
                // Same shape as case 3, with UnlockPdfFileUseCase taking the same three arguments
                // in place of LockPdfFileUseCase.
                UnlockPdfFileUseCase useCase = new UnlockPdfFileUseCase(dispatcher, moduleProvider, fileChecker);
                return new UnlockPdfViewModel(documentProvider, useCase);
            }

            case 16: {
                DocumentProviderImpl documentProvider = (DocumentProviderImpl) singletons.documentProviderProvider.get();
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                AppSingletonComponent moduleSingletons = module.singletons;
                DocumentProviderImpl moduleProvider = (DocumentProviderImpl) moduleSingletons.documentProviderProvider.get();
                PdfProcessor fileChecker = moduleSingletons.createFileChecker();
                // Same shape again: WordToPdfUseCase takes the IO dispatcher, the module's
                // DocumentProviderImpl and the file checker.
                WordToPdfUseCase useCase = new WordToPdfUseCase(dispatcher, moduleProvider, fileChecker);
                return new WordToPdfViewModel(documentProvider, useCase);
            }

            // Reached only by an id outside 0 to 16. The id fixed at construction is carried in
            // the error.
            default: throw new AssertionError(id);
        }
    }
}
