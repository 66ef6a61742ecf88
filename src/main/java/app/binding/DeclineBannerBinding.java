/*
 * Binds the decline banner. The banner text and accept button are found by id at construction, and
 * setViewState makes accept call the given declined-member state. No variables are bound, so the
 * data-binding hooks do nothing and no rebind is ever pending.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.state.DeclinedMemberViewState;

/** The member declined the invitation; accept takes it back. */
public class DeclineBannerBinding extends ViewDataBinding {
    public final TextView txtBanner;
    public final Button btnAccept;

    public DeclineBannerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtBanner = root.findViewById(R.id.txt_banner);
        btnAccept = root.findViewById(R.id.btn_accept);
    }

    public static DeclineBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes a null binding component to the superclass.
        return new DeclineBannerBinding(null, inflater.inflate(R.layout.layout_decline_banner, parent, attachToParent));
    }

    public void setViewState(DeclinedMemberViewState viewState) {
        // Each call replaces the listener, so the button acts on the last state set. A null state
        // fails only when the button is clicked.
        btnAccept.setOnClickListener(v -> viewState.accept());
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
