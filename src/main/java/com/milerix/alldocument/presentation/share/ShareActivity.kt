/*
 * Shows a share screen for one document passed in through the launching intent, listing share
 * targets from a view model and offering a direct share button. onCreate reads the DocumentItem,
 * fills in its name and type icon, wires the back and share buttons, and starts feeding the app
 * list into the adapter. If no item is found, the header stays empty and the share button does
 * nothing. onDestroy detaches the adapter from the list.
 */
package com.milerix.alldocument.presentation.share

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.ComponentActivityBase
import com.milerix.alldocument.databinding.ActivityShareBinding
import com.milerix.alldocument.model.DocumentItem
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import storage.MediaStoreSource
import utils.shareFile
import viewutils.setOnClick
import kotlinx.coroutines.launch
import app.share.ui.ShareActionHandler
import app.share.ui.ShareAppsAdapter
import app.share.ui.ShareViewModel

@AndroidEntryPoint
class ShareActivity : ComponentActivityBase<ActivityShareBinding>(6) {
    override val bindingInflater: (LayoutInflater) -> ActivityShareBinding
        get() = ActivityShareBinding::inflate

    private val viewModel: ShareViewModel by viewModels()

    lateinit var fileHelper: MediaStoreSource

    var documentItem: DocumentItem? = null

    /**
     * Built lazily, so the adapter and its handler are created once, on first use in onCreate.
     */
    val adapter: ShareAppsAdapter by lazy {
        ShareAppsAdapter(ShareActionHandler(this, 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The item is nested inside the "BUNDLE" extra under "DOCUMENT_ITEM"; a missing bundle or
        // key leaves documentItem null.
        documentItem = intent.getBundleExtra("BUNDLE")?.let {
            BundleCompat.getParcelable(it, "DOCUMENT_ITEM", DocumentItem::class.java)
        }

        binding.rvApps.adapter = adapter

        documentItem?.let { item ->
            binding.tvName.text = item.name
            binding.ivType.setImageResource(item.documentType.iconRes)
        }

        binding.ivBack.setOnClick(false) {
            finish()
        }

        binding.ivShare.setOnClick(false) {
            shareFileImpl()
        }

        // Collect the app list only while the screen is at least started
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each new emission replaces the list shown by the adapter.
                viewModel.appsFlow.collect { list ->
                    adapter.submitList(list)
                }
            }
        }
    }

    // The top share button hands the document to the system's share chooser.
    private fun shareFileImpl() {
        // The stored path is wrapped in a File; a null documentItem skips sharing entirely.
        documentItem?.let { shareFile(fileHelper, this, File(it.path)) }
    }

    override fun onDestroy() {
        // Clearing the adapter drops the RecyclerView's reference to it before the activity is
        // destroyed.
        binding.rvApps.adapter = null
        super.onDestroy()
    }
}
