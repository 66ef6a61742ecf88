/*
 * Keeps typed references to two radio groups, an error text and a next button. bind attaches a
 * binding to a view that has already been inflated. The constructor forwards setup to
 * ViewDataBinding and assigns each view once. A concrete subclass finds the views and passes them
 * in.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** Holds the views of page 1_1: whom the profile is for and their gender. */
public abstract class FragmentRegistrationRedesignPage11Binding extends ViewDataBinding {
    public final android.widget.RadioGroup rgProfileFor;
    public final android.widget.RadioGroup rgGender;
    public final android.widget.TextView tvError;
    public final com.google.android.material.button.MaterialButton btnNext;
    /**
     * Arguments are matched to fields by position. The two RadioGroups come first, rgProfileFor
     * then rgGender; swapping them compiles but binds each field to the wrong group.
     */
    protected FragmentRegistrationRedesignPage11Binding(final Object bindingComponent, final View root, final int localFieldCount
        , final android.widget.RadioGroup rgProfileFor
        , final android.widget.RadioGroup rgGender
        , final android.widget.TextView tvError
        , final com.google.android.material.button.MaterialButton btnNext
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rgProfileFor = rgProfileFor;
        this.rgGender = rgGender;
        this.tvError = tvError;
        this.btnNext = btnNext;
    }

    /**
     * The binding is looked up by this layout's id with the default component. The view passed in
     * should therefore be the root inflated from that layout, not a child of it.
     */
    public static FragmentRegistrationRedesignPage11Binding bind(@NonNull View view) {
        return (FragmentRegistrationRedesignPage11Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_registration_redesign_page1_1);
    }
}
