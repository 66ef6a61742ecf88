/*
 * Draws a horizontal divider under every child the RecyclerView currently has laid out, spanning
 * the list's width inside its left and right padding. The drawable is loaded once in the
 * constructor and reused for every child; only its bounds change from one child to the next.
 */
package com.zalvara.android.ui.custom.scrolview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.patelshaadi.android.R;

public class SimpleItemDecorator extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public SimpleItemDecorator(Context context) {
        mDivider = context.getResources().getDrawable(R.drawable.divider_recycler_view_custom);
    }

    /**
     * This runs after the children are drawn, so each divider paints over them. The top edge is
     * the child's bottom plus its bottom margin, and the height is the drawable's intrinsic
     * height. For example, a child ending at 300 px with an 8 px margin and a 2 px divider fills
     * 308 to 310.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;

            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
