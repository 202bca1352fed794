package com.meldatro.apps.simpledietnotes.custom.recyclerview

import adapter.MultiItemAdapter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import empty.RecyclerEmptyData

/**
 * RecyclerView that draws its recyclerEmptyData text in its middle while the list is empty.
 */
class KRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    var recyclerEmptyData: RecyclerEmptyData? = null
        set(value) {
            field = value
            invalidate()
        }

    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 16 * resources.displayMetrics.scaledDensity
    }

    /**
     * True while the empty text shows: the list is empty, and a MultiItemAdapter has had its items.
     */
    val isEmptyDataShown: Boolean
        get() {
            val adapter = adapter ?: return false
            return recyclerEmptyData != null && adapter.itemCount == 0 &&
                (adapter !is MultiItemAdapter || adapter.isUpdated)
        }

    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() = invalidate()
    }

    /**
     * Redraws the empty text whenever the adapter's data changes.
     */
    fun observeEmptyData() {
        setWillNotDraw(false)
        adapter?.registerAdapterDataObserver(emptyObserver)
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        val emptyData = recyclerEmptyData
        if (isEmptyDataShown && emptyData != null) {
            emptyPaint.color = context.getColor(emptyData.textColorRes)
            c.drawText(emptyData.text, width / 2f, height / 2f, emptyPaint)
        }
    }
}
