/*
 * Binds the note viewer fragment's layout. It fills FragmentNoteViewerBinding's view fields from a
 * 13-slot array, then routes clicks on the back, edit, delete, share and scroll-to-top buttons to
 * the fragment. Construction clears view tags, creates five numbered listeners and calls
 * invalidateAll, which sets bit 4 and requests a rebind. executeBindings takes the flags under the
 * lock and, on bit 4, attaches the listeners and passes scrollArrow and recyclerView to
 * ScrollArrowBinder. Clicks come back through onCallbackClick, which calls fragment.onViewClick
 * with the clicked view when a fragment is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meldatro.apps.simpledietnotes.R;
import com.meldatro.apps.simpledietnotes.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simpledietnotes.ui.main.note.NoteViewerFragment;
import com.meldatro.apps.simpledietnotes.view.ScrollArrowView;

import callback.ClickListenerImpl;
import common.utils.ScrollArrowBinder;
import viewmodel.NoteViewModel;

public class NoteViewerBinding extends FragmentNoteViewerBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Covers slots 7 to 12. Slots 0 to 6 are read by the constructor without an entry here.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    /**
     * Bit 4 asks executeBindings to wire the listeners and the scroll arrow. Bit 1 is raised when
     * the fragment changes.
     */
    public long mNoteViewerDirtyFlags;

    // ClickListener 설정
    public final View.OnClickListener mClickListener1;
    public final View.OnClickListener mClickListener2;
    public final View.OnClickListener mClickListener3;
    public final View.OnClickListener mClickListener4;
    public final View.OnClickListener mClickListener5;

    static {
        sViewIdMap.put(R.id.container, 7);
        sViewIdMap.put(R.id.refresh_layout, 8);
        sViewIdMap.put(R.id.recycler_view, 9);
        sViewIdMap.put(R.id.toolbar, 10);
        sViewIdMap.put(R.id.title_label, 11);
        sViewIdMap.put(R.id.action_layout, 12);
    }


    public NoteViewerBinding(DataBindingComponent bindingComponent, View root) {
        // The length 13 is one more than the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewIdMap));
    }

    /**
     * The casts are positional against the superclass constructor, so their order must match its
     * parameters.
     */
    public NoteViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[12]
                , (CoordinatorLayout) bindings[7]
                , (ImageButton) bindings[3]
                , (ImageButton) bindings[4]
                , (AppCompatImageButton) bindings[2]
                , (AppCompatImageButton) bindings[1]
                , (RecyclerView) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (ScrollArrowView) bindings[6]
                , (AppCompatImageButton) bindings[5]
                , (SwipeRefreshLayout) bindings[8]
                , (CustomToolbar) bindings[10]
                , (TextView) bindings[11]
        );
        // This sets every bit, but invalidateAll at the end of the constructor replaces it with 4.
        this.mNoteViewerDirtyFlags = -1L;

        // Clears the tags on every view that executeBindings gives a listener or binds, and on
        // contentLayout.
        this.backButton.setTag(null);
        this.editButton.setTag(null);
        this.deleteButton.setTag(null);
        this.shareButton.setTag(null);
        this.contentLayout.setTag(null);
        this.scrollArrow.setTag(null);
        this.scrollTopButton.setTag(null);

        this.setRootTag(root);

        // The numbers follow executeBindings: share is 1, delete 2, back 3, edit 4 and
        // scroll-to-top 5.
        this.mClickListener4 = new ClickListenerImpl(this, 4);
        this.mClickListener5 = new ClickListenerImpl(this, 5);
        this.mClickListener3 = new ClickListenerImpl(this, 3);
        this.mClickListener1 = new ClickListenerImpl(this, 1);
        this.mClickListener2 = new ClickListenerImpl(this, 2);
        // Requests the first rebind, which attaches the listeners once the fields above are set.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 takes a NoteViewerFragment and id 6 a NoteViewModel. Any other id returns false
        // with nothing stored.
        if (2 == variableId) {
            this.setFragment((NoteViewerFragment) variable);
        } else {
            if (6 != variableId) {
                return false;
            }

            this.setViewModel((NoteViewModel) variable);
        }

        return true;
    }

    // note: 변경점이 있을 경우 이를 반영하여 화면 UI를 Update 한다.
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 1 is dropped. Bit 4 alone is enough
            // for executeBindings to wire everything.
            this.mNoteViewerDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * Bit 1 is never tested in executeBindings, so listeners are not rewired here. They read
     * fragment at click time instead.
     */
    public void setFragment(NoteViewerFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            this.mNoteViewerDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only stores the value. It raises no flag, sends no notifyPropertyChanged and requests no
     * rebind, so executeBindings does not react to it.
     */
    public void setViewModel(NoteViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    // note: 버튼 콜백리스너 설정.
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // All five sources call the same fragment.onViewClick, so the fragment must tell them
        // apart by the view passed in. A null fragment turns the click into a no-op, and an
        // unknown sourceId matches no case.
        switch (sourceId) {
            case 1:
                if (fragment != null) {
                    fragment.onViewClick(callbackArg_0);
                }
                break;
            case 2:
                if (fragment != null) {
                    fragment.onViewClick(callbackArg_0);
                }
                break;
            case 3:
                if (fragment != null) {
                    fragment.onViewClick(callbackArg_0);
                }
                break;
            case 4:
                if (fragment != null) {
                    fragment.onViewClick(callbackArg_0);
                }
                break;
            case 5:
                if (fragment != null) {
                    fragment.onViewClick(callbackArg_0);
                }
                break;
        }
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // The flags are read and cleared together, so a bit raised after this block survives for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mNoteViewerDirtyFlags;
            this.mNoteViewerDirtyFlags = 0L;
        }

        // note: 메모 뷰어 Flag 체크 및 아래 설정 된 ClickListener와 연결.
        if ((dirtyFlags & 4L) != 0L) {
            // For example, tapping deleteButton runs listener 2. That reaches case 2 in
            // onCallbackClick, which calls fragment.onViewClick with deleteButton.
            this.backButton.setOnClickListener(this.mClickListener3);
            this.editButton.setOnClickListener(this.mClickListener4);
            this.deleteButton.setOnClickListener(this.mClickListener2);
            this.shareButton.setOnClickListener(this.mClickListener1);
            // Runs once per bit-4 pass. The arrow and list are passed as a pair to
            // ScrollArrowBinder.
            ScrollArrowBinder.bindScrollArrow(this.scrollArrow, this.recyclerView);
            this.scrollTopButton.setOnClickListener(this.mClickListener5);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is pending, bit 1 included, even though executeBindings acts only
            // on bit 4.
            return this.mNoteViewerDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the super call registers zero local fields to observe.
        return false;
    }

}
