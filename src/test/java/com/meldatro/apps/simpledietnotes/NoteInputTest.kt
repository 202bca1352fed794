/*
 * Drives the note input screen of the running app under Robolectric and checks what reaches the
 * database and the main screen. Screen tests start a fresh app with Screens.launch and open the
 * input screen through openInput. They leave through saveAndReturn, or through system back and its
 * dialog. The notes are then read straight from noteDao by the current month and a group id. The
 * last test checks only GroupInfo's parcel round trip.
 */
package com.meldatro.apps.simpledietnotes

import android.content.ContentValues
import android.os.Parcel
import android.view.View
import android.widget.AutoCompleteTextView
import app.databinding.FragmentNoteInputBinding
import app.entity.GroupInfo
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.meldatro.apps.simpledietnotes.ui.main.main.MainActivity
import com.meldatro.apps.simpledietnotes.ui.main.main.MainFragment
import com.meldatro.apps.simpledietnotes.ui.main.note.NoteInputFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.YearMonth

@RunWith(RobolectricTestRunner::class)
class NoteInputTest {
    private val month = YearMonth.now().toString()

    /**
     * Waits until the input screen is current and categoryDropdown shows text. settle gives up
     * silently after ten seconds, so a screen that never loads fails at the cast below instead.
     */
    private fun openInput(activity: MainActivity, control: (app.databinding.FragmentMainBinding) -> Unit): FragmentNoteInputBinding {
        control(Screens.main(activity))
        Screens.settle { (Screens.current(activity) as? NoteInputFragment)?.mBinding?.categoryDropdown?.text?.isNotEmpty() == true }
        return (Screens.current(activity) as NoteInputFragment).mBinding!!
    }

    /**
     * backButton saves and leaves. The wait also needs check() to hold, so callers pass a
     * condition that turns true only once the saved data is shown.
     */
    private fun saveAndReturn(activity: MainActivity, input: FragmentNoteInputBinding, check: () -> Boolean) {
        input.backButton.performClick()
        Screens.settle { Screens.current(activity) is MainFragment && check() }
    }

    @Test
    fun newNoteIsSavedForTheSelectedDayAndEditingUpdatesIt() {
        val activity = Screens.launch().get()
        var input = openInput(activity) { it.saveButton.performClick() }
        assertEquals(Screens.dayTitle(LocalDate.now()), input.headerText.text)
        input.weightInput.setText("72.5")
        input.breakfastInput.setText("oats")
        input.drinkInput.setText("tea")
        // The lunch field's end icon clears it.
        input.lunchInput.setText("soup")
        input.lunchLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        // A second tap on save while the first runs saves nothing more.
        input.backButton.performClick()
        saveAndReturn(activity, input) { Screens.main(activity).titleText.text == "oats" }

        // single() throws unless exactly one note exists this month in group 1, so the second
        // backButton click must not have stored another.
        val saved = Screens.database().noteDao().getRecordsByMonth(month, 1).single()
        assertEquals(72.5, saved.weight, 0.0)
        assertEquals("tea", saved.drink)
        assertEquals("", saved.lunch)
        assertEquals("#D85082", saved.color)
        // The main screen then shows the weight with kg in hintText, today's title in countText
        // and the month's note count in emptyText.
        assertEquals("72.5kg", Screens.main(activity).hintText.text)
        assertEquals(Screens.dayTitle(LocalDate.now()), Screens.main(activity).countText.text)
        assertEquals("(1)", Screens.main(activity).emptyText.text)

        // The write control on a day with a note opens it filled in.
        input = openInput(activity) { it.summaryCard.performClick() }
        assertEquals("72.5", input.weightInput.text.toString())
        input.breakfastInput.setText("eggs")
        saveAndReturn(activity, input) { Screens.main(activity).titleText.text == "eggs" }

        val edited = Screens.database().noteDao().getRecordsByMonth(month, 1).single()
        // The same id shows that the edit updated the row instead of adding one.
        assertEquals(saved.id, edited.id)
        assertEquals("eggs", edited.breakfast)
        // The check uses >= rather than >, because both saves can fall within one millisecond.
        assertTrue(edited.updateAt!!.time >= saved.updateAt!!.time)
    }

    @Test
    fun backAsksFirstAndDiscardSavesNothing() {
        val activity = Screens.launch().get()
        val input = openInput(activity) { it.saveButton.performClick() }
        input.breakfastInput.setText("cake")

        activity.onBackPressedDispatcher.onBackPressed()
        Screens.settle { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.NEUTRAL).performClick()
        Screens.settle { !dialog.isShowing }
        assertTrue(Screens.current(activity) is NoteInputFragment)

        activity.onBackPressedDispatcher.onBackPressed()
        // Waits for a different dialog, because getLatestDialog keeps returning the first,
        // dismissed one until another is shown.
        Screens.settle { ShadowDialog.getLatestDialog() != dialog }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.NEGATIVE).performClick()
        // NEGATIVE discards: the app goes back to the main screen and the month holds no note, so
        // the typed cake was not saved.
        Screens.settle { Screens.current(activity) is MainFragment }
        assertTrue(Screens.current(activity) is MainFragment)
        assertTrue(Screens.database().noteDao().getRecordsByMonth(month, 1).isEmpty())
    }

    @Test
    fun theChosenGroupAndItsColourGoOnTheNote() {
        val activity = Screens.launch { db ->
            db.writableDatabase.insert("groups", null, ContentValues().apply {
                put("id", 2); put("name", "Work"); put("color", "#3949AB")
                put("available_edit", 1); put("sort", 1); put("selected", 0)
            })
        }.get()
        val input = openInput(activity) { it.saveButton.performClick() }
        val dropdown = input.categoryLayout.editText as AutoCompleteTextView
        // Diary comes first, and the app supplies it itself, since only Work was inserted here.
        assertEquals(listOf("Diary", "Work"), (0 until dropdown.adapter.count).map { dropdown.adapter.getItem(it) })

        // Calls the dropdown's click listener directly at position 1, which is Work, with a null
        // parent and view. This works only while the listener reads just the position and id.
        dropdown.onItemClickListener.onItemClick(null, null, 1, 1)
        input.breakfastInput.setText("lunch out")
        saveAndReturn(activity, input) { true }

        val saved = Screens.database().noteDao().getRecordsByMonth(month, 2).single()
        assertEquals("#3949AB", saved.color)
        // The main screen shows the notes of its own group only.
        assertTrue(Screens.database().noteDao().getRecordsByMonth(month, 1).isEmpty())
    }

    @Test
    fun aGroupComesBackWholeFromAParcel() {
        val group = GroupInfo().apply { id = 2; name = "Work"; color = "#3949AB"; sort = 1; memoTotalCount = 3 }
        val parcel = Parcel.obtain()
        group.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // Compares toString output, so only the fields that GroupInfo's toString prints are
        // checked.
        assertEquals(group.toString(), GroupInfo.CREATOR.createFromParcel(parcel).toString())
    }
}
