/*
 * Implements the main screen's binding: it finds every view once through a fixed map of view ids
 * to array slots, keeps the fragment variable, and on its first bind attaches click listeners and
 * passes the scroll arrow and scroll view to ScrollArrowBinder. Each listener is a
 * ClickListenerImpl built with this binding as its handler and a small source number.
 * onCallbackClick, the handler method, switches on that number, reads the current fragment and
 * calls a fragment method. Pending work lives in dirtyFlags, guarded by synchronizing on this:
 * invalidateAll and setFragment set bits and request a rebind, and executeBindings takes and
 * clears them before acting.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.simpledietnotes.R;
import com.meldatro.apps.simpledietnotes.ui.main.main.MainFragment;

import callback.ClickListenerImpl;
import common.utils.ScrollArrowBinder;
import viewmodel.NoteViewModel;

public class FragmentMainBindingImpl extends FragmentMainBinding implements ClickListenerImpl.ClickHandler {

  // view id -> binding index
  public static final SparseIntArray sViewIds;
  static {
    // The ids listed here fill slots 10 to 34 of the 35-slot array that mapBindings returns. Slots
    // 0 to 9 are absent, so mapBindings finds those views through their binding tags in the layout
    // instead, and the constructor clears exactly those ten tags.
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.container, 10);
    sViewIds.put(R.id.nested_scroll_view, 11);
    sViewIds.put(R.id.list_layout, 12);
    sViewIds.put(R.id.calendar_header, 13);
    sViewIds.put(R.id.subtitle_text, 14);
    sViewIds.put(R.id.calendar_view, 15);
    sViewIds.put(R.id.count_text, 16);
    sViewIds.put(R.id.hint_text, 17);
    sViewIds.put(R.id.title_text, 18);
    sViewIds.put(R.id.weekday_text, 19);
    sViewIds.put(R.id.total_calories_text, 20);
    sViewIds.put(R.id.remaining_text, 21);
    sViewIds.put(R.id.header_text, 22);
    sViewIds.put(R.id.goal_text, 23);
    sViewIds.put(R.id.appbar_layout, 24);
    sViewIds.put(R.id.collapsing_toolbar_layout, 25);
    sViewIds.put(R.id.toolbar, 26);
    sViewIds.put(R.id.status_image, 27);
    sViewIds.put(R.id.status_text, 28);
    sViewIds.put(R.id.empty_text, 29);
    sViewIds.put(R.id.footer_text, 30);
    sViewIds.put(R.id.header_image, 31);
    sViewIds.put(R.id.add_meal_button, 32);
    sViewIds.put(R.id.filter_layout, 33);
    sViewIds.put(R.id.action_layout, 34);
  }
  // views
  public final androidx.appcompat.widget.AppCompatImageButton mboundView1;
  /**
   * Together with mboundView1, these are slots 1 and 2 of the lookup array; FragmentMainBinding
   * has no field for them, so only this class reaches them.
   */
  public final androidx.appcompat.widget.AppCompatImageButton mboundView2;
  // click listeners
  public final View.OnClickListener mCallback7;
  /**
   * The number in each name matches the source id given to its ClickListenerImpl, which
   * onCallbackClick switches on; there are eight listeners, with ids 1 to 8.
   */
  public final View.OnClickListener mCallback3;
  public final View.OnClickListener mCallback1;
  public final View.OnClickListener mCallback8;
  public final View.OnClickListener mCallback4;
  public final View.OnClickListener mCallback5;
  public final View.OnClickListener mCallback6;
  public final View.OnClickListener mCallback2;

  public FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Builds the 35-slot view array from the inflated root, using sViewIds for ids and layout tags
    // for the rest, then hands the array to the array constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewIds));
  }
  public FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed fields, which matches onFieldChange never reporting a change. Each cast
    // must match the view type at its slot, or construction throws ClassCastException.
    super(bindingComponent, root, 0
      , (android.widget.RelativeLayout) bindings[34]
      , (androidx.appcompat.widget.AppCompatButton) bindings[32]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
      , (android.widget.LinearLayout) bindings[8]
      , (com.google.android.material.appbar.AppBarLayout) bindings[24]
      , (android.widget.ImageButton) bindings[4]
      , (android.widget.LinearLayout) bindings[33]
      , (android.widget.TextView) bindings[18]
      , (android.widget.LinearLayout) bindings[13]
      , (com.kizitonwose.calendar.view.CalendarView) bindings[15]
      , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[25]
      , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
      , (androidx.cardview.widget.CardView) bindings[3]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[23]
      , (android.widget.TextView) bindings[21]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[29]
      , (android.widget.ImageButton) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (com.meldatro.apps.simpledietnotes.view.ScrollArrowView) bindings[9]
      , (androidx.core.widget.NestedScrollView) bindings[11]
      , (androidx.appcompat.widget.AppCompatButton) bindings[7]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[14]
      , (android.widget.ImageButton) bindings[6]
      , (android.widget.TextView) bindings[22]
      , (android.widget.LinearLayout) bindings[12]
      , (com.meldatro.apps.simpledietnotes.custom.toolbar.CustomToolbar) bindings[26]
      , (android.widget.TextView) bindings[30]
      , (android.widget.TextView) bindings[17]
      );
    // Views 0 to 9 were located through their tags; setting each tag to null after lookup leaves
    // the tag free for other uses.
    this.summaryLayout.setTag(null);
    this.menuButton.setTag(null);
    this.summaryCard.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatImageButton) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatImageButton) bindings[2];
    this.mboundView2.setTag(null);
    this.previousMonthButton.setTag(null);
    this.contentLayout.setTag(null);
    this.scrollArrow.setTag(null);
    this.saveButton.setTag(null);
    this.nextMonthButton.setTag(null);
    // Stores this binding on the root view so the data binding library can find it again from that
    // view.
    setRootTag(root);
    // listeners
    mCallback7 = new ClickListenerImpl(this, 7);
    // The listeners are created once and reused across binds; executeBindings only attaches them.
    mCallback3 = new ClickListenerImpl(this, 3);
    mCallback1 = new ClickListenerImpl(this, 1);
    mCallback8 = new ClickListenerImpl(this, 8);
    mCallback4 = new ClickListenerImpl(this, 4);
    mCallback5 = new ClickListenerImpl(this, 5);
    mCallback6 = new ClickListenerImpl(this, 6);
    mCallback2 = new ClickListenerImpl(this, 2);
    // Sets dirtyFlags to the initial-bind bit and requests a rebind, so the first executeBindings
    // attaches every listener.
    invalidateAll();
  }

  // variable ids: 2 = fragment, 6 = view model
  @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two ids it handles, so the caller can tell that any other
        // variable was not consumed.
        switch (variableId) {
            case 2:
                setFragment((com.meldatro.apps.simpledietnotes.ui.main.main.MainFragment) variable);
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
                // Replaces rather than ORs the flags, leaving only the initial-bind bit 0x4 set,
                // which is the one bit executeBindings acts on.
                dirtyFlags = 0x4L;
            }
            requestRebind();
        }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                // True from construction until executeBindings clears the flags, and true again
                // after any setFragment or invalidateAll.
                return dirtyFlags != 0;
            }
        }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    public void setFragment(MainFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // executeBindings never tests bit 0x1. The listeners read mFragment at click time, so
            // a new fragment needs no rewiring, and this bit only keeps hasPendingBindings true
            // until the next bind clears it.
            dirtyFlags |= 0x1L;
        }
        // Tells property observers that variable id 2, the fragment, has changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setViewModel(NoteViewModel ViewModel) {
        // Stores the reference only: it sets no dirty bit and requests no rebind, and
        // executeBindings never reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a flag set by another thread
            // during binding is kept for the next pass rather than lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            // Only the initial-bind bit triggers work, so listeners and the scroll arrow call are
            // applied once per invalidateAll. For example, flags of 0x1 alone, from setFragment,
            // leave the views untouched.
            if ((dirtyFlags & 0x4L) != 0) {

                this.summaryLayout.setOnClickListener(mCallback8);
                this.mboundView1.setOnClickListener(mCallback1);
                this.mboundView2.setOnClickListener(mCallback2);
                this.menuButton.setOnClickListener(mCallback4);
                this.nextMonthButton.setOnClickListener(mCallback6);
                this.previousMonthButton.setOnClickListener(mCallback5);
                // Runs inside the same block, so this call repeats on each full invalidate but not
                // on fragment changes.
                ScrollArrowBinder.bindScrollView(this.scrollArrow, this.nestedScrollView);
                this.summaryCard.setOnClickListener(mCallback3);
                this.saveButton.setOnClickListener(mCallback7);
            }
    }

    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to the ClickListenerImpl. Ids 3 and 8, from summaryCard and
        // summaryLayout, both call onClickWrite, and an id outside 1 to 8 does nothing.
        switch(sourceId) {
            case 7: {
                // localize variables for thread safety
                MainFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                // Reading mFragment once into a local means a concurrent setFragment cannot swap
                // it between the null check and the call; a null fragment turns the click into a
                // no-op.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.navigateToNewNote(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                MainFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickWrite(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                MainFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickNextMonth(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                MainFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickWrite(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                MainFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickSettings(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                MainFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickPrevMonth(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                MainFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickRemoveAdsButton(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MainFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickSearch(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 2 (0x4L): initial bind
    flag mapping end*/
}
