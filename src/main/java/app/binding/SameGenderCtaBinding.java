/*
 * Inflates the same-gender layout, keeps its title and message text views, and stores a
 * CtaViewState that nothing here applies to a view; the data-binding callbacks report no pending
 * work and accept no variable.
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

/** A title and a message for a profile the member cannot connect with. */
public class SameGenderCtaBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvMessage;
    private CtaViewState mViewState;

    public SameGenderCtaBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById searches the given root, so these lookups see the parent's whole tree when
        // inflate attached the layout to it.
        tvTitle = root.findViewById(R.id.tv_title);
        tvMessage = root.findViewById(R.id.tv_message);
    }

    /**
     * Passes no binding component; with attachToParent true and a non-null parent,
     * LayoutInflater.inflate returns the parent rather than the inflated layout.
     */
    public static SameGenderCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SameGenderCtaBinding(null, inflater.inflate(R.layout.layout_same_gender_cta, parent, attachToParent));
    }

    public CtaViewState getViewState() {
        return mViewState;
    }

    public void setViewState(CtaViewState viewState) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
