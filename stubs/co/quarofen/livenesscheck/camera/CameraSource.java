package co.quarofen.livenesscheck.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import co.quarofen.livenesscheck.CaptureType;

/**
 * Stands in for the liveness SDK's camera source: the device camera and its face detection, which
 * do not run on the JVM. Once created it reports the camera started; a test hands it the face the
 * camera sees (or none) with {@link #detect}, and it reports that face to the screen's listener. A
 * picture it takes is a plain image of the preview's size, saved in the app's cache.
 */
public class CameraSource {
    public interface CameraStateListener {
        void onCameraStarted();

        void onCameraError(String error);
    }

    public interface FaceDetectionListener {
        void onFaceDetected(Camera.Face face, int rotation);
    }

    public interface PictureCallback {
        void onPictureSaved(String filePath);

        void onPictureError(String error);
    }

    private static CameraSource current;

    private final Context context;
    private final AutoFitTextureView preview;
    private final FaceDetectionListener faceListener;

    public CameraSource(Context context, CameraStateListener stateListener, boolean backCamera, AutoFitTextureView preview,
            GraphicOverlay overlay, ConstraintLayout container, FaceDetectionListener faceListener, LifecycleOwner owner) {
        this.context = context;
        this.preview = preview;
        this.faceListener = faceListener;
        current = this;
        stateListener.onCameraStarted();
    }

    /** The camera of the last screen that opened it sees {@code face} (null: no face), the display turned by {@code rotation} degrees. */
    public static void detect(Camera.Face face, int rotation) {
        current.faceListener.onFaceDetected(face, rotation);
    }

    public void takePicture(CaptureType type, PictureCallback callback) {
        File file = new File(context.getCacheDir(), "selfie_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(Math.max(1, preview.getWidth()), Math.max(1, preview.getHeight()), Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
            callback.onPictureSaved(file.getPath());
        } catch (IOException e) {
            callback.onPictureError(e.getMessage());
        }
    }
}
