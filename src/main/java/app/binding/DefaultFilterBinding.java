/*
 * Binds the default filter layout to a sent-invitation state. setFilterState stores the state and
 * wires the buttons at once through CtaButtons.bind, and the getters return what was last set. The
 * data-binding hooks are empty, so nothing waits for a rebind pass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.carousel.state.ConnectSendConfirmState;
import com.patelshaadi.android.R;

/** An invitation sent: remind or cancel. */
public class DefaultFilterBinding extends ViewDataBinding {
    public final TextView txtTitle;
    private ConnectSendConfirmState mFilterState;
    private boolean mIsFemale;

    public DefaultFilterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Looked up once by id. It is null if layout_default_filter has no txt_title.
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static DefaultFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DefaultFilterBinding(null, inflater.inflate(R.layout.layout_default_filter, parent, attachToParent));
    }

    public ConnectSendConfirmState getFilterState() {
        return mFilterState;
    }

    public void setFilterState(ConnectSendConfirmState filterState) {
        mFilterState = filterState;
        // CtaButtons treats this type as sent, so it shows remind and cancel. It enables remind
        // only if getCanRemind is true and isReminded is false. A null state throws there.
        CtaButtons.bind(getRoot(), filterState);
    }

    public boolean getIsFemale() {
        return mIsFemale;
    }

    public void setIsFemale(boolean isFemale) {
        mIsFemale = isFemale;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No dirty tracking is kept, because the setter applies its work directly.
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
