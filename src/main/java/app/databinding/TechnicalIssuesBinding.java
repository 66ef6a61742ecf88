/*
 * Base binding for the technical-issues screen. It holds the included leave-background and
 * event-actions-top-bar bindings plus the ConstraintLayout they sit in, and it inflates
 * R.layout.layout_technical_issues through static factories. inflate passes the default component
 * to inflateWithBuilder, which casts the result of ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public abstract class TechnicalIssuesBinding extends ViewDataBinding {
    public final app.databinding.LeaveSemiTransparentBackgroundBinding leaveBackground;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final app.databinding.EventActionsTopBarBinding eventActionsTopBar;
    /**
     * The included bindings arrive already built. TechnicalIssuesBindingImpl registers them with
     * setContainedBinding after this constructor returns.
     */
    protected TechnicalIssuesBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final com.google.android.material.card.MaterialCardView cvLoadingState
        , final app.databinding.LeaveSemiTransparentBackgroundBinding leaveBackground
        , final androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , final app.databinding.EventActionsTopBarBinding eventActionsTopBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.leaveBackground = leaveBackground;
        this.rootLayout = rootLayout;
        this.eventActionsTopBar = eventActionsTopBar;
    }

    public static TechnicalIssuesBinding inflate(final android.view.LayoutInflater inflater
            , final android.view.ViewGroup root, final boolean attachToRoot) {
        return inflateWithBuilder(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TechnicalIssuesBinding inflateWithBuilder(final LayoutInflater inflater
            , final ViewGroup root, final boolean attachToRoot, final Object component) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (TechnicalIssuesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_technical_issues, root, attachToRoot, component);
    }
}
