package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** A layout that shows a placeholder and a loader until its content fades in. */
public abstract class ProfileFadeBinding extends ViewDataBinding {
    public final View placeholderView;
    public final View loadingView;
    public final View contentView;
    protected ProfileFadeBinding(Object bindingComponent, View root, int localFieldCount,
        View placeholderView, View loadingView, View contentView) {
        super(bindingComponent, root, localFieldCount);
        this.placeholderView = placeholderView;
        this.loadingView = loadingView;
        this.contentView = contentView;
    }
}
