/*
 * Binds a camera screen layout with no variables and no included layouts: it maps six slots,
 * passes five of them to the parent and keeps the root FrameLayout itself. Its only state is a
 * dirty flag that invalidateAll sets to 1 and executeBindings clears to 0, so after construction
 * hasPendingBindings is true only until the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public class CallScreenBinding extends CameraScreenBinding {

    /**
     * Null because the layout has no include tags to map.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.camera_view, 1);
        viewIds.put(R.id.fl_main, 2);
        viewIds.put(R.id.fl_layers, 3);
        viewIds.put(R.id.fl_call_session, 4);
        viewIds.put(R.id.fl_popups, 5);
    }

    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout;

    public CallScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five ids listed in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private CallScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing is observed; slot 4 is cast to FragmentContainerView
        // and passed as the second argument, before slots 3, 2 and 5.
        super(bindingComponent, root, 0
                , (com.zalvara.android.zalvara_live.presentation.camera_view.CameraView) bindings[1]
                , (androidx.fragment.app.FragmentContainerView) bindings[4]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[5]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No observed fields exist, so every change notification is reported as unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
