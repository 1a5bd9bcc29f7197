/*
 * Click handler that moves the album screen to home. At click time it looks up the NavController
 * of the held AlbumFragment and follows the album-to-home action with no arguments.
 */
package app.album;

import android.view.View;

import com.elrelin.photo.enhanceimage.page.fragment.AlbumFragment;
import com.photo.fix.color.enhancepics.R;

import androidx.navigation.fragment.NavHostFragment;

public final class AlbumHomeClickListener implements View.OnClickListener {
    public final AlbumFragment fragment;

    public AlbumHomeClickListener(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_albumFragment_to_homeFragment, null);
    }
}
