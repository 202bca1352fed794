package analytics

import android.content.Context
import logger.Logger

/**
 * Logs the start and the end of an action with the time it took.
 */
object AnalyticsLogger {
    private val starts = HashMap<String, Long>()

    fun logStart(context: Context?, action: String, level: Int) {
        synchronized(starts) { starts[action] = System.currentTimeMillis() }
        Logger.log("analytics start: %s (level %d) in %s", action, level, context?.javaClass?.simpleName)
    }

    fun logEnd(action: String) {
        val start = synchronized(starts) { starts.remove(action) } ?: return
        Logger.log("analytics end: %s after %d ms", action, System.currentTimeMillis() - start)
    }
}
