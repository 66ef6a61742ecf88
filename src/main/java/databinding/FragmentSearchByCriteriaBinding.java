/*
 * Declares no view fields of its own and only passes the component, root and observed-field count
 * up to ViewDataBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Holds the search-by-criteria form's root. */
public abstract class FragmentSearchByCriteriaBinding extends ViewDataBinding {
    protected FragmentSearchByCriteriaBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
