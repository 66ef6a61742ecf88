/*
 * Wraps an inflated layout in the SceneCtaBinding base and exposes one title text view found by
 * id. It also carries a female flag that only this class's getter and setter read or write.
 */
package binding;

import app.binding.SceneCtaBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.binding.CtaButtons;
import com.patelshaadi.android.R;

/** An invitation sent to a VIP profile. */
public class VipBinding extends SceneCtaBinding {
    public final TextView txtTitle;
    private boolean mIsFemale;

    /**
     * The bindingComponent argument is never used; only the root reaches the base class and the
     * title lookup.
     */
    public VipBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static VipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new VipBinding(null, inflater.inflate(R.layout.layout_invitation_sent_vip, parent, attachToParent));
    }

    public boolean getIsFemale() {
        return mIsFemale;
    }

    public void setIsFemale(boolean isFemale) {
        mIsFemale = isFemale;
    }
}
