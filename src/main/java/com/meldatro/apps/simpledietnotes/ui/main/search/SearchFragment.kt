/*
 * Runs a note search screen: every change in the query field, each result from the edit, input or
 * viewer screens, and the first onInit all call search(). search() queries the database off the
 * main thread and then, on the main thread, replaces the adapter's items through the shared
 * NoteViewModel and redraws the whole list. Back sends result 0 under "REQUEST_NOTE_SEARCH" before
 * leaving, so the screen below can refresh.
 */
package com.meldatro.apps.simpledietnotes.ui.main.search

import adapter.MultiItemAdapter
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SearchBindingBase
import app.entity.NoteInfo
import base.BaseFragment
import com.bumptech.glide.Glide
import com.meldatro.apps.simpledietnotes.R
import com.meldatro.apps.simpledietnotes.room.database.DatabaseManager
import constants.BundleKeys
import empty.RecyclerEmptyData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.NoteViewModel

/**
 * Lists the notes whose text holds the query, newest first; a result opens the note viewer.
 */
class SearchFragment : BaseFragment<SearchBindingBase, NoteViewModel>(R.layout.fragment_search, NoteViewModel::class) {

    /**
     * Lazy, so the adapter and its Glide request manager are made on first use in onInit, once the
     * fragment is attached, and Glide loads follow this fragment's lifecycle.
     */
    private val adapter by lazy { MultiItemAdapter(viewModel, Glide.with(this)) }

    /**
     * Back tells the main screen to refresh.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The result is set before popping, so a listener on the previous screen gets it when
            // that screen comes back.
            setFragmentResult("REQUEST_NOTE_SEARCH", bundleOf(BundleKeys.resultKey to 0))
            findNavController().popBackStack()
        }
    }

    override fun onInit(bundle: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback is removed with the view; enabled from the
        // start, so back is always handled here.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        setupToolbar(binding?.mToolbar)

        binding?.mRecyclerView?.apply {
            adapter = this@SearchFragment.adapter
            layoutManager = LinearLayoutManager(context)
            observeEmptyData()
            recyclerEmptyData = RecyclerEmptyData(getString(R.string.rv_empty_view)).apply {
                setTextColorRes(R.color.rv_empty_text)
            }
        }
        // The cast holds because search() fills the items only from lists of NoteInfo.
        adapter.setOnItemClickListener { item ->
            findNavController().navigate(R.id.NoteViewerFragment, bundleOf(BundleKeys.noteKey to item as NoteInfo))
        }
        binding?.mSearchView?.doAfterTextChanged { search() }

        // A note saved or deleted from here changes the results.
        setFragmentResultListener("REQUEST_NOTE_SEARCH_EDIT") { _, _ -> search() }
        setFragmentResultListener("REQUEST_NOTE_SEARCH_INPUT") { _, _ -> search() }
        setFragmentResultListener("REQUEST_NOTE_VIEWER") { _, _ -> search() }
        // With the field still empty, this first call clears the list, so the empty view shows.
        search()
    }

    private fun search() {
        // A query of "  oats " searches "oats"; a missing binding gives "", which lists nothing.
        val query = binding?.mSearchView?.text?.toString()?.trim().orEmpty()
        CoroutineScope(Dispatchers.IO).launch {
            // notes is null when there is no database instance; updateRecords then only clears the
            // items.
            val notes = if (query.isEmpty()) emptyList() else DatabaseManager.getInstance(context)?.noteDao()?.search(query)
            withContext(Dispatchers.Main) {
                // append false replaces the previous results instead of adding to them.
                viewModel.updateRecords(adapter.items, notes, false)
                adapter.setUpdated(true)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
