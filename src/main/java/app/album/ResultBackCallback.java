/*
 * Back press on the result screen follows the result-to-home navigation action instead of popping
 * the back stack, so back from a result always leads to the home destination.
 */
package app.album;

import com.elrelin.photo.enhanceimage.page.fragment.ResultFragment;
import com.photo.fix.color.enhancepics.R;

import androidx.navigation.fragment.NavHostFragment;

public final class ResultBackCallback extends androidx.activity.OnBackPressedCallback {
    public final ResultFragment fragment;

    public ResultBackCallback(ResultFragment resultFragment, boolean enabled) {
        super(enabled);
        this.fragment = resultFragment;
    }

    @Override
    public void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_resultFragment_to_homeFragment, null);
    }
}
