/*
 * Binding for the connect view layout, holding a connect button, an animation view and a check
 * icon, plus a view state and a connect listener. The view state is only stored for callers to
 * read back. The listener is the one value applied to a view, as the button's click handler.
 * Nothing is left to a binding pass, so the lifecycle overrides are empty.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.factory.ConnectListener;
import app.carousel.state.CtaViewState;
import com.airbnb.lottie.LottieAnimationView;

/** The connect button of a profile not contacted yet, with the progress and tick that follow a tap. */
public class ConnectViewBinding extends ViewDataBinding {
    public final Button connectButton;
    public final LottieAnimationView animationView;
    public final ImageView checkIcon;
    private CtaViewState mViewState;
    private ConnectListener mListener;

    public ConnectViewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        connectButton = root.findViewById(R.id.btn_connect);
        animationView = root.findViewById(R.id.anim_connect);
        checkIcon = root.findViewById(R.id.img_check);
    }

    public static ConnectViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConnectViewBinding(null, inflater.inflate(R.layout.layout_connect_view, parent, attachToParent));
    }

    public CtaViewState getViewState() {
        return mViewState;
    }

    /**
     * Only the field changes and no view is updated, so showing a new state is left to the caller.
     */
    public void setViewState(CtaViewState viewState) {
        mViewState = viewState;
    }

    public ConnectListener getListener() {
        return mListener;
    }

    /**
     * A null listener clears the click handler, so the previous lambda does not stay in place.
     * Otherwise each tap calls onConnect on the listener captured here, not on whatever mListener
     * holds later.
     */
    public void setListener(ConnectListener listener) {
        mListener = listener;
        if (listener == null) {
            connectButton.setOnClickListener(null);
        } else {
            connectButton.setOnClickListener(v -> listener.onConnect());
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
