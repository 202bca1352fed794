package h;

import edit.NoteEditViewModel;

/**
 * Checks a value handed to NoteEditBinding as its handler variable.
 */
public final class u_2 {

    private u_2() {
    }

    /**
     * Throws ClassCastException unless the value is null or a NoteEditViewModel.
     */
    public static void a(Object variable) {
        NoteEditViewModel.class.cast(variable);
    }
}
