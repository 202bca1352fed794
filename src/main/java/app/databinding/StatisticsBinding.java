/*
 * Binds the statistics screen's layout and routes taps on four views to StatisticsFragment
 * methods. The constructor fills StatisticsBindingBase from a 20-slot view array, clears view
 * tags, creates four numbered listeners and calls invalidateAll, which sets bit 4 and requests a
 * rebind. executeBindings takes and clears the flags under the lock and, on bit 4, attaches the
 * listeners and passes the scroll arrow and chart list to ScrollArrowBinder. onCallbackClick maps
 * each listener number to a fragment method and does nothing while mFragment is null. setVariable
 * takes the fragment as id 2 and a NoteViewModel as id 6.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meldatro.apps.simpledietnotes.R;
import com.meldatro.apps.simpledietnotes.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.simpledietnotes.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simpledietnotes.ui.main.statistics.StatisticsFragment;
import com.meldatro.apps.simpledietnotes.view.ScrollArrowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import callback.ClickListenerImpl;
import common.utils.ScrollArrowBinder;
import viewmodel.NoteViewModel;

public class StatisticsBinding extends StatisticsBindingBase implements ClickListenerImpl.ClickHandler {

    /**
     * Covers slots 6 to 19. Slots 0 to 5 are read by the constructor without an entry here.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    /**
     * Bit 4 drives the bind pass, and bit 1 records a fragment change. Access is guarded by
     * synchronized(this).
     */
    public long mDirtyFlags;

    // ClickListener 설정
    public final View.OnClickListener mClickListener4;
    public final View.OnClickListener mClickListener1;
    public final View.OnClickListener mClickListener3;
    public final View.OnClickListener mClickListener2;

    static {
        sViewIdMap.put(R.id.container, 6);
        sViewIdMap.put(R.id.refresh_layout, 7);
        sViewIdMap.put(R.id.recycler_view, 8);
        sViewIdMap.put(R.id.appbar_layout, 9);
        sViewIdMap.put(R.id.collapsing_toolbar_layout, 10);
        sViewIdMap.put(R.id.toolbar, 11);
        sViewIdMap.put(R.id.title_label, 12);
        sViewIdMap.put(R.id.summary_container, 13);
        sViewIdMap.put(R.id.total_label, 14);
        sViewIdMap.put(R.id.empty_container, 15);
        sViewIdMap.put(R.id.empty_label, 16);
        sViewIdMap.put(R.id.chart_container, 17);
        sViewIdMap.put(R.id.min_label, 18);
        sViewIdMap.put(R.id.action_layout, 19);
    }


    public StatisticsBinding(DataBindingComponent bindingComponent, View root) {
        // The length 20 is one more than the highest slot, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewIdMap));
    }

    /**
     * Slot 1 goes to mAverageLabel, 3 to mMaxLabel, 2 to mDateLabel, 4 to mRefreshButton, 5 to
     * mScrollArrow and 0 to mChartLayout. These are exactly the views whose tags are cleared
     * below.
     */
    public StatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[19]
                , (AppBarLayout) bindings[9]
                , (CollapsingToolbarLayout) bindings[10]
                , (CoordinatorLayout) bindings[6]
                , (TextView) bindings[14]
                , (RelativeLayout) bindings[13]
                , (AppCompatTextView) bindings[1]
                , (TextView) bindings[18]
                , (RelativeLayout) bindings[17]
                , (AppCompatTextView) bindings[3]
                , (KRecyclerView) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (ScrollArrowView) bindings[5]
                , (ImageButton) bindings[4]
                , (TextView) bindings[16]
                , (RelativeLayout) bindings[15]
                , (AppCompatTextView) bindings[2]
                , (SwipeRefreshLayout) bindings[7]
                , (CustomToolbar) bindings[11]
                , (TextView) bindings[12]
        );
        // invalidateAll below replaces this with 4.
        this.mDirtyFlags = -1L;
        this.mAverageLabel.setTag(null);
        this.mMaxLabel.setTag(null);
        this.mChartLayout.setTag(null);
        this.mScrollArrow.setTag(null);
        this.mRefreshButton.setTag(null);
        this.mDateLabel.setTag(null);

        // Links this binding to the root view so ViewDataBinding can find it from that view.
        this.setRootTag(root);

        // Each number is the sourceId matched in onCallbackClick. 1 reaches showMenuDialog, 2
        // showStartDatePicker, 3 showEndDatePicker and 4 showPeriodDialog.
        this.mClickListener4 = new ClickListenerImpl(this, 4);
        this.mClickListener2 = new ClickListenerImpl(this, 2);
        this.mClickListener3 = new ClickListenerImpl(this, 3);
        this.mClickListener1 = new ClickListenerImpl(this, 1);
        // Requests the first rebind, after all listeners exist, so executeBindings never attaches
        // a null one.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 takes a StatisticsFragment and id 6 a NoteViewModel. Any other id returns false
        // with nothing stored.
        if (2 == variableId) {
            this.setFragment((StatisticsFragment) variable);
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
            // This assigns rather than ORs, so a pending bit 1 from setFragment is dropped. Bit 4
            // alone is what executeBindings acts on.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * Bit 1 is not tested in executeBindings, so listeners are not rewired. They pick up the new
     * fragment on the next click.
     */
    public void setFragment(StatisticsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Property id 2 is the same id that setVariable accepts for the fragment.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only stores the value. There is no flag, notification or rebind, so no view changes because
     * of it.
     */
    public void setViewModel(NoteViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    // note: 버튼 콜백리스너 설정.
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // Any sourceId other than 1 to 4 matches no case, and the click is ignored.
        switch (sourceId) {
            case 1:
                if (mFragment != null) {
                    mFragment.showMenuDialog(callbackArg_0);
                }
                break;
            case 2:
                if (mFragment != null) {
                    mFragment.showStartDatePicker(callbackArg_0);
                }
                break;
            case 3:
                if (mFragment != null) {
                    mFragment.showEndDatePicker(callbackArg_0);
                }
                break;
            case 4:
                if (mFragment != null) {
                    mFragment.showPeriodDialog(callbackArg_0);
                }
                break;
        }
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared together, so a bit raised after this block is kept
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // note: Flag 체크 및 아래 설정 된 ClickListener와 연결.
        if ((dirtyFlags & 4L) != 0L) {
            // Traced through onCallbackClick: mAverageLabel uses 1 and reaches showMenuDialog, and
            // mMaxLabel uses 3 and reaches showEndDatePicker. mRefreshButton uses 4 and reaches
            // showPeriodDialog, and mDateLabel uses 2 and reaches showStartDatePicker.
            this.mAverageLabel.setOnClickListener(this.mClickListener1);
            this.mMaxLabel.setOnClickListener(this.mClickListener3);
            // The list passed here is mChartList, the KRecyclerView from slot 8.
            ScrollArrowBinder.bindScrollArrow(this.mScrollArrow, this.mChartList);
            this.mRefreshButton.setOnClickListener(this.mClickListener4);
            this.mDateLabel.setOnClickListener(this.mClickListener2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after setFragment, even
            // though bit 1 alone leaves every view unchanged.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the super call registers zero local fields to observe.
        return false;
    }

}
