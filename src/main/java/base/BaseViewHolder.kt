package base

import adapter.MultiItemAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of MultiItemAdapter's rows. The subclass binds its parent, context and adapter when it is
 * created and shows an item in bind.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var parentView: ViewGroup? = null
        private set
    var itemContext: Context? = null
        private set
    var adapter: MultiItemAdapter? = null
        private set

    fun bindParent(parent: ViewGroup) {
        parentView = parent
    }

    fun bindContext(context: Context) {
        itemContext = context
    }

    fun bindAdapter(adapter: MultiItemAdapter) {
        this.adapter = adapter
    }

    abstract fun bind(`object`: Any?)
}
