/*
 * Runs one of two actions as a no-argument Kotlin callback, chosen by kind: 0 or 1 finishes the
 * host MergePdfActivity with its exit animation, and any other value shows the
 * merge_pdf_inter_main interstitial first.
 */
package app.mergepdf;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.milerix.alldocument.helper.extension.ExtensionsKt;
import com.milerix.alldocument.presentation.mergepdf.MergePdfActivity;
import com.milerix.alldocument.presentation.mergepdf.MergePdfFragment;

public final class MergePdfCallback implements Function0<Unit> {
	public final MergePdfFragment fragment;
	public final int kind;

	public MergePdfCallback(MergePdfFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Unit invoke() {
		Unit unit = Unit.INSTANCE;
		MergePdfFragment fragment = this.fragment;
		switch (this.kind) {
			case 0: {
				FragmentActivity activity = fragment.getActivity();
				// If the fragment is detached or hosted by another activity, the cast yields null
				// and nothing is finished.
				MergePdfActivity mainActivity =
						activity instanceof MergePdfActivity ? (MergePdfActivity) activity : null;
				if (mainActivity != null) {
					ExtensionsKt.finishWithAnimation(mainActivity);
				}
				return unit;
			}
			case 1: {
				FragmentActivity activity2 = fragment.getActivity();
				MergePdfActivity mainActivity2 =
						activity2 instanceof MergePdfActivity ? (MergePdfActivity) activity2 : null;
				if (mainActivity2 != null) {
					ExtensionsKt.finishWithAnimation(mainActivity2);
				}
				return unit;
			}
			default:
				// The kind-1 callback passed here finishes the activity once the interstitial step
				// calls it.
				ExtensionsKt.showInterAdInFragment(
						fragment,
						"merge_pdf_inter_main",
						new MergePdfCallback(fragment, 1));
				return unit;
		}
	}
}
