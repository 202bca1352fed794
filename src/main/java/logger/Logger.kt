package logger

import android.util.Log

/**
 * The app's log, under the tag "SimpleDietNotes". A message with arguments is a String.format
 * pattern.
 */
object Logger {
    private const val TAG = "SimpleDietNotes"

    @JvmStatic
    fun log(message: String, vararg args: Any?) {
        Log.d(TAG, if (args.isEmpty()) message else String.format(message, *args))
    }
}
