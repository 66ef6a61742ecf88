/*
 * Shows one title on a CTA layout, and its text depends on whether the profile was ignored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A profile not contacted yet, or ignored. */
public class AccessCtaBinding extends SceneCtaBinding {
    public final TextView txtTitle;
    private boolean mIsIgnored;

    /**
     * The component argument is not used; only the root goes to the base.
     */
    public AccessCtaBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static AccessCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AccessCtaBinding(null, inflater.inflate(R.layout.layout_access_cta, parent, attachToParent));
    }

    public boolean getIsIgnored() {
        return mIsIgnored;
    }

    /**
     * Passing true shows cta_ignored and false shows cta_not_connected; until the first call the
     * title keeps the layout's own text.
     */
    public void setIsIgnored(boolean isIgnored) {
        mIsIgnored = isIgnored;
        txtTitle.setText(isIgnored ? R.string.cta_ignored : R.string.cta_not_connected);
    }
}
