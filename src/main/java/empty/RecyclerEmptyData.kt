package empty

import androidx.annotation.ColorRes

/**
 * What a KRecyclerView shows while its list is empty.
 */
class RecyclerEmptyData(val text: String) {
    @ColorRes
    var textColorRes = android.R.color.darker_gray
        private set

    fun setTextColorRes(@ColorRes colorRes: Int) {
        textColorRes = colorRes
    }
}
