/*
 * Decorates a RecyclerView with dividers. getItemOffsets reserves a one-pixel gap below each item
 * in vertical mode, or to its right otherwise. onDraw paints a one-pixel rectangle into that gap.
 * Vertical lines use only the left and right margins, horizontal lines only the top and bottom
 * ones.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A one-pixel line after each row, inset by the margins.
 */
class ItemDividerDecoration(private val orientation: Int, private var marginLeft: Int) : RecyclerView.ItemDecoration() {
    private var marginTop = 0
    private var marginRight = 0
    private var marginBottom = 0
    /**
     * ARGB colour: black with alpha 0x1F, a faint line.
     */
    private val paint = Paint().apply { color = 0x1F000000 }

    fun setMargins(recyclerView: RecyclerView, left: Int, top: Int, right: Int, bottom: Int) {
        marginLeft = left
        marginTop = top
        marginRight = right
        marginBottom = bottom
        // Makes the list lay out again and redraw, so the new margins show at once.
        recyclerView.invalidateItemDecorations()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == DividerItemDecoration.VERTICAL) outRect.set(0, 0, 0, 1) else outRect.set(0, 0, 1, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only children that are laid out get a line; rows scrolled away are drawn when they come
        // back.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == DividerItemDecoration.VERTICAL) {
                // The line fills the pixel reserved below the child, from y to y + 1.
                val y = child.bottom.toFloat()
                c.drawRect(
                    (parent.paddingLeft + marginLeft).toFloat(), y,
                    (parent.width - parent.paddingRight - marginRight).toFloat(), y + 1, paint
                )
            } else {
                val x = child.right.toFloat()
                c.drawRect(x, (child.top + marginTop).toFloat(), x + 1, (child.bottom - marginBottom).toFloat(), paint)
            }
        }
    }
}
