package common.utils

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.simpledietnotes.view.ScrollArrowView

/**
 * Joins a scroll arrow to what it scrolls back to the top.
 */
object ScrollArrowBinder {
    /**
     * Scrolling a list further than this shows its arrow.
     */
    private const val SHOW_AFTER_PX = 300

    @JvmStatic
    fun bindScrollView(arrow: ScrollArrowView, scrollView: NestedScrollView) {
        arrow.setOnClickListener { scrollView.scrollTo(0, 0) }
    }

    @JvmStatic
    fun bindScrollArrow(arrow: ScrollArrowView, recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val scrolled = recyclerView.computeVerticalScrollOffset() > SHOW_AFTER_PX
                arrow.setVisibleArrow(if (scrolled) View.VISIBLE else View.GONE)
            }
        })
        arrow.setOnClickListener { recyclerView.scrollToPosition(0) }
    }
}
