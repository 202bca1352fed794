package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import app.ui.viewholder.NoteViewHolder;
import base.BaseViewHolder;
import viewmodel.NoteViewModel;

/**
 * Adapter over a plain item list that the view model fills. Notes are shown by NoteViewHolder
 * unless a subclass creates other holders.
 */
public class MultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(Object item);
    }

    protected final NoteViewModel viewModel;
    protected final RequestManager glide;
    private final List<Object> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * False until the items are first delivered, so that an empty list is not taken for an empty
     * result before then.
     */
    private boolean updated;

    public MultiItemAdapter(NoteViewModel viewModel, RequestManager glide) {
        this.viewModel = viewModel;
        this.glide = glide;
    }

    public List<Object> getItems() {
        return items;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    /**
     * The main screen's name for setUpdated: called once its records are loaded.
     */
    public void setLoading(boolean loaded) {
        setUpdated(loaded);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return NoteViewHolder.Companion.create(parent, viewModel);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
