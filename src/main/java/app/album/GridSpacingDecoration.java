/*
 * Adds spacing around items in a RecyclerView whose first item is a full-width header and whose
 * other items form three columns. Each offset is a dp value turned into pixels with the system
 * display metrics, then rounded to nearest by adding 0.5 before the int cast. Position 0 gets no
 * offsets.
 */
package app.album;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = recyclerView.getChildAdapterPosition(view);
        // position 0 is the full-width header; the rest form a three-column grid
        if (position != 0) {
            // Counting from position 1, column 1 is the left cell, 2 the middle and 0 the right;
            // e.g. position 6 gives 6 % 3 = 0, a right cell. A view with no adapter position gives
            // -1, and -1 % 3 is -1 in Java, so it takes the middle branch.
            int column = position % 3;
            if (column == 1) {
                float leftDp = 10;
                Resources system = Resources.getSystem();
                Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
                // Outer cells get 10dp on their outer edge, and middle cells get 5dp on each side;
                // e.g. at density 2.75, 10dp is 27.5 px, and 27.5 + 0.5 truncates to 28.
                rect.left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDp, system.getDisplayMetrics()) + 0.5f);
            } else if (column != 0) {
                float sideDp = 5;
                Resources leftSystem = Resources.getSystem();
                Intrinsics.checkNotNullExpressionValue(leftSystem, "Resources.getSystem()");
                rect.left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sideDp, leftSystem.getDisplayMetrics()) + 0.5f);
                Resources rightSystem = Resources.getSystem();
                Intrinsics.checkNotNullExpressionValue(rightSystem, "Resources.getSystem()");
                rect.right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sideDp, rightSystem.getDisplayMetrics()) + 0.5f);
            } else {
                float rightDp = 10;
                Resources system = Resources.getSystem();
                Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
                rect.right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDp, system.getDisplayMetrics()) + 0.5f);
            }
            // Every non-header item gets 5dp below it, whatever its column.
            float bottomDp = 5;
            Resources system = Resources.getSystem();
            Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
            rect.bottom = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomDp, system.getDisplayMetrics()) + 0.5f);
        }
    }
}
