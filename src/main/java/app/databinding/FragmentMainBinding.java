/*
 * Declares the main screen's binding: one final reference per view of the layout, plus two mutable
 * variables, a fragment and a view model. A subclass's constructor supplies every view to this
 * constructor in a single call. The view references are assigned once and never replaced, so code
 * may keep them for the binding's whole lifetime. Only the two variables change later, through the
 * subclass's setters. Callers reach the calendar, the summary card, the toolbar and the buttons
 * through these fields rather than by looking views up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.simpledietnotes.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simpledietnotes.ui.main.main.MainFragment;
import com.meldatro.apps.simpledietnotes.view.ScrollArrowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kizitonwose.calendar.view.CalendarView;

import viewmodel.NoteViewModel;

public abstract class FragmentMainBinding extends ViewDataBinding {

  /**
   * Set through setViewModel in the subclass, whose bind step never reads it.
   */
  public NoteViewModel mViewModel;

  /**
   * Receives click callbacks through the subclass; it may be null, and while it is, the subclass's
   * click handler drops every click.
   */
  public MainFragment mFragment;

  public final RelativeLayout mainContainer;

  public final AppCompatButton addMealButton;

  public final AppCompatImageView headerImage;

  public final LinearLayout summaryLayout;

  public final AppBarLayout appBar;

  public final ImageButton menuButton;

  public final LinearLayout filterLayout;

  public final TextView titleText;

  public final LinearLayout calendarHeader;

  public final CalendarView calendarView;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final CardView summaryCard;

  public final TextView totalCaloriesText;

  public final TextView goalText;

  public final TextView remainingText;

  public final AppCompatImageView statusImage;

  public final TextView statusText;

  public final TextView weekdayText;

  public final TextView emptyText;

  public final ImageButton previousMonthButton;

  public final ConstraintLayout contentLayout;

  public final ScrollArrowView scrollArrow;

  public final NestedScrollView nestedScrollView;

  public final AppCompatButton saveButton;

  public final TextView countText;

  public final TextView subtitleText;

  public final ImageButton nextMonthButton;

  public final TextView headerText;

  public final LinearLayout listLayout;

  public final CustomToolbar toolbar;

  public final TextView footerText;

  public final TextView hintText;

  /**
   * Takes the binding component, root view and observed-field count for the base class, then one
   * view per field in declaration order. The subclass passes each view already cast from its
   * lookup array, so the parameter order here must stay in step with that subclass's casts.
   */
  public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout mainContainer, AppCompatButton addMealButton,
      AppCompatImageView headerImage, LinearLayout summaryLayout, AppBarLayout appBar,
      ImageButton menuButton, LinearLayout filterLayout, TextView titleText,
      LinearLayout calendarHeader, CalendarView calendarView,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout,
      CardView summaryCard, TextView totalCaloriesText, TextView goalText, TextView remainingText,
      AppCompatImageView statusImage, TextView statusText, TextView weekdayText,
      TextView emptyText, ImageButton previousMonthButton, ConstraintLayout contentLayout,
      ScrollArrowView scrollArrow, NestedScrollView nestedScrollView, AppCompatButton saveButton,
      TextView countText, TextView subtitleText, ImageButton nextMonthButton, TextView headerText,
      LinearLayout listLayout, CustomToolbar toolbar, TextView footerText, TextView hintText) {
    // Passes on the count of observed local fields; FragmentMainBindingImpl passes 0 because it
    // observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
    this.addMealButton = addMealButton;
    this.headerImage = headerImage;
    this.summaryLayout = summaryLayout;
    this.appBar = appBar;
    this.menuButton = menuButton;
    this.filterLayout = filterLayout;
    this.titleText = titleText;
    this.calendarHeader = calendarHeader;
    // A CalendarView from the kizitonwose calendar library; the subclass wires the month buttons
    // in the same layout to the fragment.
    this.calendarView = calendarView;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.summaryCard = summaryCard;
    this.totalCaloriesText = totalCaloriesText;
    this.goalText = goalText;
    this.remainingText = remainingText;
    this.statusImage = statusImage;
    this.statusText = statusText;
    this.weekdayText = weekdayText;
    this.emptyText = emptyText;
    this.previousMonthButton = previousMonthButton;
    this.contentLayout = contentLayout;
    this.scrollArrow = scrollArrow;
    this.nestedScrollView = nestedScrollView;
    this.saveButton = saveButton;
    this.countText = countText;
    this.subtitleText = subtitleText;
    this.nextMonthButton = nextMonthButton;
    this.headerText = headerText;
    this.listLayout = listLayout;
    this.toolbar = toolbar;
    this.footerText = footerText;
    this.hintText = hintText;
  }
}
