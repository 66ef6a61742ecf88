/*
 * Inflates the phone-verify layout and looks up five child views once by id. Callers then reach
 * those views through public final fields instead of calling findViewById again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

/** Holds the views of the phone-verify layer. */
public final class LayerPhoneVerifyGamificationBinding implements ViewBinding {
    private final View root;
    public final TextView tvHeader;
    public final TextView tvMessage;
    public final Button btnVerify;
    public final Button btnPrimary;
    public final Button btnSecondary;

    /**
     * A field is null when the inflated view holds no child with that id, because findViewById
     * returns null in that case.
     */
    private LayerPhoneVerifyGamificationBinding(View root) {
        this.root = root;
        tvHeader = root.findViewById(R.id.tv_header);
        tvMessage = root.findViewById(R.id.tv_message);
        btnVerify = root.findViewById(R.id.btn_verify);
        btnPrimary = root.findViewById(R.id.btn_primary);
        btnSecondary = root.findViewById(R.id.btn_secondary);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, LayoutInflater.inflate returns the parent instead of the new
     * layout. The lookups and getRoot then work on the parent.
     */
    public static LayerPhoneVerifyGamificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LayerPhoneVerifyGamificationBinding(inflater.inflate(R.layout.layer_phone_verify_gamification, parent, attachToParent));
    }
}
