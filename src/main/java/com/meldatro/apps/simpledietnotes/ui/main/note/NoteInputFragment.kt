/*
 * Shows a form for entering or editing one diet note (weight, meals, snack, exercise, drink)
 * together with its group and day. initView reads the navigation arguments first, so the note to
 * edit and the chosen day are set before setupViews fills the fields, starts the keyboard and
 * scroll helpers, and loads the group list on the IO dispatcher. The note field decides the mode:
 * when it is set, saveNote updates that note in place, otherwise it inserts a new one. After the
 * save, saveNote posts a fragment result and pops the back stack. The fields selectedGroupId,
 * groupInfo and calendar carry the group and day choices from the binding and dropdown code into
 * the save.
 */
package com.meldatro.apps.simpledietnotes.ui.main.note

import analytics.AnalyticsLogger
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.meldatro.apps.simpledietnotes.R
import com.meldatro.apps.simpledietnotes.custom.toolbar.CustomToolbar
import com.meldatro.apps.simpledietnotes.room.database.DatabaseManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.appbar.AppBarLayout
import com.afollestad.materialdialogs.MaterialDialog
import common.utils.DateUtils
import constants.NoteArgs
import app.databinding.FragmentNoteInputBinding
import app.entity.GroupInfo
import app.entity.NoteInfo
import extension.filterDigits
import keyboard.KeyboardHeightListener
import keyboard.KeyboardHeightProvider
import logger.Logger
import util.ObjectUtils
import viewmodel.NoteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Fragment built on BaseFragment with the note view model. It also receives keyboard height
 * changes from a KeyboardHeightProvider.
 */
class NoteInputFragment : BaseFragment<FragmentNoteInputBinding, NoteViewModel>(R.layout.fragment_note_input, NoteViewModel::class), KeyboardHeightListener {
    /**
     * Registered with the activity's back dispatcher in initView, tied to this fragment's
     * lifecycle, so it is removed when the fragment is destroyed.
     */
    private val backPressedCallback = BackPressedCallback()
    inner class BackPressedCallback : OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            Logger.log("onBackPressedCallback")
            // Until a save has reached its main-thread step, back asks whether to keep the
            // changes. Once saveState is 1, the callback stays enabled and still consumes the
            // press, but it shows nothing.
            if (saveState == 0) {
                context?.also {
                    val dialog = MaterialDialog(it)
                    dialog.message(R.string.note_edit_title_text)
                    // Discard path: leaves with result code 0 and writes nothing to the database.
                    dialog.negativeButton(R.string.note_edit_cancel_action) {
                        returnToPrevious()
                    }
                    dialog.neutralButton(android.R.string.cancel)
                    dialog.positiveButton(R.string.note_edit_ok_action) {
                        // Save path runs the same saveNote as the save action, so the saving guard
                        // and result delivery apply here too. The back button binding must still
                        // exist, or the !! throws.
                        saveNote(mBinding?.backButton!!)
                    }
                    dialog.show()

                }
            }


        }
    }
    /**
     * 0 while nothing has been saved; set to 1 on the main thread just before the result is posted
     * and the screen is popped.
     */
    private var saveState = 0
    /**
     * Set when a save starts, so a second tap or the back dialog does not save the note again.
     */
    private var saving = false
    /**
     * Non-null means edit mode. saveNote writes the form values into this same object and sends it
     * back as the result.
     */
    private var noteInfo: NoteInfo? = null
    /**
     * Holds the value returned by noteInfo.clone() right after the argument is read, before
     * saveNote can change noteInfo.
     */
    private var originalNoteInfo: NoteInfo? = null
    private var groupInfo:GroupInfo? = null
    private var keyboardProvider: KeyboardHeightProvider? = null
    /**
     * Filled by loadNoteData. refreshGroups maps it in order, so a dropdown position is also an
     * index into this list.
     */
    private var groups: MutableList<GroupInfo>? = ArrayList()

    override fun onDestroy() {
        super.onDestroy()
        // Releases the keyboard height provider created in setupKeyboard.
        keyboardProvider?.close()
    }

    override fun onPause() {
        super.onPause()
        DateUtils.hideKeyboard(activity)
        // The listener is detached here and attached again in onResume, so keyboard callbacks only
        // arrive between those two calls.
        keyboardProvider?.setListener(null)

    }

    override fun onResume() {
        super.onResume()
        // Pairs with the detach in onPause. setupKeyboard also attaches the listener once it has
        // started the provider.
        keyboardProvider?.setListener(this)
    }

    /**
     * Defaults to 1. bindNote replaces it with the edited note's group or the default group, and
     * onGroupSelected replaces it when the user picks a group.
     */
    private var selectedGroupId: Long = 1
    /**
     * Starts at the current time. It is replaced by the date argument, or by the edited note's
     * relevantDay, and becomes the saved note's relevantDay.
     */
    private var calendar: Calendar = Calendar.getInstance()

    override fun initView(savedInstanceState: Bundle?) {
        //뒤로가기 이벤트 설정
        requireActivity().onBackPressedDispatcher.addCallback(this,backPressedCallback)

        // Arguments are parsed before the setup calls below, because bindNote and the header text
        // depend on noteInfo and calendar.
        arguments?.let { bundle ->
            if (bundle.containsKey(NoteArgs.getNoteInfoKey())) {
                val key = NoteArgs.getNoteInfoKey()
                // API 33 and above use the typed getParcelable; older versions use the untyped
                // overload. The safe cast turns a value of another type into null.
                noteInfo = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable(key, NoteInfo::class.java) as? NoteInfo
                } else {
                    bundle.getParcelable<NoteInfo>(key) as? NoteInfo
                }
                originalNoteInfo = noteInfo?.clone()
                Logger.log("mNoteInfo : $noteInfo")
            }
            if(bundle.containsKey(NoteArgs.getNewNoteInfoKey())){
                val key = NoteArgs.getNewNoteInfoKey()
                val newNoteInfo = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable(key, NoteInfo::class.java) as? NoteInfo
                } else {
                    bundle.getParcelable<NoteInfo>(key) as? NoteInfo
                }
                Logger.log("new noteInfo : $newNoteInfo")
            }

            if (bundle.containsKey(NoteArgs.getDateKey())) {
                val key = NoteArgs.getDateKey()
                val localDate = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getSerializable(key, LocalDate::class.java) as? LocalDate
                } else {
                    bundle.getSerializable(key) as? LocalDate
                }
                // When the date key is present it must hold a LocalDate. A null or a value of
                // another type makes the !! throw during view setup.
                calendar.time = DateUtils.toDate(localDate!!)
            }

        }
        setupHeader()
        setupInitial()
        setupDefaults()
        // setupViews is the only call in this sequence whose body does anything.
        setupViews()
    }

    override fun onKeyboardHeightChanged(height: Int, statusBarHeight: Int) {
        Logger.log("onKeyboardHeightChanged height : $height")
        // A height of zero or less means the keyboard has closed, so it is hidden explicitly as
        // well.
        if(height <= 0){
            // 키보드가 내려간 경우 키보드 숨김 처리
            DateUtils.hideKeyboard(requireContext())
        }
    }

    /**
     * Gives each of the seven inputs the same wiring: a TextWatcher whose callbacks are empty, a
     * focus listener, and an end icon that clears the field.
     */
    private fun setupTextWatchers() {
        mBinding?.weightInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable) {

            }
        })
        // On gaining focus the field requests a new layout pass. On losing focus it calls
        // clearFocus on itself.
        mBinding?.weightInput?.onFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
            if(isFocused){
                mBinding?.weightInput?.requestLayout()
            }else{
                mBinding?.weightInput?.clearFocus()
            }
        }

        mBinding?.weightLayout?.setEndIconOnClickListener {
            // Empties only this field. The value is read again from the view when saveNote runs.
            mBinding?.weightInput?.text?.clear()
        }

        mBinding?.breakfastInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable) {

            }
        })
        mBinding?.breakfastInput?.onFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
            if(isFocused){
                mBinding?.breakfastInput?.requestLayout()
            }else{
                mBinding?.breakfastInput?.clearFocus()
            }
        }

        mBinding?.breakfastLayout?.setEndIconOnClickListener {
            mBinding?.breakfastInput?.text?.clear()
        }

        mBinding?.lunchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable) {

            }
        })
        mBinding?.lunchInput?.onFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
            if(isFocused){
                mBinding?.lunchInput?.requestLayout()
            }else{
                mBinding?.lunchInput?.clearFocus()
            }
        }

        mBinding?.lunchLayout?.setEndIconOnClickListener {
            mBinding?.lunchInput?.text?.clear()
        }

        mBinding?.dinnerInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable) {

            }
        })
        mBinding?.dinnerInput?.onFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
            if(isFocused){
                mBinding?.dinnerInput?.requestLayout()
            }else{
                mBinding?.dinnerInput?.clearFocus()
            }
        }

        mBinding?.dinnerLayout?.setEndIconOnClickListener {
            mBinding?.dinnerInput?.text?.clear()
        }

        mBinding?.exerciseInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable) {

            }
        })
        mBinding?.exerciseInput?.onFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
            if(isFocused){
                mBinding?.exerciseInput?.requestLayout()
            }else{
                mBinding?.exerciseInput?.clearFocus()
            }
        }

        mBinding?.exerciseLayout?.setEndIconOnClickListener {
            mBinding?.exerciseInput?.text?.clear()
        }

        mBinding?.snackInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable) {

            }
        })
        mBinding?.snackInput?.onFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
            if(isFocused){
                mBinding?.snackInput?.requestLayout()
            }else{
                mBinding?.snackInput?.clearFocus()
            }
        }

        mBinding?.snackLayout?.setEndIconOnClickListener {
            mBinding?.snackInput?.text?.clear()
        }

        // Drink input, wired the same way as the other six fields.
        mBinding?.drinkInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable) {

            }
        })
        mBinding?.drinkInput?.onFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
            if(isFocused){
                mBinding?.drinkInput?.requestLayout()
            }else{
                mBinding?.drinkInput?.clearFocus()
            }
        }

        mBinding?.drinkLayout?.setEndIconOnClickListener {
            mBinding?.drinkInput?.text?.clear()
        }

    }

    /**
     * Order matters here: bindNote sets selectedGroupId before loadNoteData starts its background
     * lookup, which reads that id.
     */
    private fun setupViews() {
        // 다른 UI 설정 및 초기화 작업을 수행합니다.
        val toolbar: CustomToolbar? =  mBinding?.toolbar
        val menuItem = mBinding?.saveText
        setupToolbar(toolbar,menuItem)
        mBinding?.toolbar?.elevation = 0f

        // A missing remove_ads flag reads as false, so the banner is set up unless the flag is
        // stored as true.
        if(DateUtils.getBoolean(context, "remove_ads",false) == false){
            setupAds()
        }

        disableScroll()
        setupTextWatchers()
        setupKeyboard()
        setupScrollListener()
        bindNote()
        loadNoteData()
    }

    private fun setupKeyboard() {
        keyboardProvider = KeyboardHeightProvider(activity)
        // Defers starting the provider and attaching the listener to a later pass of the main
        // loop, after initView returns.
        Handler(Looper.getMainLooper()).post {
            // Start the keyboard height provider.
            keyboardProvider?.start()
            // Set this fragment as the listener.
            keyboardProvider?.setListener(this)
        }
    }

    private fun setupDefaults() {

    }

    private fun setupScrollListener() {
        // Only the vertical offset is passed on; the horizontal and previous values are ignored.
        mBinding?.nestedScrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(scrollY)
        })

    }

    private fun onScrollChanged(scrollY: Int) {
        // Threshold in pixels of vertical scroll. For example, scrollY 301 shows the arrow, while
        // 300 or 0 hides it.
        if (scrollY > 300) {
            // 스크롤 화살표 버튼 보이기
            mBinding?.scrollArrow?.setVisibleArrow(View.VISIBLE)
        } else {
            // 스크롤 화살표 버튼 숨기기
            mBinding?.scrollArrow?.setVisibleArrow(View.GONE)
        }
    }

    private fun setupHeader() {

    }

    private fun setupInitial() {

    }

    private fun loadNoteData() {
        // Database reads run on IO, and the dropdown is filled on Main afterwards. When editing, a
        // missing group falls back to id 1. For a new note it falls back to the first loaded
        // group, which throws if the group table is empty. Leaving the screen cancels the work.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The cast yields null when the database instance or DAO is null. In that case
            // refreshGroups throws at groupNames!!.
            groups = DatabaseManager.getInstance(context)?.groupDao()?.getAll() as MutableList<GroupInfo>?
            if(noteInfo != null){
                //편집시 그룹 찾기
                groupInfo = DatabaseManager.getInstance(context)?.groupDao()?.getGroup(selectedGroupId)
                if(ObjectUtils.isEmpty(groupInfo)){
                    groupInfo = DatabaseManager.getInstance(context)?.groupDao()?.getGroup(1)
                }
            }else{
                //입력시 선택된 그룹 찾기 없으면 첫 번째 그룹
                groupInfo = DatabaseManager.getInstance(context)?.groupDao()?.getGroup(selectedGroupId)
                if(ObjectUtils.isEmpty(groupInfo)){
                    groupInfo = groups?.get(0)
                }
            }

            // The adapter and text view must be touched on the main thread, so the dropdown is
            // built after switching back from IO.
            withContext(Dispatchers.Main) {
                refreshGroups()
            }
        }
    }

    /**
     * Builds the group dropdown from groups and shows the current group's display name in the
     * field. It falls back to the first name when no group was resolved, and throws when groups is
     * null or empty.
     */
    private fun refreshGroups() {

        val groupNames = groups?.map { DateUtils.getDisplayName(context, it.name) }?.toMutableList()

        var currentGroupName = groupNames?.get(0)
        if (groupInfo != null) {
            currentGroupName = DateUtils.getDisplayName(context,groupInfo?.name!!)
        }
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            groupNames!!
        )
        val categoryView = mBinding?.categoryLayout?.editText as? AutoCompleteTextView
        categoryView?.run {
            this.setAdapter(adapter)
            // Passing false for filter sets the text without filtering the adapter, so the
            // dropdown does not pop open at setup.
            this.setText(currentGroupName, false)
            this.setOnDismissListener {
                // Drops focus when the list closes, so the field does not keep focus after a
                // choice.
                this.clearFocus()
            }

            this.setOnItemClickListener { _, _, position, _ ->
                onGroupSelected(position)
            }
        }
    }

    private fun onGroupSelected(position: Int) {
        // The position indexes groups directly. This relies on the adapter having been built from
        // that list in the same order.
        val selectedGroup = groups?.get(position)
        groupInfo = selectedGroup
        // Both fields are updated because saveNote takes the color from groupInfo and the group id
        // from selectedGroupId.
        selectedGroupId = selectedGroup!!.id
    }

    private fun disableScroll() {
        Logger.log("disableScroll")
        val params:AppBarLayout.LayoutParams = mBinding?.collapsingToolbar?.layoutParams as AppBarLayout.LayoutParams
        // Clearing every scroll flag keeps the collapsing toolbar fixed instead of collapsing as
        // the content scrolls.
        params.scrollFlags = 0
        mBinding?.collapsingToolbar?.layoutParams = params
    }

    /**
     * Edit mode copies the note into the fields and moves calendar to its day. New-note mode
     * queries the default group on the calling thread. Both modes show the formatted day in the
     * header.
     */
    private fun bindNote() {
        // noteInfo에 정보가 있을 경우, 해당 정보를 이용해 초기값을 설정합니다.

        noteInfo?.let { note ->
            selectedGroupId = note.groupId
            // Weight is a number on the note, so it is turned into text with
            // DateUtils.formatDecimal before display.
            mBinding?.weightInput?.setText(DateUtils.formatDecimal(note.weight))
            mBinding?.breakfastInput?.setText(note.breakfast)
            mBinding?.lunchInput?.setText(note.lunch)
            mBinding?.dinnerInput?.setText(note.dinner)
            mBinding?.snackInput?.setText(note.snack)
            mBinding?.exerciseInput?.setText(note.exercise)
            mBinding?.drinkInput?.setText(note.drink)
            calendar.time = note.relevantDay

            // 변경할 텍스트 설정
            val relevantDayText = DateUtils.formatDate(calendar.timeInMillis, getString(R.string.relevant_day_formatter))!!
            Logger.log("relevantDayText : $relevantDayText")
            mBinding?.headerText?.text = relevantDayText

        } ?: run {
            val group = DatabaseManager.getInstance(context)?.groupDao()?.getDefaultGroup()
            if(group != null){
                selectedGroupId = group.id
            }

            val relevantDayText = DateUtils.formatDate(calendar.timeInMillis, getString(R.string.relevant_day_formatter))!!
            Logger.log("relevantDayText : $relevantDayText")
            mBinding?.headerText?.text = relevantDayText

        }

    }

    /**
     * Reads every field on the main thread and then does the database write on IO. The result and
     * navigation come afterwards on Main.
     */
    fun saveNote(v: View){
        if (saving) return
        try {
            // 사용자 데이터를 가져옵니다.
            val weight = mBinding?.weightInput?.text?.filterDigits()?.toDoubleOrNull() ?: 0.0  // 기본 값은 0.0으로 설정
            val breakfast = mBinding?.breakfastInput?.text?.toString()
            val lunch = mBinding?.lunchInput?.text?.toString()
            val dinner = mBinding?.dinnerInput?.text?.toString()
            val exercise = mBinding?.exerciseInput?.text?.toString()
            val snack = mBinding?.snackInput?.text?.toString()
            val drink = mBinding?.drinkInput?.text?.toString()
            AnalyticsLogger.logStart(context,"save",2)
            // Set after the field reads succeed and before the background job starts. Nothing in
            // this class sets it back to false.
            saving = true
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // The whole save, including the result and navigation, is skipped when context is
                // null.
                if(context != null){

                    var check = false

                    // Edit path changes the existing object, including updateAt and the group
                    // color, so the same instance is later sent back in the result.
                    noteInfo?.let { note ->
                        note.weight = weight
                        note.breakfast = breakfast
                        note.lunch = lunch
                        note.dinner = dinner
                        note.exercise = exercise
                        note.snack = snack
                        note.drink = drink
                        note.relevantDay = calendar.time
                        note.updateAt = Date()
                        note.color = groupInfo?.color
                        note.groupId = selectedGroupId
                        // 복합한 객체의 모든 필드를 출력
                        Logger.log("noteInfo : $note")
                        // check becomes true only when the update call returns a value. If the
                        // database or DAO is null, the insert branch below runs instead.
                        val result = DatabaseManager.getInstance(context)?.noteDao()?.update(note)
                        if(result != null){
                            check = true
                        }
                    }

                    // Insert path, used when there is no note to edit or the update did not run.
                    // Unlike the edit path, it does not set updateAt.
                    if(!check){
                        // NoteInfo 객체 생성
                        val noteInfo = NoteInfo()
                        noteInfo.weight = weight
                        noteInfo.breakfast = breakfast
                        noteInfo.lunch = lunch
                        noteInfo.dinner = dinner
                        noteInfo.exercise = exercise
                        noteInfo.snack = snack
                        noteInfo.drink = drink
                        noteInfo.relevantDay = calendar.time
                        noteInfo.color = groupInfo?.color
                        noteInfo.groupId = selectedGroupId

                        // 복합한 객체의 모든 필드를 출력
                        Logger.log("noteInfo : $noteInfo")

                        // NoteInfo 객체를 DB에 저장
                        val id = DatabaseManager.getInstance(context)?.noteDao()?.insert(noteInfo)
                        Logger.log("id : $id")

                    }


                    // Fragment results and navigation need the main thread.
                    withContext(Dispatchers.Main) {

                        AnalyticsLogger.logEnd("save")
                        saveState = 1
                        val result = Bundle().apply {
                            // -1 marks a completed save; returnToPrevious sends 0 for a discard.
                            putInt(NoteArgs.getResultKey(), -1)
                        }
                        noteInfo?.let {
                            result.putParcelable(NoteArgs.getNoteInfoKey(), it) // 수정된 노트 데이터

                            // 결과 전송 (편집 모드)
                            setFragmentResult("REQUEST_NOTE_EDIT", result)
                            // The same bundle goes to both edit request keys, so whichever screen
                            // registered either key receives the edited note.
                            setFragmentResult("REQUEST_NOTE_SEARCH_EDIT", result)
                            Logger.log("REQUEST_NOTE_EDIT.")
                        } ?: run {
                            // 결과 전송 (입력 모드)
                            setFragmentResult("REQUEST_NOTE_INPUT", result)
                            setFragmentResult("REQUEST_NOTE_SEARCH_INPUT", result)
                            Logger.log("REQUEST_NOTE_INPUT.")
                        }


                        // Leaves only after both results are set, so the previous screen sees them
                        // when it resumes.
                        findNavController().popBackStack()

                    }

                }

            }
        } catch (e: Exception) {
            // Catches failures from reading the fields and starting the job, and closes the save
            // analytics event.
            e.printStackTrace()
            AnalyticsLogger.logEnd("save")
        }

    }


    /**
     * Discard exit: posts result code 0 on the input request key only, in both edit and new-note
     * modes, and then pops.
     */
    private fun returnToPrevious() {
        // 뒤로 가기
        val result = Bundle().apply {
            putInt(NoteArgs.getResultKey(), 0)
        }
        setFragmentResult("REQUEST_NOTE_INPUT",result)
        findNavController().popBackStack()
    }

    /**
     * Replaces whatever is in rootContainer with one banner. Clearing the container first means
     * repeated calls leave a single AdView.
     */
    fun setupAds(){
        // Context가 null이 아니면 로직 실행
        context?.let { context ->
            mBinding?.rootContainer?.removeAllViews()
            val adView  = AdView(context)
            adView.adListener = object : AdListener(){
                override fun onAdClicked() {
                    super.onAdClicked()
                    Logger.log("onAdClicked")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Logger.log("onAdClosed")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Logger.log("onAdFailedToLoad")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    Logger.log("onAdImpression")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Logger.log("onAdLoaded")
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    Logger.log("onAdOpened")
                }
            }

            //배너사이즈
            val adSize = DateUtils.getAdSize(requireActivity())
            adView.setAdSize(adSize)
            // The ad unit id comes from a string looked up by resource name at runtime.
            adView.adUnitId = DateUtils.getStringByName(context,"admob_banner_ad_unitId")

            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, // width
                RelativeLayout.LayoutParams.WRAP_CONTENT  // height
            )

            // Full width and wrapped height, centered inside the relative container.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT) // CENTER_IN_PARENT 규칙 추가

            // Assigned exactly once in each branch below, so a val without an initializer is
            // enough.
            val request: AdRequest
            mBinding?.rootContainer?.addView(adView, layoutParams)

            // Debug builds request a collapsible banner anchored at the bottom through the AdMob
            // network extras. Other builds send a plain request.
            if(DateUtils.isDebugMode()) {
                val extras = Bundle()
                extras.putString("collapsible", "bottom")

                // collapsible 배너 요청
                request = AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()

                adView.loadAd(request)

            }else{
                request = AdRequest.Builder()
                    .build()

                adView.loadAd(request)
            }

        }

    }
}
