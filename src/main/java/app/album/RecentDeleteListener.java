/*
 * Carries out the delete chosen in the recent list's confirm dialog. Checked items are copied out
 * first. Each is then removed from the LitePal table by id, from the content resolver by its
 * processed URI, and from the adapter list with a one-item removal notice. A media-scanner
 * broadcast, leaving edit mode and dismissing the dialog come after.
 */
package app.album;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elrelin.photo.enhanceimage.App;
import com.elrelin.photo.enhanceimage.bean.EditHistory;
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment;

import java.util.ArrayList;

import org.litepal.LitePal;

import photo.enhance.adapter.EditHistoryAdapter;
import app.dialog.ConfirmIconDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Delete confirmation for the recent list. Both outcomes dismiss the dialog.
 */
public final class RecentDeleteListener implements ConfirmIconDialog.Callback {
    public final ConfirmIconDialog dialog;
    public final RecentFragment fragment;

    public RecentDeleteListener(ConfirmIconDialog confirmIconDialog, RecentFragment recentFragment) {
        this.dialog = confirmIconDialog;
        this.fragment = recentFragment;
    }

    @Override
    public void onConfirm() {
        EditHistoryAdapter adapter = RecentFragment.getAdapter(this.fragment);
        // Collecting before removing avoids changing adapter.items while the for-each runs over
        // it, which would throw ConcurrentModificationException.
        ArrayList<EditHistory> checkedItems = new ArrayList<>();
        for (EditHistory editHistory : adapter.items) {
            if (editHistory.getChecked()) {
                checkedItems.add(editHistory);
            }
        }
        // remove each checked record from the database, the media store and the list
        for (EditHistory history : checkedItems) {
            // The index is looked up again on each pass because earlier removals shift later
            // items; e.g. after removing index 1, the item at 3 sits at 2.
            int indexOf = adapter.items.indexOf(history);
            LitePal.delete(EditHistory.class, history.getId());
            Context context = App.getInstance();
            Uri uri = Uri.parse(history.getProcessedUri());
            Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(it.processedUri)");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "uri");
            try {
                // A failed content delete is only logged: the database row is already gone, and
                // the item is still removed from the list.
                context.getContentResolver().delete(uri, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.items.remove(indexOf);
            adapter.notifyItemRangeRemoved(indexOf, 1);
        }
        // onDismiss fires once, after the whole batch, and only if the list ended up empty.
        if (adapter.items.size() <= 0) {
            kotlin.jvm.functions.Function0<kotlin.Unit> onEmpty = adapter.onDismiss;
            if (onEmpty != null) {
                onEmpty.invoke();
            }
        }
        App.getInstance().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE"));
        // Edit mode is switched off even when nothing was checked.
        RecentFragment.setEditMode(this.fragment, false);
        this.dialog.dismiss();
    }

    @Override
    public void onCancel() {
        this.dialog.dismiss();
    }
}
