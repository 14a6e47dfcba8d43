/*
 * Application class that builds the Hilt singleton component itself and fetches the document
 * provider and session state from it before the base XsApplication start-up runs. onCreate goes
 * through initDependencies, which fills both lateinit fields and then calls super.onCreate. After
 * that it reapplies the saved language, and only when storage permission is held does it turn the
 * session on and sync documents. The class also gives XsApplication its product-id and activity
 * lists.
 */
package com.milerix.alldocument

import android.app.Activity
import com.milerix.alldocument.domain.DocumentProviderImpl
import com.milerix.alldocument.presentation.file.ViewOtherFileActivity
import com.milerix.alldocument.presentation.lockpdf.LockPdfActivity
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.presentation.mergepdf.MergePdfActivity
import com.milerix.alldocument.presentation.pdf.PDFActivity
import com.milerix.alldocument.presentation.pdftoimage.PdfToImageActivity
import com.milerix.alldocument.presentation.print.PrinterActivity
import com.milerix.alldocument.presentation.search.SearchActivity
import com.milerix.alldocument.presentation.sharepdf.SharePdfActivity
import com.milerix.alldocument.presentation.splitpdf.SplitPdfActivity
import com.milerix.alldocument.presentation.unlockpdf.UnlockPdfActivity
import com.milerix.alldocument.presentation.wordtopdf.WordToPdfActivity
import com.milerix.sdk.XsApplication
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.AppSingletonComponent
import permission.PermissionHelper
import app.print.SessionState
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.work.Configuration
import prefs.SecuredPreferences

class AllDocumentApp : XsApplication(), GeneratedComponentManager<Any>, Configuration.Provider {

  /**
   * Hilt's manager builds the singleton component on the first generatedComponent() call and
   * returns that same instance afterwards.
   */
  private val componentManager = ApplicationComponentManager {
    AppSingletonComponent.create(this@AllDocumentApp)
  }

  /**
   * Both fields are set from the component in initDependencies, so reading either one before
   * onCreate throws UninitializedPropertyAccessException.
   */
  lateinit var documentProvider: DocumentProviderImpl
  lateinit var sessionStorage: SessionState

  /**
   * Guards the component lookups so a second call keeps the instances already fetched; the
   * super.onCreate call below sits outside this guard.
   */
  private var isComponentInitialized = false

  private fun initDependencies() {
    if (!isComponentInitialized) {
      isComponentInitialized = true
      val appComponent = componentManager.generatedComponent() as AppSingletonComponent
      documentProvider = appComponent.documentProviderProvider.get() as DocumentProviderImpl
      sessionStorage = appComponent.sessionStorageProvider.get() as SessionState
    }

    // The base start-up is called here, after the fields are assigned, and not at the top of
    // onCreate, so XsApplication's onCreate runs with both of them already set.
    super.onCreate()
  }

  /**
   * Hilt asks this method for the component, and it is the same instance that initDependencies and
   * onCreate cast to AppSingletonComponent.
   */
  override fun generatedComponent(): Any = componentManager.generatedComponent()

  // No library manifest is merged into this app, so WorkManager's own start-up provider never
  // runs: WorkManager.getInstance(context) starts it on first use with this configuration.
  override val workManagerConfiguration: Configuration
    get() = Configuration.Builder().build()

  override fun onCreate() {
    initDependencies()
    // The language chosen on the language screen, applied again on every start.
    val preferences = (componentManager.generatedComponent() as AppSingletonComponent).securedPreferencesProvider.get() as SecuredPreferences
    // A null stored code is passed on as an empty tag string, so with no saved language an empty
    // locale list is applied.
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(preferences.languageCode ?: ""))

    // Without storage permission the session flag is left unchanged and no document sync starts at
    // launch.
    if (PermissionHelper.hasStoragePermission(this)) {
      sessionStorage.enabled = true
      documentProvider.syncDocument()
    }
  }

  /**
   * Both product-id lists are empty, so XsApplication receives no purchase or subscription ids.
   */
  override fun registerListPurchaseProductId(): List<String> = listOf()

  override fun registerListSubProductId(): List<String> = listOf()

  /**
   * Returns twelve activity classes for XsApplication, and a new screen that belongs in this set
   * has to be listed here.
   */
  override fun registerListActivityResumeAd(): List<Class<out Activity>> {
    return listOf(
      MainActivity::class.java,
      SearchActivity::class.java,
      PDFActivity::class.java,
      ViewOtherFileActivity::class.java,
      PrinterActivity::class.java,
      SharePdfActivity::class.java,
      LockPdfActivity::class.java,
      UnlockPdfActivity::class.java,
      WordToPdfActivity::class.java,
      MergePdfActivity::class.java,
      PdfToImageActivity::class.java,
      SplitPdfActivity::class.java
    )
  }
}
