package constants

/**
 * Keys of the arguments and results passed between the note screens.
 */
object BundleKeys {
    const val dateKey = "date"
    const val noteKey = "note_info"
    const val secondNoteKey = "new_note_info"
    const val resultKey = "result"
}
