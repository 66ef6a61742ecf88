/*
 * Holds typed references to the views of the call-reason end screen: five checkboxes, a
 * progress-style submit button, an overlay button, a tick image, a ConstraintLayout, and the
 * bindings of two included layouts (a top action bar and a background). A subclass finds these
 * views and passes them to the constructor, which stores them in public final fields. The static
 * inflate methods build an instance from R.layout.layout_call_reason_end through the data binding
 * library and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public abstract class CallReasonEndBinding extends ViewDataBinding {

    /**
     * Binding of the included top-bar layout, so that layout's views are reached through this
     * object rather than as fields here.
     */
    public final EventActionsTopBarBinding actionsBar;

    public final com.zalvara.android.ui.morphButton.CircularProgressButton submitButton;

    public final androidx.appcompat.widget.AppCompatButton overlayButton;

    public final android.widget.CheckBox reason1CheckBox;

    public final android.widget.CheckBox reason2CheckBox;

    public final android.widget.CheckBox reason3CheckBox;

    public final android.widget.CheckBox reason4CheckBox;

    public final android.widget.CheckBox reason5CheckBox;

    /**
     * Binding of the included background layout; like actionsBar, it has its own pending state
     * that the concrete subclass checks and runs.
     */
    public final LeaveSemiTransparentBackgroundBinding loadingState;

    public final androidx.appcompat.widget.AppCompatImageView tickImage;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    /**
     * localFieldCount tells the base class how many observed child slots to track; the concrete
     * subclass passes 2, one for each included binding.
     */
    protected CallReasonEndBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , EventActionsTopBarBinding actionsBar
            , com.zalvara.android.ui.morphButton.CircularProgressButton submitButton
            , androidx.appcompat.widget.AppCompatButton overlayButton
            , android.widget.CheckBox reason1CheckBox
            , android.widget.CheckBox reason2CheckBox
            , android.widget.CheckBox reason3CheckBox
            , android.widget.CheckBox reason4CheckBox
            , android.widget.CheckBox reason5CheckBox
            , com.google.android.material.card.MaterialCardView loadingCard
            , LeaveSemiTransparentBackgroundBinding loadingState
            , androidx.appcompat.widget.AppCompatImageView tickImage
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , android.widget.TextView reasonHeading
            , android.view.View view
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionsBar = actionsBar;
        this.submitButton = submitButton;
        this.overlayButton = overlayButton;
        this.reason1CheckBox = reason1CheckBox;
        this.reason2CheckBox = reason2CheckBox;
        this.reason3CheckBox = reason3CheckBox;
        this.reason4CheckBox = reason4CheckBox;
        this.reason5CheckBox = reason5CheckBox;
        this.loadingState = loadingState;
        this.tickImage = tickImage;
        this.rootLayout = rootLayout;
    }




    /**
     * Supplies the library's default binding component, so callers need not pass one, and
     * delegates to the four-argument overload.
     */
    public static CallReasonEndBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated in favour of the three-argument form; inflates the layout under root, adds it
     * only when attachToRoot is true, and casts the library's result to this type.
     */
    @Deprecated
    public static CallReasonEndBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CallReasonEndBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.layout_call_reason_end, root, attachToRoot, bindingComponent);
    }

}
