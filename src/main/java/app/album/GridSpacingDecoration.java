package app.album;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gaps for a three-column grid. Position 0 is the header and gets no offsets.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State xVar) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(xVar, "state");
        int position = recyclerView.getChildAdapterPosition(view);
        // position 0 is the full-width header; the rest form a three-column grid
        if (position != 0) {
            // position % 3 is 1 for the left column (1, 4, 7…), 2 for the middle and 0 for the
            // right.
            int i = position % 3;
            if (i == 1) {
                float f = (float) 10;
                Resources system = Resources.getSystem();
                Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
                // 10 dp in pixels, rounded by adding 0.5 and truncating. At density 2.75 this is
                // 27.5 + 0.5, giving 28 px.
                rect.left = (int) (TypedValue.applyDimension(1, f, system.getDisplayMetrics()) + 0.5f);
            } else if (i != 0) {
                // The middle column gets 5 dp on each side.
                float f2 = 5;
                Resources system3 = Resources.getSystem();
                Intrinsics.checkNotNullExpressionValue(system3, "Resources.getSystem()");
                rect.left = (int) (TypedValue.applyDimension(1, f2, system3.getDisplayMetrics()) + 0.5f);
                Resources system4 = Resources.getSystem();
                Intrinsics.checkNotNullExpressionValue(system4, "Resources.getSystem()");
                rect.right = (int) (TypedValue.applyDimension(1, f2, system4.getDisplayMetrics()) + 0.5f);
            } else {
                float f3 = (float) 10;
                Resources system6 = Resources.getSystem();
                Intrinsics.checkNotNullExpressionValue(system6, "Resources.getSystem()");
                rect.right = (int) (TypedValue.applyDimension(1, f3, system6.getDisplayMetrics()) + 0.5f);
            }
            // Every grid item gets 5 dp below it. Sizes use the system display metrics.
            float f4 = (float) 5;
            Resources system7 = Resources.getSystem();
            Intrinsics.checkNotNullExpressionValue(system7, "Resources.getSystem()");
            rect.bottom = (int) (TypedValue.applyDimension(1, f4, system7.getDisplayMetrics()) + 0.5f);
        }
    }
}
