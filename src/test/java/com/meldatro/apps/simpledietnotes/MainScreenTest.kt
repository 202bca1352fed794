/*
 * Robolectric tests of the main calendar screen, each launched through Screens with an optional
 * database seed. They cover the month title and today's selection, the weight and icons in day
 * cells for the shown group only, a summary that follows the tapped day, month navigation, and the
 * scroll arrow. Each Screens.settle call is given the condition the test waits for before
 * asserting.
 */
package com.meldatro.apps.simpledietnotes

import android.Manifest
import android.view.View
import android.widget.TextView
import app.databinding.FragmentMainBindingImpl
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The month under test is fixed when the class is created; it is used both to seed days and to
     * build the expected titles.
     */
    private val month = YearMonth.now()

    @Test
    fun startShowsThisMonthWithTodaySelected() {
        val activity = Screens.launch().get()
        val main = Screens.main(activity)
        val today = LocalDate.now()

        assertEquals(DateTimeFormatter.ofPattern("MMMM yyyy").format(month), main.subtitleText.text)
        assertEquals(Screens.dayTitle(today), main.countText.text)
        // With no notes, the count is "(0)" and the weight summary shows "-".
        assertEquals("(0)", main.emptyText.text)
        assertEquals("-", main.hintText.text)
        // Only the selected day has the round background.
        assertNotNull(Screens.dayCell(main, today.dayOfMonth).background)
        // Day 2 is used when today is the 1st, so the cell checked for no background is never the
        // selected one.
        assertNull(Screens.dayCell(main, if (today.dayOfMonth == 1) 2 else 1).background)
        // The banner stand-in, and on API 33+ the notification permission request.
        assertTrue(main.mainContainer.getChildAt(0) is AdView)
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun cellsShowTheGroupsNotesAndTheSummaryFollowsTheTappedDay() {
        val main = Screens.main(Screens.launch { db ->
            db.noteDao().insert(Screens.note(month.atDay(3), 72.5, "oats").apply { drink = "tea" })
            db.noteDao().insert(Screens.note(month.atDay(5), 71.0, "eggs"))
            db.noteDao().insert(Screens.note(month.atDay(7), 80.0, "rice", groupId = 2))
        }.get())

        assertEquals("(2)", main.emptyText.text)
        val third = Screens.dayCell(main, 3)
        // The weight is shown with one decimal and "kg" and no space: 72.5 gives "72.5kg", 71.0
        // gives "71.0kg".
        assertEquals("72.5kg", third.findViewById<TextView>(R.id.weightTv).text)
        assertEquals(View.VISIBLE, third.findViewById<View>(R.id.breakfastIv).visibility)
        assertEquals(View.VISIBLE, third.findViewById<View>(R.id.drinkIv).visibility)
        // Absent items are INVISIBLE, not GONE, so each icon keeps its place in the cell.
        assertEquals(View.INVISIBLE, third.findViewById<View>(R.id.lunchIv).visibility)
        // Another group's note is not on this screen.
        assertEquals(View.INVISIBLE, Screens.dayCell(main, 7).findViewById<View>(R.id.weightTv).visibility)

        Screens.dayCell(main, 5).performClick()
        // Waits until the title shows day 5's note, so the fields read next belong to that day.
        Screens.settle { main.titleText.text == "eggs" }
        assertEquals("71.0kg", main.hintText.text)
        // Day 5 has no drink, so this field shows "-"; day 3 shows its "tea".
        assertEquals("-", main.goalText.text)
        Screens.dayCell(main, 3).performClick()
        Screens.settle { main.titleText.text == "oats" }
        assertEquals("tea", main.goalText.text)
    }

    @Test
    fun monthControlsLoadTheirMonth() {
        val main = Screens.main(Screens.launch { db ->
            db.noteDao().insert(Screens.note(month.plusMonths(1).atDay(2), 70.0))
        }.get())
        (main as FragmentMainBindingImpl).mboundView1.performClick()
        // The next month has the single seeded note, so "(1)" means its load has finished.
        Screens.settle { main.emptyText.text == "(1)" }
        assertEquals(DateTimeFormatter.ofPattern("MMMM yyyy").format(month.plusMonths(1)), main.subtitleText.text)
        assertEquals("70.0kg", Screens.dayCell(main, 2).findViewById<TextView>(R.id.weightTv).text)

        main.previousMonthButton.performClick()
        // Nothing is seeded in the current month, so returning to it shows "(0)".
        Screens.settle { main.emptyText.text == "(0)" }
        assertEquals(DateTimeFormatter.ofPattern("MMMM yyyy").format(month), main.subtitleText.text)
    }

    @Test
    fun scrollArrowShowsPast300pxAndScrollsBackToTop() {
        val main = Screens.main(Screens.launch().get())
        // 301 is one pixel past the 300 px in the test's name.
        main.nestedScrollView.scrollTo(0, 301)
        Screens.settle { main.scrollArrow.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, main.scrollArrow.visibility)

        main.scrollArrow.performClick()
        Screens.settle { main.nestedScrollView.scrollY == 0 }
        // Back at the top, the arrow is GONE, not just INVISIBLE.
        assertEquals(View.GONE, main.scrollArrow.visibility)
    }
}
