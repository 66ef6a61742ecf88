/*
 * Finds the CTA layout's button, animation, done icon, placeholder and hint by id once, in the
 * constructor, and exposes them as final fields. inflate inflates layout_contact_button and wraps
 * the result.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import app.binding.SceneCtaBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.patelshaadi.android.R;

/** A carousel CTA button that plays a progress animation and then a tick once tapped. */
public class ContactButtonBinding extends SceneCtaBinding {
    public final Button button;
    public final LottieAnimationView animationView;
    public final ImageView icon;
    public final View placeholder;
    public final TextView hint;

    /**
     * findViewById gives null for an id the root lacks, and that field then stays null.
     */
    public ContactButtonBinding(View root) {
        super(root);
        button = root.findViewById(R.id.btn_cta);
        animationView = root.findViewById(R.id.anim_cta);
        icon = root.findViewById(R.id.img_cta_done);
        placeholder = root.findViewById(R.id.cta_placeholder);
        hint = root.findViewById(R.id.txt_cta_hint);
    }

    public static ContactButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns parent, so the lookups search the whole
        // parent.
        return new ContactButtonBinding(inflater.inflate(R.layout.layout_contact_button, parent, attachToParent));
    }
}
