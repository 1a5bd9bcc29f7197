/*
 * Binds a list of FeatureItem entries to a RecyclerView row by row, each row showing an icon and a
 * name. onCreateViewHolder inflates one of two row layouts, picked by the vertical flag fixed at
 * construction. The holder looks up its icon and name views once. onBindViewHolder then copies the
 * item at the bound position into those views. A nested item decoration adds top spacing to every
 * item after the first two.
 */
package photo.enhance.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.photo.fix.color.enhancepics.R;

import kotlin.jvm.internal.Intrinsics;

import app.model.FeatureItem;

import java.util.List;

public final class AdvancedFeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as given and read directly by getItemCount and onBindViewHolder, so the list's
     * current size decides how many rows exist.
     */
    public final List<FeatureItem> features;
    /**
     * Final, so every holder this adapter creates uses the same layout for its whole lifetime.
     */
    public final boolean vertical;

    public final class AdvancedFeatureViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;

        public AdvancedFeatureViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // Each lookup is checked for null, so a layout lacking either id fails here, when the
            // holder is built, rather than later during binding.
            View findViewById = view.findViewById(R.id.advanced_feature_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.advanced_feature_icon)");
            this.iconView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.advanced_feature_name);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.advanced_feature_name)");
            this.nameView = (TextView) findViewById2;
        }
    }

    public static final class TopSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public TopSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(rect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(recyclerView, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            // Only positions 2 and up get a top offset; for example, with spacing 16 the item at
            // position 2 gets 16 px above it while positions 0 and 1 get none. A view without an
            // adapter position reports -1 and also gets none.
            if (recyclerView.getChildAdapterPosition(view) > 1) {
                rect.top = this.spacing;
            }
        }
    }

    public AdvancedFeatureAdapter(List<FeatureItem> list, boolean vertical) {
        Intrinsics.checkNotNullParameter(list, "mFeatureList");
        this.features = list;
        this.vertical = vertical;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.features.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder being the only source of holders, since it creates
        // no other holder type.
        AdvancedFeatureViewHolder advancedFeatureViewHolder = (AdvancedFeatureViewHolder) holder;
        Intrinsics.checkNotNullParameter(advancedFeatureViewHolder, "featureListHolder");
        FeatureItem featureItem = this.features.get(position);
        Intrinsics.checkNotNullParameter(featureItem, "featureInfo");
        // featureId is applied as a drawable resource id, set as the icon's background rather than
        // its image source.
        advancedFeatureViewHolder.iconView.setBackgroundResource(featureItem.featureId);
        advancedFeatureViewHolder.nameView.setText(featureItem.featureName);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // The layout chosen here must contain both advanced_feature_icon and
        // advanced_feature_name, or the holder constructor throws.
        int layoutId = this.vertical ? R.layout.vertical_advanced_feature_list : R.layout.horizontal_advanced_feature_list;
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(view\u2026youtId, viewGroup, false)");
        return new AdvancedFeatureViewHolder(itemView);
    }
}
