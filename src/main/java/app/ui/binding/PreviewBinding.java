package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.photo.enhanceimage.view.NiceImageView;
import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

public final class PreviewBinding implements b0.x.a {
    public final ButtonBinding contentBar;

    public final NiceImageView becomePro;

    public final ToolbarBinding headerTools;

    /**
     * The ShadowLayout background and rootView are accepted but not kept.
     */
    public PreviewBinding(ConstraintLayout rootView, ButtonBinding contentBar, NiceImageView becomePro, ShadowLayout background, ToolbarBinding headerTools) {
        this.contentBar = contentBar;
        this.becomePro = becomePro;
        this.headerTools = headerTools;
    }
}
