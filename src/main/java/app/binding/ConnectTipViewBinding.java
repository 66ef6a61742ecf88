package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A VIP profile a premium member may connect with. */
public class ConnectTipViewBinding extends ViewDataBinding {
    public final TextView txtTitle;
    private CtaViewState mViewState;

    public ConnectTipViewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static ConnectTipViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConnectTipViewBinding(null, inflater.inflate(R.layout.layout_exclusive_premium, parent, attachToParent));
    }

    public CtaViewState getViewState() {
        return mViewState;
    }

    public void setViewState(CtaViewState viewState) {
        mViewState = viewState;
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
