package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** The premium pitch over a stack card a free member may not see. */
public class RvGatedLayerBinding extends StackCardLayerBinding {
    public final View premiumPitch;

    RvGatedLayerBinding(View root) {
        super(root);
        premiumPitch = root.findViewById(R.id.premium_pitch);
    }

    public static RvGatedLayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RvGatedLayerBinding(inflater.inflate(R.layout.rv_gated_layer, parent, attachToParent));
    }
}
