/*
 * Wraps the sent-tip layout, exposing the tip CheckBox found at construction. setViewState binds
 * the CTA buttons by passing the root and the state to CtaButtons.bind. All binding callbacks are
 * empty, so views change only through that setter or through the exposed field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A reminded invitation to a profile reached for free, with the reminder tip. */
public class FreeAccessReminderBinding extends ViewDataBinding {
    public final CheckBox tipIcon;

    public FreeAccessReminderBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The view under img_tip must be a CheckBox, since findViewById's generic return is cast
        // on assignment and a different type throws ClassCastException here.
        tipIcon = root.findViewById(R.id.img_tip);
    }

    public static FreeAccessReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessReminderBinding(null, inflater.inflate(R.layout.layout_sent_tip, parent, attachToParent));
    }

    public void setViewState(CtaViewState viewState) {
        // Keeps no copy of the state, so each call binds the given value afresh.
        CtaButtons.bind(getRoot(), viewState);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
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
