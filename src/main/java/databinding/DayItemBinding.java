/*
 * Holds the views of one calendar day cell, found once by id from the cell's root so a cell can be
 * filled without repeated lookups. bind() is the only way to build one, and getRoot() returns the
 * view that was passed in.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meldatro.apps.simpledietnotes.R;

/**
 * View binding of a calendar day cell (day_item).
 */
public final class DayItemBinding implements ViewBinding {

    @NonNull
    public final View dayRoot;
    @NonNull
    public final TextView dayTv;
    @NonNull
    public final View dotView;
    @NonNull
    public final ImageView breakfastIv;
    @NonNull
    public final ImageView lunchIv;
    @NonNull
    public final ImageView dinnerIv;
    @NonNull
    public final ImageView exerciseIv;
    @NonNull
    public final ImageView snackIv;
    @NonNull
    public final ImageView drinkIv;
    @NonNull
    public final TextView weightTv;

    private DayItemBinding(@NonNull View root) {
        // findViewById searches the root and its descendants, so each field below is non-null only
        // when the bound layout has that id.
        this.dayRoot = root;
        this.dayTv = root.findViewById(R.id.dayTv);
        this.dotView = root.findViewById(R.id.dotView);
        this.breakfastIv = root.findViewById(R.id.breakfastIv);
        this.lunchIv = root.findViewById(R.id.lunchIv);
        this.dinnerIv = root.findViewById(R.id.dinnerIv);
        this.exerciseIv = root.findViewById(R.id.exerciseIv);
        this.snackIv = root.findViewById(R.id.snackIv);
        this.drinkIv = root.findViewById(R.id.drinkIv);
        this.weightTv = root.findViewById(R.id.weightTv);
    }

    @NonNull
    @Override
    public View getRoot() {
        return dayRoot;
    }

    @NonNull
    public static DayItemBinding bind(@NonNull View view) {
        return new DayItemBinding(view);
    }
}
