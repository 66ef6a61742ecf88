/*
 * A GraphicOverlay graphic that strokes a 10-pixel green oval on the rectangle it is given at
 * construction. GraphicOverlay's hasPerfectFaceGraphic finds it by its type, so adding one marks
 * the frame as fitting.
 */
package co.quarofen.livenesscheck.camera;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/** Rings the face circle in green while the face fits it. */
public class PerfectFaceGraphic extends GraphicOverlay.Graphic {
    private final RectF faceCircle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PerfectFaceGraphic(GraphicOverlay overlay, RectF faceCircle) {
        super(overlay);
        this.faceCircle = faceCircle;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10f);
        paint.setColor(Color.GREEN);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawOval(faceCircle, paint);
    }
}
