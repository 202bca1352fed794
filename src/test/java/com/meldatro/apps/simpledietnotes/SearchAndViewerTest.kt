/*
 * Exercises note search and the note viewer it opens. Each test seeds three notes on the first
 * three days of the current month in group 1. It then opens search through mboundView2 on the main
 * screen and types into mSearchView. The viewer opens from the result for rice, and the tests
 * check its share intent, deletion, editing through the input screen, and refresh after the note
 * is deleted in the database.
 */
package com.meldatro.apps.simpledietnotes

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.FragmentMainBindingImpl
import app.databinding.FragmentNoteViewerBinding
import app.databinding.SearchBindingBase
import com.meldatro.apps.simpledietnotes.ui.main.main.MainActivity
import com.meldatro.apps.simpledietnotes.ui.main.main.MainFragment
import com.meldatro.apps.simpledietnotes.ui.main.note.NoteInputFragment
import com.meldatro.apps.simpledietnotes.ui.main.note.NoteViewerFragment
import com.meldatro.apps.simpledietnotes.ui.main.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.YearMonth

@RunWith(RobolectricTestRunner::class)
class SearchAndViewerTest {
    private val month = YearMonth.now()

    private fun openSearch(): Pair<MainActivity, SearchBindingBase> {
        val activity = Screens.launch { db ->
            db.noteDao().insert(Screens.note(month.atDay(1), 70.0, "oat porridge"))
            // Day 2 matches oat only through its snack, and day 3 holds the only rice.
            db.noteDao().insert(Screens.note(month.atDay(2), 0.0, "eggs").apply { snack = "oat bar" })
            db.noteDao().insert(Screens.note(month.atDay(3), 0.0, "rice"))
        }.get()
        (Screens.main(activity) as FragmentMainBindingImpl).mboundView2.performClick()
        Screens.settle { Screens.current(activity) is SearchFragment }
        return activity to (Screens.current(activity) as SearchFragment).binding!!
    }

    private fun search(search: SearchBindingBase, query: String, count: Int) {
        search.mSearchView.setText(query)
        // Both counts must match, because the adapter can report its items before the RecyclerView
        // has laid out their rows, and rowTexts reads laid-out rows only.
        Screens.settle { search.mRecyclerView.adapter!!.itemCount == count && search.mRecyclerView.childCount == count }
    }

    /**
     * Opens the viewer from the search result for "rice".
     */
    private fun openViewer(activity: MainActivity, search: SearchBindingBase): FragmentNoteViewerBinding {
        search(search, "rice", 1)
        search.mRecyclerView.getChildAt(0).performClick()
        Screens.settle { (Screens.current(activity) as? NoteViewerFragment)?.binding?.recyclerView?.childCount == 1 }
        return (Screens.current(activity) as NoteViewerFragment).binding!!
    }

    private fun rowTexts(search: SearchBindingBase) = (0 until search.mRecyclerView.childCount).map {
        search.mRecyclerView.getChildAt(it).findViewById<TextView>(R.id.note_text).text.toString()
    }

    @Test
    fun aQueryListsTheMatchingNotesNewestFirst() {
        val (_, search) = openSearch()
        // Before any query the list shows its empty-data state, not every note.
        assertTrue(search.mRecyclerView.isEmptyDataShown)

        search(search, "oat", 2)
        // Day 2 comes before day 1, newest first. Each row lists its fields as Label : value
        // lines, so day 2 shows breakfast and snack, while day 1's weight of 70.0 is not in its
        // row.
        assertEquals(listOf("Breakfast : eggs\nSnack : oat bar", "Breakfast : oat porridge"), rowTexts(search))
        assertFalse(search.mRecyclerView.isEmptyDataShown)

        search(search, "pizza", 0)
        assertTrue(search.mRecyclerView.isEmptyDataShown)
    }

    @Test
    fun aResultOpensTheViewerWhichDeletesTheNote() {
        val (activity, search) = openSearch()
        val viewer = openViewer(activity, search)
        assertEquals("Breakfast : rice", viewer.recyclerView.getChildAt(0).findViewById<TextView>(R.id.note_text).text)

        viewer.shareButton.performClick()
        // Robolectric records started activities instead of running them. The share goes through a
        // chooser whose wrapped intent carries the note text.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue((chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))!!.contains("Breakfast : rice"))

        viewer.deleteButton.performClick()
        // Deleting closes the viewer and returns to search, whose results are expected to lose the
        // note.
        Screens.settle { Screens.current(activity) is SearchFragment && search.mRecyclerView.adapter?.itemCount == 0 }
        assertTrue(Screens.current(activity) is SearchFragment)
        assertNull(Screens.database().noteDao().search("rice").firstOrNull())

        activity.onBackPressedDispatcher.onBackPressed()
        // Back from search reaches the main screen, whose emptyText count drops from three notes
        // to (2).
        Screens.settle { Screens.current(activity) is MainFragment && Screens.main(activity).emptyText.text == "(2)" }
        val main = Screens.main(activity)
        assertEquals("(2)", main.emptyText.text)
        // Once its only note is gone, day 3's calendar cell hides its breakfast marker as
        // INVISIBLE, which keeps its space.
        assertEquals(View.INVISIBLE, Screens.dayCell(main, 3).findViewById<View>(R.id.breakfastIv).visibility)
    }

    @Test
    fun editFromTheViewerShowsTheSavedNoteOnReturn() {
        val (activity, search) = openSearch()
        openViewer(activity, search).editButton.performClick()
        Screens.settle { (Screens.current(activity) as? NoteInputFragment)?.mBinding?.categoryDropdown?.text?.isNotEmpty() == true }
        val input = (Screens.current(activity) as NoteInputFragment).mBinding!!
        assertEquals("rice", input.breakfastInput.text.toString())
        input.breakfastInput.setText("fried rice")
        // backButton saves and returns to the viewer, which is expected to show the edited text
        // without a manual refresh.
        input.backButton.performClick()

        Screens.settle {
            (Screens.current(activity) as? NoteViewerFragment)?.binding?.recyclerView?.getChildAt(0)
                ?.findViewById<TextView>(R.id.note_text)?.text == "Breakfast : fried rice"
        }
        val viewer = (Screens.current(activity) as NoteViewerFragment).binding!!
        assertEquals("Breakfast : fried rice", viewer.recyclerView.getChildAt(0).findViewById<TextView>(R.id.note_text).text)
        // The viewer's backButton returns to search, not to the main screen.
        viewer.backButton.performClick()
        Screens.settle { Screens.current(activity) is SearchFragment }
        assertTrue(Screens.current(activity) is SearchFragment)
    }

    @Test
    fun refreshShowsTheEmptyTextOnceTheNoteIsGone() {
        val (activity, search) = openSearch()
        val viewer = openViewer(activity, search)
        assertEquals(View.GONE, viewer.emptyText.visibility)

        // The note is deleted straight through the DAO, so the viewer is not told. The refresh
        // listener is then read from SwipeRefreshLayout's private mListener field and called as a
        // pull would call it.
        Screens.database().noteDao().delete(Screens.database().noteDao().search("rice").single())
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(viewer.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        Screens.settle { viewer.recyclerView.childCount == 0 }
        // An empty result brings emptyText back.
        assertEquals(View.VISIBLE, viewer.emptyText.visibility)
    }
}
