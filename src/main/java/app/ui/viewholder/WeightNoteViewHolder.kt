/*
 * Fills one row of a RecyclerView note list, with content chosen by the view model's mode value.
 * The companion's create inflates the note_item layout, and init casts the binding and hands the
 * parent, its context and the list's MultiItemAdapter to the base class. The adapter calls bind,
 * which forwards to bindItem. Mode 0 shows the weight and its change from the previous row; modes
 * 1 to 4 show exercise, the three meals, snack or drink text and hide the weight-change view.
 */
package app.ui.viewholder

import adapter.MultiItemAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.NoteItemBinding
import app.entity.NoteInfo
import base.BaseViewHolder
import common.utils.DateUtils
import viewmodel.NoteViewModel

class WeightNoteViewHolder(
    parent: ViewGroup,
    itemView: View,
    viewDataBinding: ViewDataBinding,
    viewModel: NoteViewModel?
) : BaseViewHolder(itemView), View.OnClickListener {
    var binding: NoteItemBinding
    var viewModel: NoteViewModel?
    var note: NoteInfo? = null


    /**
     * Stores the item in note before binding, since mode 0 reads the weight back through note.
     */
    fun bindItem(member: NoteInfo?) {
        note = member
        // data-binding variable ids: view model, item, click listener
        binding.setVariable(6, viewModel)
        binding.setVariable(3, member)
        binding.setVariable(5, this)
        binding.executePendingBindings()
        // Formats the note's relevantDay with the pattern from the dateform_year_month string
        // resource.
        val expire =
            DateUtils.formatDate(member?.relevantDay?.time, itemContext?.getString(R.string.dateform_year_month))
        binding.dateText.text = expire
        val stringBuffer = StringBuffer()
        // A mode value outside 0 to 4 leaves noteText empty and weightText's visibility as it was.
        if (viewModel?.mode?.value == 0) {
            stringBuffer.append(DateUtils.formatWeight(note?.weight!!) + "kg")
            //이전 항목의 체중과 비교해 증감 표시
            if (layoutPosition != 0) {
                // Takes the previous row from viewModel.notes by layoutPosition - 1, so that list
                // must be in the same order as the adapter's rows.
                val prev: NoteInfo? = viewModel?.notes?.value?.get(layoutPosition - 1)
                // A null weight on either note throws NullPointerException through the !!
                // operators.
                if (prev?.weight!! < member?.weight!!) {
                    // With a previous weight of 70.0 and a current one of 71.5, the text is
                    // formatWeight(1.5) plus "kg" in the weight_up color.
                    binding.weightText.text = (DateUtils.formatWeight(member?.weight!! - prev?.weight!!) + "kg")
                    binding.weightText.setTextColor(itemContext?.getColor(R.color.weight_up)!!)
                } else if (prev?.weight!! > member?.weight!!) {
                    // The difference stays negative here, so 70.0 followed by 68.5 passes -1.5 to
                    // formatWeight.
                    binding.weightText.text = (DateUtils.formatWeight(member?.weight!! - prev?.weight!!) + "kg")
                    binding.weightText.setTextColor(itemContext?.getColor(R.color.weight_down)!!)
                } else {
                    binding.weightText.text = ("-")
                    binding.weightText.setTextColor(itemContext?.getColor(R.color.weight_same)!!)
                }
            } else {
                // The first row has nothing before it, so it shows "-" in the neutral color.
                binding.weightText.text = ("-")
                binding.weightText.setTextColor(itemContext?.getColor(R.color.weight_same)!!)
            }
            binding.weightText.visibility = View.VISIBLE
        } else if (viewModel?.mode?.value == 1) {
            stringBuffer.append(member?.exercise)
            binding.weightText.visibility = View.GONE
        } else if (viewModel?.mode?.value == 2) {
            val stringBuffer1 = StringBuffer()
            stringBuffer1.append("${itemContext?.getString(R.string.t_breakfast)} : ${member?.breakfast}\n")
            stringBuffer1.append("${itemContext?.getString(R.string.t_lunch)} : ${member?.lunch}\n")
            stringBuffer1.append("${itemContext?.getString(R.string.t_dinner)} : ${member?.dinner}")
            stringBuffer.append(stringBuffer1.toString())
            binding.weightText.visibility = View.GONE
        } else if (viewModel?.mode?.value == 3) {
            stringBuffer.append(member?.snack)
            binding.weightText.visibility = View.GONE
        } else if (viewModel?.mode?.value == 4) {
            stringBuffer.append(member?.drink)
            binding.weightText.visibility = View.GONE
        }
        binding.noteText.text = (stringBuffer.toString())
    }

    override fun bind(`object`: Any?) {
        bindItem(`object` as NoteInfo?)
    }

    companion object{
        fun create(parent: ViewGroup, viewModel: NoteViewModel?): WeightNoteViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val v = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.note_item, parent, false)
            return WeightNoteViewHolder(parent, v.getRoot(), v, viewModel)
        }
    }

    init {
        binding = viewDataBinding as NoteItemBinding
        bindParent(parent)
        bindContext(parent.context)
        // Reads parentView only after bindParent(parent), and throws ClassCastException unless the
        // parent is a RecyclerView whose adapter is a MultiItemAdapter.
        bindAdapter((parentView as RecyclerView).adapter as MultiItemAdapter)
        this.viewModel = viewModel
        initViews()
        initListeners()
    }

    private fun initViews() {
    }

    private fun initListeners() {
    }

    override fun onClick(v: View) {
    }
}
