/*
 * Shows the documents from an activity-scoped view model in a list and routes the model's state,
 * events and icon clicks to LockPdfCallbacks. A separate collector reacts only to
 * DocumentsSuccess: it fills the adapter and toggles the subtitle. Tapping the icon or receiving
 * events goes through the same callback class with different selector numbers. notifyActivity
 * closes the host screen with an animation when the host is a LockPdfActivity.
 */
package com.milerix.alldocument.presentation.lockpdf

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.milerix.alldocument.databinding.FragmentLockPdfBinding
import com.milerix.alldocument.helper.extension.finishWithAnimation
import com.milerix.alldocument.helper.extension.launchWhenStarted
import app.main.callbacks.DocumentsSuccess
import kotlinx.coroutines.flow.collectLatest
import lockpdf.BaseFragment
import lockpdf.DocumentListAdapter
import lockpdf.LockPdfCallbacks
import lockpdf.LockPdfViewModel
import app.pdf.callbacks.StateSelector
import viewutils.observeEvents
import viewutils.setClickListener
import viewutils.showIf

class LockPdfFragment:BaseFragment<FragmentLockPdfBinding>(){
  override val bindingInflater: (
    @JvmSuppressWildcards
    LayoutInflater,
    @JvmSuppressWildcards
    ViewGroup?,
    @JvmSuppressWildcards
    Boolean,
  ) -> FragmentLockPdfBinding=FragmentLockPdfBinding::inflate
  /**
   * Scoped to the host activity, so PasswordPromptCallback reaches this same instance through this
   * property.
   */
  val viewModel:LockPdfViewModel by activityViewModels()
  /**
   * Built on first access by LockPdfAdapterFactory, which receives this fragment.
   */
  private val pdfAdapter:DocumentListAdapter by lazy(LockPdfAdapterFactory(this))

  override fun setupToolbar() = Unit

  override fun initObservers() {
    viewModel.apply{
      collectWhenStarted(
        this@LockPdfFragment,
        Lifecycle.State.STARTED,
        StateSelector(28),
        LockPdfCallbacks(this@LockPdfFragment, 1)
      )
      launchWhenStarted {
        viewModel
          .documentsState
          .collectLatest { state ->
            if(state is DocumentsSuccess){
              // The subtitle shows only for an empty list; one or more documents hide it.
              binding.subtitle.showIf(state.docs.isEmpty()
              )
              // Non-success states leave the list and subtitle as they were.
              pdfAdapter.setItems(state.docs)
            }
          }
      }
      observeEvents(this@LockPdfFragment, LockPdfCallbacks(this@LockPdfFragment, 2))
    }
  }
  override fun setupListeners():Unit = binding.icon.setClickListener(false, LockPdfCallbacks(this, 0))

  override fun notifyActivity() {
    // A null host, or any host other than LockPdfActivity, is left running.
    getActivity().let { hostActivity: Activity? -> if (hostActivity !is LockPdfActivity) null else hostActivity }?.finishWithAnimation()
  }

  override fun setupRecyclerView() {
    binding.list.apply {
      // Lets the list skip re-measuring itself when its content changes.
      setHasFixedSize(true)
      adapter = pdfAdapter
      layoutManager = LinearLayoutManager(requireContext())
    }
  }

}
