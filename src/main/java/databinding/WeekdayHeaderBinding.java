package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meldatro.apps.simpledietnotes.R;

/**
 * View binding of the calendar's month header (weekday_header), which includes the row of seven
 * weekday titles as weekdayLayout.
 */
public final class WeekdayHeaderBinding implements ViewBinding {

    /**
     * Binding of the included row: its root holds one TextView per weekday.
     */
    public static final class WeekdayRow implements ViewBinding {
        @NonNull
        private final LinearLayout root;

        WeekdayRow(@NonNull LinearLayout root) {
            this.root = root;
        }

        @NonNull
        @Override
        public LinearLayout getRoot() {
            return root;
        }
    }

    @NonNull
    private final View root;
    @NonNull
    public final WeekdayRow weekdayLayout;

    private WeekdayHeaderBinding(@NonNull View root) {
        this.root = root;
        this.weekdayLayout = new WeekdayRow(root.findViewById(R.id.weekdayLayout));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static WeekdayHeaderBinding bind(@NonNull View view) {
        return new WeekdayHeaderBinding(view);
    }
}
