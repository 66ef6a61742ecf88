/*
 * Runs a selfie capture screen. It shows the camera preview under a circle overlay, grades each
 * detected face against three circle rectangles, and enables the capture button only when the face
 * passes all of them. Face callbacks arrive in onFaceDetected, which queues a frame on a
 * background HandlerThread only while no other frame is pending. That thread maps the face box
 * into overlay coordinates, picks an instruction and posts the UI change back to the main thread.
 * The frame thread lives from onStart to onStop, while the camera starts in onCreate or after a
 * permission grant. A captured photo's path and the received extras are forwarded to a viewer
 * activity.
 */
package co.quarofen.livenesscheck;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.quarofen.livenesscheck.camera.AutoFitTextureView;
import co.quarofen.livenesscheck.camera.CameraSource;
import co.quarofen.livenesscheck.camera.FaceCircleGraphic;
import co.quarofen.livenesscheck.camera.GraphicOverlay;
import co.quarofen.livenesscheck.camera.PerfectFaceGraphic;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvara.android.R;

import overlay.TextGraphic;

public class SelfieActivityOld extends AppCompatActivity implements CameraSource.CameraStateListener, CameraSource.FaceDetectionListener
{
    private static final String TAG = SelfieActivityOld.class.getSimpleName();
    /**
     * Request code matched in onRequestPermissionsResult; a result with any other code goes to the
     * superclass.
     */
    private static int cameraPermissionRequestCode = 11;

    private AutoFitTextureView textureView;
    private GraphicOverlay graphicOverlay;
    private BottomSheetBehavior bottomSheetBehavior;
    private boolean recapturePhoto = false;
    private Parcelable extraParcelable;
    private String authKey;
    private FloatingActionButton captureFab;
    private CameraSource cameraSource;
    private ConstraintLayout constraintLayout;

    private HandlerThread frameThread;
    private Handler frameHandler;
    /**
     * Set on the callback side when a frame is queued and cleared by the frame thread once its UI
     * update is posted, so face callbacks that arrive in between are dropped, not queued. It is
     * volatile because the two sides run on different threads.
     */
    private volatile boolean processingFrame = false;

    /**
     * Circle bounds in overlay coordinates. They are read from the overlay's selfie graphic on the
     * first face callback and reused afterwards, so a later change to the circles is not picked
     * up.
     */
    private RectF outerCircleRect, innerCircleRect, centerCircleRect;

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Creates the background looper that grades faces. Resetting processingFrame here lets frames
     * flow again even if the previous thread was stopped while a frame was still marked in flight.
     */
    private void startFrameThread() {
        frameThread = new HandlerThread("MyFrameHandler");
        frameThread.start();
        frameHandler = new Handler(frameThread.getLooper());
        processingFrame = false;
    }

    /**
     * Removes queued frames, then quits the looper, so no grading is left waiting after onStop.
     * The next onStart replaces both the thread and the handler.
     */
    private void stopFrameThread() {
        frameHandler.removeCallbacksAndMessages(null);
        frameThread.quit();
    }

    private void startCamera() {
        graphicOverlay.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        graphicOverlay.addGraphic(new FaceCircleGraphic(graphicOverlay, true));
        // Opening prompt shown before any face is graded; it is the same text used when a callback
        // carries no face.
        graphicOverlay.addGraphic(new TextGraphic(graphicOverlay, true, "Align you face in the circle"));

        cameraSource = new CameraSource(this, this,
                false, textureView, graphicOverlay,
                constraintLayout, this,
                this);
    }

    @Override
    public void onCameraStarted()
    {

    }

    @Override
    public void onCameraError(String error)
    {
        // Every camera error ends the screen after a generic toast, and the error text itself is
        // not shown.
        Toast.makeText(this, "Error opening camera!", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Sends the saved file to the viewer together with the extras this activity received.
     * FLAG_ACTIVITY_FORWARD_RESULT passes the viewer's result on to whoever started this activity,
     * and finish removes this screen, so going back from the viewer skips it.
     */
    protected void openCapturedImage(String filePath) {
        Intent intent = new Intent(this, ViewCapturedSelfieImageActivity.class);
        intent.putExtra("image_path_key", filePath);
        intent.putExtra("recapture_photo", recapturePhoto);
        intent.putExtra("abcdddd", extraParcelable);
        intent.putExtra("auth_key", authKey);
        intent.putExtra("old_c", true);
        intent
                .setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFaceDetected(Camera.Face face, int rotation)
    {
        // Skips the frame while an earlier one is still being graded.
        if(!processingFrame)
        {
            if(outerCircleRect == null)
                outerCircleRect = graphicOverlay.getSelfieGraphic().getOuterCircleRect();

            if(innerCircleRect == null)
                innerCircleRect = graphicOverlay.getSelfieGraphic().getInnerCircleRect();

            if(centerCircleRect == null)
                centerCircleRect = graphicOverlay.getSelfieGraphic().getCenterCircleRect();

            processingFrame = true;
            // Grading runs on the frame thread; frameHandler exists only between onStart and
            // onStop.
            frameHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    Runnable rectRunnable;

                    if(face != null)
                    {
                        Rect rect = face.rect;

                        // Map the camera face rect (-1000..1000) to overlay coordinates, mirrored for the front camera
                        Matrix matrix = new Matrix();

                        // Example with a 1080x1920 overlay and rotation 0. A face rect with x from
                        // -200 to 200 and y from -300 to 300 is mirrored in x, then scaled by 0.54
                        // and 0.96 to x ±108 and y ±288. It is then shifted by 540 and 960, giving
                        // x 432..648 and y 672..1248. mapRect stores the sorted bounding box.
                        matrix.setScale(-1, 1);
                        matrix.postRotate(rotation);
                        matrix.postScale(
                                graphicOverlay.getWidth()/2000f,
                                graphicOverlay.getHeight()/2000f);
                        matrix.postTranslate(
                                graphicOverlay.getWidth()/2f,
                                graphicOverlay.getHeight()/2f);

                        RectF faceBoxRectF = new RectF(rect.left, rect.top, rect.right, rect.bottom);
                        matrix.mapRect(faceBoxRectF);

                        // The checks run in a fixed order. First comes outside the outer rect,
                        // then wholly inside the center rect ("Come Closer"), then outside the
                        // inner rect ("Move Away"). A face that reaches "Perfect" is inside the
                        // outer and inner rects and not wholly inside the center one.
                        if(!outerCircleRect.contains(faceBoxRectF))
                        {
                            rectRunnable = new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // Each failing branch disables capture, so a face that drifts
                                    // out after a pass can no longer be captured.
                                    captureFab.setEnabled(false);
                                    graphicOverlay.clear();
                                    graphicOverlay.setInstruction("Face not in circle");
                                }
                            };
                        }
                        else
                        {
                            if(centerCircleRect.contains(faceBoxRectF))
                            {
                                rectRunnable = new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        graphicOverlay.clear();
                                        graphicOverlay.setInstruction("Come Closer");
                                        captureFab.setEnabled(false);
                                    }
                                };
                            }
                            else
                            {
                                if(!innerCircleRect.contains(faceBoxRectF))
                                {
                                    rectRunnable = new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            captureFab.setEnabled(false);
                                            graphicOverlay.clear();
                                            graphicOverlay.setInstruction("Move Away");
                                        }
                                    };
                                }
                                else
                                {
                                    if(innerCircleRect.contains(faceBoxRectF))
                                    {
                                        rectRunnable = new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                // This is the only branch that enables capture. The
                                                // perfect-face graphic is added only when the
                                                // overlay lacks one, so repeated passing frames do
                                                // not stack copies.
                                                captureFab.setEnabled(true);
                                                if (!graphicOverlay.hasPerfectFaceGraphic()) {
                                                    graphicOverlay.addGraphic(new PerfectFaceGraphic(graphicOverlay,
                                                            graphicOverlay.getSelfieGraphic().getFaceCircle()));
                                                }

                                                graphicOverlay.setInstruction("Perfect");
                                            }
                                        };
                                    }
                                    else
                                    {
                                        rectRunnable = new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                captureFab.setEnabled(false);
                                                graphicOverlay.clear();
                                                graphicOverlay.setInstruction("Align face properly in circle");
                                            }
                                        };
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        // A callback without a face resets the overlay to the opening prompt and
                        // disables capture.
                        rectRunnable = new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                graphicOverlay.clear();
                                graphicOverlay.setInstruction("Align you face in the circle");
                                captureFab.setEnabled(false);
                            }
                        };
                    }

                    // The UI update is posted before the flag is cleared, so the next frame can be
                    // graded before this update has run on the main thread.
                    runOnUiThread(rectRunnable);
                    processingFrame = false;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded sheet. Otherwise, leaving needs confirmation in
        // BackPressDialog, and only its onConfirm runs the default back action.
        if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
        {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        else
        {
            BackPressDialog backPressDialog = new BackPressDialog(this, new BackPressDialog.BackPressListener()
            {
                @Override
                public void onConfirm()
                {
                    SelfieActivityOld.super.onBackPressed();
                }
            });

            backPressDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfie_old);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // These extras are passed unchanged to the viewer by openCapturedImage. A missing
        // recapture_photo defaults to false, and the other missing extras stay null.
        recapturePhoto = getIntent().getBooleanExtra("recapture_photo", false);
        extraParcelable = getIntent().getParcelableExtra("abcdddd");
        authKey = getIntent().getStringExtra("auth_key");

        TextView instructionTextView;
        ImageButton cancelImageButton;
        View bottomSheetView;
        DisplayMetrics displayMetrics;

        textureView = findViewById(R.id.texture_view1);
        graphicOverlay = findViewById(R.id.graphic_overlay);

        bottomSheetView = findViewById(R.id.selfie_bottom_sheet);
        cancelImageButton = findViewById(R.id.cancel_image_button);
        captureFab = findViewById(R.id.capture_fab);
        instructionTextView = findViewById(R.id.instruction_text_view);
        constraintLayout = findViewById(R.id.constraint_layout);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        // The screen width from these metrics positions the instruction text when the sheet
        // expands.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        captureFab.setScaleType(ImageView.ScaleType.CENTER);

        // The camera starts now if permission is already held; otherwise it starts once
        // onRequestPermissionsResult reports a grant.
        if (hasCameraPermission())
            startCamera();
        else
        {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    cameraPermissionRequestCode);
        }

        captureFab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View button) {
                // cameraSource stays null until startCamera runs, so taps before then, for example
                // while the permission prompt is open, do nothing.
                if(cameraSource != null)
                {
                    button.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    // On success the activity moves to the viewer and finishes. On failure it only
                    // shows a toast and stays on the camera.
                    cameraSource.takePicture(CaptureType.PHOTO, new CameraSource.PictureCallback() {
                        @Override
                        public void onPictureSaved(String filePath) {
                            openCapturedImage(filePath);
                        }

                        @Override
                        public void onPictureError(String error)
                        {
                            Toast.makeText(SelfieActivityOld.this, "Error taking picture!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        cancelImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Tapping the sheet toggles it between expanded and collapsed; other states such as
        // dragging or settling are left alone.
        bottomSheetView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                else if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
        {
            private static final float CAPTURE_BUTTON_SCALE = 1.0f;

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState)
            {
                switch(newState)
                {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        // Centers the text in the space left of the cancel button. Example: a 1080
                        // px screen, a 100 px cancel button and a 400 px text view give 540 - 100
                        // - 200 = 240 px of shift.
                        instructionTextView.animate()
                                .translationX(displayMetrics.widthPixels/2f - cancelImageButton.getWidth() - instructionTextView.getWidth()/2f);

                        cancelImageButton.setVisibility(View.VISIBLE);
                        cancelImageButton.animate().scaleY(1f).scaleX(1f).start();
                        break;

                    // Collapsing shrinks the cancel button to zero scale but leaves it VISIBLE;
                    // expanding restores scale 1.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                    {
                        instructionTextView.animate().translationX(0);
                        cancelImageButton.animate().scaleY(0f).scaleX(0f).start();
                    }
                }
            }

            // slideOffset is 0 when collapsed and 1 when expanded, so the button scales from 1 to
            // 0 and is at 0.5 halfway. Offsets below 0, toward hidden, make it larger than 1. A
            // duration of 0 applies each step at once.
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset)
            {
                // shrink the capture button as the sheet slides up
                captureFab.animate()
                        .scaleX(CAPTURE_BUTTON_SCALE - slideOffset)
                        .scaleY(CAPTURE_BUTTON_SCALE - slideOffset)
                        .setDuration(0)
                        .start();
            }
        });

        // The activity finishes unless the received parcelable's runtime class name is exactly
        // co.quarofen.livenesscheck.Authenticator. A null value or any other type ends it, even
        // after the camera or the permission request has already started above.
        if(extraParcelable != null && extraParcelable.getClass().getName().equals("co.quarofen.livenesscheck.Authenticator"))
            ; // Good
        else
            finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // An empty grantResults, which happens when the request is interrupted, counts as a denial
        // and closes the screen.
        if (requestCode == cameraPermissionRequestCode)
        {
            // Request for camera permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // Permission has been granted.
                startCamera();
            }
            else
            {
                // Permission request was denied.
                Toast.makeText(this, "Camera permission denied!", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The frame thread must exist before any face callback posts to frameHandler.
        startFrameThread();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops grading while the activity is not visible; the next onStart builds a fresh thread
        // and handler.
        stopFrameThread();
    }
}
