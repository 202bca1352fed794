package com.meldatro.apps.simpledietnotes.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Arrow shown once a list or page is scrolled down; tapping it goes back to the top.
 */
class ScrollArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun setVisibleArrow(visibility: Int) {
        this.visibility = visibility
    }
}
