/*
 * Reuses SceneCtaBinding's setup for the root and adds one text view, whose text setLabel
 * replaces.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.binding.SceneCtaBinding;
import com.patelshaadi.android.R;

/** The line the live onboarding's matches show in place of a CTA. */
public class OnboardingLabelBinding extends SceneCtaBinding {
    public final TextView txtLabel;

    public OnboardingLabelBinding(View root) {
        super(root);
        txtLabel = root.findViewById(R.id.txt_onboarding_label);
    }

    public static OnboardingLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching to a non-null parent makes LayoutInflater return the parent, so the label is
        // then looked up anywhere under it.
        return new OnboardingLabelBinding(inflater.inflate(R.layout.layout_onboarding_label, parent, attachToParent));
    }

    public void setLabel(String label) {
        txtLabel.setText(label);
    }
}
