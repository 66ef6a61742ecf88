/*
 * Wraps the inflated not-connected banner layout, keeping its text view and connect button, and
 * wires the button once a view state arrives. No data-binding expressions run here: the overridden
 * binding hooks report nothing pending and accept no variables, so every change comes from
 * setViewState.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.state.CtaViewState;

/** The not-connected banner; connect asks the state's view model to connect. */
public class ViewStateBannerBinding extends ViewDataBinding {
    public final TextView txtBanner;
    public final Button btnConnect;

    public ViewStateBannerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtBanner = root.findViewById(R.id.txt_banner);
        btnConnect = root.findViewById(R.id.btn_connect);
    }

    public static ViewStateBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ViewStateBannerBinding(null, inflater.inflate(R.layout.layout_view_state_banner, parent, attachToParent));
    }

    public void setViewState(CtaViewState viewState) {
        // The lambda captures viewState and calls getViewModel() only when the button is tapped,
        // so a null state fails at tap time, not here. Calling again replaces the earlier
        // listener.
        btnConnect.setOnClickListener(v -> viewState.getViewModel().connect());
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is bound through expressions, so a rebind is never pending.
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
