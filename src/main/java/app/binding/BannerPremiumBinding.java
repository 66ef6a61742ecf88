/*
 * Inflates a banner row and looks up its dismiss and explore buttons once, in the private
 * constructor, so callers reach them through the final fields. inflate is the only way to build an
 * instance from outside the class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

/** The live events' banner row for members the gate turns away. */
public class BannerPremiumBinding implements ViewBinding {
    private final View root;
    public final ImageView dismissButton;
    public final Button exploreEventsButton;

    private BannerPremiumBinding(View root) {
        this.root = root;
        // findViewById yields null if the layout lacks the id, and the field then stays null.
        dismissButton = root.findViewById(R.id.dismiss_button);
        exploreEventsButton = root.findViewById(R.id.explore_events_button);
    }

    public static BannerPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new BannerPremiumBinding(inflater.inflate(R.layout.layout_zalvara_live_matches_premium_banner, parent, attachToParent));
    }

    @Override public View getRoot() { return root; }
}
