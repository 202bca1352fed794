/*
 * Shows statistics for diet notes within a date range, filtered by a chosen category, as a list of
 * charts with an optional ad banner above it. Setup begins in onInit, which registers the back
 * handler and then builds the views. Building the views attaches the adapter, sets a default range
 * of the last 30 days and runs a first load. The menu, period and date-picker dialogs each change
 * the shared fields menuIndex, startDate or endDate and then call loadStatistics. loadStatistics
 * queries notes between the two bounds on the IO dispatcher, filters them by menuIndex, passes
 * them to the view model and refreshes the adapter on the main thread.
 */
package com.meldatro.apps.simpledietnotes.ui.main.statistics

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.meldatro.apps.simpledietnotes.R
import com.meldatro.apps.simpledietnotes.room.database.DatabaseManager
import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import common.utils.DateUtils
import constants.Constants
import app.databinding.StatisticsBindingBase
import decoration.ItemDividerDecoration
import empty.RecyclerEmptyData
import logger.Logger
import app.entity.GroupInfo
import app.entity.NoteInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.NoteViewModel
import stats.StatisticsAdapter
import util.ObjectUtils
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Calendar

class StatisticsFragment : BaseFragment<StatisticsBindingBase, NoteViewModel>(
    R.layout.statistics_base,
    NoteViewModel::class
) {

    /**
     * Controls the back handler: only while this is 0 does a back press post a result and pop the
     * screen.
     */
    private var returnTarget = 0

    /**
     * The callback is enabled from construction, so a back press is consumed even when
     * returnTarget is nonzero, and in that case nothing happens.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Logger.log("onBackPressedCallback")
            if (returnTarget == 0) {
                // Tab index 0 is sent under the request key "REQUEST_ASSET_PORTFOLIO" before
                // popping, so the screen below can read which tab to show.
                val myBundle = Bundle()
                myBundle.putInt(Constants.getTabIndexKey(), 0)
                this@StatisticsFragment.setFragmentResult("REQUEST_ASSET_PORTFOLIO", myBundle)

                val mNav = this@StatisticsFragment.findNavController()
                mNav.popBackStack()
            }
        }
    }
    /**
     * Filled in by the background lookup in loadInitialDates and stays null until that finishes.
     */
    private var firstGroup: GroupInfo? = null

    override fun onInit(bundle: Bundle?) {
        // Passing the fragment as lifecycle owner lets the dispatcher drop the callback when the
        // fragment is destroyed, so it cannot outlive this screen.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        initViewModel()
        initTabs()
        initListeners()
        // Runs last, so the initialisers above have run before the first statistics load that
        // setupViews triggers.
        setupViews()
    }

    private var currentMonth: YearMonth = YearMonth.now()
    /**
     * Lazy, because getString needs the fragment attached to a context, which is not the case
     * while the field initialisers run.
     */
    private val dateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(getString(R.string.date_format_FA))
    }

    /**
     * The two range bounds shared by every dialog and read by loadStatistics; each path that
     * assigns them below also resets them to midnight.
     */
    private var startDate: Calendar = Calendar.getInstance()
    private var endDate: Calendar = Calendar.getInstance()

    /**
     * Created on first access in setupRecyclerView; Glide.with(this) ties image loading to this
     * fragment's lifecycle.
     */
    private val adapterHolder: StatisticsAdapter by lazy {
        StatisticsAdapter(viewModel, Glide.with(this))
    }

    private fun setupRecyclerView() {
        binding?.mChartList?.apply {
            this.adapter = adapterHolder

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            observeEmptyData()

            // Shows the scroll arrow once the list leaves the top: if the first visible row is 3
            // the arrow is shown, and if it is 0 the arrow is hidden again.
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // The cast holds because the layout manager was set to a LinearLayoutManager a
                    // few lines above.
                    val firstVisibleItemPosition: Int =
                        (this@apply.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                    // With no visible position the arrow keeps its current state.
                    if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                        return
                    }

                    if (firstVisibleItemPosition == 0) {
                        binding?.mScrollArrow?.setVisibleArrow(View.GONE)
                    } else if (firstVisibleItemPosition > 0) {
                        binding?.mScrollArrow?.setVisibleArrow(View.VISIBLE)
                    }
                }
            })

            // dpToPx converts density-independent sizes to pixels, so the divider insets scale
            // with screen density; the left margin here is 0.
            val marginLeft = DateUtils.dpToPx(this.context, 0f)
            val dividerItemDecoration = ItemDividerDecoration(
                DividerItemDecoration.VERTICAL,
                marginLeft
            )

            dividerItemDecoration.setMargins(
                this,
                DateUtils.dpToPx(this.context, 8f),
                DateUtils.dpToPx(this.context, 60f),
                0,
                0
            )

            this.addItemDecoration(dividerItemDecoration)

            // The empty-state text and its colour are taken from resources, so they follow the
            // app's locale and theme.
            this.recyclerEmptyData = getString(R.string.rv_empty_view).let {
                RecyclerEmptyData(it).apply {
                    setTextColorRes(R.color.rv_empty_text)
                }
            }
        }

        binding?.mSwipeRefresh?.setColorSchemeResources(R.color.light_accent)
        // A pull gesture reloads the statistics for the current range and category.
        binding?.mSwipeRefresh?.setOnRefreshListener { onRefresh() }
    }

    private fun onRefresh() {
        // The spinner is cleared at once because loadStatistics runs in the background and reports
        // nothing back, so the indicator does not track the load.
        binding?.mSwipeRefresh?.isRefreshing = false

        loadStatistics()
    }

    private fun initViewModel() {

    }

    private fun initTabs() {

    }

    private fun initListeners() {

    }

    /**
     * Set to the result of getLatest in the background. Period option 0 starts the range at this
     * record's day, and falls back to one year back while the field is null.
     */
    private var latestRecord: NoteInfo? = null

    /**
     * Index into period_list_array, set by the period dialog.
     */
    private var periodIndex = 0
    /**
     * Index into menu_days_array. It decides which filter loadStatistics applies and is passed to
     * the view model.
     */
    private var menuIndex = 0

    private fun setupViews() {

        setupToolbar(binding?.mToolbar, binding?.mTitleLabel)

        binding?.mToolbar?.elevation = 0F

        // The banner is built only when the "remove_ads" preference is false or missing.
        if (!DateUtils.getBoolean(context, "remove_ads", false)) {
            setupAdBanner()
        }

        setupRecyclerView()

        // Sets the default range before the first load, so that load covers the last 30 days up to
        // today.
        loadInitialDates()
        loadStatistics()
    }

    /**
     * Holds the filtered query result of the latest load; it is written from the IO thread.
     */
    private var records: MutableList<NoteInfo>? = null

    /**
     * Single-choice list of categories. Choosing the current item returns early without a reload,
     * while a new choice updates the label and reloads.
     */
    fun showMenuDialog(view: View) {
        MaterialDialog(requireContext()).apply {
            title(R.string.select_date_range)

            listItemsSingleChoice(
                res = R.array.menu_days_array,
                initialSelection = menuIndex
            ) { _, index, text ->
                Logger.log("index : %d, text : %s", index, text)

                if (menuIndex == index) {
                    return@listItemsSingleChoice
                }

                menuIndex = index

                binding?.mAverageLabel?.text = text

                loadStatistics()
            }

            positiveButton(android.R.string.ok) { }
            negativeButton(android.R.string.cancel)

            show()
        }
    }

    /**
     * Defaults to 1 and is replaced by the id of the group returned by getFirst once the
     * background lookup completes.
     */
    private var firstGroupId: Long = 1L

    /**
     * Material Dialogs' datePicker takes (minDate, maxDate, currentDate, requireFutureDate), so
     * the end date has no lower limit and cannot be later than today.
     */
    fun showEndDatePicker(view: View) {
        // The picker gets a copy, so endDate is not touched until a date is confirmed.
        val clonedDate = if (ObjectUtils.isEmpty(this.endDate)) {
            Calendar.getInstance()
        } else {
            this.endDate.clone() as Calendar
        }
        val firstDate = Calendar.getInstance()

        MaterialDialog(requireContext()).apply {
            datePicker(
                null,
                firstDate,
                clonedDate,
                false
            ) { _, date ->
                val endDateText =
                    DateUtils.formatDate(
                        date.timeInMillis,
                        getString(R.string.date_format_general)
                    )!!

                Logger.log("endDateText : $endDateText")
                endDate = date

                // Truncated to midnight like every other path that sets the bounds.
                endDate.apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                binding?.mTotalLabel?.text = endDateText

                loadStatistics()
            }
            show()
        }
    }

    /**
     * Each pick resets both bounds to today at midnight and then shifts them. For example, if
     * today is the 20th, option 1 starts on the 13th, option 2 on the 5th and option 4 on the 1st.
     */
    fun showPeriodDialog(view: View) {
        MaterialDialog(requireContext()).apply {
            title(R.string.period_date)

            listItems(
                res = R.array.period_list_array
            ) { _, index, text ->
                Logger.log("index : %d, text : %s", index, text)
                periodIndex = index

                startDate = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                endDate = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                when (periodIndex) {
                    0 -> {
                        val info = latestRecord

                        if (info != null) {
                            // The start takes the time of the record's relevantDay instead of the
                            // midnight set above.
                            startDate.setTime(info.relevantDay)
                        } else {
                            startDate.add(Calendar.YEAR, -1)
                        }
                    }

                    1 -> {
                        startDate.add(Calendar.DAY_OF_MONTH, -7)
                    }

                    2 -> {
                        startDate.add(Calendar.DAY_OF_MONTH, -15)
                    }

                    3 -> {
                        startDate.add(Calendar.DAY_OF_MONTH, -30)
                    }

                    4 -> {
                        startDate.set(Calendar.DAY_OF_MONTH, 1)
                    }

                    // Covers the whole previous month. Called in March, the start moves to the 1st
                    // of February and the end to the last day of February, 28 or 29, as given by
                    // getActualMaximum after the month shift.
                    5 -> {
                        startDate.add(Calendar.MONTH, -1)
                        startDate.set(Calendar.DAY_OF_MONTH, 1)

                        endDate.add(Calendar.MONTH, -1)
                        endDate.set(
                            Calendar.DAY_OF_MONTH,
                            endDate.getActualMaximum(Calendar.DAY_OF_MONTH)
                        )
                    }
                }

                // This variable holds the start text first and is then reused for the end text.
                var endDateText =
                    DateUtils.formatDate(
                        startDate.timeInMillis,
                        getString(R.string.date_format_general)
                    )!!

                Logger.log("startDateText : $endDateText")
                binding?.mDateLabel?.text = endDateText

                endDateText =
                    DateUtils.formatDate(
                        endDate.timeInMillis,
                        getString(R.string.date_format_general)
                    )!!

                Logger.log("endDateText : $endDateText")
                binding?.mTotalLabel?.text = endDateText

                loadStatistics()
            }
            show()
        }
    }

    /**
     * Passing endDate as maxDate stops the start from being chosen after the current end. The
     * picker gets endDate itself rather than a copy.
     */
    fun showStartDatePicker(view: View) {
        val clonedDate = if (ObjectUtils.isEmpty(this.startDate)) {
            Calendar.getInstance()
        } else {
            this.startDate.clone() as Calendar
        }

        MaterialDialog(requireContext()).apply {
            datePicker(
                null,
                this@StatisticsFragment.endDate,
                clonedDate,
                false
            ) { _, date ->
                val dateText =
                    DateUtils.formatDate(
                        date.timeInMillis,
                        getString(R.string.date_format_general)
                    )!!

                Logger.log("startDateText : $dateText")
                startDate = date

                startDate.apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                binding?.mDateLabel?.text = dateText

                loadStatistics()
            }
            show()
        }
    }

    /**
     * Starts the database lookups in the background and, without waiting for them, sets the
     * default range of 30 days back to today.
     */
    fun loadInitialDates() {
        CoroutineScope(Dispatchers.IO).launch {
            latestRecord = DatabaseManager.getInstance(context)
                ?.noteDao()
                ?.getLatest()

            firstGroup = DatabaseManager
                .getInstance(context)?.groupDao()?.getFirst()

            firstGroupId = firstGroup!!.id
        }

        startDate = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // With today as the 31st of a 31-day month, the start becomes the 1st of that month.
        startDate.add(Calendar.DAY_OF_MONTH, -30)

        val startDateText =
            DateUtils.formatDate(
                startDate.timeInMillis,
                getString(R.string.date_format_general)
            )!!

        Logger.log("startDateText : $startDateText")
        binding?.mDateLabel?.text = startDateText

        endDate = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val endDateText =
            DateUtils.formatDate(
                endDate.timeInMillis,
                getString(R.string.date_format_general)
            )!!

        Logger.log("endDateText : $endDateText")
        binding?.mTotalLabel?.text = endDateText
    }

    /**
     * Replaces whatever is in the container with a new banner. Its listener only logs events, its
     * size comes from DateUtils.getAdSize and its unit id is looked up by the resource name
     * "admob_banner_ad_unitId".
     */
    private fun setupAdBanner() {
        context?.let {
            binding?.mContainer?.removeAllViews()

            AdView(it).apply {
                adListener = object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        Logger.log("onAdClosed")
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        Logger.log("onAdFailedToLoad")
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        Logger.log("onAdLoaded")
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        Logger.log("onAdClicked")
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        Logger.log("onAdImpression")
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                        Logger.log("onAdOpened")
                    }
                }

                setAdSize(DateUtils.getAdSize(requireActivity()))
                adUnitId = DateUtils.getStringByName(
                    it,
                    "admob_banner_ad_unitId"
                )
            }.apply {

                val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    this.addRule(RelativeLayout.CENTER_IN_PARENT)
                }

                binding?.mContainer?.addView(this, params)

                // In debug mode the request adds the AdMob "collapsible" extra with value
                // "bottom", which asks for a collapsible banner anchored at the bottom.
                if (DateUtils.isDebugMode()) {
                    val bundle: Bundle = Bundle()
                    bundle.putString("collapsible", "bottom")

                    val adRequest: AdRequest =
                        AdRequest.Builder().addNetworkExtrasBundle(
                            AdMobAdapter::class.java,
                            bundle
                        ).build()
                    this.loadAd(adRequest)
                } else {
                    val adRequest = AdRequest.Builder().build()
                    this.loadAd(adRequest)
                }
            }
        }
    }

    /**
     * viewLifecycleOwner exists only while the fragment's view exists, so this must be called
     * between view creation and view destruction.
     */
    fun loadStatistics() : Unit {
        // Leaving the screen cancels a load that is still running.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The menu array is read only for logging; menuIndex is always an index chosen from
            // this same array.
            val menu = resources.getStringArray(R.array.menu_days_array)
            Logger.log("menu : ${menu[menuIndex]}")

            // Both bounds are formatted as yyyy-MM-dd, so the query compares whole days and the
            // time of day is dropped.
            val startDateText =
                DateUtils.formatDate(
                    startDate.timeInMillis,
                    "yyyy-MM-dd"
                )!!

            Logger.log("startDateText : $startDateText")

            val endDateText = DateUtils.formatDate(
                endDate.timeInMillis,
                "yyyy-MM-dd"
            )!!

            Logger.log("endDateText : $endDateText")

            records = DatabaseManager
                .getInstance(context)?.noteDao()?.getBetween(startDateText, endDateText)
                    as MutableList<NoteInfo>?

            // Keep only the records that hold a value for the selected menu item
            when (menuIndex) {
                0 -> {
                    records = records?.filter { it.weight != 0.00 }?.toMutableList()
                }
                1 -> {
                    records = records?.filter { !ObjectUtils.isEmpty(it.exercise) }?.toMutableList()
                }
                2 -> {
                    records = records?.filter {
                        !ObjectUtils.isEmpty(it.breakfast) &&
                            !ObjectUtils.isEmpty(it.lunch) &&
                            !ObjectUtils.isEmpty(it.dinner)
                    }?.toMutableList()
                }
                3 -> {
                    records = records?.filter { !ObjectUtils.isEmpty(it.snack) }?.toMutableList()
                }
                4 -> {
                    records = records?.filter { !ObjectUtils.isEmpty(it.drink) }?.toMutableList()
                }
            }

            // Runs on the IO thread before the main-thread refresh, so the adapter is told to
            // redraw only after the view model has handled the new records.
            viewModel.updateChartData(
                adapterHolder.getItems(),
                records,
                menuIndex
            )

            // Adapter notifications must come from the main thread; the updated flag is set before
            // the redraw is requested.
            withContext(Dispatchers.Main) {
                adapterHolder.setUpdated(true)
                adapterHolder.notifyDataSetChanged()
            }
        }
    }
}
