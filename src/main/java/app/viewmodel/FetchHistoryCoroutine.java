/*
 * Loads every EditHistory row from LitePal sorted newest first by updateTime. It keeps the rows
 * whose processed image still exists, deletes the others from the database, and posts the kept
 * list to the owning RecentViewModel's history LiveData. It is shaped as a Kotlin suspend lambda.
 * create builds a fresh copy bound to the same view model with a new continuation, and
 * invokeSuspend does the work. invoke repeats the same steps directly, without going through
 * create.
 */
package app.viewmodel;

import kotlinx.coroutines.CoroutineScope;

import android.net.Uri;

import app.image.ImageUtil;

import com.elrelin.photo.enhanceimage.bean.EditHistory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import java.util.ArrayList;

import org.litepal.LitePal;

@kotlin.coroutines.jvm.internal.DebugMetadata(c="com.elrelin.photo.enhanceimage.viewmodel.RecentViewModel$fetchData$1", f="RecentViewModel.kt", l={}, m="invokeSuspend")
public final class FetchHistoryCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // The view model whose history receives the result. create passes it to every copy it makes.
    public final RecentViewModel vm;

    public FetchHistoryCoroutine(RecentViewModel recentViewModel, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches Function2, which takes a scope and a continuation.
        super(2, completion);
        this.vm = recentViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        FetchHistoryCoroutine coroutine = new FetchHistoryCoroutine(this.vm, completion);
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is never read. Only the continuation is checked for null.
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        RecentViewModel viewModel = this.vm;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // Runs a fresh query each time. The descending updateTime order makes the posted list
        // newest first.
        Iterable<EditHistory> histories = LitePal.order("updateTime desc").find(EditHistory.class);
        ArrayList<EditHistory> kept = new ArrayList<>();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(histories, "datas");
        // Keep entries whose processed image still exists; drop the rest from the database.
        for (EditHistory editHistory : histories) {
            ImageUtil imageUtil = ImageUtil.instance;
            Uri processedUri = Uri.parse(editHistory.getProcessedUri());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(processedUri, "Uri.parse(it.processedUri)");
            if (ImageUtil.fileExists(imageUtil, null, processedUri, 1)) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editHistory, "it");
                kept.add(editHistory);
            } else {
                // Deletes by id while looping over the list that was already loaded, so the
                // database change does not affect this loop.
                LitePal.delete(EditHistory.class, editHistory.getId());
            }
        }
        // postValue can be called off the main thread. If several values are posted before
        // dispatch, observers see only the latest one.
        viewModel.history.postValue(kept);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows right away if the coroutine resumed with a failure, before any query runs.
        ResultKt.throwOnFailure(result);
        Iterable<EditHistory> histories = LitePal.order("updateTime desc").find(EditHistory.class);
        ArrayList<EditHistory> kept = new ArrayList<>();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(histories, "datas");
        // Keep entries whose processed image still exists; drop the rest from the database.
        for (EditHistory editHistory : histories) {
            ImageUtil imageUtil = ImageUtil.instance;
            Uri processedUri = Uri.parse(editHistory.getProcessedUri());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(processedUri, "Uri.parse(it.processedUri)");
            if (ImageUtil.fileExists(imageUtil, null, processedUri, 1)) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editHistory, "it");
                kept.add(editHistory);
            } else {
                LitePal.delete(EditHistory.class, editHistory.getId());
            }
        }
        // Same result as invoke(): the pruned list, newest first.
        this.vm.history.postValue(kept);
        return Unit.INSTANCE;
    }
}
