package constants

/**
 * The note input's names for the keys of BundleKeys.
 */
object NoteArgs {
    fun getNoteInfoKey() = BundleKeys.noteKey
    fun getNewNoteInfoKey() = BundleKeys.secondNoteKey
    fun getDateKey() = BundleKeys.dateKey
    fun getResultKey() = BundleKeys.resultKey
}
