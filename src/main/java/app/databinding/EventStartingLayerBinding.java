/*
 * Abstract binding type for an onboarding layer layout, returned by its static inflate methods.
 * The three-argument inflate supplies the default binding component, and the deprecated
 * four-argument form inflates R.layout.layout_onboarding_event_starting_layer and casts the
 * library's result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

public abstract class EventStartingLayerBinding extends ViewDataBinding {


    protected EventStartingLayerBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatImageView icon
            , android.widget.TextView thumbnail
            , android.widget.TextView title
    ) {
        super(bindingComponent, root, localFieldCount);

    }




    /**
     * Delegates with the default component; attachToRoot decides whether the inflated tree is
     * added to root.
     */
    public static EventStartingLayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EventStartingLayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (EventStartingLayerBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.layout_onboarding_event_starting_layer, root, attachToRoot, bindingComponent);
    }

}
