/*
 * Abstract holder for a layout whose exposed view is a CameraX PreviewView; a subclass finds that
 * view and the constructor stores it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CameraPreviewBinding extends ViewDataBinding {

    public final androidx.camera.view.PreviewView cameraPreview;


    protected CameraPreviewBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.camera.view.PreviewView cameraPreview
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cameraPreview = cameraPreview;
    }
}
