/*
 * Shows a scrollable month calendar of diet notes for the settings group, with the selected day's
 * note summarised beneath it. Settings are loaded first, then the calendar is built. Whenever the
 * calendar settles on a month or the user taps a day, setSelectedDate starts a background query
 * for that month. Its results replace monthRecords, rebind the calendar cells and fill the summary
 * from the day's first note. Results from the note input, edit, viewer and search screens schedule
 * the same reload through refreshDelayed. A banner ad is loaded unless the "remove_ads" preference
 * is set.
 */
package com.meldatro.apps.simpledietnotes.ui.main.main

import android.Manifest
import android.graphics.Color
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.meldatro.apps.simpledietnotes.R
import com.meldatro.apps.simpledietnotes.room.database.DatabaseManager
import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.view.MonthDayBinder as DayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import databinding.DayItemBinding
import app.databinding.FragmentMainBinding
import databinding.WeekdayHeaderBinding
import app.entity.GroupInfo
import app.entity.NoteInfo
import common.utils.DateUtils
import logger.Logger
import constants.BundleKeys
import base.BaseFragment
import viewmodel.NoteViewModel
import note.RecordAdapter
import permission.PermissionCallback
import permission.PermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

// Main screen: a monthly calendar of diet notes and the details of the selected day's note.
class MainFragment : BaseFragment<FragmentMainBinding, NoteViewModel>(
    R.layout.fragment_main, NoteViewModel::class
),
    BaseFragment.ScrollToTopListener {

    /**
     * Built on first use because Glide.with(this) needs the fragment; this adapter's item list is
     * handed to the view model on every month load.
     */
    private val adapter by lazy {
        RecordAdapter(viewModel, Glide.with(this))
    }

    /**
     * Number of days asked for when loading recent records; reloadRecords and loadRecentRecords
     * both use it.
     */
    private var daysInWeek = 7
    /**
     * Captured once when the fragment is created, then compared with calendar cells to mark today
     * and to pick the day a month opens on.
     */
    private val today: LocalDate = LocalDate.now()
    /**
     * Null until the first setSelectedDate; loadRecordsForMonth formats it, so it must be set
     * before that load runs.
     */
    private var selectedDate: LocalDate? = null

    /**
     * Every month query and every day cell dereferences it with !!, so it must be loaded before
     * the calendar is set up.
     */
    private var settings: GroupInfo? = null

    /**
     * Month the calendar is on; the previous and next buttons step it by one, and the scroll
     * listener overwrites it with the month actually shown.
     */
    private var currentMonth: YearMonth = YearMonth.now()

    private var selectedRecord: NoteInfo? = null
    private var monthRecords: List<NoteInfo>? = mutableListOf()  // 이달의 기록
    private var recentRecords: List<NoteInfo>? = mutableListOf()  // 최근 기록

    /**
     * Lazy so getString runs only once the fragment is attached; the first formats the month
     * subtitle, the second the selected-day header.
     */
    private val monthTitleFormatter by lazy { DateTimeFormatter.ofPattern(getString(R.string.month_string_format)) }
    private val dayTitleFormatter by lazy { DateTimeFormatter.ofPattern(getString(R.string.year_month_string_format)) }

    /**
     * Enabled from the start; it closes the whole activity rather than popping back, and passing
     * 0, 0 suppresses the exit animation.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity?.finish()
            activity?.overridePendingTransition(0, 0)
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        setupBinding() // 뷰 바인딩 정의
        // Registered with the fragment as lifecycle owner, so the callback is only active while
        // this fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback) // 뒤로가기 버튼 기본 처리

        // Must run before initialize, which reaches settings!! through the month loads and the day
        // binder.
        loadSettings()
        selectedDate = null // a new view has no day selected yet: selecting one fills its header and summary
        setupTopBar()
        setupBackHandler()
        initialize()
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so the ad area is hidden as soon as the preference turns true,
        // even if a banner was already loaded in initialize.
        val removeAds = DateUtils.getBoolean(context, "remove_ads", false)
        Logger.log("removeAds : " + removeAds)
        if (removeAds) {
            binding?.mainContainer?.visibility = View.GONE
            binding?.nextMonthButton?.visibility = View.GONE
        }

        // Re-selects today or the 1st of currentMonth; setSelectedDate ignores a date equal to the
        // current one, so resuming on the same day reloads nothing.
        refreshHeader()
    }

    override fun scrollToTop() {
        // Smooth-scrolls the nested scroll view back to y = 1.
        binding?.nestedScrollView?.smoothScrollTo(0, 1)
    }

    /******************************************************************************
     * 배너 광고 관련 코드
     *
     *****************************************************************************/
    private fun loadBannerAd() {
        // 배너 광고 관련 코드
        context?.let {

            val adMobAdUnitId: String

            // Clears any banner already in the container, so repeated calls leave a single AdView.
            binding?.mainContainer?.removeAllViews()
            val adView = AdView(it)

            adView.adListener = BannerAdListener()
            // The ad unit id is looked up by resource name through DateUtils.
            adMobAdUnitId = DateUtils.getStringByName(context, "admob_banner_ad_unitId")

            adView.adUnitId = adMobAdUnitId

            // The banner size is computed by DateUtils from the hosting activity.
            adView.adSize = DateUtils.getAdSize(requireActivity())

            val lp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // The banner fills the container's width at its own height and is centred in it.
            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
            binding?.mainContainer?.addView(adView, lp)

            // In debug mode the request carries the AdMob "collapsible" extra set to "bottom",
            // asking for a collapsible banner; otherwise a plain request is sent.
            if (DateUtils.isDebugMode()) {
                val extras = Bundle().apply {
                    putString("collapsible", "bottom")
                }

                val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
                adView.loadAd(adRequest)
            } else {
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            }
        }
        // 배너광고 처리코드 끝
    }


    private fun initialize() {

        setupToolbar(binding?.toolbar) // 기본 툴바 정의
        // Zero elevation removes the toolbar shadow.
        binding?.toolbar?.elevation = 0F

        // Same preference as in onResume; when it is set, no AdView is created at all.
        val removeAds = DateUtils.getBoolean(context, "remove_ads", false)
        if (!removeAds) {
            loadBannerAd()
        }

        // 노트작성 요청결과 리스너
        setFragmentResultListener("REQUEST_NOTE_INPUT") { _, bundle ->
            val result = bundle.containsKey(BundleKeys.resultKey)
            // Only a bundle carrying the result key triggers a reload; the same check guards all
            // four result listeners.
            if (result) {
                bundle.getInt(BundleKeys.resultKey)

                refreshDelayed()
            }
        }

        // 노트수정 요청결과 리스너
        setFragmentResultListener("REQUEST_NOTE_EDIT") { _, bundle ->
            val result = bundle.containsKey(BundleKeys.resultKey)
            if (result) {
                bundle.getInt(BundleKeys.resultKey)

                refreshDelayed()
            }
        }

        // 노트보기 요청결과 리스너
        setFragmentResultListener("REQUEST_NOTE_VIEWER") { _, bundle ->
            val result = bundle.containsKey(BundleKeys.resultKey)
            if (result) {
                // The viewer and search listeners also log the returned int.
                val returnResult = bundle.getInt(BundleKeys.resultKey)

                refreshDelayed()

                Logger.log("Activity.RESULT : $returnResult")
            }
        }

        // 노트검색 요청결과 리스너
        setFragmentResultListener("REQUEST_NOTE_SEARCH") { _, bundle ->
            val result = bundle.containsKey(BundleKeys.resultKey)
            if (result) {
                val returnResult = bundle.getInt(BundleKeys.resultKey)

                refreshDelayed()

                Logger.log("Activity.RESULT : $returnResult")
            }
        }

        // The arrow is wired before the data loads so it reacts to the first scroll.
        setupScrollListener()

        // Fills the recent and current-month records; setupCalendar then scrolls to currentMonth,
        // which starts its own month load and date selection.
        reloadRecords()
        setupCalendar()

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        }
    }

    private fun setupBackHandler() {

    }

    private fun setupScrollListener() {
        // Shows the scroll-to-top arrow once the content has scrolled past 300 pixels, and hides
        // it again at 300 or less.
        binding?.nestedScrollView?.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 300) {
                binding?.scrollArrow?.setVisibleArrow(View.VISIBLE)
            } else {
                binding?.scrollArrow?.setVisibleArrow(View.GONE)
            }
        }
    }

    private fun requestNotificationPermission() {

        // The helper is given the rationale string, the notification permission and a callback
        // before the request is made.
        PermissionHelper.init(requireContext())
            .setCallback(PermissionRequestListener())
            .setRationale(R.string.message_permission_description)
            .setPermissions(Manifest.permission.POST_NOTIFICATIONS)
            .request()
    }

    /**
     * Both callbacks are empty, so granting or denying changes nothing on this screen.
     */
    class PermissionRequestListener : PermissionCallback {
        override fun onGranted() {

        }

        override fun onDenied(deniedList: MutableList<String>?) {
        }

    }

    private fun setupTopBar() {
        setupToolbarMenu(this)
    }

    private fun loadSettings() {
        // Runs synchronously on the calling thread; if the manager or its DAO is null, settings
        // stays null.
        val databaseManager = DatabaseManager.getInstance(context)
        settings = databaseManager?.getSettingsDao()?.getSettings()
    }

    /**특정 월의 기록 불러오기 */
    fun loadRecordsForMonth(yearMonth: String) {

        // The query runs in an IO coroutine, and the UI updates are switched back to the main
        // thread with withContext.
        CoroutineScope(Dispatchers.IO).launch {
            val noteDao = DatabaseManager.getInstance(context)?.getNoteDao()
            // Replaces the shared monthRecords, which the day binder reads, with all of the
            // month's notes for the settings group.
            monthRecords = noteDao?.getRecordsByMonth(yearMonth, groupId = settings!!.id)
            val yearMonthDateText = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(
                    selectedDate
            )
            // Keeps the notes whose relevantDay, formatted as yyyy-MM-dd, contains the selected
            // date's text, which leaves the selected day's notes.
            val newRecords = monthRecords?.filter {
                DateUtils.formatDate(
                        it.relevantDay?.time,
                        "yyyy-MM-dd"
                ).contains(yearMonthDateText)
            }

            // updateRecords is called on the IO thread, before the adapter is notified on the main
            // thread.
            viewModel.updateRecords(adapter.items, newRecords, false)

            withContext(Dispatchers.Main) {
                adapter.let {
                    // The adapter is marked as loading, then fully refreshed.
                    it.setLoading(true)
                    it.notifyDataSetChanged()
                }

                // Rebinds every calendar cell so its icons match the new monthRecords.
                binding?.calendarView?.notifyCalendarChanged()

                // The summary shows the first note of the selected day, or dashes when the day has
                // none.
                showRecordDetails(newRecords)
                // The count covers the whole month's notes, not only the selected day's.
                updateRecordCount()
            }
        }
    }

    fun setupCalendar() {

        // Called by the calendar library each time scrolling settles on a month.
        binding?.calendarView?.monthScrollListener = {

            Logger.log("calendarView monthScrollListener")

            val yearMonthDateText = DateTimeFormatter.ofPattern("yyyy-MM").format(it.yearMonth)

            Logger.log("yearMonthDateText : $yearMonthDateText")

            currentMonth = it.yearMonth

            CoroutineScope(Dispatchers.IO).launch {
                val noteDao = DatabaseManager.getInstance(context)?.getNoteDao()
                // monthRecords is replaced before the cells are rebound on the main thread.
                monthRecords = noteDao?.getRecordsByMonth(yearMonthDateText, groupId = settings!!.id)

                withContext(Dispatchers.Main) {
                    binding?.calendarView?.notifyCalendarChanged()

                    // The subtitle uses the month pattern from resources.
                    binding?.subtitleText?.text = if (it.yearMonth.year == today.year) {
                        monthTitleFormatter.format(it.yearMonth)
                    } else {
                        monthTitleFormatter.format(it.yearMonth)
                    }

                    // In today's month, today is selected, posted to the calendar view so it runs
                    // after pending layout; in any other month the 1st is selected. The selection
                    // then starts a further month load through updateDateHeader.
                    if (it.yearMonth.month == today.month && it.yearMonth.year == today.year) {
                        binding?.calendarView?.post { setSelectedDate(today) }
                    } else {
                        val firstDayOfMonth = it.yearMonth.atDay(1)
                        setSelectedDate(firstDayOfMonth)
                    }
                }
            }
        }

        val daysOfWeek = daysOfWeek()
        currentMonth = YearMonth.now()
        // The calendar spans 50 months before to 50 months after the current month, 101 months in
        // all.
        val startMonth = currentMonth.minusMonths(50)
        val endMonth = currentMonth.plusMonths(50)
        // The binders are set before setup so the first cells bound already use them.
        setupCalendarBinders(daysOfWeek)

        binding?.calendarView?.let {
            // daysOfWeek() starts at the locale's first day of the week, so passing its first
            // element keeps the header labels and grid columns aligned.
            it.setup(startMonth, endMonth, daysOfWeek.first())

            // Scrolling to the initial month fires monthScrollListener, which selects a date and
            // loads that month.
            it.scrollToMonth(currentMonth)
        }
    }

    fun navigateToEditor(
            item: NoteInfo? = null,
            item2: NoteInfo? = null
    ) {

        val bundle = Bundle()
        // LocalDate is Serializable; a null selectedDate is stored as null.
        bundle.putSerializable(BundleKeys.dateKey, selectedDate)
        // Each note is added only when given, so the editor finds the key missing rather than
        // holding null.
        item?.let {
            bundle.putParcelable(BundleKeys.noteKey, item)
        }
        item2?.let {
            bundle.putParcelable(BundleKeys.secondNoteKey, item2)
        }
        findNavController().navigate(R.id.action_LayoutChange_to_NoteInput, bundle)
    }

    fun navigateToSearch() {

        val bundle = Bundle()
        findNavController().navigate(R.id.action_LayoutChange_to_NoteSearch, bundle)
    }

    fun navigateToViewer(item: NoteInfo) {

        val bundle = Bundle()
        bundle.putParcelable(BundleKeys.noteKey, item)
        findNavController().navigate(R.id.action_LayoutChange_to_NoteViewer, bundle)
    }

    fun onClickSearch(view: View) {
        navigateToSearch()
    }

    /**
     * Requires the host activity to be MainActivity; any other host throws ClassCastException.
     */
    fun onClickSettings(view: View) {
        (baseActivity as MainActivity).onClickSetting(view)
    }

    fun onClickRemoveAdsButton(view: View) {
        (baseActivity as MainActivity).onClickRemoveAds(view)
    }

    fun onClickNextMonth(view: View) {
        // The scroll fires monthScrollListener, which overwrites currentMonth with the month shown
        // and reloads it.
        currentMonth = currentMonth.plusMonths(1)
        binding?.calendarView?.smoothScrollToMonth(currentMonth)
    }

    fun onClickPrevMonth(view: View) {
        currentMonth = currentMonth.minusMonths(1)
        binding?.calendarView?.smoothScrollToMonth(currentMonth)
    }

    /**
     * Opens the new-note screen with only the selected date.
     */
    fun navigateToNewNote(view: View) {

        val bundle = Bundle()
        bundle.putSerializable(BundleKeys.dateKey, selectedDate)
        findNavController().navigate(R.id.action_LayoutChange_to_NoteNew, bundle)
    }

    // 선택된 기록이 있으면 그 기록을, 없으면 빈 작성 화면을 연다
    fun onClickWrite(view: View) {
        // selectedRecord is the first note of the selected day, as set by showRecordDetails.
        selectedRecord?.let {
            navigateToEditor(selectedRecord) 
        } ?: run {
            navigateToEditor()
        }
    }

    fun refreshHeader() {
        // 이전 월, 다음 월 처리
        binding?.subtitleText?.text = if (currentMonth.year == today.year) {
            monthTitleFormatter.format(currentMonth)
        } else {
            monthTitleFormatter.format(currentMonth)
        }
        // Same selection rule as the scroll listener: today in today's month, otherwise the 1st.
        if (currentMonth.month == today.month && currentMonth.year == today.year) {
            binding?.calendarView?.post { setSelectedDate(today) }
        } else {
            val firstDayOfMonth = currentMonth.atDay(1)
            setSelectedDate(firstDayOfMonth)
        }
    }

    fun refreshDelayed() {

        // A zero delay still posts to the main queue, so the reload runs after the fragment-result
        // callback has returned; nothing happens while no date is selected.
        Handler(Looper.getMainLooper()).postDelayed({
            selectedDate?.let {
                // 최근기록들 새로고침 (일주일 기록)
                loadRecentRecords()

                // 현재 선택된 달의 데이터 불러오기
                val yearMonthDateText = DateTimeFormatter.ofPattern("yyyy-MM").format(it)
                loadRecordsForMonth(yearMonthDateText)

                // 달력 표시 업데이트처리( 데이터 표시등)는 loadRecordsForMonth 에서 처리
            }
        }, 0)
    }

    private fun showRecordDetails(records: List<NoteInfo>?) {
        // records must be non-null; only the first note in the list is shown.
        if (records!!.isNotEmpty()) {
            val record = records.first()

            selectedRecord = record

            // A weight of 0.0 means none and shows "-"; otherwise the DateUtils text gets "kg"
            // appended, e.g. "62.5" becomes "62.5kg".
            if (record.weight == 0.0) {
                binding?.hintText?.text = "-"
            } else {
                val text = StringBuffer().append("${
                    DateUtils.formatWeight(
                            record.weight
                    )
                }").append("kg").toString()

                binding?.hintText?.text = text
            }

            // Breakfast goes to titleText, lunch to weekdayText, dinner to totalCaloriesText,
            // snack to headerText, exercise to remainingText and drink to goalText; a null or
            // empty field shows "-".
            binding?.titleText?.text = if (record.breakfast.isNullOrEmpty()) "-" else record.breakfast
            binding?.weekdayText?.text = if (record.lunch.isNullOrEmpty()) "-" else record.lunch
            binding?.totalCaloriesText?.text = if (record.dinner.isNullOrEmpty()) "-" else record.dinner
            binding?.headerText?.text = if (record.snack.isNullOrEmpty()) "-" else record.snack
            binding?.remainingText?.text = if (record.exercise.isNullOrEmpty()) "-" else record.exercise
            binding?.goalText?.text = if (record.drink.isNullOrEmpty()) "-" else record.drink
        } else {
            // Clearing selectedRecord makes onClickWrite open an empty editor.
            selectedRecord = null
            binding?.hintText?.text = "-"
            binding?.titleText?.text = "-"
            binding?.weekdayText?.text = "-"
            binding?.totalCaloriesText?.text = "-"
            binding?.headerText?.text = "-"
            binding?.remainingText?.text = "-"
            binding?.goalText?.text = "-"
        }
    }

    private fun setSelectedDate (date: LocalDate) {
        // An equal date is ignored, so no reload happens; otherwise the old and new cells are both
        // rebound to move the highlight, then the header and month data reload.
        if (selectedDate != date) {
            val oldDate = selectedDate
            selectedDate = date
            oldDate?.let { binding?.calendarView?.notifyDateChanged(it) }
            binding?.calendarView?.notifyDateChanged(date)
            updateDateHeader(date)
        }
    }

    fun updateRecordCount() {
        val size = monthRecords?.size
        // For example, 3 notes in the month give "(3)"; a null list appends as "(null)".
        val text = StringBuffer().append("(").append(size).append(")")
        binding?.emptyText?.text = text.toString()
    }

    fun updateDateHeader(date: LocalDate) {
        // 년월로 처리
        val yearMonthDateText = DateTimeFormatter.ofPattern("yyyy-MM").format(date)
        // The whole month is queried on every date change, because the day filter runs inside that
        // load.
        loadRecordsForMonth(yearMonthDateText)
        binding?.countText?.text = dayTitleFormatter.format(date)
    }

    fun setupCalendarBinders(daysOfWeek: List<DayOfWeek>) {
        binding?.calendarView?.dayBinder = object : DayBinder<DayViewHolder> {
            // 기본 달력 셀 정의
            override fun create(view: View) = DayViewHolder(view)

            override fun bind(container: DayViewHolder, data: CalendarDay) {
                // Stored so the click listener in DayViewHolder knows which day it holds.
                container.day = data

                val dayRoot = container.binding.dayRoot
                val dayText = container.binding.dayTv
                val dotView = container.binding.dotView
                val breakfastImage = container.binding.breakfastIv
                val lunchImage = container.binding.lunchIv
                val dinnerImage = container.binding.dinnerIv
                val activityImage = container.binding.exerciseIv
                val snackImage = container.binding.snackIv
                val drinkImage = container.binding.drinkIv
                val weightText = container.binding.weightTv

                // 설정 색상의 알파값을 0x26으로 바꾼 선택 배경색
                val selectedColorHex = Integer.toHexString(Color.parseColor(settings!!.color))
                var selectedColor = selectedColorHex.removeRange(0, 2)
                selectedColor = String.format("#26%s", selectedColor)
                val selectedBackgroundColor = Color.parseColor(selectedColor)

                dayText.text = data.date.dayOfMonth.toString()
                // Cells are recycled, so the background is reset and every branch below sets each
                // view again.
                dayRoot.background = null

                if (data.position == DayPosition.MonthDate) {
                    dayText.visibility = View.VISIBLE

                    val yearMonthDateText = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(
                            data.date
                    )

                    // Same day filter as loadRecordsForMonth, applied to the shared monthRecords.
                    val records = monthRecords?.filter {
                        DateUtils.formatDate(
                                it.relevantDay?.time,
                                "yyyy-MM-dd"
                        ).contains(yearMonthDateText)
                    }

                    // Selected takes precedence over today: the selected day gets the rounded
                    // background and no dot, while today, when not selected, shows only the dot.
                    if (data.date == selectedDate) {
                        dayText.setTextColor(context?.getColor(R.color.calenderTextSelection)!!)

                        dayRoot.setBackgroundResource(R.drawable.round_rectangle_bg)
                        dotView.visibility = View.INVISIBLE
                    } else if (data.date == today) {
                        dayText.setTextColor(context?.getColor(R.color.calenderTextPrimary)!!)
                        dayRoot.background = null
                        dotView.visibility = View.VISIBLE
                    } else {
                        dayText.setTextColor(context?.getColor(R.color.calenderTextPrimary)!!)
                        dayRoot.background = null
                        dotView.visibility = View.INVISIBLE
                    }

                    // The tint is applied to every cell, but only the selected cell has a
                    // background for it to tint.
                    dayRoot.backgroundTintList = ColorStateList.valueOf(selectedBackgroundColor)

                    // monthRecords starts as an empty list, so before the first load completes
                    // every month cell takes the empty branch.
                    if (records!!.isNotEmpty()) {
                        val record = records.first()

                        // Only the day's first note drives the cell; weight text shows only when
                        // it is non-zero.
                        if (record.weight != 0.0) {
                            val tmpString = StringBuilder().append("${DateUtils.formatWeight(record.weight)}kg").toString()
                            weightText.text = tmpString
                            weightText.visibility = View.VISIBLE
                            weightText.setTextColor(context?.getColor(R.color.calenderTextSecondary)!!)
                        } else {
                            weightText.visibility = View.INVISIBLE
                        }

                        // Each meal, snack, exercise and drink icon shows only when its field is
                        // non-empty, and stays INVISIBLE otherwise so the cell keeps its layout.
                        breakfastImage.visibility = if (!record.breakfast.isNullOrEmpty()) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }

                        lunchImage.visibility = if (!record.lunch.isNullOrEmpty()) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }

                        dinnerImage.visibility = if (!record.dinner.isNullOrEmpty()) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }

                        snackImage.visibility = if (!record.snack.isNullOrEmpty()) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }

                        activityImage.visibility = if (!record.exercise.isNullOrEmpty()) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }

                        drinkImage.visibility = if (!record.drink.isNullOrEmpty()) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    } else {
                        breakfastImage.visibility = View.INVISIBLE
                        lunchImage.visibility = View.INVISIBLE
                        dinnerImage.visibility = View.INVISIBLE
                        activityImage.visibility = View.INVISIBLE
                        snackImage.visibility = View.INVISIBLE
                        drinkImage.visibility = View.INVISIBLE

                        // With no note, the weight slot keeps its place but shows nothing.
                        weightText.setTextColor(context?.getColor(R.color.calenderTextSecondary)!!)
                        weightText.text = "-"
                        weightText.visibility = View.INVISIBLE
                    }
                } else {
                    // Days from neighbouring months keep their slot but show no number, icons,
                    // weight or dot.
                    dayText.visibility = View.INVISIBLE

                    dayText.visibility = View.INVISIBLE

                    breakfastImage.visibility = View.INVISIBLE
                    lunchImage.visibility = View.INVISIBLE
                    dinnerImage.visibility = View.INVISIBLE
                    activityImage.visibility = View.INVISIBLE
                    snackImage.visibility = View.INVISIBLE
                    drinkImage.visibility = View.INVISIBLE

                    weightText.visibility = View.INVISIBLE
                    dotView.visibility = View.INVISIBLE
                }
            }
        }

        // 달력 헤더
        binding?.calendarView?.monthHeaderBinder = WeekdayHeaderBinder(daysOfWeek)
    }

    fun loadRecentRecords() {
        CoroutineScope(Dispatchers.IO).launch {
            val dao = DatabaseManager.getInstance(context)?.getNoteDao()
            // Asks for daysInWeek days of recent notes; the result replaces recentRecords.
            recentRecords = dao?.getRecentRecords(daysInWeek)
            withContext(Dispatchers.Main) {
            }
        }
    }

    fun reloadRecords() {
        loadRecentRecords() // 최근 일주일기록 불러오기
        // The month load runs in parallel with the recent-records load.
        loadCurrentMonthRecords(daysInWeek) // 이번달 기록불러오기
    }

    fun loadCurrentMonthRecords(days: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            // The yyyy-MM key comes from currentMonth, not from selectedDate.
            val todayDateText = DateTimeFormatter.ofPattern("yyyy-MM").format(currentMonth)
            Logger.log("yearMonthDateText : $todayDateText")

            val dao = DatabaseManager.getInstance(context)?.getNoteDao()
            monthRecords = dao?.getRecordsByMonth(todayDateText, groupId = settings!!.id)
            withContext(Dispatchers.Main) {
            }
        }
    }

    /**
     * Inner so that a tap can call the fragment's setSelectedDate.
     */
    inner class DayViewHolder(view: View) : ViewContainer(view) {
        lateinit var day: CalendarDay
        val binding = DayItemBinding.bind(view)

        init {
            view.setOnClickListener {
                // Only days of the shown month are selectable; padding days from neighbouring
                // months ignore taps.
                if (day.position == DayPosition.MonthDate) {
                    setSelectedDate(day.date)
                }
            }
        }
    }

    class WeekdayHeaderViewHolder(view: View) : ViewContainer(view) {
        /**
         * Root view of the weekday row, whose children are filled by WeekdayHeaderBinder.
         */
        val weekdayLayout = WeekdayHeaderBinding.bind(view).weekdayLayout.root
    }

    inner class WeekdayHeaderBinder(
            private val weekDays: List<DayOfWeek>
    ) : MonthHeaderFooterBinder<WeekdayHeaderViewHolder> {
        override fun create(view: View) = WeekdayHeaderViewHolder(view)

        override fun bind(container: WeekdayHeaderViewHolder, data: CalendarMonth) {
            // The tag marks a header container already filled, so later binds of a recycled
            // container skip relabelling; the labels do not depend on the month.
            if (container.weekdayLayout.tag != null) return
            container.weekdayLayout.tag = data.yearMonth

            (container.weekdayLayout.children.map { it as TextView }).forEachIndexed { index, tv ->
                tv.text = weekDays[index].getDisplayName(TextStyle.SHORT, Locale.getDefault())
                tv.setTextColor(context?.getColor(R.color.calenderTextPrimary)!!)
            }
        }

    }

    /**
     * Each ad event runs the default handling and then logs its name; no state is kept.
     */
    class BannerAdListener: AdListener() {
        override fun onAdClicked() {
            // Code to be executed when the user clicks on an ad.
            super.onAdClicked()
            Logger.log("onAdClicked")
        }

        override fun onAdClosed() {
            // Code to be executed when the user is about to return
            // to the app after tapping on an ad.
            super.onAdClosed()
            Logger.log("onAdClosed")
        }

        override fun onAdFailedToLoad(adError : LoadAdError) {
            // Code to be executed when an ad request fails.
            super.onAdFailedToLoad(adError)
            Logger.log("onAdFailedToLoad")
        }

        override fun onAdImpression() {
            // Code to be executed when an impression is recorded
            // for an ad.
            super.onAdImpression()
            Logger.log("onAdImpression")
        }

        override fun onAdLoaded() {
            // Code to be executed when an ad finishes loading.
            super.onAdLoaded()
            Logger.log("onAdLoaded")
        }

        override fun onAdOpened() {
            // Code to be executed when an ad opens an overlay that
            // covers the screen.
            super.onAdOpened()
            Logger.log("onAdOpened")
        }
    }
}
