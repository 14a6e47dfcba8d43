/*
 * Turns a tap on a left-menu entry into an action on the owning MainFragment. It switches on the
 * entry's ordinal and does one of these: opens the documents screen with DocumentType.UNKNOWN,
 * sends OpenFilePicker to the view model, opens the language screen, shares a store link, shows a
 * support dialog, shows a widget bottom sheet, or opens a web page. Because the dispatch uses
 * ordinals, the declaration order of LeftMenuItem constants decides which action runs. Any ordinal
 * without its own branch, including 2 and 5, shows a toast instead.
 */
package com.milerix.alldocument.presentation.main

import android.content.Intent
import android.net.Uri
import com.milerix.alldocument.R
import com.milerix.alldocument.helper.extension.startActivityWithAnimation
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.appwidget.WidgetBottomSheet
import com.milerix.alldocument.presentation.language.LanguageActivity
import common.showToast
import dialogs.SupportDialog
import app.main.callbacks.OpenFilePicker

/**
 * Implementing Function1 lets an instance be passed wherever a (LeftMenuItem) -> Unit callback is
 * expected.
 */
class LeftMenuItemClick(
    private val receiver: MainFragment
) : Function1<LeftMenuItem, Unit> {
    override fun invoke(item: LeftMenuItem) {
        when (item.ordinal) {
            0 -> {
                receiver.navigateToDocuments(documentType = DocumentType.UNKNOWN)
            }
            1 -> {
                receiver.viewModel.sendEvent(OpenFilePicker)
            }
            3 -> {
                // The argument is only evaluated when activity is non-null, so requireActivity
                // cannot throw here, and nothing starts while the fragment is detached.
                receiver.activity?.startActivityWithAnimation(
                    Intent(receiver.requireActivity(), LanguageActivity::class.java)
                )
            }
            4 -> {
                receiver.activity?.let {
                    // The shared text is the app name followed by a store listing URL built from
                    // the running packageName, so the link follows whatever package the build
                    // installs as.
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(
                            Intent.EXTRA_TEXT, "${
                                it.getString(
                                    R.string.app_name
                                )
                            }: https://play.google.com/store/apps/details?id=${it.packageName}"
                        )
                        type = "text/plain"
                    }
                    // Wrapping the intent in a chooser, titled with the app name, lets the user
                    // pick the target app on every share.
                    it.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            it.getString(R.string.app_name)
                        )
                    )
                }
            }
            6 -> {
                val context = receiver.requireContext()
                // The dialog's callback builds a mailto: ACTION_SENDTO intent. runCatching
                // swallows failures such as ActivityNotFoundException when no mail app is
                // installed.
                SupportDialog(context) {
                    // Opens the mail app with the app's name as the subject
                    runCatching {
                        context.startActivity(
                            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                        )
                    }
                }.show()
            }
            7 -> {
                // Uses the child fragment manager so the sheet's lifetime follows this fragment,
                // with the class name as its tag.
                WidgetBottomSheet().show(receiver.childFragmentManager, WidgetBottomSheet::class.java.name)
            }
            8 -> {
                // runCatching discards exceptions from startActivity, for example when no app can
                // handle the VIEW intent.
                runCatching {
                    receiver.activity?.let {
                        it.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://app-vendor.example/app/terms-of-use.htm")
                            )
                        )
                    }
                }
            }
            9 -> {
                // Same guarded VIEW pattern as the branch above, for a different page.
                runCatching {
                    receiver.activity?.let {
                        it.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://app-vendor.example/app/privacy-policy.htm")
                            )
                        )
                    }
                }
            }
            else -> {
                // Fallback for every ordinal that has no branch of its own.
                receiver.requireContext().showToast(
                    receiver.getString(R.string.msgFeatureIsInDeveloping)
                )
            }
        }
    }

}
