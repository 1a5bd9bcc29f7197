package app.viewmodel;

import com.elrelin.photo.enhanceimage.App;
import com.photo.fix.color.enhancepics.R;

import app.model.FeatureItem;

import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Builds the five feature tiles used for HomeViewModel.features.
 */
public final class FeatureListProvider extends Lambda<List<? extends FeatureItem>> implements kotlin.jvm.functions.Function0<List<? extends FeatureItem>> {
    public static final FeatureListProvider INSTANCE = new FeatureListProvider();

    public FeatureListProvider() {
        super(0);
    }

    @Override
    public List<? extends FeatureItem> invoke() {
        // The size must match the slots filled below, or the extra slots stay null.
        FeatureItem[] itemArr = new FeatureItem[5];
        // Labels are read from App.getInstance() on each call, so they follow the resources active
        // at that moment.
        String string = App.getInstance().getString(R.string.feature_enhance);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "App.application.getStrin…R.string.feature_enhance)");
        // Index order here is the order the tiles are returned in.
        itemArr[0] = new FeatureItem(R.drawable.feature_enhance, string);
        String string2 = App.getInstance().getString(R.string.function_name_colour);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "App.application.getStrin…ing.function_name_colour)");
        itemArr[1] = new FeatureItem(R.drawable.feature_colour, string2);
        String string3 = App.getInstance().getString(R.string.feature_nice_album);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "App.application.getStrin…tring.feature_nice_album)");
        itemArr[2] = new FeatureItem(R.drawable.feature_nice_album, string3);
        String string4 = App.getInstance().getString(R.string.feature_denoising);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string4, "App.application.getStrin…string.feature_denoising)");
        itemArr[3] = new FeatureItem(R.drawable.feature_denoising, string4);
        String string5 = App.getInstance().getString(R.string.feature_no_limit);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string5, "App.application.getStrin….string.feature_no_limit)");
        itemArr[4] = new FeatureItem(R.drawable.feature_no_limit, string5);
        return kotlin.collections.CollectionsKt.listOf(itemArr);
    }
}
