/*
 * Holds the connect button of layout_recently_joined_view together with an access state and a
 * connect listener. Only setListener touches the view, wiring or clearing the click handler, while
 * the state is just stored for getViewState.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.factory.ConnectListener;
import app.carousel.state.AccessViewState;

/** The connect button of a recently joined profile. */
public class RecentlyJoinedViewBinding extends ViewDataBinding {
    public final Button btnConnect;
    private AccessViewState mViewState;
    private ConnectListener mListener;

    public RecentlyJoinedViewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        btnConnect = root.findViewById(R.id.btn_connect);
    }

    public static RecentlyJoinedViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RecentlyJoinedViewBinding(null, inflater.inflate(R.layout.layout_recently_joined_view, parent, attachToParent));
    }

    public AccessViewState getViewState() {
        return mViewState;
    }

    /**
     * Stores the state only; nothing on screen changes.
     */
    public void setViewState(AccessViewState viewState) {
        mViewState = viewState;
    }

    public ConnectListener getListener() {
        return mListener;
    }

    /**
     * A null listener removes the click handler, so the button no longer reacts to taps.
     */
    public void setListener(ConnectListener listener) {
        mListener = listener;
        if (listener == null) {
            btnConnect.setOnClickListener(null);
        } else {
            // The lambda captures the argument, not the field, so taps keep calling this listener
            // until setListener runs again.
            btnConnect.setOnClickListener(v -> listener.onConnect());
        }
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No flags are tracked, so the binding never reports pending work.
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
