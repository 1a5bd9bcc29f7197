/*
 * Builds the five home-screen feature entries, each pairing a drawable with its localized name. It
 * is a zero-argument Kotlin function, so HomeViewModel can hand the shared INSTANCE to a lazy
 * delegate. The strings are read from App on each invoke, so the App instance must exist when the
 * list is first requested.
 */
package app.viewmodel;

import com.elrelin.photo.enhanceimage.App;
import com.photo.fix.color.enhancepics.R;

import app.model.FeatureItem;

import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FeatureListProvider extends Lambda<List<? extends FeatureItem>> implements kotlin.jvm.functions.Function0<List<? extends FeatureItem>> {
    public static final FeatureListProvider INSTANCE = new FeatureListProvider();

    public FeatureListProvider() {
        // The argument 0 is the function's arity, matching Function0.
        super(0);
    }

    @Override
    public List<? extends FeatureItem> invoke() {
        FeatureItem[] items = new FeatureItem[5];
        String enhanceName = App.getInstance().getString(R.string.feature_enhance);
        // Throws with this expression text if getString returned null. The four entries below
        // repeat the same check.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enhanceName, "App.application.getStrin…R.string.feature_enhance)");
        items[0] = new FeatureItem(R.drawable.feature_enhance, enhanceName);
        String colourName = App.getInstance().getString(R.string.function_name_colour);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(colourName, "App.application.getStrin…ing.function_name_colour)");
        items[1] = new FeatureItem(R.drawable.feature_colour, colourName);
        String niceAlbumName = App.getInstance().getString(R.string.feature_nice_album);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(niceAlbumName, "App.application.getStrin…tring.feature_nice_album)");
        items[2] = new FeatureItem(R.drawable.feature_nice_album, niceAlbumName);
        String denoisingName = App.getInstance().getString(R.string.feature_denoising);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(denoisingName, "App.application.getStrin…string.feature_denoising)");
        items[3] = new FeatureItem(R.drawable.feature_denoising, denoisingName);
        String noLimitName = App.getInstance().getString(R.string.feature_no_limit);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(noLimitName, "App.application.getStrin….string.feature_no_limit)");
        items[4] = new FeatureItem(R.drawable.feature_no_limit, noLimitName);
        // The list keeps the array order: enhance, colour, nice album, denoising, no limit.
        return kotlin.collections.CollectionsKt.listOf(items);
    }
}
