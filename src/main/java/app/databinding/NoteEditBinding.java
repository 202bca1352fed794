/*
 * Binds the note edit layout: it resolves the layout's views into one array, passes them to
 * NoteEditBindingBase, and attaches seven click listeners to the buttons. The constructor maps the
 * views, clears their tags, builds the listeners and calls invalidateAll, which sets bit 2 in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * object lock and, when bit 2 is present, gives each button its listener. setVariable accepts one
 * variable, a NoteEditViewModel with id 4, and stores it through setHandler. Each listener is
 * built with this object and its own number as arguments.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.simpledietnotes.R;
import com.fauji.commaseparated.widget.CommaSeparatedEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import callback.ClickListenerImpl;
import edit.NoteEditViewModel;

public class NoteEditBinding extends NoteEditBindingBase implements ClickListenerImpl.ClickHandler {

    /**
     * Maps each layout view id to its slot in the bindings array, covering slots 8 to 30. Slots 0
     * to 7 are also read by the constructor but have no entry here. For example,
     * note_edit_title_input maps to 15, and slot 15 becomes mTitleInput.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    // ClickListener 설정
    public final View.OnClickListener mClickListener4;
    public final View.OnClickListener mClickListener2;
    public final View.OnClickListener mClickListener7;
    public final View.OnClickListener mClickListener5;
    public final View.OnClickListener mClickListener3;
    public final View.OnClickListener mClickListener1;
    public final View.OnClickListener mClickListener6;

    /**
     * Kept in this class rather than the base class. It is final and comes from slot 1 of the
     * bindings array.
     */
    public final AppCompatImageButton mBackButton;

    /**
     * The handler variable (id 4), null until set.
     */
    public NoteEditViewModel mHandler;

    static {
        sViewIdMap.put(R.id.note_edit_tag_list_layout, 8);
        sViewIdMap.put(R.id.note_edit_card, 9);
        sViewIdMap.put(R.id.tagsTypeClearButton, 10);
        sViewIdMap.put(R.id.tagsTypeLayout, 11);
        sViewIdMap.put(R.id.tagsTypeInput, 12);

        sViewIdMap.put(R.id.note_edit_title_clear_button, 13);
        sViewIdMap.put(R.id.note_edit_title_layout, 14);
        sViewIdMap.put(R.id.note_edit_title_input, 15); // title 입력

        sViewIdMap.put(R.id.note_edit_protein_clear_button, 16);
        sViewIdMap.put(R.id.note_edit_memo_protein_layout, 17);
        sViewIdMap.put(R.id.note_edit_memo_protein_input, 18);  // protein 입력

        sViewIdMap.put(R.id.note_edit_memo_clear_button, 19);
        sViewIdMap.put(R.id.note_edit_memo_layout, 20);
        sViewIdMap.put(R.id.note_edit_memo_input, 21);  // memo 입력

        sViewIdMap.put(R.id.note_edit_calorie_clear_button, 22);
        sViewIdMap.put(R.id.note_edit_memo_calorie_layout, 23);
        sViewIdMap.put(R.id.note_edit_memo_calorie_input, 24);  // calorie 입력

        sViewIdMap.put(R.id.note_edit_tag_clear_button, 25);
        sViewIdMap.put(R.id.note_edit_tag_layout, 26);
        sViewIdMap.put(R.id.note_edit_tag_input, 27);

        sViewIdMap.put(R.id.note_edit_weight_clear_button, 28);
        sViewIdMap.put(R.id.note_edit_memo_weight_layout, 29);
        sViewIdMap.put(R.id.note_edit_memo_weight_input, 30);   // weight 입력
    }

    /**
     * Bit 2 asks executeBindings to attach the listeners, and bit 1 records a handler change.
     * Every read and write is inside synchronized(this).
     */
    public long mDirtyFlags;


    public NoteEditBinding(DataBindingComponent bindingComponent, View root) {
        // The length 31 is one more than the highest slot, 30. A view mapped to a larger slot
        // would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewIdMap));
    }

    /**
     * The casts are positional. Slot 4 goes to the save button, 3 to cancel, 6 to delete, 7 to
     * edit, 5 to the tag button, 2 to add-tag and 0 to the tag container. Slot 1 is kept in
     * mBackButton below.
     */
    public NoteEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // NoteEditBase 비잉딩 클래스가 아래와 같이 매핑된다.
        super(bindingComponent,
                root,
                0,
                (AppCompatButton) bindings[4],    // note edit save button
                (TextInputEditText) bindings[15],
                (AppCompatImageView) bindings[13],
                (TextInputLayout) bindings[14],
                (AppCompatButton) bindings[3],
                (AppCompatButton) bindings[6],
                (AppCompatButton) bindings[7],
                (CardView) bindings[9],
                (TextInputEditText) bindings[21],
                (AppCompatImageView) bindings[19],
                (TextInputLayout) bindings[20],
                (TextInputEditText) bindings[30],
                (AppCompatImageView) bindings[28],
                (TextInputLayout) bindings[29],
                (TextInputEditText) bindings[24],
                (AppCompatImageView) bindings[22],
                (TextInputLayout) bindings[23],
                (TextInputEditText) bindings[18],
                (AppCompatImageView) bindings[16],
                (TextInputLayout) bindings[17],
                (AppCompatImageButton) bindings[5],
                (RelativeLayout) bindings[0],
                (TextInputEditText) bindings[27],
                (AppCompatImageView) bindings[25],
                (TextInputLayout) bindings[26],
                (LinearLayout) bindings[8],
                (AppCompatButton) bindings[2],
                (CommaSeparatedEditText) bindings[12],    // Type tag input box
                (AppCompatImageView) bindings[10], // Type tag clear data button
                (TextInputLayout) bindings[11]     // Type tag input box layout
        );
        // invalidateAll below replaces this with 2.
        this.mDirtyFlags = -1L;

        // Clears the tag on each view that executeBindings gives a listener, and on the tag
        // container, before setRootTag handles the root.
        this.mSaveButton.setTag((String) null);
        this.mCancelButton.setTag((String) null);
        this.mDeleteButton.setTag((String) null);
        this.mEditButton.setTag((String) null);
        // Must be assigned before its setTag call next and before executeBindings runs, since
        // executeBindings attaches a listener to it.
        this.mBackButton = (AppCompatImageButton) bindings[1];
        this.mBackButton.setTag((String) null);

        this.mTagButton.setTag(null);
        this.mTagContainer.setTag(null);
        this.mAddTagButton.setTag((String) null);
        // Links this binding to the root view, which ViewDataBinding uses to find the binding from
        // that view.
        this.setRootTag(root);
        // Every listener is created after all view fields are set and before invalidateAll, so the
        // first executeBindings finds none of them null.
        this.mClickListener4 = new ClickListenerImpl(this, 4);
        this.mClickListener2 = new ClickListenerImpl(this, 2);
        this.mClickListener7 = new ClickListenerImpl(this, 7);
        this.mClickListener5 = new ClickListenerImpl(this, 5);
        this.mClickListener3 = new ClickListenerImpl(this, 3);
        this.mClickListener1 = new ClickListenerImpl(this, 1);
        this.mClickListener6 = new ClickListenerImpl(this, 6);
        // Sets bit 2 and requests the first rebind, which attaches all seven listeners.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean set = true;
        // Only variable id 4 is accepted. A value of the wrong type there fails the cast with
        // ClassCastException. Any other id returns false and changes nothing.
        if (4 == variableId) {
            this.setHandler((NoteEditViewModel) variable);
            set = true;
        } else {
            set = false;
        }

        return set;
    }

    // note: 변경점이 있을 경우 이를 반영하여 화면 UI를 Update 한다.
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 1 from setHandler is dropped. Nothing
            // is lost, because bit 2 alone drives executeBindings.
            this.mDirtyFlags = 2L;
        }

        // Called outside the lock. ViewDataBinding schedules the pass that ends in
        // executeBindings.
        this.requestRebind();
    }

    /**
     * Stores the handler and raises bit 1. executeBindings acts only on bit 2, so listeners are not
     * rewired.
     */
    public void setHandler(NoteEditViewModel Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Property id 4 is the same id that setVariable accepts for the handler.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    // note: 버튼 콜백리스너 설정.
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {

    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing in one synchronized block means a bit raised after this point waits
        // for the next pass rather than being wiped unseen.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // note: Flag 체크 및 아래 설정 된 ClickListener와 연결.
        if ((dirtyFlags & 2L) != 0L) {
            // Runs once per invalidateAll. Listener numbers are save 4, cancel 3, delete 6, edit 7,
            // back 1, tag button 5 and add tag 2.
            this.mSaveButton.setOnClickListener(this.mClickListener4);
            this.mCancelButton.setOnClickListener(this.mClickListener3);
            this.mDeleteButton.setOnClickListener(this.mClickListener6);
            this.mEditButton.setOnClickListener(this.mClickListener7);
            this.mBackButton.setOnClickListener(this.mClickListener1);
            this.mTagButton.setOnClickListener(this.mClickListener5);
            this.mAddTagButton.setOnClickListener(this.mClickListener2);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts. After setHandler this reports pending work even though
            // executeBindings changes no view for bit 1 alone.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field. The super call registers zero local fields, so nothing
        // here is observed.
        return false;
    }
}
