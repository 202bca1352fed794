/*
 * Holds the statistics layout's views as final fields, plus mutable mFragment and mViewModel
 * references that StatisticsBinding's setters fill. The constructor forwards bindingComponent, the
 * root view and localFieldCount to ViewDataBinding, then copies the twenty view arguments into
 * their fields in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meldatro.apps.simpledietnotes.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.simpledietnotes.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simpledietnotes.ui.main.statistics.StatisticsFragment;
import com.meldatro.apps.simpledietnotes.view.ScrollArrowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import viewmodel.NoteViewModel;

public abstract class StatisticsBindingBase extends ViewDataBinding {

    public final RelativeLayout mContainer;
    public final AppBarLayout mAppBar;
    public final CollapsingToolbarLayout mCollapsingToolbar;
    public final CoordinatorLayout mCoordinator;
    /**
     * mTotalLabel and mSummaryContainer come from slots 14 and 13, which StatisticsBinding maps
     * from total_label and summary_container.
     */
    public final TextView mTotalLabel;
    public final RelativeLayout mSummaryContainer;
    public final AppCompatTextView mAverageLabel;
    public final TextView mMinLabel;
    public final RelativeLayout mChartContainer;
    public final AppCompatTextView mMaxLabel;
    public final KRecyclerView mChartList;
    public final ConstraintLayout mChartLayout;
    public final ScrollArrowView mScrollArrow;
    public final ImageButton mRefreshButton;
    /**
     * mEmptyLabel and mEmptyContainer come from slots 16 and 15, mapped from empty_label and
     * empty_container.
     */
    public final TextView mEmptyLabel;
    public final RelativeLayout mEmptyContainer;
    public final AppCompatTextView mDateLabel;
    public final SwipeRefreshLayout mSwipeRefresh;
    public final CustomToolbar mToolbar;
    public final TextView mTitleLabel;
    /**
     * The constructor does not set this, so it stays null until setViewModel or setVariable with
     * id 6.
     */
    public NoteViewModel mViewModel;
    /**
     * Null until setFragment or setVariable with id 2. While it is null, StatisticsBinding ignores
     * every click.
     */
    public StatisticsFragment mFragment;

    /**
     * The arguments are positional. Several TextView, AppCompatTextView and RelativeLayout
     * parameters share a type, so swapping two of them in StatisticsBinding's call still compiles
     * but stores the wrong view.
     */
    public StatisticsBindingBase(Object bindingComponent, View view, int localFieldCount, RelativeLayout container, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, TextView totalLabel, RelativeLayout summaryContainer, AppCompatTextView averageLabel, TextView minLabel, RelativeLayout chartContainer, AppCompatTextView maxLabel, KRecyclerView chartList, ConstraintLayout chartLayout, ScrollArrowView scrollArrow, ImageButton refreshButton, TextView emptyLabel, RelativeLayout emptyContainer, AppCompatTextView dateLabel, SwipeRefreshLayout refreshLayout, CustomToolbar toolbar, TextView titleLabel) {
        super(bindingComponent, view, localFieldCount);

        this.mContainer = container;
        this.mAppBar = appBar;
        this.mCollapsingToolbar = collapsingToolbar;
        this.mCoordinator = coordinator;
        this.mTotalLabel = totalLabel;
        this.mSummaryContainer = summaryContainer;
        this.mAverageLabel = averageLabel;
        this.mMinLabel = minLabel;
        this.mChartContainer = chartContainer;
        this.mMaxLabel = maxLabel;
        this.mChartList = chartList;
        this.mChartLayout = chartLayout;
        this.mScrollArrow = scrollArrow;
        this.mRefreshButton = refreshButton;
        this.mEmptyLabel = emptyLabel;
        this.mEmptyContainer = emptyContainer;
        this.mDateLabel = dateLabel;
        // The parameter named refreshLayout is stored as mSwipeRefresh.
        this.mSwipeRefresh = refreshLayout;
        this.mToolbar = toolbar;
        this.mTitleLabel = titleLabel;
    }
}
