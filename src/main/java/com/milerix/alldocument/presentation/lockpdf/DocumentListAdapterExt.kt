package com.milerix.alldocument.presentation.lockpdf

import com.milerix.alldocument.model.DocumentItem
import lockpdf.DocumentListAdapter

/** Shows items as the list's rows. */
fun DocumentListAdapter.setItems(items: List<DocumentItem>) = submitList(items)
