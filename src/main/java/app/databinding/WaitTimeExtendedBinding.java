/*
 * Base binding for the extended wait-time screen. It exposes the profile image, MotionLayout root,
 * TimerView, card details, three text views, and the included leave-background and
 * event-actions-top-bar bindings. It inflates R.layout.layout_wait_time_extended: inflate picks
 * the default binding component and delegates to inflateWithBuilder, which casts the binding that
 * ViewDataBinding.inflateInternal returns. WaitTimeExtendedBindingImpl supplies the views through
 * the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;
import com.zalvara.android.zalvara_live.presentation.zalvara_live_container.view.TimerView;

public abstract class WaitTimeExtendedBinding extends ViewDataBinding {
    public final com.google.android.material.imageview.ShapeableImageView profileImage;
    public final app.databinding.LeaveSemiTransparentBackgroundBinding leaveBackground;
    public final android.widget.LinearLayout cardDetails;
    public final androidx.constraintlayout.motion.widget.MotionLayout motionRoot;
    public final TimerView timerView;
    public final app.databinding.EventActionsTopBarBinding eventActionsTopBar;
    public final android.widget.TextView connectingTimerText;
    public final android.widget.TextView primaryText;
    public final android.widget.TextView secondaryText;
    /**
     * The included bindings arrive already built; WaitTimeExtendedBindingImpl registers both with
     * setContainedBinding after this constructor returns. localFieldCount sizes the base class's
     * observer table.
     */
    protected WaitTimeExtendedBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final com.google.android.material.imageview.ShapeableImageView profileImage
        , final com.google.android.material.card.MaterialCardView cvLoadingState
        , final app.databinding.LeaveSemiTransparentBackgroundBinding leaveBackground
        , final android.widget.LinearLayout cardDetails
        , final androidx.constraintlayout.motion.widget.MotionLayout motionRoot
        , final TimerView timerView
        , final app.databinding.EventActionsTopBarBinding eventActionsTopBar
        , final android.widget.TextView connectingTimerText
        , final android.widget.TextView primaryText
        , final android.widget.TextView secondaryText
        , final android.view.View viewDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.profileImage = profileImage;
        this.leaveBackground = leaveBackground;
        this.cardDetails = cardDetails;
        this.motionRoot = motionRoot;
        this.timerView = timerView;
        this.eventActionsTopBar = eventActionsTopBar;
        this.connectingTimerText = connectingTimerText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * With attachToRoot true, the view is added to root; with false, root only supplies layout
     * parameters.
     */
    public static WaitTimeExtendedBinding inflate(final android.view.LayoutInflater inflater
            , final android.view.ViewGroup root, final boolean attachToRoot) {
        return inflateWithBuilder(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WaitTimeExtendedBinding inflateWithBuilder(final LayoutInflater inflater
            , final ViewGroup root, final boolean attachToRoot, final Object component) {
        // The cast succeeds only when the binding class registered for this layout extends
        // WaitTimeExtendedBinding.
        return (WaitTimeExtendedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_wait_time_extended, root, attachToRoot, component);
    }
}
