/*
 * Turns an inflated layout into its binding. The layout's resource name gives the tag its root
 * must carry, getLayoutId accepts only six known tags, and the matching binding class is built.
 * convertBrIdToString names the variable ids the bindings use, such as 6 for viewModel.
 */
package com.meldatro.apps.simpledietnotes;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.FragmentMainBindingImpl;
import app.databinding.FragmentNoteInputBindingImpl;
import app.databinding.NoteItemBinding;
import app.databinding.NoteViewerBinding;
import app.databinding.SearchBinding;
import app.databinding.StatisticsBinding;

/**
 * Maps each bound layout to its binding class. A bound layout's root carries the tag
 * "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Indexed by variable id: 2 is fragment, 3 item, 4 handler, 5 listener, 6 viewModel, and 1 has
     * no name.
     */
    private static final String[] BR_NAMES = {"_all", null, "fragment", "item", "handler", "listener", "viewModel"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        // A layout whose tag is not among the known ones gives no binding here.
        if (getLayoutId("layout/" + name + "_0") == 0) {
            return null;
        }
        // The root must carry the matching tag; for example, note_item's root must be tagged
        // "layout/note_item_0", and a different or missing tag throws.
        if (!("layout/" + name + "_0").equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + view.getTag());
        }
        if (layoutId == R.layout.fragment_main) {
            return new FragmentMainBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_note_input) {
            return new FragmentNoteInputBindingImpl(component, view);
        } else if (layoutId == R.layout.statistics_base) {
            return new StatisticsBinding(component, view);
        } else if (layoutId == R.layout.fragment_search) {
            return new SearchBinding(component, view);
        } else if (layoutId == R.layout.fragment_note_viewer) {
            return new NoteViewerBinding(component, view);
        }
        // Only note_item reaches this line: the check above lets six layouts through, and five of
        // them are handled before it.
        return new NoteItemBinding(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is bound from several root views, so this form gives no binding.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is switched on as an empty string instead of throwing, and so falls to 0.
        switch (tag == null ? "" : tag) {
            case "layout/fragment_main_0":
                return R.layout.fragment_main;
            case "layout/fragment_note_input_0":
                return R.layout.fragment_note_input;
            case "layout/statistics_base_0":
                return R.layout.statistics_base;
            case "layout/fragment_search_0":
                return R.layout.fragment_search;
            case "layout/fragment_note_viewer_0":
                return R.layout.fragment_note_viewer;
            case "layout/note_item_0":
                return R.layout.note_item;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
