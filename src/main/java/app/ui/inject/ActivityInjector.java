package app.ui.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.di.AdCache;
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
import app.print.ToggleState;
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
 * Runs one-time member setup for the activity chosen by index. host must be the type that index
 * expects, or the cast throws ClassCastException.
 */
public final class ActivityInjector implements OnContextAvailableListener {
 public final int index;
public final AppCompatActivity host;
/**
 * index is fixed for the life of this listener; any value outside 0 to 18 goes to the
 * MergePdfActivity branch.
 */
public ActivityInjector(AppCompatActivity host, int index) {

    this.index = index;
    this.host = host;
}
@Override

public final void onContextAvailable(Context context) {

        // Each host activity is prepared only once; index selects which activity this listener belongs to.
        switch (index) {
            // The flag is set before the component is read, so any later call skips this body even
            // if the lines after it fail.
            case 0 :
                final OnboardingActivity on = (OnboardingActivity) host;
                // Onboarding, like the splash, takes the preferences from the application-level
                // provider.
                if (!on.injected) {
                    on.injected = true;
                    on.preferences = (SecuredPreferences) ((AppComponent) (OnboardingInjector) on.generatedComponent()).singletons.securedPreferencesProvider.get();
                }
                break;
            case 1 :
                final PDFActivity pdf = (PDFActivity) host;
                if (!pdf.injected) {
                    pdf.injected = true;
                    ((PdfInjector) pdf.generatedComponent()).getClass();
                }
                break;
            case 2 :
                final PdfToImageActivity pr = (PdfToImageActivity) host;
                if (!pr.injected) {
                    pr.injected = true;
                    ((PdfToImageInjector) pr.generatedComponent()).getClass();
                }
                break;
            case 3 :
                final PremiumActivity pdf2 = (PremiumActivity) host;
                if (!pdf2.injected) {
                    pdf2.injected = true;
                    ((PremiumInjector) pdf2.generatedComponent()).getClass();
                }
                break;
            case 4 :
                final PrinterActivity pdf3 = (PrinterActivity) host;
                if (!pdf3.injected) {
                    pdf3.injected = true;
                    ((PrinterInjector) pdf3.generatedComponent()).getClass();
                }
                break;
            case 5 :
                final SearchActivity pse = (SearchActivity) host;
                if (!pse.injected) {
                    pse.injected = true;
                    // The double cast requires the component to be both a SearchInjector and an
                    // AppComponent.
                    pse.pageSelectAction = ((AppComponent) (SearchInjector) pse.generatedComponent()).createPageSelectAction();
                }
                break;
            case 6 :
                final ShareActivity pdf4 = (ShareActivity) host;
                if (!pdf4.injected) {
                    pdf4.injected = true;
                    // Share builds its helper from the application component instead of taking one
                    // from the activity component.
                    pdf4.fileHelper = AdCache.createFileHelper(((AppComponent) (ShareInjector) pdf4.generatedComponent()).singletons);
                }
                break;
            case 7 :
                final SharePdfActivity pdf5 = (SharePdfActivity) host;
                if (!pdf5.injected) {
                    pdf5.injected = true;
                    pdf5.shareHelper = ((AppComponent) (SharePdfInjector) pdf5.generatedComponent()).createPageSelectAction();
                }
                break;
            case 8 :
                final SplashActivity pdf6 = (SplashActivity) host;
                if (!pdf6.injected) {
                    pdf6.injected = true;
                    // Splash takes the preferences from the application-level provider, not from
                    // the activity component.
                    SecuredPreferences pcdf6 = (SecuredPreferences) ((AppComponent) (SplashInjector) pdf6.generatedComponent()).singletons.securedPreferencesProvider.get();
                    pdf6.preferences = pcdf6;
                }
                break;
            case 9 :
                final SplitPdfActivity pdf7 = (SplitPdfActivity) host;
                if (!pdf7.injected) {
                    pdf7.injected = true;
                    ((SplitPdfInjector) pdf7.generatedComponent()).getClass();
                }
                break;
            case 10 :
                final UnlockPdfActivity pdf8 = (UnlockPdfActivity) host;
                if (!pdf8.injected) {
                    pdf8.injected = true;
                    ((UnlockPdfInjector) pdf8.generatedComponent()).getClass();
                }
                break;
            case 11 :
                final WordToPdfActivity pdf9 = (WordToPdfActivity) host;
                if (!pdf9.injected) {
                    pdf9.injected = true;
                    ((WordToPdfInjector) pdf9.generatedComponent()).getClass();
                }
                break;
            case 12 :
                // There is no once-only flag here, so every call repeats the AppCompat setup on
                // the host.
                final AppCompatActivity mp =  host;
                AppCompatDelegate delegate = mp.getDelegate();
                // The view factory is installed before the delegate's onCreate, because AppCompat
                // needs it in place before any view is inflated.
                delegate.installViewFactory();
                // Takes the state saved under the AppCompat key out of the registry and hands it to
                // the delegate.
                delegate.onCreate(mp.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                break;
            case 13 :
                final ExitAppActivity pdf10 = (ExitAppActivity) host;
                if (!pdf10.injected) {
                    pdf10.injected = true;
                    ((ExitAppInjector) pdf10.generatedComponent()).getClass();
                }
                break;
                case 14 :
                    final ViewOtherFileActivity pdf11 = (ViewOtherFileActivity) host;
                    // This activity gets its component from getHelperContext instead of
                    // generatedComponent.
                    if (!pdf11.injected) {
                        pdf11.injected = true;
                        // The helper and the session storage both come from this one component.
                        AppComponent fg = (AppComponent) (ViewOtherFileInjector) pdf11.getHelperContext();
                        pdf11.shareHelper = fg.createPageSelectAction();
                        pdf11.sessionStorage = (ToggleState) fg.singletons.sessionStorageProvider.get();
                    }
                break;
            case 15 :
                final HtmlActivity pdf12 = (HtmlActivity) host;
                if (!pdf12.injected) {
                    pdf12.injected = true;
                    AppComponent js = (AppComponent) (HtmlInjector) pdf12.generatedComponent();
                    pdf12.pageSelectAction = js.createPageSelectAction();
                    pdf12.sessionStorage = (ToggleState) js.singletons.sessionStorageProvider.get();
                }
                break;
            case 16 :
                final LanguageActivity pdf13 = (LanguageActivity) host;
                if (!pdf13.injected) {
                    pdf13.injected = true;
                    ((LanguageInjector) pdf13.generatedComponent()).getClass();
                }
                break;
            case 17 :
                final LockPdfActivity pdf14 = (LockPdfActivity) host;
                if (!pdf14.injected) {
                    pdf14.injected = true;
                    ((LockPdfInjector) pdf14.generatedComponent()).getClass();
                }
                break;
            case 18 :
                final MainActivity pdf15 = (MainActivity) host;
                if (!pdf15.injected) {
                    pdf15.injected = true;
                    AppComponent ax = (AppComponent) (MainInjector) pdf15.generatedComponent();
                    pdf15.pageSelectAction = ax.createPageSelectAction();
                    pdf15.sessionStorage = (ToggleState) ax.singletons.sessionStorageProvider.get();
                }
                break;
            // Every index outside 0 to 18 lands here, so a host that is not a MergePdfActivity
            // throws on the cast.
            default :
                final MergePdfActivity pdf16 = (MergePdfActivity) host;
                if (!pdf16.injected) {
                    pdf16.injected = true;
                    ((MergePdfInjector) pdf16.generatedComponent()).getClass();
                }
                break;
        }
}}
