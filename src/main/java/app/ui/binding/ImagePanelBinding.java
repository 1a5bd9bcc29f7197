package app.ui.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.photo.enhanceimage.view.NiceImageView;
import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

public final class ImagePanelBinding implements b0.x.a {
    public final NiceImageView imageHolder;

    public final LinearLayout footerInfoShowLayout;

    public final ButtonBinding headerActionButtons;

    public final ToolbarBinding toolbarActions;

    /**
     * imageBackground and rootView are accepted but dropped. The two nested bindings are held only
     * as references.
     */
    public ImagePanelBinding(ConstraintLayout rootView, NiceImageView imageHolder, LinearLayout footerInfoShowLayout, ButtonBinding headerActionButtons, ShadowLayout imageBackground, ToolbarBinding toolbarActions) {
        this.imageHolder = imageHolder;
        this.footerInfoShowLayout = footerInfoShowLayout;
        this.headerActionButtons = headerActionButtons;
        this.toolbarActions = toolbarActions;
    }
}
