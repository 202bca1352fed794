package common.utils

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.ads.AdSize
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

/**
 * Formatting, preference and screen helpers.
 */
class DateUtils {
    companion object {
        /**
         * Release builds send plain banner requests; debug builds ask for collapsible banners.
         */
        private const val DEBUG_MODE = false

        /**
         * Formats epoch milliseconds in the local time zone; no time gives "".
         */
        fun formatDate(time: Long?, pattern: String?): String =
            if (time == null || pattern == null) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

        /**
         * A weight with one decimal, as the screens show it: 72.5, 70.0, -0.5.
         */
        fun formatWeight(weight: Double): String = String.format(Locale.getDefault(), "%.1f", weight)

        /**
         * A number as it is typed into an input: 72.5, 70.
         */
        fun formatDecimal(value: Double): String = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(value)

        fun toDate(date: LocalDate): Date = Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant())

        private fun preferences(context: Context) =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

        fun getBoolean(context: Context?, key: String, defaultValue: Boolean): Boolean =
            context?.let { preferences(it).getBoolean(key, defaultValue) } ?: defaultValue

        fun setBoolean(context: Context, key: String, value: Boolean) {
            preferences(context).edit().putBoolean(key, value).apply()
        }

        /**
         * The string resource of that name, or "" when there is none.
         */
        fun getStringByName(context: Context?, name: String): String {
            val id = context?.resources?.getIdentifier(name, "string", context.packageName) ?: 0
            return if (id == 0) "" else context!!.getString(id)
        }

        /**
         * A group's name as shown: its string resource when the name is one, else the name itself.
         */
        fun getDisplayName(context: Context?, name: String?): String =
            getStringByName(context, name ?: "").ifEmpty { name ?: "" }

        fun isDebugMode() = DEBUG_MODE

        /**
         * A banner as wide as the screen.
         */
        fun getAdSize(activity: Activity): AdSize {
            val metrics = activity.resources.displayMetrics
            return AdSize((metrics.widthPixels / metrics.density).toInt(), 50)
        }

        fun dpToPx(context: Context, dp: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

        fun hideKeyboard(context: Context?) {
            val activity = context as? Activity ?: return
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow((activity.currentFocus ?: activity.window.decorView).windowToken, 0)
        }
    }
}
