/*
 * Scrolls the fragment's preview list to a fixed position when invoked, unless the fragment has
 * asked to skip the next scroll. That request is used up by one call, which clears the flag and
 * does nothing else.
 */
package app.pdf.callbacks;

import com.milerix.alldocument.presentation.pdf.PdfFileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollToPositionAction implements Function0<Unit> {

    public final int position;
    public final PdfFileFragment fragment;

    public ScrollToPositionAction(PdfFileFragment pdfFileFragment, int i) {
        this.fragment = pdfFileFragment;
        this.position = i;
    }

    @Override
    public final Unit invoke() {
        PdfFileFragment pdfFileFragment = this.fragment;
        if (!pdfFileFragment.skipNextScroll) {
            PdfViewModel viewModel = pdfFileFragment.getViewModel();
            int position = this.position;
            // Scroll only when the selected page actually changed
            if (viewModel.selectPage(position)) {
                // The same value serves as the page passed to the view model and as the list
                // position.
                pdfFileFragment.getBinding().pdfPreviewRcv.scrollToPosition(position);
            }
        } else {
            pdfFileFragment.skipNextScroll = false;
        }
        return Unit.INSTANCE;
    }
}
