/*
 * Wraps the connect button of an inflated layout, and each setter pushes its value straight to
 * that button: setCtaText sets the text, and setViewState makes a click call accept on the given
 * state. The ViewDataBinding overrides are empty or return false, so there is no deferred binding
 * and every change takes effect inside its setter.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.state.AcceptViewState;

/** Connect again with a profile whose invitation expired. */
public class ExpiredEventConnectBinding extends ViewDataBinding {
    public final Button btnConnect;
    private String mCtaText;
    private AcceptViewState mViewState;

    public ExpiredEventConnectBinding(Object bindingComponent, View root) {
        // Zero observed fields, which is consistent with onFieldChange returning false.
        super(bindingComponent, root, 0);
        btnConnect = root.findViewById(R.id.btn_connect);
    }

    public static ExpiredEventConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ExpiredEventConnectBinding(null, inflater.inflate(R.layout.layout_expired_event_connect, parent, attachToParent));
    }

    public String getCtaText() {
        return mCtaText;
    }

    public void setCtaText(String ctaText) {
        mCtaText = ctaText;
        // Set on the button directly, since executeBindings does nothing.
        btnConnect.setText(ctaText);
    }

    public AcceptViewState getViewState() {
        return mViewState;
    }

    public void setViewState(AcceptViewState viewState) {
        mViewState = viewState;
        // The lambda captures this argument, so each call replaces the previous listener; if the
        // argument is null, a click throws NullPointerException.
        btnConnect.setOnClickListener(v -> viewState.accept());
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
