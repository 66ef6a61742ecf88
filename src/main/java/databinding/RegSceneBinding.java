/*
 * Holds the app bar, toolbar and nested scroll view of the registration scene layout. They arrive
 * as finished views through a subclass constructor and are kept as final fields. bind maps an
 * already inflated view to this type through the data-binding lookup for
 * activity_registration_redesign_reg_scene.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** Holds the views of the registration pages' scene. */
public abstract class RegSceneBinding extends ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    protected RegSceneBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final com.google.android.material.appbar.AppBarLayout appBarLayout
        , final androidx.appcompat.widget.Toolbar toolbar
        , final androidx.core.widget.NestedScrollView nestedScrollView
    ) {
        // The count of observed local fields goes to the base class unchanged. This class adds
        // only the three view references.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.nestedScrollView = nestedScrollView;
    }

    public static RegSceneBinding bind(@NonNull View view) {
        // Uses the app-wide default binding component. The cast throws ClassCastException if the
        // lookup yields a binding of another type.
        return (RegSceneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_registration_redesign_reg_scene);
    }
}
