/*
 * Declares an abstract binding that exposes one text view and three buttons as public final
 * fields, filled once by a subclass through this class's only constructor.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Holds the cancel-participation sheet's views. */
public abstract class FragmentShaadiLiveCancelParticipationConfirmationBottomSheetBinding extends ViewDataBinding {
    public final android.widget.TextView tvDescription;
    public final android.widget.Button btnYes;
    public final android.widget.Button btnNo;
    public final android.widget.Button btnLater;
    /**
     * The views arrive already looked up, so this only forwards the component, root and local
     * field count to ViewDataBinding and then stores each view.
     */
    protected FragmentShaadiLiveCancelParticipationConfirmationBottomSheetBinding(final Object bindingComponent, final View root,
        final int localFieldCount
        , final android.widget.TextView tvDescription
        , final android.widget.Button btnYes
        , final android.widget.Button btnNo
        , final android.widget.Button btnLater
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvDescription = tvDescription;
        this.btnYes = btnYes;
        this.btnNo = btnNo;
        this.btnLater = btnLater;
    }
}
