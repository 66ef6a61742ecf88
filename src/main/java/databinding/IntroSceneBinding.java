/*
 * Base binding for the registration intro scene, exposing its MotionLayout as a final field that
 * the subclass constructor sets once.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

/** Holds the views of the registration intro scene. */
public abstract class IntroSceneBinding extends ViewDataBinding {
    public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;
    protected IntroSceneBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final androidx.constraintlayout.motion.widget.MotionLayout motionLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.motionLayout = motionLayout;
    }

    public static IntroSceneBinding bind(@NonNull View view) {
        // Resolves the binding for the intro layout through the default component; the cast
        // assumes the resolved binding is of this type.
        return (IntroSceneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_registration_redesign_intro_scene);
    }
}
