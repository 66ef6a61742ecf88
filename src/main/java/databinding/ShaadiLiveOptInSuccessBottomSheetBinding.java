/*
 * Holds the close button of the opt-in success sheet as a final field, passed in finished through
 * a subclass constructor; the other arguments go unchanged to the base class.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Holds the opt-in success sheet's views. */
public abstract class ShaadiLiveOptInSuccessBottomSheetBinding extends ViewDataBinding {
    public final android.widget.ImageView closeButton;
    protected ShaadiLiveOptInSuccessBottomSheetBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final android.widget.ImageView closeButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
    }
}
