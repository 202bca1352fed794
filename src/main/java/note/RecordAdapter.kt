package note

import adapter.MultiItemAdapter
import com.bumptech.glide.RequestManager
import viewmodel.NoteViewModel

/**
 * Holds the main screen's records of the selected day.
 */
class RecordAdapter(viewModel: NoteViewModel?, glide: RequestManager?) : MultiItemAdapter(viewModel, glide)
