package e0;

import android.util.SparseIntArray;
import android.view.View;

import binding.ItemBinding;

/**
 * ItemBinding under short names: t = mapBindings, B = setRootTag, y = requestRebind,
 * d = notifyPropertyChanged, m = executePendingBindings. Subclasses implement C (setVariable),
 * k (executeBindings), q (hasPendingBindings), u (onFieldChange) and markDirty (initialize).
 */
public abstract class m_2 extends ItemBinding {

    protected m_2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected static Object[] t(e_2 bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    protected void B(View root) {
        setRootTag(root);
    }

    protected void y() {
        requestRebind();
    }

    protected void d(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    public void m() {
        executePendingBindings();
    }

    public abstract boolean C(int variableId, Object variable);

    public abstract void k();

    public abstract boolean q();

    public abstract boolean u(int localFieldId, Object object, int fieldId);

    public abstract void markDirty();

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return C(variableId, variable);
    }

    @Override
    protected void executeBindings() {
        k();
    }

    @Override
    public boolean hasPendingBindings() {
        return q();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return u(localFieldId, object, fieldId);
    }

    @Override
    public void initialize() {
        markDirty();
    }
}
