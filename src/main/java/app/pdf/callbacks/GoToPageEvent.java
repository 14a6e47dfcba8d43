/*
 * Immutable event that carries a target page index. Two events are equal exactly when their
 * indices match, and the hash comes from the index alone.
 */
package app.pdf.callbacks;

public final class GoToPageEvent extends PdfEvent {
    public final int pageIndex;

    @Override
    public int hashCode() {
        return Integer.hashCode(this.pageIndex);
    }

    @Override
    public String toString() {
        return new StringBuilder("GoToPage(pageIndex=").append(this.pageIndex).append(')').toString();
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal; otherwise equality needs another GoToPageEvent with the same
        // pageIndex.
        boolean z = true;
        if (this != obj) {
            if (obj instanceof GoToPageEvent) {
                if (this.pageIndex != ((GoToPageEvent) obj).pageIndex) {
                    z = false;
                }
            } else {
                z = false;
            }
        }
        return z;
    }

    public GoToPageEvent(int i) {
        this.pageIndex = i;
    }
}
