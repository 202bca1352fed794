package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.simpledietnotes.ui.main.note.NoteInputFragment;

import callback.ClickListenerImpl;
import common.utils.ScrollArrowBinder;
import viewmodel.NoteViewModel;

/**
 * Binds the note-input screen. The first pass sets one click listener and pairs the scroll arrow,
 * and clicks are forwarded to the current NoteInputFragment.
 */
public class FragmentNoteInputBindingImpl extends FragmentNoteInputBinding implements ClickListenerImpl.ClickHandler {

  // view id -> binding index
  public static final SparseIntArray sViewIds;
  static {
    // Lists binding indices 3–39. Indices 0–2 are the three views whose tags are cleared in the
    // constructor. All indices stay below the slot count of 40.
    sViewIds = new SparseIntArray();
    sViewIds.put(2131296441, 3);
    sViewIds.put(2131296837, 4);
    sViewIds.put(2131296908, 5);
    sViewIds.put(2131296569, 6);
    sViewIds.put(2131296570, 7);
    sViewIds.put(2131296744, 8);
    sViewIds.put(2131296743, 9);
    sViewIds.put(2131296480, 10);
    sViewIds.put(2131296812, 11);
    sViewIds.put(2131296813, 12);
    sViewIds.put(2131296811, 13);
    sViewIds.put(2131296994, 14);
    sViewIds.put(2131296995, 15);
    sViewIds.put(2131296993, 16);
    sViewIds.put(2131296389, 17);
    sViewIds.put(2131296390, 18);
    sViewIds.put(2131296388, 19);
    sViewIds.put(2131296625, 20);
    sViewIds.put(2131296626, 21);
    sViewIds.put(2131296624, 22);
    sViewIds.put(2131296487, 23);
    sViewIds.put(2131296488, 24);
    sViewIds.put(2131296486, 25);
    sViewIds.put(2131296534, 26);
    sViewIds.put(2131296535, 27);
    sViewIds.put(2131296533, 28);
    sViewIds.put(2131296876, 29);
    sViewIds.put(2131296877, 30);
    sViewIds.put(2131296875, 31);
    sViewIds.put(2131296508, 32);
    sViewIds.put(2131296509, 33);
    sViewIds.put(2131296507, 34);
    sViewIds.put(2131296358, 35);
    sViewIds.put(2131296424, 36);
    sViewIds.put(2131296954, 37);
    sViewIds.put(2131296955, 38);
    sViewIds.put(2131296334, 39);
  }
  // click listener
  public final android.view.View.OnClickListener mCallback9;

  public FragmentNoteInputBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 40 slots: one more than the highest index used, which is 39.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 40, null, sViewIds));
  }
  public FragmentNoteInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each bindings[] entry is cast to the type expected at that parameter position. A wrong index
    // fails at runtime, or silently when the types match.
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
    // Only the views at indices 0–2, which sViewIds does not list, have their tag cleared.
    this.backButton.setTag(null);
    this.contentLayout.setTag(null);
    this.scrollArrow.setTag(null);
    setRootTag(root);
    // listeners
    mCallback9 = new ClickListenerImpl(this, 1);
    // Runs after the listener field is assigned, so no bind pass can read it unset.
    invalidateAll();
  }

  // variable ids: 2 = fragment, 6 = view model
  @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so a caller can tell the variable is not part of this
        // layout.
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
                // Replaces the all-ones field default with just the initial-bind bit.
                dirtyFlags = 0x4L;
            }
            requestRebind();
        }

    @Override
    public boolean hasPendingBindings() {
            // Also true when only the fragment bit is set, even though that bit causes no view
            // work.
            synchronized(this) {
                return dirtyFlags != 0;
            }
        }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing observed here ever triggers a rebind.
        return false;
    }

    /**
     * Sets bit 0x1 and schedules a rebind. The listener reads mFragment at click time, so the new
     * value applies from the next click.
     */
    public void setFragment(NoteInputFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Stores the view model only. No dirty bit, notification or rebind follows.
     */
    public void setViewModel(NoteViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the setters' lock, so bits set during this pass survive to the next
        // one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            // Only the initial-bind bit does view work. The fragment bit is consumed without
            // effect.
            if ((dirtyFlags & 0x4L) != 0) {

                this.backButton.setOnClickListener(mCallback9);
                ScrollArrowBinder.bindScrollView(this.scrollArrow, this.nestedScrollView);
            }
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        NoteInputFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        // sourceId is never read, because only one listener, created with id 1, exists. A click
        // arriving while mFragment is null is dropped.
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
