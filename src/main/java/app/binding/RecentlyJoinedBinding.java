package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.CtaViewState;
import com.patelshaadi.android.R;

/** A recently joined profile a member who is not premium may not contact yet. */
public class RecentlyJoinedBinding extends ViewDataBinding {

    public RecentlyJoinedBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static RecentlyJoinedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RecentlyJoinedBinding(null, inflater.inflate(R.layout.layout_recently_joined_2, parent, attachToParent));
    }

    private CtaViewState mViewState;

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
