/*
 * Declares the note entry screen's binding. It holds final references to the meal, drink,
 * exercise, weight, category and memo input fields with their icons and layouts, along with the
 * header, toolbar and scrolling views. It also holds two mutable variables, a fragment and a view
 * model. A subclass resolves all the views once and passes them to the constructor, after which
 * the view references never change. Code that reads or fills the note form uses these fields
 * directly rather than searching by id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.simpledietnotes.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simpledietnotes.ui.main.note.NoteInputFragment;
import com.meldatro.apps.simpledietnotes.view.ScrollArrowView;
import com.fauji.commaseparated.widget.CommaSeparatedEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import viewmodel.NoteViewModel;

public abstract class FragmentNoteInputBinding extends ViewDataBinding {

  /**
   * Set through the subclass's setViewModel; the subclass's bind step never reads it.
   */
  public NoteViewModel mViewModel;

  /**
   * The subclass's single click listener calls saveNote on this fragment, and does nothing while
   * it is null.
   */
  public NoteInputFragment mFragment;

  public final RelativeLayout rootContainer;

  public final AppBarLayout appBar;

  /**
   * Each meal or activity row has the same trio of fields: input, icon and TextInputLayout.
   * Breakfast, lunch, dinner, snack, drink and exercise all follow it, and weight does too with
   * its own input type.
   */
  public final TextInputEditText breakfastInput;

  public final AppCompatImageView breakfastIcon;

  public final TextInputLayout breakfastLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final CardView inputCard;

  public final TextInputEditText dinnerInput;

  public final AppCompatImageView dinnerIcon;

  public final TextInputLayout dinnerLayout;

  public final TextInputEditText drinkInput;

  public final AppCompatImageView drinkIcon;

  public final TextInputLayout drinkLayout;

  public final TextInputEditText exerciseInput;

  public final AppCompatImageView exerciseIcon;

  public final TextInputLayout exerciseLayout;

  public final TextInputLayout categoryLayout;

  /**
   * A MaterialAutoCompleteTextView, so the category field can show a dropdown of choices.
   */
  public final MaterialAutoCompleteTextView categoryDropdown;

  public final TextInputEditText lunchInput;

  public final AppCompatImageView lunchIcon;

  public final TextInputLayout lunchLayout;

  /**
   * memoInput has no icon or layout field of its own, unlike the meal rows.
   */
  public final TextInputEditText memoInput;

  public final TextInputLayout tagLayout;

  /**
   * An AppCompatImageButton; the subclass attaches its only click listener here.
   */
  public final AppCompatImageButton backButton;

  public final TextView titleText;

  public final RelativeLayout headerLayout;

  public final AppCompatTextView headerText;

  public final ConstraintLayout contentLayout;

  /**
   * The subclass's first bind passes it to ScrollArrowBinder together with nestedScrollView.
   */
  public final ScrollArrowView scrollArrow;

  public final NestedScrollView nestedScrollView;

  public final TextInputEditText snackInput;

  public final AppCompatImageView snackIcon;

  public final TextInputLayout snackLayout;

  public final LinearLayout buttonLayout;

  public final CustomToolbar toolbar;

  public final TextView saveText;

  /**
   * A CommaSeparatedEditText from a separate widget library, rather than a TextInputEditText like
   * the other inputs.
   */
  public final CommaSeparatedEditText weightInput;

  public final AppCompatImageView weightIcon;

  public final TextInputLayout weightLayout;

  /**
   * Takes the base-class arguments, then one view per field in declaration order. The subclass
   * passes each view cast from its lookup array, so reordering the parameters here needs the same
   * change in its super call.
   */
  public FragmentNoteInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootContainer, AppBarLayout appBar, TextInputEditText breakfastInput,
      AppCompatImageView breakfastIcon, TextInputLayout breakfastLayout,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout,
      CardView inputCard, TextInputEditText dinnerInput, AppCompatImageView dinnerIcon,
      TextInputLayout dinnerLayout, TextInputEditText drinkInput,
      AppCompatImageView drinkIcon, TextInputLayout drinkLayout, TextInputEditText exerciseInput,
      AppCompatImageView exerciseIcon, TextInputLayout exerciseLayout, TextInputLayout categoryLayout,
      MaterialAutoCompleteTextView categoryDropdown, TextInputEditText lunchInput,
      AppCompatImageView lunchIcon, TextInputLayout lunchLayout, TextInputEditText memoInput,
      TextInputLayout tagLayout, AppCompatImageButton backButton, TextView titleText,
      RelativeLayout headerLayout, AppCompatTextView headerText, ConstraintLayout contentLayout,
      ScrollArrowView scrollArrow, NestedScrollView nestedScrollView, TextInputEditText snackInput,
      AppCompatImageView snackIcon, TextInputLayout snackLayout, LinearLayout buttonLayout,
      CustomToolbar toolbar, TextView saveText, CommaSeparatedEditText weightInput,
      AppCompatImageView weightIcon, TextInputLayout weightLayout) {
    // Runs the base-class setup first; the subclass passes 0 observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
    this.appBar = appBar;
    this.breakfastInput = breakfastInput;
    this.breakfastIcon = breakfastIcon;
    this.breakfastLayout = breakfastLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.inputCard = inputCard;
    this.dinnerInput = dinnerInput;
    this.dinnerIcon = dinnerIcon;
    this.dinnerLayout = dinnerLayout;
    this.drinkInput = drinkInput;
    this.drinkIcon = drinkIcon;
    this.drinkLayout = drinkLayout;
    this.exerciseInput = exerciseInput;
    this.exerciseIcon = exerciseIcon;
    this.exerciseLayout = exerciseLayout;
    this.categoryLayout = categoryLayout;
    this.categoryDropdown = categoryDropdown;
    this.lunchInput = lunchInput;
    this.lunchIcon = lunchIcon;
    this.lunchLayout = lunchLayout;
    this.memoInput = memoInput;
    this.tagLayout = tagLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.contentLayout = contentLayout;
    this.scrollArrow = scrollArrow;
    this.nestedScrollView = nestedScrollView;
    this.snackInput = snackInput;
    this.snackIcon = snackIcon;
    this.snackLayout = snackLayout;
    this.buttonLayout = buttonLayout;
    this.toolbar = toolbar;
    this.saveText = saveText;
    this.weightInput = weightInput;
    this.weightIcon = weightIcon;
    this.weightLayout = weightLayout;
  }
}
