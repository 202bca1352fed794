package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.entity.NoteInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shared by the note screens. The adapters' item lists are filled here, and the statistics rows
 * read the chosen item (mode) and the listed notes back from it.
 */
class NoteViewModel : ViewModel() {

    /**
     * Statistics item: 0 weight, 1 exercise, 2 meals, 3 snack, 4 drink.
     */
    val mode = MutableLiveData(0)

    /**
     * The notes the statistics list shows, in row order.
     */
    val notes = MutableLiveData<List<NoteInfo>>()

    /**
     * Puts records into an adapter's items, after the ones already there when append is true.
     */
    fun updateRecords(items: MutableList<Any?>, records: List<NoteInfo>?, append: Boolean) {
        if (!append) {
            items.clear()
        }
        records?.let { items.addAll(it) }
    }

    /**
     * Replaces the rows and the notes with mode together on the main thread, where the list reads
     * them.
     */
    suspend fun updateChartData(items: MutableList<Any?>, records: List<NoteInfo>?, mode: Int) =
        withContext(Dispatchers.Main) {
            updateRecords(items, records, false)
            this@NoteViewModel.mode.value = mode
            notes.value = records ?: emptyList()
        }
}
