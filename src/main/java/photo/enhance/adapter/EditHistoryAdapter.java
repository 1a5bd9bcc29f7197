/*
 * Shows edit-history thumbnails with a per-item check mark, plus one footer row after the items
 * whenever the list is not empty. The caller fills items, sets itemCallback and toggles
 * selectionMode. onBindViewHolder loads each processed image with Glide, copies the checked state,
 * and shows the check mark only in selection mode. Taps go through CheckClickListener, and long
 * presses go through an inline listener, both reporting to itemCallback. SpacingDecoration lays
 * out horizontal gaps in a pattern that repeats every seven items.
 */
package photo.enhance.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.photo.enhanceimage.bean.EditHistory;
import com.photo.fix.color.enhancepics.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class EditHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    public final class EditHistoryViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;

        public final ImageView checkedView;

        /**
         * Set on each bind; read only through getItem, which throws while it is still null.
         */
        public EditHistory mItem;

        // Owning adapter, read by CheckClickListener
        public final EditHistoryAdapter adapter;

        public EditHistoryViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.adapter = EditHistoryAdapter.this;
            this.imageView = view.findViewById(R.id.image);
            this.checkedView = view.findViewById(R.id.checked);
            // Mode 0 always toggles the check, while mode 1 on the image toggles only in selection
            // mode and otherwise reports a click.
            this.checkedView.setOnClickListener(new CheckClickListener(0, this));
            this.imageView.setOnClickListener(new CheckClickListener(1, this));
            this.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public final boolean onLongClick(View view2) {
                    OnItemActionListener onItemActionListener;
                    // Long presses are reported only outside selection mode. Returning true
                    // consumes the press in both cases, so the plain click listener does not also
                    // fire.
                    if (!EditHistoryAdapter.this.selectionMode && (onItemActionListener = EditHistoryAdapter.this.itemCallback) != null) {
                        onItemActionListener.onItemLongPress();
                    }
                    return true;
                }
            });
        }

        // Returns the bound item, failing if none has been bound yet
        public static final EditHistory getItem(EditHistoryViewHolder holder) {
            EditHistory item = holder.mItem;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mItem");
                throw null;
            }
            return item;
        }
    }

    public interface OnItemActionListener {
        void onItemClick(int position);

        void onItemLongPress();

        void onSelectionChanged();
    }

    public static final class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(rect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(recyclerView, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            // Every offset is reset first, so values from a previous call cannot leak into this
            // one.
            rect.set(0, 0, 0, 0);
            int position = recyclerView.getChildAdapterPosition(view);
            int offset = this.spacing;
            rect.top = offset;
            // Horizontal offsets follow a pattern that repeats every seven items
            int column = position % 7;
            // With spacing 20, columns 0, 3 and 5 get left 20 and right 10. Columns 2, 4 and 6 get
            // left 10 and right 20, and column 1 gets 10 on each side. Odd spacings round down, so
            // 15 gives halves of 7.
            if (column != 0 && column != 3 && column != 5) {
                if (column == 2 || column == 4 || column == 6) {
                    rect.left = offset / 2;
                } else {
                    // A position of -1 gives -1 % 7 = -1 in Java, which falls into this branch
                    // with half spacing on both sides.
                    rect.left = offset / 2;
                    offset /= 2;
                }
            } else {
                rect.left = offset;
                offset /= 2;
            }
            rect.right = offset;
        }
    }

    public kotlin.jvm.functions.Function0<Unit> onDismiss;

    /**
     * Read only during binding, so changing it shows or hides check marks only after the rows are
     * rebound.
     */
    public boolean selectionMode;

    public OnItemActionListener itemCallback;
    /**
     * Public and replaceable. The row count and the footer position both follow its size, so
     * callers must notify the adapter after changing it.
     */
    public List<EditHistory> items = new ArrayList();

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer position equals items.size() and has no item, so it is skipped here.
        if (position < this.items.size()) {
            EditHistory editHistory = this.items.get(position);
            if (holder instanceof EditHistoryViewHolder) {
                EditHistoryViewHolder editHistoryViewHolder = (EditHistoryViewHolder) holder;
                Intrinsics.checkNotNullParameter(editHistory, "item");
                editHistoryViewHolder.mItem = editHistory;
                // Glide is tied to the image view, so a later load into the same recycled view
                // replaces the earlier one.
                RequestManager requestManager = Glide.with(editHistoryViewHolder.imageView);
                String processedUri = editHistory.getProcessedUri();
                RequestBuilder<Drawable> request = requestManager.asDrawable();
                request.load(processedUri);
                request.into(editHistoryViewHolder.imageView);
                ImageView imageView = editHistoryViewHolder.checkedView;
                Intrinsics.checkNotNullExpressionValue(imageView, "mChecked");
                imageView.setSelected(editHistory.getChecked());
                if (editHistoryViewHolder.adapter.selectionMode) {
                    ImageView imageView2 = editHistoryViewHolder.checkedView;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "mChecked");
                    imageView2.setVisibility(View.VISIBLE);
                    return;
                }
                ImageView imageView3 = editHistoryViewHolder.checkedView;
                Intrinsics.checkNotNullExpressionValue(imageView3, "mChecked");
                imageView3.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Adds one extra row for the footer only when items exist; for example, 3 items give 4
        // rows, and an empty list gives 0 rows with no footer.
        return this.items.size() > 0 ? this.items.size() + 1 : this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Type 0 marks the footer at index items.size(), and type 1 marks every history row;
        // onCreateViewHolder relies on these values.
        return position == this.items.size() ? 0 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (viewType != 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recent_edit, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…cent_edit, parent, false)");
            return new EditHistoryViewHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rencent_footer, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…nt_footer, parent, false)");
        return new FooterViewHolder(view);
    }
}
