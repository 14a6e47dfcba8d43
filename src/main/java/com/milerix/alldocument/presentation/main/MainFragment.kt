/*
 * Hosts the main screen, which has a tabbed ViewPager, a left drawer listing LeftMenuItem entries,
 * header and menu buttons, and a loading overlay. It fills in the hooks of LoadingFragment.
 * initViews builds the pager, tabs, menu list and version label. setupListeners wires every
 * clickable view to a MainFragmentCallback chosen by an integer code. onBindingReady subscribes to
 * flows of a MainViewModel that is shared at activity scope. The drawer listener is added in
 * setupListeners and removed in onDestroyView, and a DrawerTouchListener exists only while the
 * drawer is open.
 */
package com.milerix.alldocument.presentation.main

import android.content.pm.PackageInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.milerix.alldocument.R
import app.ui.binding.FragmentMainBinding
import com.milerix.alldocument.helper.extension.launchWhenStarted
import com.milerix.alldocument.helper.extension.showInterAdInFragment
import com.milerix.alldocument.model.DocumentType
import app.tasks.ProviderLambda
import ui.DrawerTouchListener
import app.main.callbacks.LeftMenuAdapter
import app.base.LoadingFragment
import app.main.callbacks.MainFragmentCallback
import app.main.callbacks.MainFragmentObserver
import ui.MainPagerAdapter
import app.main.callbacks.StateSelector
import viewext.setOnSingleClick

class MainFragment : LoadingFragment<FragmentMainBinding>(), DrawerLayout.DrawerListener {

    /**
     * activityViewModels scopes the view model to the host activity, so it outlives this
     * fragment's view and is shared with other fragments of that activity.
     */
    val viewModel: MainViewModel by activityViewModels()
    /**
     * LeftMenuItemsFactory is the lazy initializer. The adapter is built on the first .value
     * access in initViews and then reused for the life of this fragment instance, even if the view
     * is recreated.
     */
    val leftMenuAdapter = lazy(LeftMenuItemsFactory(this))

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMainBinding =
        FragmentMainBinding::inflate

    /**
     * Left empty because data arrives through the observers registered in onBindingReady.
     */
    override fun initData() {}

    override fun onDrawerOpened(drawerView: View) {
        // Installed on open and cleared in onDrawerClosed, so this touch handling applies only
        // while the drawer is open.
        binding.drawer.setOnTouchListener(DrawerTouchListener(this, drawerView))
    }
    override fun onDrawerClosed(drawerView: View) {
        binding.drawer.setOnTouchListener(null)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerStateChanged(newState: Int) {}

    override fun onDestroyView() {
        // Removes the listener registered in setupListeners before the base teardown, so drawer
        // callbacks stop once the view is destroyed.
        binding.drawer.apply { removeDrawerListener(this@MainFragment) }
        super.onDestroyView()
    }

    override fun initViews() {
        binding.apply {
            // Tab labels are read from MainPagerAdapter.titles by page position, so titles needs
            // at least as many entries as the adapter has pages.
            pager.adapter = MainPagerAdapter(fragment = this@MainFragment)

            // attach() keeps tab and page selection in sync and calls the lambda once per page to
            // set its label.
            TabLayoutMediator(tabs, pager) { tab, position ->
                tab.text = getString(MainPagerAdapter.titles[position])
            }.attach()

            recycler.setHasFixedSize(true)
            recycler.layoutManager = LinearLayoutManager(this@MainFragment.requireContext())
            recycler.adapter = leftMenuAdapter.value
            // WORD starts out as the highlighted menu entry.
            leftMenuAdapter.value.select(LeftMenuItem.WORD)

            // Each lookup is null-checked and the block sits inside runCatching, so a failing
            // getPackageInfo leaves versionText unchanged. With versionName "2.1", the label
            // becomes R.string.txtVersion formatted with "2.1".
            runCatching {
                val hostActivity = this@MainFragment.activity
                if (hostActivity != null) {
                    val pm = hostActivity.packageManager
                    if (pm != null) {
                        val pi: PackageInfo? =
                            pm.getPackageInfo(hostActivity.packageName, 0)
                        if (pi != null) {
                            val version: String? = pi.versionName
                            if (version != null) {
                                versionText.text =
                                    hostActivity.getString(R.string.txtVersion, version)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setupListeners() {
        binding.apply {
            // Must stay paired with removeDrawerListener in onDestroyView.
            drawer.addDrawerListener(this@MainFragment)

            // Each view gets its own MainFragmentCallback, and the integer selects the action
            // inside that class, so these codes must match it.
            frame.child.setOnSingleClick(false, MainFragmentCallback(this@MainFragment, 15))
            menuWord.setOnSingleClick(false, MainFragmentCallback(this@MainFragment, 21))
            menuTxt.setOnSingleClick(false, MainFragmentCallback(this@MainFragment, 2))
            menuMobi.setOnSingleClick(false, MainFragmentCallback(this@MainFragment, 5))
            actionSearch.setOnSingleClick(false, MainFragmentCallback(this@MainFragment, 16))
            menuHtml.setOnSingleClick(false, MainFragmentCallback(this@MainFragment, 3))
            menuEpub.setOnSingleClick(false, MainFragmentCallback(this@MainFragment, 4))
            menuPdf.setOnSingleClick(false, MainFragmentCallback(this@MainFragment, 20))
            titleView.setOnSingleClick(false, MainFragmentCallback(this@MainFragment, 1))
            menuXls.setOnSingleClick(false, MainFragmentCallback(this@MainFragment, 0))
            actionAll.setOnSingleClick(false, MainFragmentCallback(this@MainFragment, 19))
            actionSort.setOnSingleClick(false, MainFragmentCallback(this@MainFragment, 17))
            fab.setOnSingleClick(false, MainFragmentCallback(this@MainFragment, 18))
        }
    }

    override fun onBindingReady() {
        initObservers()
    }

    /**
     * Two styles of subscription are used. launchWhenStarted coroutines feed flows into
     * MainFragmentObserver, while collectWhenStarted pairs a StateSelector index with a
     * MainFragmentCallback code.
     */
    private fun initObservers() {
        launchWhenStarted {
            viewModel.languageState.collect(MainFragmentObserver(this@MainFragment, 0))
        }
        launchWhenStarted {
            viewModel.allDocumentsState.collect(MainFragmentObserver(this@MainFragment, 2))
        }
        // Bound to viewLifecycleOwner at STARTED, so collection follows the view's lifecycle
        // rather than the fragment's.
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(6),
            MainFragmentCallback(this, 10)
        )
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(7),
            MainFragmentCallback(this, 11)
        )
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(1),
            MainFragmentCallback(this, 12)
        )
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(2),
            MainFragmentCallback(this, 13)
        )
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(3),
            MainFragmentCallback(this, 14)
        )
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(0),
            MainFragmentCallback(this, 6)
        )
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(4),
            MainFragmentCallback(this, 7)
        )
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(5),
            MainFragmentCallback(this, 8)
        )
        launchWhenStarted {
            viewModel.documentProvider.flow.collect(MainFragmentObserver(this@MainFragment, 1))
        }
        // One-shot events from stateHolder are handled by callback code 9, also tied to the view
        // lifecycle.
        viewModel.stateHolder.observeEvent<Any>(viewLifecycleOwner, onEvent = MainFragmentCallback(this, 9))
    }

    // Back: an open drawer is closed first; otherwise the exit interstitial is shown.
    override fun finishIfNotRoot() {
        if (binding.drawer.isDrawerOpen(GravityCompat.START)) closeDrawer()
        else showInterAdInFragment("main_inter_exit_app") { ProviderLambda(this, 20).invoke() }
    }

    override fun showLoadingView() {
        binding.loading.visibility = View.VISIBLE
    }

    override fun hideLoadingView() {
        // INVISIBLE rather than GONE keeps the overlay's layout space, so hiding it does not
        // re-lay out its siblings.
        binding.loading.visibility = View.INVISIBLE
    }

    fun closeDrawer() {
        val drawer = binding.drawer
        // The open check makes this a no-op on a closed drawer, so callers can call it
        // unconditionally.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        }
    }

    fun navigateToDocuments(documentType: DocumentType) {
        navigateWithAnimation(
            destinationId = R.id.documentsFragment,
            args = bundleOf("documentType" to documentType.ordinal)
        )
    }
}
