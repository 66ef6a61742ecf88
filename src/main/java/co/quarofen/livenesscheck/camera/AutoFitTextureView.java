/*
 * A TextureView with only the two-argument constructor that layout inflation uses.
 */
package co.quarofen.livenesscheck.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** The camera preview's surface. */
public class AutoFitTextureView extends TextureView {
    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
