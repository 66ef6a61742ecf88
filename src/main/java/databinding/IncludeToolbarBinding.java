/*
 * Base binding for the shared toolbar include, holding its Toolbar in a final field that the
 * subclass constructor sets along with the count of observed fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Holds the shared toolbar include. */
public abstract class IncludeToolbarBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.Toolbar toolbar;
    protected IncludeToolbarBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}
