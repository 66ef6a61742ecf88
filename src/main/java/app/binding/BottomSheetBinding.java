/*
 * Inflates the sheet layout detached from any parent and looks up five views by id once, in the
 * private constructor, so callers read them from final fields. inflate is the only factory.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

/** Holds the views of the photo-source picker sheet. */
public final class BottomSheetBinding implements ViewBinding {
    private final View root;
    public final View firstOption;
    public final View secondOption;
    public final View thirdOption;
    public final View closeButton;
    public final TextView privacyAssuranceText;

    private BottomSheetBinding(View root) {
        this.root = root;
        firstOption = root.findViewById(R.id.first_option);
        secondOption = root.findViewById(R.id.second_option);
        thirdOption = root.findViewById(R.id.third_option);
        closeButton = root.findViewById(R.id.close_button);
        privacyAssuranceText = root.findViewById(R.id.privacy_assurance_text);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static BottomSheetBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, LayoutInflater returns the root without turning its
        // layout_ attributes into LayoutParams.
        return new BottomSheetBinding(inflater.inflate(R.layout.bottom_sheet_photo_source, null, false));
    }
}
