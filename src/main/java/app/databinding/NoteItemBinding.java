/*
 * Data binding for one note row. The constructor maps the row's views into slots and marks
 * everything dirty, setVariable stores the item, listener and view model, and executeBindings
 * applies what is pending. Only the click listener is ever written to a view here; the three texts
 * are public fields for the holder to fill. mDirtyFlags, guarded by this object's lock, decides
 * whether executeBindings touches the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.simpledietnotes.R;

import app.entity.NoteInfo;
import viewmodel.NoteViewModel;

/**
 * Binds a note row (note_item). The holder fills the three texts; the binding keeps the row's
 * variables and sets the listener on the row.
 */
public class NoteItemBinding extends ViewDataBinding {

    /**
     * Maps each text view's id to its slot in the bindings array; the constructor reads slot 0 as
     * the root.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(R.id.date_text, 1);
        sViewIdMap.put(R.id.weight_text, 2);
        sViewIdMap.put(R.id.note_text, 3);
    }

    public final View mRoot;
    public final TextView dateText;
    public final TextView weightText;
    public final TextView noteText;

    public NoteViewModel mViewModel;
    public NoteInfo mItem;
    public View.OnClickListener mListener;

    /**
     * Bit 1 marks a new listener, bit 2 the first bind.
     */
    public long mDirtyFlags;

    public NoteItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIdMap));
    }

    public NoteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mRoot = (View) bindings[0];
        this.dateText = (TextView) bindings[1];
        this.weightText = (TextView) bindings[2];
        this.noteText = (TextView) bindings[3];
        // The layout tag the mapper checked is cleared once mapping is done, and setRootTag then
        // attaches this binding to the root view.
        this.mRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    // variable ids: 3 = item, 5 = listener, 6 = view model
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                this.mItem = (NoteInfo) variable;
                break;
            case 5:
                this.mListener = (View.OnClickListener) variable;
                synchronized (this) {
                    // Only the listener sets a dirty bit; the item and the view model are stored
                    // without a rebind, since no view in this binding reads them.
                    this.mDirtyFlags |= 1L;
                }
                this.notifyPropertyChanged(5);
                this.requestRebind();
                break;
            case 6:
                this.mViewModel = (NoteViewModel) variable;
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ors, so a full invalidate replaces any pending bits with the
            // first-bind bit.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock, so a bit set by setVariable after this point is
            // kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 3 covers both bits: the first pass sets the listener even while it is still null,
        // and a later new listener is applied on the following pass.
        if ((dirtyFlags & 3L) != 0L) {
            this.mRoot.setOnClickListener(this.mListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
