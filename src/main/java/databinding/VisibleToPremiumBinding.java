package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.patelshaadi.android.R;

/** The stack card's note that the photo shows to premium members, with the upgrade button. */
public class VisibleToPremiumBinding extends StackCardLayerBinding {
    public final Button btnUpgrade;

    VisibleToPremiumBinding(View root) {
        super(root);
        btnUpgrade = root.findViewById(R.id.btn_upgrade);
        btnUpgrade.setOnClickListener(v -> upgrade());
    }

    public static VisibleToPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new VisibleToPremiumBinding(inflater.inflate(R.layout.visible_to_premium, parent, attachToParent));
    }
}
