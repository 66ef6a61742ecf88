/*
 * Binds the mini profile card: the constructor finds its views under the inflated root, and the
 * setters write text and visibility straight to those views. setProfile fills the name and
 * details, setIsRecentlyJoined toggles one label, and the image-load callback is only stored for
 * callers to read back. The binding lifecycle overrides run no binding logic.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import bindings.ImageLoadCallback;
import com.patelshaadi.android.R;
import com.zalvara.android.ui.relationship.views.CustomCTAView;
import profile.card.adapter.MiniProfileCardData;

/** A profile in short: photo, name, details and its CTA. */
public class MiniProfileCardBinding extends ViewDataBinding {
    public final ImageView ivProfilePhoto;
    public final ProgressBar progressBar;
    public final TextView txtName;
    public final TextView txtDetails;
    public final TextView txtRecentlyJoined;
    public final FrameLayout flContainerMask;
    public final FrameLayout flPhotoRequest;
    public final CustomCTAView obviTroView;
    /**
     * Kept for callers through getImageLoadCallback; this class does not pass it to any view.
     */
    private ImageLoadCallback mImageLoadCallback;

    public MiniProfileCardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        ivProfilePhoto = root.findViewById(R.id.iv_profile_photo);
        progressBar = root.findViewById(R.id.progress_bar);
        txtName = root.findViewById(R.id.txt_name);
        txtDetails = root.findViewById(R.id.txt_details);
        txtRecentlyJoined = root.findViewById(R.id.txt_recently_joined);
        flContainerMask = root.findViewById(R.id.fl_container_mask);
        flPhotoRequest = root.findViewById(R.id.fl_photo_request);
        obviTroView = root.findViewById(R.id.obvi_tro_view);
    }

    public static MiniProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When parent is non-null and attachToParent is true, LayoutInflater returns parent, so
        // the binding's root and every lookup cover the whole parent rather than the card alone.
        return new MiniProfileCardBinding(null, inflater.inflate(R.layout.layout_mini_profile_card, parent, attachToParent));
    }

    public void setProfile(MiniProfileCardData profile) {
        // A null profile leaves the previous name and details on screen.
        if (profile == null) return;
        txtName.setText(profile.getDisplayName());
        // Joins three parts with single spaces, and a null part prints as "null"; for example "a",
        // "b" and "c" give "a b c".
        txtDetails.setText(profile.getAgeHeightMotherToungeInfo() + " " + profile.getCasteInfo() + " " + profile.getLocationInfo());
    }

    public void setIsRecentlyJoined(boolean isRecentlyJoined) {
        // GONE frees the label's space in the layout, unlike INVISIBLE.
        txtRecentlyJoined.setVisibility(isRecentlyJoined ? View.VISIBLE : View.GONE);
    }

    public ImageLoadCallback getImageLoadCallback() {
        return mImageLoadCallback;
    }

    public void setImageLoadCallback(ImageLoadCallback callback) {
        mImageLoadCallback = callback;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
