/*
 * Holds the inflated invitation-sent layout's status text view and the InvitationSentState handed
 * to it. The state is only stored and read back; no view is updated from it here. The overridden
 * binding hooks report nothing pending and accept no variables.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.state.InvitationSentState;

/** The member's invitation is sent to a VIP profile. */
public class ViewStateBinding extends ViewDataBinding {
    public final TextView txtStatus;
    /**
     * Null until setViewState is called; getViewState returns it as given.
     */
    private InvitationSentState mViewState;

    public ViewStateBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtStatus = root.findViewById(R.id.txt_status);
    }

    public static ViewStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ViewStateBinding(null, inflater.inflate(R.layout.layout_view_state, parent, attachToParent));
    }

    public InvitationSentState getViewState() {
        return mViewState;
    }

    public void setViewState(InvitationSentState viewState) {
        // Only records the state; txtStatus keeps whatever text the layout gave it.
        mViewState = viewState;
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
        // Returns false for every id, so generic setVariable calls leave mViewState unset; use
        // setViewState instead.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
