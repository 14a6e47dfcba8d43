/*
 * Provides the base Application that host apps extend to wire up shared SDK services. On creation
 * it sets the static context, initializes Firebase, registers itself for activity and process
 * lifecycle callbacks, copies the subclass's product id lists into BillingManager and activates
 * Adapty. onActivityStarted records the latest started activity. When the process returns to the
 * foreground, onStart shows an open ad on that activity if its class matches the subclass's
 * resume-ad list. applicationScope is a process-wide scope that other classes also launch work in.
 */
package com.milerix.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.annotation.Keep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.adapty.Adapty
import com.adapty.models.AdaptyConfig
import com.google.firebase.FirebaseApp
import com.milerix.sdk.controller.XsManager
import app.ads.AdLoadRepository
import app.billing.BillingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@Keep
abstract class XsApplication : Application(), Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
  private var currentActivity: Activity? = null

  override fun onCreate() {
    super<Application>.onCreate()
    // Assigned before anything else, because appContext is lateinit and reading it unset throws;
    // XsManagerImpl reads it.
    appContext = this
    FirebaseApp.initializeApp(this)
    registerActivityLifecycleCallbacks(this)
    ProcessLifecycleOwner.get().lifecycle.addObserver(this)

    val subProductIds = registerListSubProductId()
    val purchaseProductIds = registerListPurchaseProductId()
    // Clearing first makes the shared lists hold exactly what the subclass returns, with no ids
    // left from an earlier fill.
    BillingManager.subProductIds.clear()
    BillingManager.subProductIds.addAll(subProductIds)
    BillingManager.purchaseProductIds.clear()
    BillingManager.purchaseProductIds.addAll(purchaseProductIds)
    initSupportTool()
  }

  private fun initSupportTool() {
    Adapty.activate(
      this,
      AdaptyConfig.Builder("delegatekey")
        .build()
    )
  }

  abstract fun registerListSubProductId(): List<String>

  abstract fun registerListPurchaseProductId(): List<String>

  abstract fun registerListActivityResumeAd(): List<Class<*>>

  /**
   * isAssignableFrom also matches subclasses, so registering a base activity covers every activity
   * extending it; an empty registered list means no resume ads at all.
   */
  private fun Class<*>.isResumeAdRequired(): Boolean {
    return registerListActivityResumeAd().any {
      it.isAssignableFrom(this)
    }
  }

  override fun onActivityCreated(
    activity: Activity,
    savedInstanceState: Bundle?
  ) {
  }

  /**
   * While an ad is on screen the target is not updated, so an activity started during the ad does
   * not become the one the next resume ad is shown on.
   */
  override fun onActivityStarted(activity: Activity) {
    if (!AdLoadRepository.isAdShowing.get()) {
      currentActivity = activity
    }
  }

  override fun onActivityResumed(activity: Activity) {
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityStopped(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(
    activity: Activity,
    outState: Bundle
  ) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }

  /**
   * Process-level ON_START fires when the app comes to the foreground, including the first launch;
   * nothing happens if no activity has started yet.
   */
  override fun onStart(owner: LifecycleOwner) {
    currentActivity?.let {
      showAdIfAvailable(it)
    }
  }

  private fun showAdIfAvailable(activity: Activity) {
    if (activity.javaClass.isResumeAdRequired()) {
      // lifecycleScope needs a LifecycleOwner; AppCompatActivity is a ComponentActivity, so a
      // plain Activity is the only case that gets no ad.
      val owner = activity as? AppCompatActivity ?: activity as? ComponentActivity
      if (owner != null) {
        owner.lifecycleScope.launch {
          // collect() with no action only drives the flow, because showOpenAd does its work only
          // while collected; the job ends if the activity is destroyed.
          XsManager.showOpenAd(owner).collect()
        }
      }
    }
  }

  companion object {
    @JvmField
    val applicationScope: CoroutineScope =
      CoroutineScope(SupervisorJob() + Dispatchers.Main)

    lateinit var appContext: Context
  }
}
