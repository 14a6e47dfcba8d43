/*
 * Maps an integer taskType to one deferred action on a stored target, performed when invoke is
 * called. Most branches build an adapter, printer, binding or state store for a screen. Others
 * start or finish activities, or run a nested Action and drop its value. The target is untyped and
 * cast per branch, so pairing a type with the wrong target fails with ClassCastException only when
 * invoke runs. Types 0, 1, 5 and 9, any type above 20 and any negative type all fall to the else
 * branch and do nothing.
 */
package app.tasks

import android.app.ActivityOptions
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.documentoption.DocumentOptionHandler
import app.functions.Action
import app.language.LanguageAdapter
import ui.language.LanguageFragmentClickListener
import intpref.IntPreference
import app.print.PdfPrinter
import app.selection.FileSelectionAdapter
import app.share.ui.ShareActionHandler
import app.share.ui.ShareAppsAdapter
import app.ui.DocumentAdapter
import app.base.BindingBottomSheet
import app.base.BindingDialog
import app.base.BindingDialogFragment
import app.base.StateViewModel
import com.milerix.alldocument.base.BaseActivity
import com.milerix.alldocument.base.ViewStateStore
import com.milerix.alldocument.data.datasource.local.preferences.SecuredPreferencesImpl
import com.milerix.alldocument.presentation.documentoption.DocumentOptionFragment
import com.milerix.alldocument.presentation.exitapp.ExitAppActivity
import com.milerix.alldocument.presentation.file.ViewOtherFileActivity
import com.milerix.alldocument.presentation.htmlfile.HtmlActivity
import com.milerix.alldocument.presentation.language.LanguageFragment
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.presentation.main.MainFragment
import com.milerix.alldocument.presentation.mergepdf.MergePdfSelectionFragment
import com.milerix.alldocument.presentation.onboarding.OnboardingActivity
import com.milerix.alldocument.presentation.pdftoimage.PdfToImageFragment
import com.milerix.alldocument.presentation.print.PrinterActivity
import com.milerix.alldocument.presentation.share.ShareActivity
import com.milerix.alldocument.presentation.sharepdf.SharePdfActivity
import com.milerix.alldocument.presentation.splash.SplashActivity
import com.milerix.alldocument.presentation.splitpdf.SplitPdfSelectionFragment
import com.milerix.alldocument.presentation.wordtopdf.WordToPdfActivity
import com.milerix.alldocument.presentation.pdftoimage.PdfToImageClickListener
import com.milerix.alldocument.presentation.splitpdf.SplitPdfCallback
import com.milerix.alldocument.presentation.wordtopdf.ConvertItemClickHandler

/**
 * Action whose result depends on taskType. Branches run for side effects return Unit;
 * the rest return the object they build.
 */
class ProviderLambda(target: Any?, taskType: Int) : Action {

    /**
     * Both fields are fixed at construction. Nothing is cached, so each invoke builds its result
     * anew.
     */
    val target: Any?
    val taskType: Int

    init {
        this.target = target
        this.taskType = taskType
    }

    override fun invoke(): Any? {
        return when (this.taskType) {

            // Each adapter branch wraps the target in a fresh handler object and returns a new
            // adapter around it.
            2 -> FileSelectionAdapter(
                PdfToImageClickListener((target as PdfToImageFragment), 0),
                false,
            )
            3 -> PdfPrinter(
                (target as PrinterActivity),
            )
            4 -> ShareAppsAdapter(
                ShareActionHandler((target as ShareActivity), 2),
            )

            6 -> {
                val i: Intent
                val activity = target as SplashActivity
                val preferences = activity.preferences as SecuredPreferencesImpl
                val delegate: IntPreference = preferences.sessionProp
                // Only the presence of the SESSION_ON_APP key is checked, not its value. If the
                // key is absent, the intent goes to onboarding instead of the main screen.
                if (delegate.preferences.contains("SESSION_ON_APP")) {
                    i = Intent(activity, MainActivity::class.java)
                } else {
                    i = Intent(activity, OnboardingActivity::class.java)
                }
                // NEW_TASK together with CLEAR_TASK makes the started activity the root of a fresh
                // task, removing the splash screen and anything below it.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // The launch action and both document extras are copied over, so a request for an
                // external document is carried into the next screen. A missing extra is forwarded
                // as null.
                i.setAction(activity.getIntent().getAction())
                i.putExtra(
                    "DOCUMENT_EXTERNAL_NAME",
                    (activity.getIntent().getStringExtra("DOCUMENT_EXTERNAL_NAME")),
                )
                i.putExtra(
                    "DOCUMENT_EXTERNAL_PATH",
                    (activity.getIntent().getStringExtra("DOCUMENT_EXTERNAL_PATH")),
                )
                // The two animation resources replace the default transition. The splash activity
                // never calls finish here, because CLEAR_TASK already removes it.
                activity.startActivity(
                    i,
                    ActivityOptions.makeCustomAnimation(
                        activity,
                        2130772038,
                        2130772039,
                    ).toBundle(),
                )
                Unit
            }

            7 -> FileSelectionAdapter(
                SplitPdfCallback(
                    (target as SplitPdfSelectionFragment),
                    1,
                ),
                false,
            )

            8 -> FileSelectionAdapter(
                ConvertItemClickHandler(
                    (target as WordToPdfActivity),
                ),
                false,
            )

            // Branches 10 to 12 return whatever createBinding builds, so callers get a binding
            // object rather than Unit.
            10 -> ((target as BindingDialogFragment<*>)).createBinding()
            11 -> ((target as BindingBottomSheet<*>)).createBinding()
            12 -> ((target as BindingDialog)).createBinding()
            // The store is tied to the view model's viewModelScope and seeded with
            // createInitialState. The cast in the first argument lets target be used with its type
            // in the second.
            13 -> ViewStateStore(
                (target as StateViewModel<*>).viewModelScope,
                target.createInitialState(),
            )

            // Runs the wrapped Action only for its side effects; its result is discarded.
            14 -> {
                (target as Action).invoke()
                Unit
            }
            // The nested result is discarded, so this branch always returns Unit.
            15 -> {
                (target as ProviderLambda).invoke()
                Unit
            }
            16 -> DocumentAdapter(DocumentOptionHandler((target as DocumentOptionFragment), 3))
            // Branches 17 and 18 close their activity and return Unit.
            17 -> {
                (target as ViewOtherFileActivity).finish()
                Unit
            }
            18 -> {
                (target as HtmlActivity).finish()
                Unit
            }
            19 -> LanguageAdapter(
                LanguageFragmentClickListener(
                    (target as LanguageFragment), 2,
                ),
            )

            // The intent is built from the fragment's activity. requireActivity throws if the
            // fragment is not attached.
            20 -> {
                val intent = Intent(
                    ((target as MainFragment).requireActivity()),
                    ExitAppActivity::class.java,
                )
                // Clearing the task leaves the exit screen as the only activity in it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                target.startActivity(intent)
                Unit
            }

            else -> Unit
        }
    }
}
