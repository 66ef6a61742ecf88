package co.quarofen.livenesscheck.camera;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * The selfie guide: the face circle at the overlay's centre, with a radius of 0.4 of its smaller
 * side. A face box fits when it lies inside the face circle but not inside the centre circle (half
 * the radius: too far away); the outer circle (1.2 times the radius) is the most a face may spill.
 * With {@code dimOutside}, the preview outside the circle is dimmed.
 */
public class FaceCircleGraphic extends GraphicOverlay.Graphic {
    private final boolean dimOutside;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();

    public FaceCircleGraphic(GraphicOverlay overlay, boolean dimOutside) {
        super(overlay);
        this.dimOutside = dimOutside;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(6f);
        circlePaint.setColor(Color.WHITE);
        dimPaint.setColor(0x99000000);
    }

    private RectF circle(float scale) {
        float cx = overlay.getWidth() / 2f;
        float cy = overlay.getHeight() / 2f;
        float r = 0.4f * Math.min(overlay.getWidth(), overlay.getHeight()) * scale;
        return new RectF(cx - r, cy - r, cx + r, cy + r);
    }

    public RectF getFaceCircle() {
        return circle(1f);
    }

    public RectF getInnerCircleRect() {
        return circle(1f);
    }

    public RectF getOuterCircleRect() {
        return circle(1.2f);
    }

    public RectF getCenterCircleRect() {
        return circle(0.5f);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF face = getFaceCircle();
        if (dimOutside) {
            Path outside = new Path();
            outside.setFillType(Path.FillType.EVEN_ODD);
            outside.addRect(0, 0, overlay.getWidth(), overlay.getHeight(), Path.Direction.CW);
            outside.addOval(face, Path.Direction.CW);
            canvas.drawPath(outside, dimPaint);
        }
        canvas.drawOval(face, circlePaint);
    }
}
