/*
 * Inflates the zalvara_live_footer layout and holds the helpline container and its number text.
 * The views are looked up once in the private constructor and reached through public fields and
 * getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

/** Holds the views of the live-event details page's footer (the helpline). */
public final class ShaadiLiveFooterBinding implements ViewBinding {
    private final View root;
    public final View helplineLayout;
    public final TextView tvHelplineNumber;

    private ShaadiLiveFooterBinding(View root) {
        this.root = root;
        helplineLayout = root.findViewById(R.id.helpline_layout);
        tvHelplineNumber = root.findViewById(R.id.tv_helpline_number);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ShaadiLiveFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the root stored and returned by getRoot is the parent that
        // inflate returns, not the footer's own view.
        return new ShaadiLiveFooterBinding(inflater.inflate(R.layout.zalvara_live_footer, parent, attachToParent));
    }
}
