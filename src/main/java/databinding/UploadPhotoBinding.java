package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.patelshaadi.android.R;

/** The stack card's ask to add a photo of one's own to see this profile's. */
public class UploadPhotoBinding extends StackCardLayerBinding {
    public final Button btnAddPhoto;

    UploadPhotoBinding(View root) {
        super(root);
        btnAddPhoto = root.findViewById(R.id.btn_add_photo);
        btnAddPhoto.setOnClickListener(v -> mViewModel.performAction("open_add_photo_layer"));
    }

    public static UploadPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new UploadPhotoBinding(inflater.inflate(R.layout.upload_photo, parent, attachToParent));
    }
}
