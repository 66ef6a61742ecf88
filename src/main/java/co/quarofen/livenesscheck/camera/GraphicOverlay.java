package co.quarofen.livenesscheck.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import overlay.TextGraphic;

/**
 * Draws graphics over the camera preview: the selfie guide circle, the instruction text and the
 * feedback for the current frame. The instruction is also the view's content description, so it
 * is read out.
 */
public class GraphicOverlay extends View {
    private final List<Graphic> graphics = new ArrayList<>();
    private FaceCircleGraphic selfieGraphic;
    private TextGraphic textGraphic;

    public abstract static class Graphic {
        protected final GraphicOverlay overlay;

        protected Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addGraphic(Graphic graphic) {
        if (graphic instanceof FaceCircleGraphic) selfieGraphic = (FaceCircleGraphic) graphic;
        if (graphic instanceof TextGraphic) textGraphic = (TextGraphic) graphic;
        graphics.add(graphic);
        postInvalidate();
    }

    /** Removes the feedback of the last frame; the guide circle and the instruction stay. */
    public void clear() {
        graphics.removeIf(graphic -> graphic != selfieGraphic && graphic != textGraphic);
        postInvalidate();
    }

    public void setInstruction(String instruction) {
        if (textGraphic != null) textGraphic.setText(instruction);
        setContentDescription(instruction);
        postInvalidate();
    }

    public FaceCircleGraphic getSelfieGraphic() {
        return selfieGraphic;
    }

    public boolean hasPerfectFaceGraphic() {
        for (Graphic graphic : graphics) if (graphic instanceof PerfectFaceGraphic) return true;
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Graphic graphic : graphics) graphic.draw(canvas);
    }
}
