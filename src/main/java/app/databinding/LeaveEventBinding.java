/*
 * Base binding for the leave-event layout. It holds two buttons, the included semi-transparent
 * background binding and the FrameLayout that a subclass hands in. It also offers static factories
 * that inflate R.layout.layout_leave_event: inflate supplies the default binding component and
 * delegates to inflateWithBuilder, which casts what ViewDataBinding.inflateInternal returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public abstract class LeaveEventBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatButton primaryButton;
    public final androidx.appcompat.widget.AppCompatButton secondaryButton;
    public final app.databinding.LeaveSemiTransparentBackgroundBinding leaveBackground;
    public final android.widget.FrameLayout rootLayout;
    /**
     * localFieldCount goes straight to the base class, which sizes its table of observed slots by
     * it.
     */
    protected LeaveEventBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final androidx.appcompat.widget.AppCompatButton primaryButton
        , final androidx.appcompat.widget.AppCompatButton secondaryButton
        , final com.google.android.material.card.MaterialCardView cardView
        , final app.databinding.LeaveSemiTransparentBackgroundBinding leaveBackground
        , final android.widget.FrameLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.leaveBackground = leaveBackground;
        this.rootLayout = rootLayout;
    }

    public static LeaveEventBinding inflate(final android.view.LayoutInflater inflater
            , final android.view.ViewGroup root, final boolean attachToRoot) {
        return inflateWithBuilder(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LeaveEventBinding inflateWithBuilder(final LayoutInflater inflater
            , final ViewGroup root, final boolean attachToRoot, final Object component) {
        // The cast holds only if the binding class registered for this layout id extends
        // LeaveEventBinding. With attachToRoot true, the inflated view is added to root.
        return (LeaveEventBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_leave_event, root, attachToRoot, component);
    }
}
