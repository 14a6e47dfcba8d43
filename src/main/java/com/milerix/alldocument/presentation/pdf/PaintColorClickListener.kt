/*
 * Marks the tapped ink colour as the only selected entry in the fragment's colour list and passes
 * its resolved colour to the engine.
 */
package com.milerix.alldocument.presentation.pdf

import com.milerix.alldocument.model.BottomEditListDto
import androidx.core.content.ContextCompat

class PaintColorClickListener(
    private val fragment: PdfFileFragment,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val activeIndex = fragment.colorItems.indexOfFirst { it.isSelected }
        // A negative position or a tap on the already selected colour changes nothing. Positions
        // past the list end are not checked here.
        if (position < 0 || activeIndex == position) return

        val adapter = fragment.paintColorAdapter
        if (activeIndex != -1) {
            // Entries are replaced with new objects rather than changed in place. The old and new
            // positions are each notified with a payload, so only those two rows rebind.
            fragment.colorItems[activeIndex] = BottomEditListDto(fragment.colorItems[activeIndex].color, false)
            adapter.notifyItemChanged(activeIndex, true)
        }

        fragment.colorItems[position] = BottomEditListDto(fragment.colorItems[position].color, true)
        adapter.notifyItemChanged(position, true)

        fragment.configuration?.setInkColor(
            ContextCompat.getColor(fragment.requireContext(), fragment.colorItems[position].color),
        )
    }
}
