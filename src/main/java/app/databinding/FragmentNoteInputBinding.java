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

/**
 * Holds final references to the note-input screen's views plus two mutable bound variables.
 * Subclasses supply every view through the constructor.
 */
public abstract class FragmentNoteInputBinding extends ViewDataBinding {

  /**
   * Not final: set through the subclass setter, so it is null until the first set.
   */
  public NoteViewModel mViewModel;

  /**
   * The subclass reads this when a click arrives. While it is null, the click is dropped.
   */
  public NoteInputFragment mFragment;

  public final RelativeLayout rootContainer;

  public final AppBarLayout appBar;

  public final TextInputEditText titleInput;

  public final AppCompatImageView titleIcon;

  public final TextInputLayout titleLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final CardView inputCard;

  public final TextInputEditText amountInput;

  public final AppCompatImageView amountIcon;

  public final TextInputLayout amountLayout;

  public final TextInputEditText caloriesInput;

  public final AppCompatImageView caloriesIcon;

  public final TextInputLayout caloriesLayout;

  public final TextInputEditText dateInput;

  public final AppCompatImageView dateIcon;

  public final TextInputLayout dateLayout;

  public final TextInputLayout categoryLayout;

  public final MaterialAutoCompleteTextView categoryDropdown;

  public final TextInputEditText categoryInput;

  public final AppCompatImageView categoryIcon;

  public final TextInputLayout memoLayout;

  public final TextInputEditText memoInput;

  public final TextInputLayout tagLayout;

  public final AppCompatImageButton backButton;

  public final TextView titleText;

  public final RelativeLayout headerLayout;

  public final AppCompatTextView headerText;

  public final ConstraintLayout contentLayout;

  public final ScrollArrowView scrollArrow;

  public final NestedScrollView nestedScrollView;

  public final TextInputEditText searchInput;

  public final AppCompatImageView searchIcon;

  public final TextInputLayout searchLayout;

  public final LinearLayout buttonLayout;

  public final CustomToolbar toolbar;

  public final TextView saveText;

  public final CommaSeparatedEditText tagsInput;

  public final AppCompatImageView tagsIcon;

  public final TextInputLayout tagsLayout;

  /**
   * Types repeat heavily here: seven TextInputEditText, seven AppCompatImageView and nine
   * TextInputLayout parameters. A swap between two of the same type still compiles, so keep this
   * order in step with the subclass's super call.
   */
  public FragmentNoteInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootContainer, AppBarLayout appBar, TextInputEditText titleInput,
      AppCompatImageView titleIcon, TextInputLayout titleLayout,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout,
      CardView inputCard, TextInputEditText amountInput, AppCompatImageView amountIcon,
      TextInputLayout amountLayout, TextInputEditText caloriesInput,
      AppCompatImageView caloriesIcon, TextInputLayout caloriesLayout, TextInputEditText dateInput,
      AppCompatImageView dateIcon, TextInputLayout dateLayout, TextInputLayout categoryLayout,
      MaterialAutoCompleteTextView categoryDropdown, TextInputEditText categoryInput,
      AppCompatImageView categoryIcon, TextInputLayout memoLayout, TextInputEditText memoInput,
      TextInputLayout tagLayout, AppCompatImageButton backButton, TextView titleText,
      RelativeLayout headerLayout, AppCompatTextView headerText, ConstraintLayout contentLayout,
      ScrollArrowView scrollArrow, NestedScrollView nestedScrollView, TextInputEditText searchInput,
      AppCompatImageView searchIcon, TextInputLayout searchLayout, LinearLayout buttonLayout,
      CustomToolbar toolbar, TextView saveText, CommaSeparatedEditText tagsInput,
      AppCompatImageView tagsIcon, TextInputLayout tagsLayout) {
    // The local field count is passed through unchanged. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
    this.appBar = appBar;
    this.titleInput = titleInput;
    this.titleIcon = titleIcon;
    this.titleLayout = titleLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.inputCard = inputCard;
    this.amountInput = amountInput;
    this.amountIcon = amountIcon;
    this.amountLayout = amountLayout;
    this.caloriesInput = caloriesInput;
    this.caloriesIcon = caloriesIcon;
    this.caloriesLayout = caloriesLayout;
    this.dateInput = dateInput;
    this.dateIcon = dateIcon;
    this.dateLayout = dateLayout;
    this.categoryLayout = categoryLayout;
    this.categoryDropdown = categoryDropdown;
    this.categoryInput = categoryInput;
    this.categoryIcon = categoryIcon;
    this.memoLayout = memoLayout;
    this.memoInput = memoInput;
    this.tagLayout = tagLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.contentLayout = contentLayout;
    this.scrollArrow = scrollArrow;
    this.nestedScrollView = nestedScrollView;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.buttonLayout = buttonLayout;
    this.toolbar = toolbar;
    this.saveText = saveText;
    this.tagsInput = tagsInput;
    this.tagsIcon = tagsIcon;
    this.tagsLayout = tagsLayout;
  }
}
