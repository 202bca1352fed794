package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings. The subclasses use ViewDataBinding's own names
 * (mapBindings, setRootTag, requestRebind, ...); invalidateAll runs their initialize().
 */
public abstract class ItemBinding extends ViewDataBinding {

    protected ItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Marks every binding dirty and schedules a rebind.
     */
    public abstract void initialize();

    @Override
    public void invalidateAll() {
        initialize();
    }
}
