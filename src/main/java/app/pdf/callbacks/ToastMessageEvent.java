/*
 * Field-free event for a fixed open-failure toast. Every instance equals every other and all share
 * one constant hash code.
 */
package app.pdf.callbacks;

public final class ToastMessageEvent extends PdfEvent {
    @Override
    public int hashCode() {
        return -1569109157;
    }

    @Override
    public String toString() {
        return "ToastMessage(mess=Can not open! Please check the file again.)";
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (this != obj) {
            if (!(obj instanceof ToastMessageEvent)) {
                z = false;
            }
        }
        return z;
    }
}
