/*
 * Draws one line of white, centred, anti-aliased text on a GraphicOverlay an eighth of the way
 * down, with an optional translucent black band behind it. setText only stores the new text, which
 * appears on the overlay's next draw.
 */
package overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import co.quarofen.livenesscheck.camera.GraphicOverlay;

/** A line of text centred near the top of the overlay, on a dark band when {@code withBackground}. */
public class TextGraphic extends GraphicOverlay.Graphic {
    private final boolean withBackground;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private String text;

    public TextGraphic(GraphicOverlay overlay, boolean withBackground, String text) {
        super(overlay);
        this.withBackground = withBackground;
        this.text = text;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(48f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Black at alpha 0xAA, about two-thirds opaque.
        backgroundPaint.setColor(0xAA000000);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void draw(Canvas canvas) {
        // y is the text baseline. On an 800 px tall overlay it is 100, so the band spans 28 to
        // 136: 72 px above the baseline for the 48 px text and 36 px below it.
        float y = overlay.getHeight() / 8f;
        if (withBackground) canvas.drawRect(0, y - 72f, overlay.getWidth(), y + 36f, backgroundPaint);
        canvas.drawText(text, overlay.getWidth() / 2f, y, textPaint);
    }
}
