package com.milerix.alldocument.presentation.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import com.milerix.alldocument.R
import com.milerix.alldocument.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageChoiceTest {
    @Test
    fun theChosenLanguageShowsOnTheMainScreenAndSurvivesARestart() {
        val controller = Robolectric.buildActivity(LanguageActivity::class.java).setup()
        val fragment = controller.get().supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.first() as LanguageFragment
        val codes = fragment.viewModel.currentState.displayedLanguage.map { it.code }
        ui.language.LanguageFragmentClickListener(fragment, 2).invoke(codes.indexOf("fr"))
        fragment.binding.doneButton.performClick()

        AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList())
        // A restart: the app applies the stored LANGUAGE_KEY again before the main screen shows.
        val app = ApplicationProvider.getApplicationContext<com.milerix.alldocument.AllDocumentApp>()
        app.onCreate()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Rechercher", main.getString(R.string.widget_search))
    }
}
