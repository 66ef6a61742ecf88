package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.patelshaadi.android.R;

/** The stack card's banner over a profile only premium members see: a tap opens its sheet, whose button offers the upgrade. */
public class InfoBannerBinding extends StackCardLayerBinding {
    public final View bottomSheet;

    InfoBannerBinding(View root) {
        super(root);
        bottomSheet = root.findViewById(R.id.bottom_sheet);
        Button upgrade = root.findViewById(R.id.btn_upgrade);
        upgrade.setOnClickListener(v -> upgrade());
    }

    public static InfoBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new InfoBannerBinding(inflater.inflate(R.layout.info_banner, parent, attachToParent));
    }
}
