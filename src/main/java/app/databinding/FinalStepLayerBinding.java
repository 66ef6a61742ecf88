/*
 * Abstract binding for the onboarding final-step layout, exposing its Lottie animation view as
 * tickAnimation. Subclasses pass the found views to the constructor, and the static inflate
 * methods create the binding from R.layout.layout_onboarding_final_step_layer and cast it to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public abstract class FinalStepLayerBinding extends ViewDataBinding {

    public final com.airbnb.lottie.LottieAnimationView tickAnimation;


    protected FinalStepLayerBinding(Object bindingComponent, View root, int localFieldCount
            , com.airbnb.lottie.LottieAnimationView tickAnimation
            , android.widget.TextView title
            , android.widget.TextView subTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tickAnimation = tickAnimation;

    }




    /**
     * Uses the library's default binding component; attachToRoot decides whether the inflated tree
     * is added to root or only returned.
     */
    public static FinalStepLayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FinalStepLayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FinalStepLayerBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.layout_onboarding_final_step_layer, root, attachToRoot, bindingComponent);
    }

}
