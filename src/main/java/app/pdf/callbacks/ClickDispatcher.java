package app.pdf.callbacks;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dispatch.PasswordFieldHolder;
import app.dispatch.SearchBarHolder;
import app.dispatch.ToolbarHolder;
import com.ixbeto.alldocumentreader.adapters_All.TablePreviewwAdp;
import com.milerix.alldocument.presentation.pdf.PdfFileFragment;

/**
 * One listener class serves several click actions. kind picks the action, and target must have the
 * type that case casts to, or a ClassCastException follows.
 */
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
                ItemViewHolder itemViewHolder = (ItemViewHolder) this.target;
                // The position is read at click time, so it reflects any moves since binding.
                itemViewHolder.onClickItem.invoke(Integer.valueOf(itemViewHolder.getBindingAdapterPosition()));
                return;
            case 1:
                ((PdfFileFragment) this.target).resetSearch();
                return;
            case 2:
                SearchBarHolder searchBarHolder = (SearchBarHolder) this.target;
                EditText editText = searchBarHolder.searchField;
                // Without a search field the click does nothing, and no refresh happens.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchBarHolder.refresh();
                    return;
                }
                return;
            case 3:
                ((ToolbarHolder) this.target).update();
                return;
            case 4:
                PasswordFieldHolder passwordFieldHolder = (PasswordFieldHolder) this.target;
                TextView textView = passwordFieldHolder.passwordField;
                if (textView != null) {
                    // The caret is saved before the swap and restored after, so toggling
                    // visibility leaves it in place.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordFieldHolder.passwordField;
                    // Masked text becomes plain; anything else, including no method, becomes
                    // masked.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordFieldHolder.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordFieldHolder.passwordField.setTransformationMethod(null);
                    }
                    // A negative end means there is no selection, so nothing is restored.
                    if (selectionEnd >= 0) {
                        passwordFieldHolder.passwordField.setSelection(selectionEnd);
                    }
                    passwordFieldHolder.refresh();
                    return;
                }
                return;
            case 5:
                TablePreviewwAdp.handleClick((TablePreviewwAdp) this.target, view);
                return;
            default:
                ((com.google.android.material.datepicker.m_2) this.target).k();
                throw null;
        }
    }
}
