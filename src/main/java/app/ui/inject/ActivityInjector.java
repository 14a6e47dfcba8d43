/*
 * Fills the fields of many activities once their context becomes available, with one listener per
 * host. The index given at construction picks the switch branch. That branch casts the host to the
 * matching activity class, marks it injected, and takes use cases, preferences, helpers or session
 * storage from that activity's component or from the application singletons it exposes. Most
 * branches only check the component's type. Index 12 instead installs the AppCompat view factory
 * and restores delegate state, and any index outside 0 to 18 falls to the merge screen branch.
 */
package app.ui.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.di.AppSingletonComponent;
import app.di.AppComponent;
import app.exitapp.ExitAppInjector;
import app.file.ViewOtherFileInjector;
import app.htmlfile.HtmlInjector;
import app.language.LanguageInjector;
import app.lockpdf.LockPdfInjector;
import app.main.callbacks.MainInjector;
import app.mergepdf.MergePdfInjector;
import app.pdf.PdfInjector;
import app.pdftoimage.PdfToImageInjector;
import app.premium.PremiumInjector;
import app.print.PrinterInjector;
import app.search.SearchInjector;
import app.print.SessionState;
import app.share.ShareInjector;
import app.sharepdf.SharePdfInjector;
import app.splash.SplashInjector;
import app.splitpdf.SplitPdfInjector;
import app.unlockpdf.UnlockPdfInjector;
import app.wordtopdf.WordToPdfInjector;

import com.milerix.alldocument.presentation.exitapp.ExitAppActivity;
import com.milerix.alldocument.presentation.file.ViewOtherFileActivity;
import com.milerix.alldocument.presentation.htmlfile.HtmlActivity;
import com.milerix.alldocument.presentation.language.LanguageActivity;
import com.milerix.alldocument.presentation.lockpdf.LockPdfActivity;
import com.milerix.alldocument.presentation.main.MainActivity;
import com.milerix.alldocument.presentation.mergepdf.MergePdfActivity;
import com.milerix.alldocument.presentation.onboarding.OnboardingActivity;
import com.milerix.alldocument.presentation.pdf.PDFActivity;
import com.milerix.alldocument.presentation.pdftoimage.PdfToImageActivity;
import com.milerix.alldocument.presentation.premium.PremiumActivity;
import com.milerix.alldocument.presentation.print.PrinterActivity;
import com.milerix.alldocument.presentation.search.SearchActivity;
import com.milerix.alldocument.presentation.share.ShareActivity;
import com.milerix.alldocument.presentation.sharepdf.SharePdfActivity;
import com.milerix.alldocument.presentation.splash.SplashActivity;
import com.milerix.alldocument.presentation.splitpdf.SplitPdfActivity;
import com.milerix.alldocument.presentation.unlockpdf.UnlockPdfActivity;
import com.milerix.alldocument.presentation.wordtopdf.WordToPdfActivity;

import prefs.SecuredPreferences;

/**
 * The listener keeps no state beyond index and host, so the injected flag on each activity is what
 * stops repeated work.
 */
public final class ActivityInjector implements OnContextAvailableListener {
 /**
  * Must match the host's class; a mismatch fails with ClassCastException at the cast in
  * onContextAvailable.
  */
 public final int index;
/**
 * The activity whose fields are filled; it is cast according to index.
 */
public final AppCompatActivity host;
/**
 * Pairs the activity with its branch number; nothing is checked until the context arrives.
 */
public ActivityInjector(AppCompatActivity host, int index) {

    this.index = index;
    this.host = host;
}
@Override

public final void onContextAvailable(Context context) {

        // Each host activity is prepared only once; index selects which activity this listener belongs to.
        switch (index) {
            case 0 :
                final OnboardingActivity onboarding = (OnboardingActivity) host;
                // Onboarding, like the splash, takes the preferences from the application-level
                // provider.
                if (!onboarding.injected) {
                    onboarding.injected = true;
                    // The flag is set before the provider call, so if get or the casts throw, the
                    // activity stays marked and later callbacks skip this branch.
                    onboarding.preferences = (SecuredPreferences) ((AppComponent) (OnboardingInjector) onboarding.generatedComponent()).singletons.securedPreferencesProvider.get();
                }
                break;
            case 1 :
                final PDFActivity pdf = (PDFActivity) host;
                if (!pdf.injected) {
                    // Nothing is assigned here: the cast and the getClass call only confirm that
                    // the component implements PdfInjector and is non-null, and they throw
                    // otherwise. The other branches built this way behave the same.
                    pdf.injected = true;
                    ((PdfInjector) pdf.generatedComponent()).getClass();
                }
                break;
            case 2 :
                final PdfToImageActivity pdfToImage = (PdfToImageActivity) host;
                if (!pdfToImage.injected) {
                    pdfToImage.injected = true;
                    ((PdfToImageInjector) pdfToImage.generatedComponent()).getClass();
                }
                break;
            case 3 :
                final PremiumActivity premium = (PremiumActivity) host;
                if (!premium.injected) {
                    premium.injected = true;
                    ((PremiumInjector) premium.generatedComponent()).getClass();
                }
                break;
            case 4 :
                final PrinterActivity printer = (PrinterActivity) host;
                if (!printer.injected) {
                    printer.injected = true;
                    ((PrinterInjector) printer.generatedComponent()).getClass();
                }
                break;
            case 5 :
                final SearchActivity search = (SearchActivity) host;
                if (!search.injected) {
                    search.injected = true;
                    // The double cast requires the component to be both a SearchInjector and an
                    // AppComponent.
                    search.shareFileUseCase = ((AppComponent) (SearchInjector) search.generatedComponent()).createShareFileUseCase();
                }
                break;
            case 6 :
                final ShareActivity share = (ShareActivity) host;
                if (!share.injected) {
                    share.injected = true;
                    // Builds the file helper through a static factory on the singleton component,
                    // not through a method of the activity component.
                    share.fileHelper = AppSingletonComponent.createFileHelper(((AppComponent) (ShareInjector) share.generatedComponent()).singletons);
                }
                break;
            case 7 :
                final SharePdfActivity sharePdf = (SharePdfActivity) host;
                if (!sharePdf.injected) {
                    sharePdf.injected = true;
                    // Uses the same use-case factory as the search branch, and thanks to the flag
                    // it calls it once per activity instance.
                    sharePdf.shareFileUseCase = ((AppComponent) (SharePdfInjector) sharePdf.generatedComponent()).createShareFileUseCase();
                }
                break;
            case 8 :
                final SplashActivity splash = (SplashActivity) host;
                if (!splash.injected) {
                    splash.injected = true;
                    // Splash takes the preferences from the application-level provider, not from
                    // the activity component.
                    splash.preferences = (SecuredPreferences) ((AppComponent) (SplashInjector) splash.generatedComponent()).singletons.securedPreferencesProvider.get();
                }
                break;
            case 9 :
                final SplitPdfActivity splitPdf = (SplitPdfActivity) host;
                if (!splitPdf.injected) {
                    splitPdf.injected = true;
                    ((SplitPdfInjector) splitPdf.generatedComponent()).getClass();
                }
                break;
            case 10 :
                final UnlockPdfActivity unlockPdf = (UnlockPdfActivity) host;
                if (!unlockPdf.injected) {
                    unlockPdf.injected = true;
                    ((UnlockPdfInjector) unlockPdf.generatedComponent()).getClass();
                }
                break;
            case 11 :
                final WordToPdfActivity wordToPdf = (WordToPdfActivity) host;
                if (!wordToPdf.injected) {
                    wordToPdf.injected = true;
                    ((WordToPdfInjector) wordToPdf.generatedComponent()).getClass();
                }
                break;
            // This branch has no injected flag, so it repeats the delegate setup on every callback
            // it receives; host is used as a plain AppCompatActivity, so no cast is needed.
            case 12 :
                final AppCompatActivity activity =  host;
                AppCompatDelegate delegate = activity.getDelegate();
                // Installs AppCompat's inflater factory so later layout inflation for this
                // activity goes through the delegate.
                delegate.installViewFactory();
                // Takes the state saved under the AppCompat key out of the registry and hands it to
                // the delegate.
                delegate.onCreate(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                break;
            case 13 :
                final ExitAppActivity exitApp = (ExitAppActivity) host;
                if (!exitApp.injected) {
                    exitApp.injected = true;
                    ((ExitAppInjector) exitApp.generatedComponent()).getClass();
                }
                break;
                case 14 :
                    final ViewOtherFileActivity viewOtherFile = (ViewOtherFileActivity) host;
                    // This activity gets its component from getHelperContext instead of
                    // generatedComponent.
                    if (!viewOtherFile.injected) {
                        viewOtherFile.injected = true;
                        // The result of getHelperContext must implement both ViewOtherFileInjector
                        // and AppComponent; that one component then supplies the use case and the
                        // singletons.
                        AppComponent component = (AppComponent) (ViewOtherFileInjector) viewOtherFile.getHelperContext();
                        viewOtherFile.shareFileUseCase = component.createShareFileUseCase();
                        // Session storage comes from the singleton provider and is cast to
                        // SessionState; the html and main branches take it the same way from their
                        // own components.
                        viewOtherFile.sessionStorage = (SessionState) component.singletons.sessionStorageProvider.get();
                    }
                break;
            case 15 :
                final HtmlActivity html = (HtmlActivity) host;
                if (!html.injected) {
                    html.injected = true;
                    // One component lookup serves both fields, so the use case and the session
                    // storage come from the same component.
                    AppComponent component = (AppComponent) (HtmlInjector) html.generatedComponent();
                    html.shareFileUseCase = component.createShareFileUseCase();
                    html.sessionStorage = (SessionState) component.singletons.sessionStorageProvider.get();
                }
                break;
            case 16 :
                final LanguageActivity language = (LanguageActivity) host;
                if (!language.injected) {
                    language.injected = true;
                    ((LanguageInjector) language.generatedComponent()).getClass();
                }
                break;
            case 17 :
                final LockPdfActivity lockPdf = (LockPdfActivity) host;
                if (!lockPdf.injected) {
                    lockPdf.injected = true;
                    ((LockPdfInjector) lockPdf.generatedComponent()).getClass();
                }
                break;
            case 18 :
                final MainActivity main = (MainActivity) host;
                if (!main.injected) {
                    main.injected = true;
                    // Fills the same pair of fields as the html branch, in the same order.
                    AppComponent component = (AppComponent) (MainInjector) main.generatedComponent();
                    main.shareFileUseCase = component.createShareFileUseCase();
                    main.sessionStorage = (SessionState) component.singletons.sessionStorageProvider.get();
                }
                break;
            // Catches every other index, including negative ones and values above 18, so a wrong
            // index surfaces as a ClassCastException when the host isn't the merge screen.
            default :
                final MergePdfActivity mergePdf = (MergePdfActivity) host;
                if (!mergePdf.injected) {
                    mergePdf.injected = true;
                    ((MergePdfInjector) mergePdf.generatedComponent()).getClass();
                }
                break;
        }
}}
