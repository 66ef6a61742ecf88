/*
 * Holds three opaque state objects for an inflated default card layout. Only setting the view
 * state acts on the views, by handing the root and the new value to CtaButtons.bind, while the
 * other two setters just store their value. Every data-binding hook is a no-op, so nothing is ever
 * pending or rebound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.patelshaadi.android.R;

/** The CTAs of a VIP profile's invitation whose contact stays hidden: write only. */
public class HiddenSceneBinding extends ViewDataBinding {
    private Object mViewState;
    private Object mMembershipState;
    private Object mImageState;

    public HiddenSceneBinding(View root) {
        super(null, root, 0);
    }

    /**
     * As with any LayoutInflater call, attachToParent true with a non-null parent makes the
     * returned view, and so this binding's root, the parent itself.
     */
    public static HiddenSceneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new HiddenSceneBinding(inflater.inflate(R.layout.layout_default_card, parent, attachToParent));
    }

    public Object getViewState() {
        return mViewState;
    }

    /**
     * The bind runs synchronously on every call, including repeated or null values, because there
     * is no dirty tracking to skip or defer it.
     */
    public void setViewState(Object viewState) {
        mViewState = viewState;
        CtaButtons.bind(getRoot(), viewState);
    }

    public Object getMembershipState() {
        return mMembershipState;
    }

    public void setMembershipState(Object membershipState) {
        // Only stored, so nothing on screen changes until some caller reads it back.
        mMembershipState = membershipState;
    }

    public Object getImageState() {
        return mImageState;
    }

    public void setImageState(Object imageState) {
        mImageState = imageState;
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
