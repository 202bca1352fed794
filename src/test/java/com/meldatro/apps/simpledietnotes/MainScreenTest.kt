package com.meldatro.apps.simpledietnotes

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun startShowsThisMonthWithTodaySelected() {
        val main = Screens.main(Screens.launch().get())
        val today = LocalDate.now()

        assertEquals(DateTimeFormatter.ofPattern("MMMM yyyy").format(YearMonth.now()), main.subtitleText.text)
        assertEquals(DateTimeFormatter.ofPattern("yyyy-MM-dd (E)").format(today), main.countText.text)
        assertEquals("(0)", main.emptyText.text)
        assertEquals("-", main.hintText.text)
        // Only the selected day has the round background.
        assertNotNull(Screens.dayCell(main, today.dayOfMonth).background)
        assertNull(Screens.dayCell(main, if (today.dayOfMonth == 1) 2 else 1).background)
    }
}
