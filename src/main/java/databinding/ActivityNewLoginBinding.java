/*
 * Keeps the single FrameLayout a subclass passes in as a final field, after ViewDataBinding
 * receives the shared constructor arguments.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Holds the login screen's scene root. */
public abstract class ActivityNewLoginBinding extends ViewDataBinding {
    public final android.widget.FrameLayout container;
    /**
     * The container is stored after the super call and never reassigned.
     */
    protected ActivityNewLoginBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final android.widget.FrameLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
