package com.meldatro.apps.simpledietnotes

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentMainBinding
import app.entity.NoteInfo
import common.utils.DateUtils
import com.meldatro.apps.simpledietnotes.room.database.DatabaseManager
import com.meldatro.apps.simpledietnotes.ui.main.main.MainActivity
import com.meldatro.apps.simpledietnotes.ui.main.main.MainFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.time.LocalDate

/**
 * Test helpers: start the app, let its main looper and background work run, find its screens.
 */
object Screens {
    /**
     * Starts MainActivity on a fresh database (the app keeps one per process; each test is a new
     * app) and waits until the main screen shows its month.
     */
    fun launch(setup: (DatabaseManager) -> Unit = {}): ActivityController<MainActivity> {
        DatabaseManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.let {
            (it.get(null) as DatabaseManager?)?.close()
            it.set(null, null)
        }
        setup(database())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { (current(controller.get()) as? MainFragment)?.binding?.emptyText?.text?.isNotEmpty() == true }
        return controller
    }

    fun database() = DatabaseManager.getInstance(RuntimeEnvironment.getApplication())!!

    fun note(day: LocalDate, weight: Double = 0.0, breakfast: String? = "", groupId: Long = 1) = NoteInfo().apply {
        relevantDay = DateUtils.toDate(day)
        this.weight = weight
        this.breakfast = breakfast
        this.groupId = groupId
    }

    /**
     * Runs the main looper in 50 ms steps until the condition holds, for at most 10 s.
     */
    fun settle(condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
            if (condition()) return
        }
    }

    fun current(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    fun main(activity: MainActivity): FragmentMainBinding = (current(activity) as MainFragment).binding!!

    /**
     * The calendar cell of a day of the shown month.
     */
    fun dayCell(binding: FragmentMainBinding, day: Int): View =
        find(binding.calendarView) { it.id == R.id.dayTv && it.isShown && (it as TextView).text == day.toString() }!!
            .parent as View

    fun dayTitle(day: LocalDate): String = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd (E)").format(day)

    fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
