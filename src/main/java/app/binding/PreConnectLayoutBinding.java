/*
 * Looks up the pre-connect views once by id in a root the caller supplies, exposing the connect
 * and tip texts, the free-access button, and the spinner, check and success-background views as
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** The connect button's animation: tick and success background. */
public class PreConnectLayoutBinding extends SceneCtaBinding {
    public final TextView textViewLikeThisProfileStatic;
    public final View btnFreeAccess;
    public final TextView textViewConnectNow;
    public final TextView tipText;
    public final View spinnerView;
    public final View checkView;
    public final View successBackground;

    public PreConnectLayoutBinding(View root) {
        // super(root) runs before the lookups; any id absent from root leaves its field null.
        super(root);
        textViewLikeThisProfileStatic = root.findViewById(R.id.text_view_like_this_profile_static);
        btnFreeAccess = root.findViewById(R.id.btn_free_access);
        textViewConnectNow = root.findViewById(R.id.text_view_connect_now);
        tipText = root.findViewById(R.id.tip_text);
        spinnerView = root.findViewById(R.id.spinner_view);
        checkView = root.findViewById(R.id.check_view);
        successBackground = root.findViewById(R.id.success_background);
    }
}
