package app.mergepdf;

import androidx.fragment.app.L_2;

import app.action.Action;
import app.result.UnitResult;

import com.milerix.alldocument.helper.extension.AdDispatcher;
import com.milerix.alldocument.presentation.mergepdf.MergePdfActivity;
import com.milerix.alldocument.presentation.mergepdf.MergePdfFragment;

/**
 * Kinds 0 and 1 close the merge screen with its animation. Any other kind shows the interstitial
 * first.
 */
public final class MergePdfCallback implements Action {
	public final MergePdfFragment fragment;
	public final int kind;

	public MergePdfCallback(MergePdfFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		UnitResult unit = UnitResult.INSTANCE;
		MergePdfFragment fragment = this.fragment;
		switch (this.kind) {
			case 0: {
				L_2 activity = fragment.getActivity();
				MergePdfActivity mainActivity =
						activity instanceof MergePdfActivity ? (MergePdfActivity) activity : null;
				// Does nothing when the fragment is hosted outside MergePdfActivity.
				if (mainActivity != null) {
					int i = MergePdfActivity.initialIndex;
					AdDispatcher.finishWithAnimation(mainActivity);
				}
				return unit;
			}
			case 1: {
				L_2 activity2 = fragment.getActivity();
				MergePdfActivity mainActivity2 =
						activity2 instanceof MergePdfActivity ? (MergePdfActivity) activity2 : null;
				if (mainActivity2 != null) {
					int i = MergePdfActivity.initialIndex;
					AdDispatcher.finishWithAnimation(mainActivity2);
				}
				return unit;
			}
			default:
				AdDispatcher.showInterAdInFragment(
						fragment,
						"merge_pdf_inter_main",
						new MergePdfCallback(fragment, 1));
				return unit;
		}
	}
}
