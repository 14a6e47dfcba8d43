/*
 * Sorts three documents with DocumentComparator for each of seven kind numbers and checks the
 * resulting order of names.
 */
package app.ui

import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import org.junit.Assert.assertEquals
import org.junit.Test

class DocumentComparatorTest {
    private fun item(name: String, date: Long, size: Long, opened: Long) = DocumentItem(
        0, name, "/$name.pdf", "pdf", size, date, DocumentType.PDF, false, false, opened > 0, false, false, opened
    )

    @Test
    fun sortsByNameDateSizeAscendingAndDescendingAndRecentFirst() {
        val items = listOf(item("b", 3, 10, 2), item("c", 1, 30, 3), item("a", 2, 20, 1))
        fun names(kind: Int) = items.sortedWith(DocumentComparator(kind) as Comparator<DocumentItem>).joinToString("") { it.name }

        // Traced from the fields: by date c(1) a(2) b(3) gives cab ascending and bac descending;
        // by size b(10) a(20) c(30) gives bac ascending and cab descending; by last opened, newest
        // first, c(3) b(2) a(1) gives cba.
        assertEquals(listOf("abc", "cab", "bac", "cba", "bac", "cab", "cba"), listOf(12, 13, 14, 15, 16, 17, 0).map(::names))
    }
}
