/*
 * Builds every row of the statistics list as a WeightNoteViewHolder, whatever the view type, and
 * passes it the shared NoteViewModel it reads from.
 */
package stats

import adapter.MultiItemAdapter
import android.view.ViewGroup
import app.ui.viewholder.WeightNoteViewHolder
import base.BaseViewHolder
import com.bumptech.glide.RequestManager
import viewmodel.NoteViewModel

/**
 * Rows of the statistics list, one WeightNoteViewHolder per note.
 */
class StatisticsAdapter(viewModel: NoteViewModel?, glide: RequestManager?) : MultiItemAdapter(viewModel, glide) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        WeightNoteViewHolder.create(parent, viewModel)
}
