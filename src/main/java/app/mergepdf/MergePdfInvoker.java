package app.mergepdf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import common.MergePdfSucceeded;
import kotlin.Unit;

import com.milerix.alldocument.helper.extension.ExtensionsKt;
import com.milerix.alldocument.presentation.mergepdf.MergePdfActivity;
import com.milerix.alldocument.presentation.mergepdf.MergePdfFragment;

public final class MergePdfInvoker implements Function0<Unit> {
	public final MergePdfFragment fragment;
	public final Object resultSource;
	// 0 shows the interstitial first; any other value returns the result and closes the screen
	public final int kind;

	public MergePdfInvoker(
			MergePdfFragment fragment, Object resultSource, int kind) {
		this.kind = kind;
		this.fragment = fragment;
		this.resultSource = resultSource;
	}

	@Override
	public final Unit invoke() {
		switch (this.kind) {
			case 0: {
				MergePdfFragment fragment = this.fragment;
				ExtensionsKt.showInterAdInFragment(
						fragment,
						"merge_pdf_inter_main",
						new MergePdfInvoker(fragment, resultSource, 1));
				return Unit.INSTANCE;
			}
			default: {
				FragmentActivity activity = this.fragment.getActivity();
				// When the host is not MergePdfActivity, nothing happens: no result is set and
				// nothing is finished.
				Activity mergeActivity =
						activity instanceof MergePdfActivity ? (MergePdfActivity) activity : null;
				if (mergeActivity != null) {
					// A resultSource that is not a MergePdfSucceeded throws ClassCastException here.
					MergePdfSucceeded result = (MergePdfSucceeded) resultSource;
					// Without a document the screen still closes, but no result is set.
					if (result.document != null) {
						Intent intent = new Intent();
						intent.putExtra(
								"KEY_MERGE_PDF_RESULT",
								result.document);
						mergeActivity.setResult(Activity.RESULT_OK, intent);
					}
					ExtensionsKt.finishWithAnimation(mergeActivity);
				}
				return Unit.INSTANCE;
			}
		}
	}
}
