/*
 * Row holder for a note. create inflates the note_item binding, the init block attaches parent,
 * context and adapter and installs one click listener, and bind fills the row's three texts from a
 * NoteInfo. The companion's text helpers are shared with describe, which builds the same content
 * as plain text, as the note viewer does when sharing.
 */
package app.ui.viewholder

import adapter.MultiItemAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NoteItemBinding
import app.entity.NoteInfo
import base.BaseViewHolder
import com.meldatro.apps.simpledietnotes.R
import common.utils.DateUtils
import viewmodel.NoteViewModel

/**
 * A whole note in one row: its day, its weight and each filled text field. A click hands the note
 * to the adapter's item click listener.
 */
class NoteViewHolder(
    parent: ViewGroup,
    private val binding: NoteItemBinding,
    private val viewModel: NoteViewModel?
) : BaseViewHolder(binding.root) {
    /**
     * The note last bound; the click listener reads it at click time, so a recycled holder hands
     * over the note it currently shows.
     */
    private var note: NoteInfo? = null

    init {
        bindParent(parent)
        bindContext(parent.context)
        // The parent must be a RecyclerView whose adapter is a MultiItemAdapter; otherwise these
        // casts throw.
        bindAdapter((parent as RecyclerView).adapter as MultiItemAdapter)
        binding.setVariable(5, View.OnClickListener {
            note?.let { adapter?.onItemClickListener?.onItemClick(it) }
        })
    }

    override fun bind(`object`: Any?) {
        val member = `object` as NoteInfo
        note = member
        binding.setVariable(6, viewModel)
        binding.setVariable(3, member)
        // Runs the binding's pending pass now, so the click listener is on the root before the row
        // is shown.
        binding.executePendingBindings()
        // Set in init from the parent's context, so it is non-null for every holder built through
        // this class.
        val context = itemContext!!
        binding.dateText.text = dateText(context, member)
        binding.weightText.text = weightText(member)
        // A weight of exactly 0.0 counts as none and hides the weight line.
        binding.weightText.visibility = if (member.weight != 0.0) View.VISIBLE else View.GONE
        binding.noteText.text = fieldsText(context, member)
    }

    companion object {
        fun create(parent: ViewGroup, viewModel: NoteViewModel?): NoteViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil.inflate<NoteItemBinding>(inflater, R.layout.note_item, parent, false)
            return NoteViewHolder(parent, binding, viewModel)
        }

        /**
         * Formats relevantDay with the pattern from dateform_year_month; a null day passes null on
         * to DateUtils.
         */
        private fun dateText(context: Context, note: NoteInfo) =
            DateUtils.formatDate(note.relevantDay?.time, context.getString(R.string.dateform_year_month))

        private fun weightText(note: NoteInfo) = DateUtils.formatWeight(note.weight) + "kg"

        /**
         * One "label : text" line per filled field.
         */
        private fun fieldsText(context: Context, note: NoteInfo) = listOf(
            R.string.t_breakfast to note.breakfast,
            R.string.t_lunch to note.lunch,
            R.string.t_dinner to note.dinner,
            R.string.t_snack to note.snack,
            R.string.t_exercise to note.exercise,
            R.string.t_drink to note.drink
        ).filter { !it.second.isNullOrEmpty() }
            .joinToString("\n") { "${context.getString(it.first)} : ${it.second}" }

        /**
         * The note as text: its day, its weight when it has one, and its filled fields.
         */
        fun describe(context: Context, note: NoteInfo) = listOfNotNull(
            dateText(context, note),
            weightText(note).takeIf { note.weight != 0.0 },
            fieldsText(context, note).ifEmpty { null }
        ).joinToString("\n")
    }
}
