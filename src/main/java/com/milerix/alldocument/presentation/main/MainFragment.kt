package com.milerix.alldocument.presentation.main

import android.content.pm.PackageInfo
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import base.navigateWithAnimation
import com.google.android.material.tabs.TabLayoutMediator
import com.milerix.alldocument.R
import app.ui.binding.FragmentMainBinding
import com.milerix.alldocument.helper.extension.launchWhenStarted
import com.milerix.alldocument.helper.extension.showInterAdInFragment
import com.milerix.alldocument.model.DocumentType
import org.apache.poi.xssf.streaming.a_2
import tasks.FragmentTask
import ui.DrawerTouchListener
import app.main.callbacks.LeftMenuAdapter
import app.ui2.LoadingFragment
import app.main.callbacks.MainFragmentCallback
import app.main.callbacks.MainFragmentObserver
import ui.MainPagerAdapter
import app.main.callbacks.StateSelector
import views.observe
import views.setOnCustomClick
import views.show

/**
 * Hosts the tab pager and the start drawer, and acts as the drawer's own listener so it can add
 * and remove a touch listener as the drawer opens and closes.
 */
class MainFragment : LoadingFragment<FragmentMainBinding>(), DrawerLayout.DrawerListener {

    val viewModel: MainViewModel by activityViewModels()
    private val leftMenuAdapter by lazy { LeftMenuAdapter(LeftMenuItemClick(this)) }

    override val bindingInflater = FragmentMainBinding::inflate

    override fun onDrawerOpened(drawerView: View) {
        // The touch listener is set only while the drawer is open; onDrawerClosed clears it, so a
        // closed drawer gets no custom touch handling.
        requiredBinding.drawer.setOnTouchListener(DrawerTouchListener(this, drawerView))
    }
    override fun onDrawerClosed(drawerView: View) {
        requiredBinding.drawer.setOnTouchListener(null)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerStateChanged(newState: Int) {}

    override fun onDestroyView() {
        // Pairs with addDrawerListener in setupClickListeners, so the drawer does not keep calling
        // back into this fragment once its view is destroyed.
        requiredBinding.drawer.apply { removeDrawerListener(this@MainFragment) }
        super.onDestroyView()
    }

    override fun setupViews() {
        requiredBinding.apply {
            pager.adapter = MainPagerAdapter(fragment = this@MainFragment)

            // The pager adapter must be set before attach(): TabLayoutMediator throws
            // IllegalStateException if the ViewPager2 has no adapter yet.
            TabLayoutMediator(tabs, pager, a_2(this@MainFragment, 9)).attach()

            recycler.setHasFixedSize(true)
            recycler.layoutManager = LinearLayoutManager(this@MainFragment.requireContext())
            recycler.adapter = leftMenuAdapter
            // The WORD entry starts highlighted in the side menu.
            leftMenuAdapter.select(LeftMenuItem.WORD)

            // getPackageInfo throws NameNotFoundException on failure, and activity is null when
            // detached. Any failure or null leaves versionText as it was.
            runCatching {
                val curContext = this@MainFragment.activity
                if (curContext != null) {
                    val pm = curContext.packageManager
                    if (pm != null) {
                        val pi: PackageInfo? =
                            pm.getPackageInfo(curContext.packageName, 0)
                        if (pi != null) {
                            val version: String? = pi.versionName
                            if (version != null) {
                                versionText.text =
                                    curContext.getString(R.string.txtVersion, version)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setupClickListeners() {
        requiredBinding.apply {
            drawer.addDrawerListener(this@MainFragment)

            // MainFragmentCallback picks its handler by the integer. The values here (0–5 and
            // 15–21) do not overlap those used in initObservers (6–14).
            frame.child.setOnCustomClick(false, MainFragmentCallback(this@MainFragment, 15))
            menuWord.setOnCustomClick(false, MainFragmentCallback(this@MainFragment, 19))
            menuTxt.setOnCustomClick(false, MainFragmentCallback(this@MainFragment, 20))
            menuMobi.setOnCustomClick(false, MainFragmentCallback(this@MainFragment, 21))
            actionSearch.setOnCustomClick(false, MainFragmentCallback(this@MainFragment, 0))
            menuHtml.setOnCustomClick(false, MainFragmentCallback(this@MainFragment, 1))
            menuEpub.setOnCustomClick(false, MainFragmentCallback(this@MainFragment, 2))
            menuPdf.setOnCustomClick(false, MainFragmentCallback(this@MainFragment, 3))
            titleView.setOnCustomClick(false, MainFragmentCallback(this@MainFragment, 4))
            menuXls.setOnCustomClick(false, MainFragmentCallback(this@MainFragment, 5))
            actionAll.setOnCustomClick(false, MainFragmentCallback(this@MainFragment, 16))
            actionSort.setOnCustomClick(false, MainFragmentCallback(this@MainFragment, 17))
            fab.setOnCustomClick(false, MainFragmentCallback(this@MainFragment, 18))
        }
    }

    override fun onViewReady() {
    }

    override fun initObservers() {
        // Each collector runs while the view is at least STARTED, so no state is delivered to the
        // UI while the fragment is in the background.
        launchWhenStarted {
            viewModel.languageState.flow.collect(MainFragmentObserver(this@MainFragment, 0))
        }
        launchWhenStarted {
            viewModel.allDocumentsState.flow.collect(MainFragmentObserver(this@MainFragment, 2))
        }
        // The view lifecycle owner scopes this collection to the view, not the fragment, so it
        // stops when the view is destroyed even if the fragment survives.
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(0),
            MainFragmentCallback(this, 10)
        )
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(4),
            MainFragmentCallback(this, 11)
        )
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(5),
            MainFragmentCallback(this, 12)
        )
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(6),
            MainFragmentCallback(this, 13)
        )
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(7),
            MainFragmentCallback(this, 14)
        )
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(1),
            MainFragmentCallback(this, 6)
        )
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(2),
            MainFragmentCallback(this, 7)
        )
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(3),
            MainFragmentCallback(this, 8)
        )
        launchWhenStarted {
            viewModel.documentProvider.flow.collect(MainFragmentObserver(this@MainFragment, 1))
        }
        viewModel.observe(viewLifecycleOwner, MainFragmentCallback(this, 9))
    }

    // An open drawer is closed first; otherwise the exit interstitial is shown.
    override fun handleBackPress() {
        if (requiredBinding.drawer.isDrawerOpen(GravityCompat.START)) closeDrawer()
        else showInterAdInFragment("main_inter_exit_app", FragmentTask(this, 20))
    }

    override fun showLoading() {
        requiredBinding.loading.show()
    }

    override fun hideLoading() {
        // INVISIBLE rather than GONE keeps the loading view's space in the layout, so hiding it
        // does not shift the surrounding views.
        requiredBinding.loading.visibility = View.INVISIBLE
    }

    fun closeDrawer() {
        val drawer = requiredBinding.drawer
        // Calling this when the drawer is already closed does nothing.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        }
    }

    fun navigateToDocuments(documentType: DocumentType) {
        navigateWithAnimation(
            destinationId = R.id.documentsFragment,
            bundle = bundleOf("documentType" to documentType.ordinal)
        )
    }
}
