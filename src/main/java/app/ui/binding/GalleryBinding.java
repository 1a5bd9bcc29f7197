package app.ui.binding;

import android.view.ViewStub;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

public final class GalleryBinding implements b0.x.a {
    public final ShadowLayout saveShadowLayout;

    public final ImageView saveButtonIcon;

    public final RecyclerView photoListView;

    public final ToolbarBinding toolbar;

    /**
     * This field keeps pointing at the ViewStub after inflation. The inflated view has to be taken
     * from inflate().
     */
    public final ViewStub noSavedPhotosStub;

    /**
     * rootView is not stored.
     */
    public GalleryBinding(ConstraintLayout rootView, ShadowLayout saveShadowLayout, ImageView saveButtonIcon, RecyclerView photoListView, ToolbarBinding toolbar, ViewStub noSavedPhotosStub) {
        this.saveShadowLayout = saveShadowLayout;
        this.saveButtonIcon = saveButtonIcon;
        this.photoListView = photoListView;
        this.toolbar = toolbar;
        this.noSavedPhotosStub = noSavedPhotosStub;
    }
}
