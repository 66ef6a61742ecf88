/*
 * Finds three views by id when the binding is built and exposes them as final fields. Every
 * data-binding hook is empty, so the binding holds no variables and never has a pending rebind,
 * and callers work with the views directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** The daily-recommendation tab: the pager's container, the placeholder pages' scene root and the progress bar. */
public class FragmentDrRedesignBinding extends ViewDataBinding {
    public final FrameLayout fragDrContainer;
    public final FrameLayout fragDrPlaceHolder;
    public final ProgressBar progressBar;

    public FragmentDrRedesignBinding(Object bindingComponent, View root) {
        // Passes the component through and declares zero observed fields.
        super(bindingComponent, root, 0);
        fragDrContainer = root.findViewById(R.id.frag_dr_container);
        fragDrPlaceHolder = root.findViewById(R.id.frag_dr_place_holder);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    public static FragmentDrRedesignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates fragment_dr_redesign with no binding component, attaching to parent only if
        // attachToParent is true.
        return new FragmentDrRedesignBinding(null, inflater.inflate(R.layout.fragment_dr_redesign, parent, attachToParent));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever dirty, since no variable or field is bound.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
