/*
 * Clips the view to a four-sided shape whose left and right edges lean by an angle read from XML
 * or set in code. Every constructor goes through init, which reads the angle and installs a
 * clip-path callback. That callback builds the path from the current width, height, padding and
 * angle, and the setter asks for it to be built again.
 */
package com.zalvara.android.ui.custom.shapeOfView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.util.AttributeSet;

import com.zalvara.android.R;

public class VerticalDiagonalView extends ConstraintShapeOfView
{

    // angle degree
    private float diagonalAngle = 0;

    public VerticalDiagonalView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * With null attributes, as from the one-argument constructor, the angle stays 0 and the shape
     * is the padded rectangle. Otherwise the float at index 0 of the styleable array is read, with
     * the current value as fallback, and the array is recycled.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerticalDiagonalView);
            diagonalAngle = array.getFloat(0, diagonalAngle);
            array.recycle();
        }
        setClipPathCreator(new o7.b_2.a_2() {
            @Override
            public Path createClipPath(int width, int height) {
                // This is the sideways shift of the slanted edges: the width times the tangent of
                // the absolute angle, so a negative angle slants the same way as a positive one.
                // For width 200 and 10 degrees the tangent is about 0.176, which gives a shift of
                // about 35 px.
                float heightOffset = (float) (width * Math.tan(Math.toRadians(Math.abs(diagonalAngle))));

                // The points run top-left moved right by the shift, then top-right, then
                // bottom-right moved left by the shift, then bottom-left, which gives a
                // parallelogram inside the padding.
                Path path = new Path();
                path.moveTo(getPaddingLeft() + heightOffset, getPaddingTop());
                path.lineTo(width - getPaddingRight(), getPaddingTop());
                path.lineTo(width - getPaddingRight() - heightOffset, height - getPaddingBottom());
                path.lineTo(getPaddingLeft(), height - getPaddingBottom());
                path.close();

                return path;
            }

            @Override
            public boolean requiresBitmap() {
                return false;
            }
        });
    }


    public float getDiagonalAngle() {
        return diagonalAngle;
    }

    /**
     * Stores the angle and calls requiresShapeUpdate so the clip path is built again with the new
     * value.
     */
    public void setDiagonalAngle(float diagonalAngle) {
        this.diagonalAngle = diagonalAngle;
        requiresShapeUpdate();
    }

    public VerticalDiagonalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VerticalDiagonalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
}
