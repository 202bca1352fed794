/*
 * Holds the note edit layout's views as final fields: the title, memo, weight, calorie, protein
 * and tag inputs with their clear buttons and layouts, the tags input, the card and the action
 * buttons. Callers reach these views without lookups. The constructor forwards bindingComponent,
 * the root view and the local field count to ViewDataBinding, then copies each view argument into
 * its field. NoteEditBinding, which extends this class, supplies every view from its bindings
 * array and keeps the back button in its own field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.fauji.commaseparated.widget.CommaSeparatedEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class NoteEditBindingBase extends ViewDataBinding {

    /**
     * Each input field is grouped with its clear button and its TextInputLayout. The same pattern
     * repeats below for memo, weight, calorie, protein and tag.
     */
    public final AppCompatButton mSaveButton;
    public final TextInputEditText mTitleInput;
    public final AppCompatImageView mTitleClearButton;
    public final TextInputLayout mTitleLayout;

    public final AppCompatButton mCancelButton;
    public final AppCompatButton mDeleteButton;
    public final AppCompatButton mEditButton;
    public final CardView mCard;

    public final TextInputEditText mMemoInput;
    public final AppCompatImageView mMemoClearButton;
    public final TextInputLayout mMemoLayout;

    public final TextInputEditText mWeightInput;
    public final AppCompatImageView mWeightClearButton;
    public final TextInputLayout mWeightLayout;

    public final TextInputEditText mCalorieInput;
    public final AppCompatImageView mCalorieClearButton;
    public final TextInputLayout mCalorieLayout;

    public final TextInputEditText mProteinInput;
    public final AppCompatImageView mProteinClearButton;
    public final TextInputLayout mProteinLayout;

    /**
     * mTagContainer receives slot 0 of the subclass's bindings array, and mTagButton receives an
     * image button rather than an AppCompatButton.
     */
    public final AppCompatImageButton mTagButton;
    public final RelativeLayout mTagContainer;
    public final TextInputEditText mTagInput;
    public final AppCompatImageView mTagClearButton;
    public final TextInputLayout mTagLayout;

    /**
     * mTagsInput is a CommaSeparatedEditText, unlike the TextInputEditText used by the other
     * inputs.
     */
    public final LinearLayout mTagListLayout;
    public final AppCompatButton mAddTagButton;
    public final CommaSeparatedEditText mTagsInput;
    public final AppCompatImageView mTagsClearButton;
    public final TextInputLayout mTagsLayout;


    /**
     * The arguments are positional, and many share a type. Swapping two of them in
     * NoteEditBinding's call still compiles but stores the wrong view, so this order must follow
     * that cast list.
     */
    public NoteEditBindingBase(Object bindingComponent, View view, int localFieldCount, AppCompatButton saveButton, TextInputEditText titleInput, AppCompatImageView titleClearButton, TextInputLayout titleLayout, AppCompatButton cancelButton, AppCompatButton deleteButton, AppCompatButton editButton, CardView card, TextInputEditText memoInput, AppCompatImageView memoClearButton, TextInputLayout memoLayout, TextInputEditText weightInput, AppCompatImageView weightClearButton, TextInputLayout weightLayout, TextInputEditText calorieInput, AppCompatImageView calorieClearButton, TextInputLayout calorieLayout, TextInputEditText proteinInput, AppCompatImageView proteinClearButton, TextInputLayout proteinLayout, AppCompatImageButton tagButton_,RelativeLayout tagContainer, TextInputEditText tagInput, AppCompatImageView tagClearButton, TextInputLayout tagLayout, LinearLayout tagListLayout, AppCompatButton addTagButton,CommaSeparatedEditText tagsLayout,AppCompatImageView tagsClearButton, TextInputLayout tagsLayout_) {
        // localFieldCount is passed straight to ViewDataBinding; NoteEditBinding passes 0.
        super(bindingComponent, view, localFieldCount);

        this.mSaveButton = saveButton;
        this.mTitleInput = titleInput;
        this.mTitleClearButton = titleClearButton;
        this.mTitleLayout = titleLayout;

        this.mCancelButton = cancelButton;
        this.mDeleteButton = deleteButton;
        this.mEditButton = editButton;
        this.mCard = card;

        this.mMemoInput = memoInput;
        this.mMemoClearButton = memoClearButton;
        this.mMemoLayout = memoLayout;

        this.mWeightInput = weightInput;
        this.mWeightClearButton = weightClearButton;
        this.mWeightLayout = weightLayout;

        this.mCalorieInput = calorieInput;
        this.mCalorieClearButton = calorieClearButton;
        this.mCalorieLayout = calorieLayout;

        this.mProteinInput = proteinInput;
        this.mProteinClearButton = proteinClearButton;
        this.mProteinLayout = proteinLayout;

        this.mTagButton = tagButton_;
        this.mTagContainer = tagContainer;
        this.mTagInput = tagInput;
        this.mTagClearButton = tagClearButton;
        this.mTagLayout = tagLayout;
        this.mTagListLayout = tagListLayout;

        this.mAddTagButton = addTagButton;
        // The parameter named tagsLayout carries the CommaSeparatedEditText and is stored in
        // mTagsInput. tagsLayout_ carries the TextInputLayout that goes into mTagsLayout.
        this.mTagsInput = tagsLayout;
        this.mTagsClearButton  = tagsClearButton;
        this.mTagsLayout = tagsLayout_;
    }

}
