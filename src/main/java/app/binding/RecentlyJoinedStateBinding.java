/*
 * Finds the banner text and connect button in layout_recently_joined_state and wires the button to
 * an access state. There is no dirty tracking, so all the work happens in setViewState rather than
 * in a rebind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.state.AccessViewState;

/** The recently-joined banner with its connect button. */
public class RecentlyJoinedStateBinding extends ViewDataBinding {
    public final TextView txtBanner;
    public final Button btnConnect;

    public RecentlyJoinedStateBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtBanner = root.findViewById(R.id.txt_banner);
        btnConnect = root.findViewById(R.id.btn_connect);
    }

    public static RecentlyJoinedStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RecentlyJoinedStateBinding(null, inflater.inflate(R.layout.layout_recently_joined_state, parent, attachToParent));
    }

    /**
     * The lambda captures this viewState and calls its connect method only when the button is
     * tapped; calling again replaces the previous listener.
     */
    public void setViewState(AccessViewState viewState) {
        btnConnect.setOnClickListener(v -> viewState.connect());
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, and invalidateAll is empty, so executePendingBindings has nothing to run.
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
