/*
 * Handles taps inside an EditHistoryAdapter row, with the mode value choosing the behaviour. Mode
 * 0 toggles the bound item's checked flag, mirrors it into the check view's selected state and
 * notifies the adapter's callback. Mode 1 does the same only while the adapter is in selection
 * mode, and otherwise reports an item click with the holder's adapter position. Both modes read
 * the item through getItem, which throws if the holder has not been bound yet.
 */
package photo.enhance.adapter;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import photo.enhance.adapter.EditHistoryAdapter.EditHistoryViewHolder;
import photo.enhance.adapter.EditHistoryAdapter.OnItemActionListener;

public final class CheckClickListener implements View.OnClickListener {
    /**
     * Kept as Object and cast to EditHistoryViewHolder in each branch, so passing any other type
     * fails at click time.
     */
    public final Object target;
    // 0: tap on the check mark, 1: tap on the image
    public final int mode;

    public CheckClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                EditHistoryViewHolder target = (EditHistoryViewHolder) this.target;

                // The flag is flipped first and then read back, so the selected state set below
                // always shows the new value.
                EditHistoryViewHolder.getItem(target).setChecked(!EditHistoryViewHolder.getItem(target).getChecked());

                ImageView imageView = target.checkedView;
                Intrinsics.checkNotNullExpressionValue(imageView, "mChecked");
                target.checkedView.setSelected(EditHistoryViewHolder.getItem(target).getChecked());
                // The callback is optional; with none set, the toggle still updates the item and
                // the view silently.
                if (target.adapter.itemCallback != null) {
                    target.adapter.itemCallback.onSelectionChanged();
                }
                break;
            case 1:
                target = (EditHistoryViewHolder) this.target;
                if (target.adapter.selectionMode) {
                    EditHistoryViewHolder.getItem(target).setChecked(!EditHistoryViewHolder.getItem(target).getChecked());

                    ImageView imageView2 = target.checkedView;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "mChecked");
                    target.checkedView.setSelected(EditHistoryViewHolder.getItem(target).getChecked());
                    OnItemActionListener onItemActionListener = target.adapter.itemCallback;
                    if (onItemActionListener != null) {
                        onItemActionListener.onSelectionChanged();
                    }
                } else {
                    OnItemActionListener onItemActionListener2 = target.adapter.itemCallback;
                    if (onItemActionListener2 != null) {
                        // The adapter position is passed on unchanged, so a holder that is being
                        // removed can report -1.
                        onItemActionListener2.onItemClick(target.getAdapterPosition());
                    }
                }
                break;
            default:
                // Any mode other than 0 or 1 ends in a NullPointerException, because throw null
                // throws one.
                throw null;
        }
    }
}
