package app.di;

import C6.A_2;

import D6.o;

import N6.p_2;

import app.checks.Checks;

import app.coroutines.AppDispatchers;
import app.coroutines.TaskDispatcher;

import app.dispatchers.DispatcherFactory;

import app.files.FileChecker;
import app.files.FileHelper;

import app.inject.ProviderFactory;

import app.scheduling.WorkScheduler;

import app.storage.AppDataStore;
import app.storage.SecuredPreferences;

import app.print.ToggleState;

import com.milerix.alldocument.AllDocumentApp;
import com.milerix.alldocument.domain.DocumentFileUseCase;
import com.milerix.alldocument.domain.DocumentProvider;
import com.milerix.alldocument.domain.DocumentUseCases;
import com.milerix.alldocument.domain.LockPdfUseCase;
import com.milerix.alldocument.domain.MergeSplitPdfUseCase;
import com.milerix.alldocument.domain.ObserverStorageChangeUseCase;
import com.milerix.alldocument.domain.RenameDocumentUseCase;
import com.milerix.alldocument.domain.UnlockPdfFileUseCase;
import com.milerix.alldocument.domain.WordToPdfUseCase;

import x6.k_2;

// Creates the view model selected by id
public final class SwitchingProvider implements ProviderFactory {
    /**
     * id is fixed at construction. Ids 0 to 16 follow the key order in
     * AppComponent.createMultibindingMap: 0 builds p6.b_2 for key p6.b, and 16 builds S6.f_2 for
     * S6.f. Adding a view model needs a new key, a new case and a new provider in UseCaseModule,
     * all in the same position.
     */
    public final AdCache singletons;
    public final UseCaseModule module;
    public final int id;

    public SwitchingProvider(AdCache singletons, UseCaseModule module, int id) {
        this.singletons = singletons;
        this.module = module;
        this.id = id;
    }

    /**
     * Every call builds a new view model and new use cases, and nothing is cached here. The casts
     * throw ClassCastException if a provider returns another type.
     */
    @Override
    public final Object get() {
        switch (id) {
            case 0: {
                SecuredPreferences preferences = (SecuredPreferences) singletons.securedPreferencesProvider.get();
                return new p6.b_2(preferences);
            }

            case 1: {
                DocumentFileUseCase useCase = UseCaseModule.createUseCase(module);
                return new r6.d_2(useCase);
            }

            case 2: {
                SecuredPreferences preferences = (SecuredPreferences) singletons.securedPreferencesProvider.get();
                // AppDispatchers.background is a static field read when get() runs, so it must
                // already be set. Every case that uses it checks it with Checks.ensureNotNull
                // first.
                WorkScheduler scheduler = AppDispatchers.background;
                Checks.ensureNotNull(scheduler);
                return new com.milerix.alldocument.presentation.language.a_2(preferences, scheduler);
            }

            case 3: {
                DocumentProvider documentProvider = (DocumentProvider) singletons.documentProviderProvider.get();
                TaskDispatcher dispatcher = DispatcherFactory.create();
                // When UseCaseModule builds this provider, module.singletons is the same AdCache
                // as singletons, so both documentProviderProvider reads go to one provider.
                AdCache moduleSingletons = module.singletons;
                DocumentProvider moduleProvider = (DocumentProvider) moduleSingletons.documentProviderProvider.get();
                FileChecker fileChecker = moduleSingletons.createFileChecker();
                LockPdfUseCase useCase = new LockPdfUseCase(dispatcher, moduleProvider, fileChecker);
                return new k_2(documentProvider, useCase);
            }

            case 4: {
                WorkScheduler scheduler = AppDispatchers.background;
                Checks.ensureNotNull(scheduler);
                DocumentProvider documentProvider = (DocumentProvider) singletons.documentProviderProvider.get();
                SecuredPreferences preferences = (SecuredPreferences) singletons.securedPreferencesProvider.get();
                AdCache moduleSingletons = module.singletons;
                TaskDispatcher dispatcher = DispatcherFactory.create();
                DocumentProvider provider = (DocumentProvider) moduleSingletons.documentProviderProvider.get();
                // Each use case below gets its own DispatcherFactory.create() result and its own
                // documentProviderProvider.get() call. The local variables are only reused as
                // scratch.
                DocumentUseCases tagTwoUseCases = new DocumentUseCases(dispatcher, provider, 2);
                dispatcher = DispatcherFactory.create();
                provider = (DocumentProvider) moduleSingletons.documentProviderProvider.get();
                DocumentUseCases tagThreeUseCases = new DocumentUseCases(dispatcher, provider, 3);
                DocumentFileUseCase fileUseCase = UseCaseModule.createUseCase(module);
                dispatcher = DispatcherFactory.create();
                provider = (DocumentProvider) moduleSingletons.documentProviderProvider.get();
                FileHelper fileHelper = AdCache.createFileHelper(moduleSingletons);
                ObserverStorageChangeUseCase storageUseCase =
                        new ObserverStorageChangeUseCase(fileHelper, dispatcher, provider);
                dispatcher = DispatcherFactory.create();
                fileHelper = AdCache.createFileHelper(moduleSingletons);
                provider = (DocumentProvider) moduleSingletons.documentProviderProvider.get();
                DocumentFileUseCase helperFileUseCase = new DocumentFileUseCase(fileHelper, dispatcher, provider);
                dispatcher = DispatcherFactory.create();
                provider = (DocumentProvider) moduleSingletons.documentProviderProvider.get();
                fileHelper = AdCache.createFileHelper(moduleSingletons);
                DocumentFileUseCase tagOneFileUseCase = new DocumentFileUseCase(dispatcher, provider, fileHelper, 1);
                dispatcher = DispatcherFactory.create();
                provider = (DocumentProvider) moduleSingletons.documentProviderProvider.get();
                DocumentUseCases tagOneUseCases = new DocumentUseCases(dispatcher, provider, 1);
                dispatcher = DispatcherFactory.create();
                provider = (DocumentProvider) moduleSingletons.documentProviderProvider.get();
                DocumentUseCases tagZeroUseCases = new DocumentUseCases(dispatcher, provider, 0);
                // Argument order matters because same-typed values are told apart only by
                // position. The DocumentUseCases built with 2, 3, 1 and 0 must stay in these
                // slots.
                return new com.milerix.alldocument.presentation.main.g_2(scheduler, documentProvider, preferences,
                        tagTwoUseCases, tagThreeUseCases, fileUseCase, storageUseCase, helperFileUseCase,
                        tagOneFileUseCase, tagOneUseCases, tagZeroUseCases);
            }

            case 5: {
                WorkScheduler scheduler = AppDispatchers.background;
                Checks.ensureNotNull(scheduler);
                DocumentProvider documentProvider = (DocumentProvider) singletons.documentProviderProvider.get();
                TaskDispatcher dispatcher = DispatcherFactory.create();
                AdCache moduleSingletons = module.singletons;
                DocumentProvider moduleProvider = (DocumentProvider) moduleSingletons.documentProviderProvider.get();
                FileChecker fileChecker = moduleSingletons.createFileChecker();
                FileHelper fileHelper = AdCache.createFileHelper(moduleSingletons);
                // Has the same dependencies as case 14, except that the trailing argument is 0
                // here and 1 there. This one goes to mergepdf.b_2.
                MergeSplitPdfUseCase useCase =
                        new MergeSplitPdfUseCase(dispatcher, moduleProvider, fileChecker, fileHelper, 0);
                return new com.milerix.alldocument.presentation.mergepdf.b_2(scheduler, documentProvider, useCase);
            }

            case 6: {
                AppDataStore dataStore = (AppDataStore) singletons.dataStoreProvider.get();
                WorkScheduler scheduler = AppDispatchers.background;
                Checks.ensureNotNull(scheduler);
                ToggleState toggleState = (ToggleState) singletons.toggleStateProvider.get();
                return new A_2(dataStore, scheduler, toggleState);
            }

            case 7: {
                DocumentProvider documentProvider = (DocumentProvider) singletons.documentProviderProvider.get();
                TaskDispatcher dispatcher = DispatcherFactory.create();
                FileHelper fileHelper = AdCache.createFileHelper(module.singletons);
                // Only this case uses the two-argument DocumentUseCases constructor, which takes a
                // FileHelper instead of a DocumentProvider.
                DocumentUseCases useCases = new DocumentUseCases(dispatcher, fileHelper);
                WorkScheduler scheduler = AppDispatchers.background;
                Checks.ensureNotNull(scheduler);
                return new o(documentProvider, useCases, scheduler);
            }

            case 8:
                // Needs no dependencies.
                return new E6.d_2();

            case 9: {
                DocumentProvider documentProvider = (DocumentProvider) singletons.documentProviderProvider.get();
                return new com.milerix.alldocument.presentation.print.b_2(documentProvider);
            }

            case 10: {
                TaskDispatcher dispatcher = DispatcherFactory.create();
                AdCache moduleSingletons = module.singletons;
                DocumentProvider moduleProvider = (DocumentProvider) moduleSingletons.documentProviderProvider.get();
                FileHelper fileHelper = AdCache.createFileHelper(moduleSingletons);
                // RenameDocumentUseCase takes the FileHelper first, unlike the dispatcher-first
                // use cases above.
                RenameDocumentUseCase useCase = new RenameDocumentUseCase(fileHelper, dispatcher, moduleProvider);
                return new I6.f_2(useCase);
            }

            case 11: {
                DocumentProvider documentProvider = (DocumentProvider) singletons.documentProviderProvider.get();
                TaskDispatcher dispatcher = DispatcherFactory.create();
                DocumentProvider moduleProvider = (DocumentProvider) module.singletons.documentProviderProvider.get();
                DocumentUseCases useCases = new DocumentUseCases(dispatcher, moduleProvider, 3);
                // createUseCase adds a DocumentFileUseCase built with 0, as in case 1 and case 4.
                DocumentFileUseCase fileUseCase = UseCaseModule.createUseCase(module);
                return new com.milerix.alldocument.presentation.search.c_2(documentProvider, useCases, fileUseCase);
            }

            case 12: {
                DocumentProvider documentProvider = (DocumentProvider) singletons.documentProviderProvider.get();
                WorkScheduler scheduler = AppDispatchers.background;
                Checks.ensureNotNull(scheduler);
                return new com.milerix.alldocument.presentation.sharepdf.a_2(documentProvider, scheduler);
            }

            case 13: {
                // A null application passes through the cast, so the ensureNotNull below is what
                // catches a missing one. A non-null application of another type throws
                // ClassCastException here.
                AllDocumentApp app = (AllDocumentApp) singletons.appContextModule.application;
                Checks.ensureNotNull(app);
                return new K6.e_2(app);
            }

            case 14: {
                WorkScheduler scheduler = AppDispatchers.background;
                Checks.ensureNotNull(scheduler);
                TaskDispatcher dispatcher = DispatcherFactory.create();
                AdCache moduleSingletons = module.singletons;
                DocumentProvider moduleProvider = (DocumentProvider) moduleSingletons.documentProviderProvider.get();
                FileChecker fileChecker = moduleSingletons.createFileChecker();
                FileHelper fileHelper = AdCache.createFileHelper(moduleSingletons);
                // Has the same inputs as case 5 except the trailing 1, and the result goes to p_2.
                MergeSplitPdfUseCase useCase =
                        new MergeSplitPdfUseCase(dispatcher, moduleProvider, fileChecker, fileHelper, 1);
                DocumentProvider documentProvider = (DocumentProvider) singletons.documentProviderProvider.get();
                return new p_2(scheduler, documentProvider, useCase);
            }

            case 15: {
                DocumentProvider documentProvider = (DocumentProvider) singletons.documentProviderProvider.get();
                TaskDispatcher dispatcher = DispatcherFactory.create();
                AdCache moduleSingletons = module.singletons;
                DocumentProvider moduleProvider = (DocumentProvider) moduleSingletons.documentProviderProvider.get();
                FileChecker fileChecker = moduleSingletons.createFileChecker();
                UnlockPdfFileUseCase useCase = new UnlockPdfFileUseCase(dispatcher, moduleProvider, fileChecker);
                return new P6.i_2(documentProvider, useCase);
            }

            case 16: {
                DocumentProvider documentProvider = (DocumentProvider) singletons.documentProviderProvider.get();
                TaskDispatcher dispatcher = DispatcherFactory.create();
                AdCache moduleSingletons = module.singletons;
                DocumentProvider moduleProvider = (DocumentProvider) moduleSingletons.documentProviderProvider.get();
                FileChecker fileChecker = moduleSingletons.createFileChecker();
                WordToPdfUseCase useCase = new WordToPdfUseCase(dispatcher, moduleProvider, fileChecker);
                return new S6.f_2(documentProvider, useCase);
            }

            // The constructor does not reject ids outside 0 to 16. They throw here instead, on the
            // first get().
            default: throw new AssertionError(id);
        }
    }
}
