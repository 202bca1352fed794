/*
 * Binds the search screen's layout. Its only bind-time work is passing the scroll arrow and
 * recycler view to ScrollArrowBinder. The constructor builds a 9-slot view array, hands it to
 * SearchBindingBase, clears two view tags and calls invalidateAll, which sets bit 4 and requests a
 * rebind. executeBindings takes and clears the flags under the lock and binds the arrow when bit 4
 * is present. No click listeners are created, and the fragment and view model from setVariable are
 * only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.simpledietnotes.R;
import com.meldatro.apps.simpledietnotes.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.simpledietnotes.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simpledietnotes.ui.main.search.SearchFragment;
import com.meldatro.apps.simpledietnotes.view.ScrollArrowView;
import com.meldatro.apps.simpledietnotes.view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import common.utils.ScrollArrowBinder;
import viewmodel.NoteViewModel;

public class SearchBinding extends SearchBindingBase {

    /**
     * Covers slots 2 to 8. Slot 0, the root layout, and slot 1, the scroll arrow, are read by the
     * constructor without an entry here.
     */
    public static final SparseIntArray sSearchViewIds;

    static {
        sSearchViewIds = new SparseIntArray();
        sSearchViewIds.put(R.id.container, 2);
        sSearchViewIds.put(R.id.recycler_view, 3);

        sSearchViewIds.put(R.id.appbar_layout, 4);

        sSearchViewIds.put(R.id.collapsing_toolbar_layout, 5);
        sSearchViewIds.put(R.id.toolbar, 6);
        sSearchViewIds.put(R.id.search_view, 7);

        sSearchViewIds.put(R.id.action_layout, 8);
    }

    /**
     * Only invalidateAll writes a nonzero value, 4, and only executeBindings clears it. Access is
     * guarded by synchronized(this).
     */
    public long mSearchDirtyFlags;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        // The length 9 is one more than the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sSearchViewIds));
    }

    public SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[8]  // action_layout
                , (AppBarLayout) bindings[4]    // appbar_layout
                , (CollapsingToolbarLayout) bindings[5] // collapsing_toolbar_layout
                , (CoordinatorLayout) bindings[2]   // container
                , (KRecyclerView) bindings[3]   // recycler view
                , (ConstraintLayout) bindings[0]    // root view
                , (ScrollArrowView) bindings[1] // scroll arrow
                , (SearchView) bindings[7]  // search view
                , (CustomToolbar) bindings[6]   // toolbar
        );
        // invalidateAll below overwrites this with 4.
        this.mSearchDirtyFlags = -1L;
        // Clears the tags on the two views taken from slots 0 and 1, the ones without an id entry
        // in sSearchViewIds.
        this.mConstraintLayout.setTag(null);
        this.mScrollArrow.setTag(null);
        // Links this binding to the root view so ViewDataBinding can find it from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 2 selects the fragment, 6 the view model, and anything else returns false. Neither
        // setter raises a flag, so neither causes executeBindings to rebind.
        if (2 == variableId) {
            this.setFragment((SearchFragment) variable);
        } else {
            if (6 != variableId) {
                return false;
            }

            this.setViewModel((NoteViewModel) variable);
        }

        return true;
    }

    /**
     * Every call sets the value to exactly 4, whatever was pending, and then schedules a pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mSearchDirtyFlags = 4L;
        }

        // Called outside the lock. ViewDataBinding schedules the pass that runs executeBindings.
        this.requestRebind();
    }

    public void setFragment(SearchFragment Fragment) {
        this.mFragment = Fragment;
    }

    public void setViewModel(NoteViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Read and cleared together under the lock, so a concurrent invalidateAll is not lost.
            dirtyFlags = this.mSearchDirtyFlags;
            this.mSearchDirtyFlags = 0L;
        }

        // Bound once per invalidateAll. Later fragment or view model changes leave it as is.
        if ((dirtyFlags & 4L) != 0L) {
            ScrollArrowBinder.bindScrollArrow(this.mScrollArrow, this.mRecyclerView);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, then false until
            // invalidateAll runs again.
            return this.mSearchDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because zero local fields are registered in the super call.
        return false;
    }

}
