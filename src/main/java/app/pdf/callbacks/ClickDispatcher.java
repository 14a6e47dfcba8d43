/*
 * Routes one view click by kind: kind 0 calls a bottom-bar item holder's callback, kind 1 resets a
 * PDF fragment's search, and any other kind ignores the click.
 */
package app.pdf.callbacks;

import android.view.View;

import com.milerix.alldocument.presentation.pdf.PdfFileFragment;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;

    // Selects which click action this listener performs
    public final int kind;

    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs target to be a BottomEditViewHolder, and the callback gets the
                // holder's current adapter position as an Integer.
                BottomEditViewHolder itemViewHolder = (BottomEditViewHolder) this.target;
                itemViewHolder.getOnClickItem().invoke(Integer.valueOf(itemViewHolder.getBindingAdapterPosition()));
                return;
            case 1:
                ((PdfFileFragment) this.target).resetSearch();
                return;
        }
    }
}
