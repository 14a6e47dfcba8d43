/*
 * Turns times and byte counts into the short texts the screens display.
 */
package formatting

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A document's modified or opened time (milliseconds) as shown in lists, details and the widget.
 */
fun formatDate(time: Long): String = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(time))

/**
 * A file size in bytes as the lists show it, e.g. 1536 -> "1.5 KB".
 */
fun formatSize(size: Long): String {
    // Sizes below one kilobyte, including negative ones, are shown as whole bytes.
    if (size < 1024) return "$size B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    var value = size / 1024.0
    var unit = 0
    // Divides by 1024 until the value is below 1024 or the unit is TB. For example, 1048576 starts
    // as 1024.0 KB and becomes 1.0 MB, while anything past 1024 TB stays in TB.
    while (value >= 1024 && unit < units.lastIndex) {
        value /= 1024
        unit++
    }
    // Locale.US keeps the dot as the decimal mark whatever the device language is.
    return String.format(Locale.US, "%.1f %s", value, units[unit])
}
