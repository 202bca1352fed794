/*
 * Implements the note entry binding: it locates the form's views through a fixed id-to-slot map
 * and keeps the fragment variable. On its first bind it attaches one click listener to the back
 * button and passes the scroll arrow and scroll view to ScrollArrowBinder. A click returns through
 * onCallbackClick, which calls saveNote on the current fragment. dirtyFlags, guarded by
 * synchronizing on this, records pending work: invalidateAll and setFragment set bits and request
 * a rebind, and executeBindings takes and clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.simpledietnotes.R;
import com.meldatro.apps.simpledietnotes.ui.main.note.NoteInputFragment;

import callback.ClickListenerImpl;
import common.utils.ScrollArrowBinder;
import viewmodel.NoteViewModel;

public class FragmentNoteInputBindingImpl extends FragmentNoteInputBinding implements ClickListenerImpl.ClickHandler {

  // view id -> binding index
  public static final SparseIntArray sViewIds;
  static {
    // The ids here fill slots 3 to 39 of the 40-slot array. Slots 0 to 2, the content layout, back
    // button and scroll arrow, come from layout tags, and they are the only views whose tags the
    // constructor clears.
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.container, 3);
    sViewIds.put(R.id.nested_scroll_view, 4);
    sViewIds.put(R.id.list_layout, 5);
    sViewIds.put(R.id.category_layout, 6);
    sViewIds.put(R.id.status_text, 7);
    sViewIds.put(R.id.tag_layout, 8);
    sViewIds.put(R.id.memo_input, 9);
    sViewIds.put(R.id.input_card, 10);
    sViewIds.put(R.id.header_layout, 11);
    sViewIds.put(R.id.day_text, 12);
    sViewIds.put(R.id.input_title_text, 13);
    sViewIds.put(R.id.weight_icon, 14);
    sViewIds.put(R.id.weight_layout, 15);
    sViewIds.put(R.id.weight_input, 16);
    sViewIds.put(R.id.breakfast_icon, 17);
    sViewIds.put(R.id.breakfast_layout, 18);
    sViewIds.put(R.id.breakfast_input, 19);
    sViewIds.put(R.id.lunch_icon, 20);
    sViewIds.put(R.id.lunch_layout, 21);
    sViewIds.put(R.id.lunch_input, 22);
    sViewIds.put(R.id.dinner_icon, 23);
    sViewIds.put(R.id.dinner_layout, 24);
    sViewIds.put(R.id.dinner_input, 25);
    sViewIds.put(R.id.exercise_icon, 26);
    sViewIds.put(R.id.exercise_layout, 27);
    sViewIds.put(R.id.exercise_input, 28);
    sViewIds.put(R.id.snack_icon, 29);
    sViewIds.put(R.id.snack_layout, 30);
    sViewIds.put(R.id.snack_input, 31);
    sViewIds.put(R.id.drink_icon, 32);
    sViewIds.put(R.id.drink_layout, 33);
    sViewIds.put(R.id.drink_input, 34);
    sViewIds.put(R.id.appbar_layout, 35);
    sViewIds.put(R.id.collapsing_toolbar_layout, 36);
    sViewIds.put(R.id.toolbar, 37);
    sViewIds.put(R.id.footer_text, 38);
    sViewIds.put(R.id.action_layout, 39);
  }
  // click listener
  public final android.view.View.OnClickListener mCallback9;

  public FragmentNoteInputBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Builds the 40-slot view array from the root, then delegates to the array constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 40, null, sViewIds));
  }
  public FragmentNoteInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed fields. Each cast must fit the view at its slot, because a mismatch throws
    // ClassCastException when the binding is built.
    super(bindingComponent, root, 0
      , (android.widget.RelativeLayout) bindings[39]
      , (com.google.android.material.appbar.AppBarLayout) bindings[35]
      , (com.google.android.material.textfield.TextInputEditText) bindings[19]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
      , (com.google.android.material.textfield.TextInputLayout) bindings[18]
      , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[36]
      , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
      , (androidx.cardview.widget.CardView) bindings[10]
      , (com.google.android.material.textfield.TextInputEditText) bindings[25]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
      , (com.google.android.material.textfield.TextInputLayout) bindings[24]
      , (com.google.android.material.textfield.TextInputEditText) bindings[34]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
      , (com.google.android.material.textfield.TextInputLayout) bindings[33]
      , (com.google.android.material.textfield.TextInputEditText) bindings[28]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
      , (com.google.android.material.textfield.TextInputLayout) bindings[27]
      , (com.google.android.material.textfield.TextInputLayout) bindings[6]
      , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[7]
      , (com.google.android.material.textfield.TextInputEditText) bindings[22]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
      , (com.google.android.material.textfield.TextInputLayout) bindings[21]
      , (com.google.android.material.textfield.TextInputEditText) bindings[9]
      , (com.google.android.material.textfield.TextInputLayout) bindings[8]
      , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
      , (android.widget.TextView) bindings[13]
      , (android.widget.RelativeLayout) bindings[11]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (com.meldatro.apps.simpledietnotes.view.ScrollArrowView) bindings[2]
      , (androidx.core.widget.NestedScrollView) bindings[4]
      , (com.google.android.material.textfield.TextInputEditText) bindings[31]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
      , (com.google.android.material.textfield.TextInputLayout) bindings[30]
      , (android.widget.LinearLayout) bindings[5]
      , (com.meldatro.apps.simpledietnotes.custom.toolbar.CustomToolbar) bindings[37]
      , (android.widget.TextView) bindings[38]
      , (com.fauji.commaseparated.widget.CommaSeparatedEditText) bindings[16]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
      , (com.google.android.material.textfield.TextInputLayout) bindings[15]
      );
    // Clears the tags of the three views that were found by tag lookup.
    this.backButton.setTag(null);
    this.contentLayout.setTag(null);
    this.scrollArrow.setTag(null);
    // Stores this binding on the root so the library can return it for that view.
    setRootTag(root);
    // listeners
    mCallback9 = new ClickListenerImpl(this, 1);
    // mCallback9 carries source id 1, which onCallbackClick never examines. invalidateAll leaves
    // only the initial-bind bit set and requests a rebind, so the first bind attaches the
    // listener.
    invalidateAll();
  }

  // variable ids: 2 = fragment, 6 = view model
  @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, so the caller can tell the variable does not belong to
        // this layout.
        switch (variableId) {
            case 2:
                setFragment((com.meldatro.apps.simpledietnotes.ui.main.note.NoteInputFragment) variable);
                break;
            case 6:
                setViewModel((NoteViewModel) variable);
                break;
            default:
                return false;
            }
            return true;
        }

    public void invalidateAll() {
            synchronized(this) {
                // Overwrites the flags with 0x4 alone, the only bit executeBindings acts on.
                dirtyFlags = 0x4L;
            }
            requestRebind();
        }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                // Stays true from construction, or from any setter call, until executeBindings
                // zeroes the flags.
                return dirtyFlags != 0;
            }
        }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    public void setFragment(NoteInputFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // executeBindings never tests 0x1; the listener reads mFragment when clicked, so
            // swapping fragments needs no rewiring.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setViewModel(NoteViewModel ViewModel) {
        // Stores the reference without marking anything dirty; no bind step reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps any bits set by another thread
            // during this pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            // With flags of 0x1 alone, after only a setFragment, this block is skipped and the
            // views keep the listeners they already have.
            if ((dirtyFlags & 0x4L) != 0) {

                this.backButton.setOnClickListener(mCallback9);
                ScrollArrowBinder.bindScrollView(this.scrollArrow, this.nestedScrollView);
            }
    }

    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        NoteInputFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        // Copies mFragment into a local before testing it, so a concurrent setFragment cannot null
        // it between the check and the call; with a null fragment the click does nothing. Every
        // click calls saveNote, whatever sourceId is.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {

            fragment.saveNote(callbackArg_0);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 2 (0x4L): initial bind
    flag mapping end*/
}
