/*
 * Covers the statistics screen, reached through menuButton on the main screen. The first test
 * checks the default rows: weights oldest first, each with its change from the row before,
 * coloured by direction. It then switches the listed item through the dialog behind mAverageLabel.
 * The second test narrows the range with the preset list behind mRefreshButton and the date
 * pickers behind mDateLabel and mMaxLabel, then reloads through the refresh listener.
 */
package com.meldatro.apps.simpledietnotes

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.date.DatePicker
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter
import com.afollestad.materialdialogs.list.getListAdapter
import common.utils.DateUtils
import android.widget.TextView
import app.databinding.StatisticsBindingBase
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.checkItem
import com.meldatro.apps.simpledietnotes.ui.main.main.MainFragment
import com.meldatro.apps.simpledietnotes.ui.main.statistics.StatisticsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {
    private val today = LocalDate.now()

    private fun rows(stats: StatisticsBindingBase, id: Int) = (0 until stats.mChartList.childCount).map {
        stats.mChartList.getChildAt(it).findViewById<TextView>(id)
    }

    @Test
    fun weightRowsShowTheChangeAndTheMenuFiltersByItem() {
        val activity = Screens.launch { db ->
            db.noteDao().insert(Screens.note(today.minusDays(10), 71.0).apply { exercise = "run" })
            // The notes go in out of day order, so the row order below comes from the screen's own
            // sorting.
            db.noteDao().insert(Screens.note(today.minusDays(20), 70.0))
            db.noteDao().insert(Screens.note(today.minusDays(15), 71.5).apply { exercise = "swim" })
            // A note forty days back falls outside the default range, which leaves three rows.
            db.noteDao().insert(Screens.note(today.minusDays(40), 90.0))
        }.get()
        Screens.main(activity).menuButton.performClick()
        Screens.settle { (Screens.current(activity) as? StatisticsFragment)?.binding?.mChartList?.childCount == 3 }
        val stats = (Screens.current(activity) as StatisticsFragment).binding!!

        assertEquals(listOf("70.0kg", "71.5kg", "71.0kg"), rows(stats, R.id.note_text).map { it.text.toString() })
        val change = rows(stats, R.id.weight_text)
        // Each change is the weight minus the weight in the row before. The first row has none and
        // shows -, then 71.5 - 70.0 = 1.5 and 71.0 - 71.5 = -0.5.
        assertEquals(listOf("-", "1.5kg", "-0.5kg"), change.map { it.text.toString() })
        // The first row takes weight_same, a rise takes weight_up and a fall takes weight_down.
        assertEquals(
            listOf(R.color.weight_same, R.color.weight_up, R.color.weight_down).map { activity.getColor(it) },
            change.map { it.currentTextColor }
        )

        // Index 1 of the item list behind mAverageLabel is Exercise, as the label check shows.
        stats.mAverageLabel.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.checkItem(1)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        Screens.settle { stats.mChartList.childCount == 2 }
        assertEquals("Exercise", stats.mAverageLabel.text)
        // Only the two notes with an exercise remain, still oldest first: swim from 15 days back,
        // then run from 10. Item rows also hide the change column.
        assertEquals(listOf("swim", "run"), rows(stats, R.id.note_text).map { it.text.toString() })
        assertTrue(rows(stats, R.id.weight_text).all { it.visibility == View.GONE })

        activity.onBackPressedDispatcher.onBackPressed()
        Screens.settle { Screens.current(activity) is MainFragment }
        assertTrue(Screens.current(activity) is MainFragment)
    }

    /**
     * Opens the date dialog behind label, finds its DatePicker by walking the dialog's views with
     * Screens.find, sets the day and confirms.
     */
    private fun pickDate(stats: StatisticsBindingBase, label: View, day: LocalDate) {
        label.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        (Screens.find(dialog.window!!.decorView) { it is DatePicker } as DatePicker)
            .setDate(Calendar.getInstance().apply { time = DateUtils.toDate(day) }, false)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun presetsPickersAndRefreshChooseTheRows() {
        val activity = Screens.launch { db ->
            db.noteDao().insert(Screens.note(today.minusDays(3), 70.0))
            db.noteDao().insert(Screens.note(today.minusDays(10), 71.0))
        }.get()
        Screens.main(activity).menuButton.performClick()
        Screens.settle { (Screens.current(activity) as? StatisticsFragment)?.binding?.mChartList?.childCount == 2 }
        val stats = (Screens.current(activity) as StatisticsFragment).binding!!

        stats.mRefreshButton.performClick()
        ((ShadowDialog.getLatestDialog() as MaterialDialog).getListAdapter() as PlainListDialogAdapter).itemClicked(1)
        // Preset 1 is expected to start the range seven days back, shown in mDateLabel. That keeps
        // the note from 3 days back and drops the one from 10.
        Screens.settle { stats.mChartList.childCount == 1 }
        assertEquals(today.minusDays(7).toString(), stats.mDateLabel.text)
        assertEquals(listOf("70.0kg"), rows(stats, R.id.note_text).map { it.text.toString() })

        // mMaxLabel sets the end of the range, shown in mTotalLabel. Ending 5 days back leaves a
        // range from 7 to 5 days back, which holds neither note.
        pickDate(stats, stats.mMaxLabel, today.minusDays(5))
        Screens.settle { stats.mChartList.childCount == 0 }
        assertEquals(today.minusDays(5).toString(), stats.mTotalLabel.text)
        assertTrue(stats.mChartList.isEmptyDataShown)

        // Moving the start to 12 days back gives a range from 12 to 5 days back, which holds only
        // the note from 10 days back.
        pickDate(stats, stats.mDateLabel, today.minusDays(12))
        Screens.settle { stats.mChartList.childCount == 1 }
        assertEquals(listOf("71.0kg"), rows(stats, R.id.note_text).map { it.text.toString() })

        // Pull to refresh reads the notes again.
        Screens.database().noteDao().insert(Screens.note(today.minusDays(8), 72.0))
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(stats.mSwipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The note added 8 days back falls inside the range and is read only through the refresh.
        // The rows stay oldest first: 10 days back, then 8.
        Screens.settle { stats.mChartList.childCount == 2 }
        assertEquals(listOf("71.0kg", "72.0kg"), rows(stats, R.id.note_text).map { it.text.toString() })
    }
}
