package app.viewmodel;

import a0.a.a0_2;

import android.net.Uri;

import app.image.ImageUtil;

import com.elrelin.photo.enhanceimage.bean.EditHistory;

import g0.j_2;
import g0.p.b.p;

import j.f.a.g.q;

import java.util.ArrayList;

import org.litepal.LitePal;

/**
 * Loads edit history into RecentViewModel.history and prunes entries whose processed image no
 * longer exists.
 */
@g0.m.j.a.e(c="com.elrelin.photo.enhanceimage.viewmodel.RecentViewModel$fetchData$1", f="RecentViewModel.kt", l={}, m="invokeSuspend")
public final class FetchHistoryCoroutine extends g0.m.j.a.h implements p<a0_2, g0.m.d<? super j_2>, Object> {
    public final RecentViewModel vm;

    public FetchHistoryCoroutine(RecentViewModel recentViewModel, g0.m.d completion) {
        super(2, completion);
        this.vm = recentViewModel;
    }

    @Override
    public final g0.m.d<j_2> h(Object obj, g0.m.d<?> completion) {
        g0.p.c.h.e(completion, "completion");
        FetchHistoryCoroutine coroutine = new FetchHistoryCoroutine(this.vm, completion);
        return (g0.m.d<j_2>) (g0.m.d) coroutine;
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        g0.m.d completion = (g0.m.d) obj2;
        g0.p.c.h.e(completion, "completion");
        RecentViewModel viewModel = this.vm;
        completion.d();
        j_2 unit = j_2.a;
        q.k1(unit);
        // Newest first; the kept list preserves this order.
        Iterable<EditHistory> find = LitePal.order("updateTime desc").find(EditHistory.class);
        ArrayList<EditHistory> arrayList = new ArrayList<>();
        g0.p.c.h.d(find, "datas");
        // Keep entries whose processed image still exists; drop the rest from the database.
        for (EditHistory editHistory : find) {
            ImageUtil imageUtil = ImageUtil.instance;
            Uri parse = Uri.parse(editHistory.getProcessedUri());
            g0.p.c.h.d(parse, "Uri.parse(it.processedUri)");
            if (ImageUtil.fileExistsWithDefaults(imageUtil, null, parse, 1)) {
                g0.p.c.h.d(editHistory, "it");
                arrayList.add(editHistory);
            } else {
                // The row is deleted rather than skipped, so it stays gone from later loads even
                // if the file reappears.
                LitePal.delete(EditHistory.class, editHistory.getId());
            }
        }
        // Published even when the list is empty, so every fetch yields a list.
        viewModel.history.j(arrayList);
        return unit;
    }

    @Override
    public final Object i(Object obj) {
        q.k1(obj);
        Iterable<EditHistory> find = LitePal.order("updateTime desc").find(EditHistory.class);
        ArrayList<EditHistory> arrayList = new ArrayList<>();
        g0.p.c.h.d(find, "datas");
        // Keep entries whose processed image still exists; drop the rest from the database.
        for (EditHistory editHistory : find) {
            ImageUtil imageUtil = ImageUtil.instance;
            Uri parse = Uri.parse(editHistory.getProcessedUri());
            g0.p.c.h.d(parse, "Uri.parse(it.processedUri)");
            if (ImageUtil.fileExistsWithDefaults(imageUtil, null, parse, 1)) {
                g0.p.c.h.d(editHistory, "it");
                arrayList.add(editHistory);
            } else {
                LitePal.delete(EditHistory.class, editHistory.getId());
            }
        }
        // Same result as c(): the pruned list, newest first.
        this.vm.history.j(arrayList);
        return j_2.a;
    }
}
