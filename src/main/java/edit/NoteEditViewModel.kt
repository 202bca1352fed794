package edit

import androidx.lifecycle.ViewModel

/**
 * Handler variable of NoteEditBinding.
 */
class NoteEditViewModel : ViewModel()
