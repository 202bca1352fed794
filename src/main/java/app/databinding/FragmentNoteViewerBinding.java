/*
 * Declares the note viewer screen's binding. It holds final references to buttons for back, edit,
 * delete, share and scroll-to-top, a RecyclerView, a SwipeRefreshLayout, an empty-state text and a
 * scroll arrow, plus fragment and view model variables. A subclass supplies each view to the
 * constructor once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meldatro.apps.simpledietnotes.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simpledietnotes.ui.main.note.NoteViewerFragment;
import com.meldatro.apps.simpledietnotes.view.ScrollArrowView;

import viewmodel.NoteViewModel;

/**
 * Holds final references to the note-viewer screen's views. Only viewModel and fragment can
 * change after construction.
 */
public abstract class FragmentNoteViewerBinding extends ViewDataBinding {

  /**
   * Public and non-final, so any holder of the binding can replace it.
   */
  public NoteViewModel viewModel;

  /**
   * Public and non-final like viewModel; nothing in this class reacts when it is replaced.
   */
  public NoteViewerFragment fragment;

  public final RelativeLayout rootContainer;

  public final CoordinatorLayout coordinatorLayout;

  public final ImageButton backButton;

  public final ImageButton editButton;

  public final AppCompatImageButton deleteButton;

  public final AppCompatImageButton shareButton;

  public final RecyclerView recyclerView;

  public final ConstraintLayout contentLayout;

  public final ScrollArrowView scrollArrow;

  public final AppCompatImageButton scrollTopButton;

  public final SwipeRefreshLayout refreshLayout;

  public final CustomToolbar toolbar;

  public final TextView emptyText;

  /**
   * Takes the base-class arguments, then the thirteen views in field order. A subclass that passes
   * views from a lookup array must keep its casts in this same order.
   */
  public FragmentNoteViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootContainer, CoordinatorLayout coordinatorLayout, ImageButton backButton,
      ImageButton editButton, AppCompatImageButton deleteButton, AppCompatImageButton shareButton,
      RecyclerView recyclerView, ConstraintLayout contentLayout, ScrollArrowView scrollArrow,
      AppCompatImageButton scrollTopButton, SwipeRefreshLayout refreshLayout, CustomToolbar toolbar,
      TextView emptyText) {
    // The base class is set up first, with the observed-field count that the subclass chooses.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.backButton = backButton;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.shareButton = shareButton;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.scrollArrow = scrollArrow;
    this.scrollTopButton = scrollTopButton;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }
}
