/*
 * Gives a RecyclerView an adapter with a vertical linear layout in one call.
 */
package recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Shows the adapter's rows as a vertical list. */
fun RecyclerView.setupAdapter(adapter: RecyclerView.Adapter<*>) {
    // Each call replaces any existing layout manager with a new vertical one.
    layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
}

/** Shows the adapter's rows as a vertical list. */
fun RecyclerView.setupRecycler(adapter: RecyclerView.Adapter<*>) = setupAdapter(adapter)
