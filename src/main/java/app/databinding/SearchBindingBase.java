/*
 * Holds the search layout's views as final fields, plus two mutable references, mFragment and
 * mViewModel, that SearchBinding's setters fill after construction. The constructor forwards
 * bindingComponent, the root view and localFieldCount to ViewDataBinding and copies each view
 * argument into its field in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.simpledietnotes.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.simpledietnotes.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simpledietnotes.ui.main.search.SearchFragment;
import com.meldatro.apps.simpledietnotes.view.ScrollArrowView;
import com.meldatro.apps.simpledietnotes.view.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import viewmodel.NoteViewModel;

public abstract class SearchBindingBase extends ViewDataBinding {

    public final RelativeLayout mContainer;
    public final AppBarLayout mAppBar;
    public final CollapsingToolbarLayout mCollapsingToolbar;
    public final CoordinatorLayout mCoordinator;
    public final KRecyclerView mRecyclerView;
    public final ConstraintLayout mConstraintLayout;
    public final ScrollArrowView mScrollArrow;
    public final SearchView mSearchView;
    public final CustomToolbar mToolbar;
    /**
     * The constructor does not set this, so it stays null until setFragment or setVariable with id
     * 2.
     */
    public SearchFragment mFragment;
    /**
     * Null until setViewModel or setVariable with id 6 assigns it.
     */
    public NoteViewModel mViewModel;

    /**
     * The arguments are positional and must follow SearchBinding's cast order. Each view type
     * appears once, so a swap fails to compile.
     */
    public SearchBindingBase(Object bindingComponent, View view, int localFieldCount, RelativeLayout container, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, KRecyclerView recyclerView, ConstraintLayout constraintLayout, ScrollArrowView scrollArrow, SearchView searchView, CustomToolbar toolbar) {
        super(bindingComponent, view, localFieldCount);

        this.mContainer = container;
        this.mAppBar = appBar;
        this.mCollapsingToolbar = collapsingToolbar;
        this.mCoordinator = coordinator;
        this.mRecyclerView = recyclerView;
        this.mConstraintLayout = constraintLayout;
        this.mScrollArrow = scrollArrow;
        this.mSearchView = searchView;
        this.mToolbar = toolbar;
    }
}
