/*
 * Translates EditHistoryAdapter item events into RecentFragment actions. A tap opens the editor
 * with the tapped history entry, and a long press turns on edit mode. Each selection change
 * recomputes the view model's hasSelect flag from the adapter's checked items.
 */
package app.album;

import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.NavController;

import com.elrelin.photo.enhanceimage.bean.EditHistory;
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment;
import com.photo.fix.color.enhancepics.R;

import java.util.ArrayList;
import java.util.List;

import photo.enhance.adapter.EditHistoryAdapter;

public final class RecentItemClickListener implements EditHistoryAdapter.OnItemActionListener {
    public final RecentFragment recentFragment;

    public RecentItemClickListener(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }

    @Override // photo.enhance.adapter.EditHistoryAdapter.OnItemActionListener
    public void onItemClick(int position) {
        // position indexes the adapter's items, so it must be in range or get throws.
        EditHistory editHistory = RecentFragment.getAdapter(this.recentFragment).items.get(position);
        NavController controller = androidx.navigation.fragment.NavHostFragment.findNavController(this.recentFragment);
        Bundle bundle = new Bundle();
        // These are the editor destination's arguments: mode fixed at 2, the original as left_uri,
        // the processed result as right_uri, and the entry's function type.
        bundle.putInt("mode", 2);
        bundle.putParcelable("left_uri", Uri.parse(editHistory.getOriginUri()));
        bundle.putParcelable("right_uri", Uri.parse(editHistory.getProcessedUri()));
        bundle.putInt("functionType", editHistory.getFunctionType());
        controller.navigate(R.id.action_recentFrament_to_editorFragment, bundle);
    }

    @Override // photo.enhance.adapter.EditHistoryAdapter.OnItemActionListener
    public void onItemLongPress() {
        // A long press always enables edit mode and never toggles it off.
        RecentFragment.setEditMode(this.recentFragment, true);
    }

    @Override // photo.enhance.adapter.EditHistoryAdapter.OnItemActionListener
    public void onSelectionChanged() {
        // hasSelect is true while at least one item is checked.
        androidx.lifecycle.MutableLiveData<Boolean> checkedState = RecentFragment.getViewModel(this.recentFragment).hasSelect;
        List items = RecentFragment.getAdapter(this.recentFragment).items;
        // Checked items are collected only to test the count. For example, two checked out of five
        // sets true, and none checked sets false.
        ArrayList checkedItems = new ArrayList();
        for (Object item : items) {
            if (((EditHistory) item).getChecked()) {
                checkedItems.add(item);
            }
        }
        checkedState.setValue(Boolean.valueOf(checkedItems.size() > 0));
    }
}
