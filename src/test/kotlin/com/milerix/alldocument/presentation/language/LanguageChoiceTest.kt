/*
 * Chooses French in LanguageActivity, presses done and checks that a new MainActivity shows the
 * French tab title. It then resets the app's locales and the device qualifiers and calls
 * AllDocumentApp.onCreate again. The title must still be French, so the choice has to be stored
 * and applied again when the app starts, not only held in memory.
 */
package com.milerix.alldocument.presentation.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.test.core.app.ApplicationProvider
import com.milerix.alldocument.AllDocumentApp
import com.milerix.alldocument.R
import com.milerix.alldocument.model.LanguageType
import android.os.Looper
import com.milerix.alldocument.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageChoiceTest {
    @Test
    fun theChosenLanguageShowsOnTheMainScreenAndSurvivesARestart() {
        val controller = Robolectric.buildActivity(LanguageActivity::class.java).setup()
        // The language screen is the first child fragment of the activity's primary navigation
        // fragment.
        val fragment = controller.get().supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.first() as LanguageFragment
        // The row position is taken from the enum ordinal, so the adapter must list LanguageType
        // values in declaration order.
        val french = LanguageType.FRENCH.ordinal
        val end = System.currentTimeMillis() + 20_000
        // Polls for up to 20 seconds, idling the looper and sleeping 5 ms, until the French row is
        // laid out; check fails with the message timed out otherwise.
        while (fragment.binding.recyclerView.findViewHolderForAdapterPosition(french) == null) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(french)!!.itemView.performClick()
        fragment.binding.doneButton.performClick()
        // Pressing done must close the language screen.
        assertTrue(controller.get().isFinishing)
        // Récents is the French tab_recent text expected after the choice.
        assertEquals("Récents", Robolectric.buildActivity(MainActivity::class.java).setup().get().getString(R.string.tab_recent))

        // A restart: a new process starts in the device's locale, and the app's start applies the stored language again.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        RuntimeEnvironment.setQualifiers("+en")
        ApplicationProvider.getApplicationContext<AllDocumentApp>().onCreate()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Récents", main.getString(R.string.tab_recent))
    }
}
