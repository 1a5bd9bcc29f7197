/*
 * Renders user review rows, each with a name, review text, an avatar loaded through Glide and a
 * row of tag chips built in code. The holder caches its four views once. onBindViewHolder fills
 * the text, starts the avatar load, and then rebuilds the tag container from scratch. For each tag
 * it adds one TextView with parsed colours, padding, a rounded background and a left margin before
 * every chip except the first.
 */
package photo.enhance.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.photo.fix.color.enhancepics.R;

import kotlin.jvm.internal.Intrinsics;

import app.image.DimenUtil;
import app.model.UserEvaluation;

import java.util.List;

public final class UserEvaluationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; getItemCount and onBindViewHolder both read it directly.
     */
    public final List<UserEvaluation> evaluations;

    public final class UserEvaluationViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView evaluationView;
        public final TextView nameView;
        public final LinearLayout tagsLayout;

        public UserEvaluationViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // Each lookup is checked for null, so a row layout missing any of the four ids fails
            // when the holder is created.
            View findViewById = view.findViewById(R.id.item_user_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.item_user_name)");
            this.nameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.item_user_avatar);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.item_user_avatar)");
            this.avatarView = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.item_user_evaluation);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.item_user_evaluation)");
            this.evaluationView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.item_user_tags);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.item_user_tags)");
            this.tagsLayout = (LinearLayout) findViewById4;
        }
    }

    public UserEvaluationAdapter(List<UserEvaluation> list) {
        Intrinsics.checkNotNullParameter(list, "mUserEvaluationLists");
        this.evaluations = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.evaluations.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserEvaluationViewHolder userEvaluationViewHolder = (UserEvaluationViewHolder) holder;
        Intrinsics.checkNotNullParameter(userEvaluationViewHolder, "userEvaluationHolder");
        UserEvaluation userEvaluation = this.evaluations.get(position);
        Intrinsics.checkNotNullParameter(userEvaluation, "evaluationInfo");
        userEvaluationViewHolder.nameView.setText(userEvaluation.userName);
        userEvaluationViewHolder.evaluationView.setText(userEvaluation.userEvaluation);
        // The score field is what gets passed to Glide as the avatar's image source.
        com.bumptech.glide.Glide.with(userEvaluationViewHolder.avatarView).load(userEvaluation.score).into(userEvaluationViewHolder.avatarView);
        LinearLayout linearLayout = userEvaluationViewHolder.tagsLayout;
        List<UserEvaluation.TagInfo> list = userEvaluation.tagInfos;
        // A recycled holder still carries the tags of its previous item
        linearLayout.removeAllViews();
        // An empty tag list leaves the container empty after the clear above.
        int size = list.size();
        for (int index = 0; index < size; index++) {
            UserEvaluation.TagInfo tagInfo = list.get(index);
            TextView textView = new TextView(linearLayout.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            textView.setText(tagInfo.tag);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // aborts the bind for this row.
            textView.setTextColor(Color.parseColor(tagInfo.textColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (index > 0) {
                Resources system = Resources.getSystem();
                Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
                // Only chips after the first get a 14 dp gap, converted with the system density
                // and rounded by adding 0.5. For example, density 2.0 gives 28.5, which truncates
                // to 28 px, and density 2.625 gives 37.25, which becomes 37 px.
                layoutParams.leftMargin = (int) ((system.getDisplayMetrics().density * 14.0f) + 0.5f);
            }
            // Padding and corner radius go through DimenUtil.dpToPx, while the margin above is
            // computed from system density directly.
            textView.setPadding(DimenUtil.dpToPx(8.67f), DimenUtil.dpToPx(2.67f), DimenUtil.dpToPx(8.67f), DimenUtil.dpToPx(2.67f));
            // A new drawable is made for each chip, so chips never share background state when
            // their colours differ.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(tagInfo.bgColor));
            gradientDrawable.setCornerRadius(DimenUtil.dpToPx(10.0f));
            textView.setBackground(gradientDrawable);
            linearLayout.addView(textView, layoutParams);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_evaluation, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(view…      false\n            )");
        return new UserEvaluationViewHolder(itemView);
    }
}
