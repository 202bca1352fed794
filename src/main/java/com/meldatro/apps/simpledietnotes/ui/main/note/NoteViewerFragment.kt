/*
 * Screen for one note. onInit takes the note from the arguments and sets up the list and pull to
 * refresh. loadNote reads the note again on a background thread and shows it through the adapter
 * as a list of zero or one rows. onViewClick routes the buttons to edit, delete, share or scroll,
 * and delete reports -1 under BundleKeys.resultKey with request key "REQUEST_NOTE_VIEWER" before
 * leaving.
 */
package com.meldatro.apps.simpledietnotes.ui.main.note

import adapter.MultiItemAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentNoteViewerBinding
import app.entity.NoteInfo
import app.ui.viewholder.NoteViewHolder
import base.BaseFragment
import com.bumptech.glide.Glide
import com.meldatro.apps.simpledietnotes.R
import com.meldatro.apps.simpledietnotes.room.database.DatabaseManager
import constants.BundleKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.NoteViewModel

/**
 * Shows the note sent under BundleKeys.noteKey as it stands in the database, with edit, delete
 * and share.
 */
class NoteViewerFragment : BaseFragment<FragmentNoteViewerBinding, NoteViewModel>(
    R.layout.fragment_note_viewer, NoteViewModel::class
) {
    /**
     * Lazy because viewModel and Glide.with(this) need the fragment to be attached.
     */
    private val adapter by lazy { MultiItemAdapter(viewModel, Glide.with(this)) }
    private var note: NoteInfo? = null

    /**
     * Overrides onInit, so initView does not run; setupBinding has already run in onViewReady
     * before this.
     */
    override fun onInit(bundle: Bundle?) {
        note = arguments?.let { BundleCompat.getParcelable(it, BundleKeys.noteKey, NoteInfo::class.java) }
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.refreshLayout?.setOnRefreshListener { loadNote() }
        loadNote()
    }

    /**
     * Reads the note again; when it is gone the empty text shows.
     */
    private fun loadNote() {
        // With no note in the arguments nothing is loaded and the list stays empty.
        val id = note?.id ?: return
        // The main-thread block goes through binding?, which copes with a view destroyed in the
        // meantime, since binding is null after onDestroyView.
        CoroutineScope(Dispatchers.IO).launch {
            val saved = DatabaseManager.getInstance(context)?.noteDao()?.getNote(id)
            withContext(Dispatchers.Main) {
                // A note gone from the database leaves this field at the copy last held, so edit
                // and share still use it.
                saved?.let { note = it }
                viewModel.updateRecords(adapter.items, listOfNotNull(saved), false)
                adapter.notifyDataSetChanged()
                // Shows the empty text only when the saved note is gone, and ends the refresh
                // spinner in both cases.
                binding?.emptyText?.visibility = if (saved == null) View.VISIBLE else View.GONE
                binding?.refreshLayout?.isRefreshing = false
            }
        }
    }

    fun onViewClick(view: View) {
        val binding = binding ?: return
        // Views are matched by identity against this binding's buttons; any other view does
        // nothing.
        when (view) {
            binding.backButton -> findNavController().popBackStack()
            binding.editButton -> note?.let {
                findNavController().navigate(R.id.NoteInputFragment, bundleOf(BundleKeys.noteKey to it))
            }
            binding.deleteButton -> deleteNote()
            binding.shareButton -> shareNote()
            binding.scrollTopButton -> binding.recyclerView.scrollToPosition(0)
        }
    }

    private fun deleteNote() {
        val note = note ?: return
        CoroutineScope(Dispatchers.IO).launch {
            DatabaseManager.getInstance(context)?.noteDao()?.delete(note)
            withContext(Dispatchers.Main) {
                // The result is set after the delete call whatever its row count, and then the
                // screen is left.
                setFragmentResult("REQUEST_NOTE_VIEWER", bundleOf(BundleKeys.resultKey to -1))
                findNavController().popBackStack()
            }
        }
    }

    private fun shareNote() {
        val note = note ?: return
        // The share text comes from NoteViewHolder.describe, so it matches the row: day, weight
        // when nonzero, and filled fields.
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, NoteViewHolder.describe(requireContext(), note))
        startActivity(Intent.createChooser(send, getString(R.string.share_note)))
    }
}
