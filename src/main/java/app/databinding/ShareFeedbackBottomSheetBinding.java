/*
 * Base binding for the share-feedback bottom sheet. It exposes the close image and the share
 * button, and it inflates R.layout.layout_share_feedback_bottomsheet through static factories.
 * inflate supplies the default binding component and hands off to inflateWithBuilder, which casts
 * what ViewDataBinding.inflateInternal returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public abstract class ShareFeedbackBottomSheetBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    public final androidx.appcompat.widget.AppCompatButton shareButton;
    /**
     * localFieldCount is passed to the base class, which sizes its observer table by it.
     * ShareFeedbackBottomSheetBindingImpl passes 0 because it observes nothing.
     */
    protected ShareFeedbackBottomSheetBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final androidx.appcompat.widget.AppCompatImageView acivCheck
        , final androidx.appcompat.widget.AppCompatImageView closeButton
        , final androidx.appcompat.widget.AppCompatButton shareButton
        , final androidx.constraintlayout.widget.Group shareButtonGroup
        , final android.widget.TextView textView
        , final android.widget.TextView textView1
        , final android.widget.TextView thankYouText
        , final android.view.View viewDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.shareButton = shareButton;

    }

    public static ShareFeedbackBottomSheetBinding inflate(final android.view.LayoutInflater inflater
            , final android.view.ViewGroup root, final boolean attachToRoot) {
        return inflateWithBuilder(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareFeedbackBottomSheetBinding inflateWithBuilder(final LayoutInflater inflater
            , final ViewGroup root, final boolean attachToRoot, final Object component) {
        // Returns the binding of the class registered for this layout id. The cast throws
        // ClassCastException if that class does not extend this type.
        return (ShareFeedbackBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_share_feedback_bottomsheet, root, attachToRoot, component);
    }
}
