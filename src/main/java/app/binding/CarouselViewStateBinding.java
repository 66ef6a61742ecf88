/*
 * Binding that only holds a carousel view-state object: setViewState stores it and getViewState
 * returns it, and no view is written. The lifecycle overrides are empty and report no pending
 * work, so any use of the state falls to the callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;
import app.carousel.state.ViewStateCarouselState;

/** A connect waiting in the connect queue. */
public class CarouselViewStateBinding extends ViewDataBinding {
    private ViewStateCarouselState mViewState;

    public CarouselViewStateBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    /**
     * Wraps the inflated view with a null binding component and looks up no child views.
     */
    public static CarouselViewStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CarouselViewStateBinding(null, inflater.inflate(R.layout.layout_carousel_view_state, parent, attachToParent));
    }

    public ViewStateCarouselState getViewState() {
        return mViewState;
    }

    public void setViewState(ViewStateCarouselState viewState) {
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
