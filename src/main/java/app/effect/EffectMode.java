/*
 * Enumerates the two image effects, each carrying Android resource ids for its display name, title
 * and description, an array of two comparison drawables, and an integer level (2 for ENHANCE, 1
 * for COLOUR).
 */
package app.effect;

import com.photo.fix.color.enhancepics.R;

public enum EffectMode {
    ENHANCE(R.string.function_name_enhance, new Integer[]{
            R.drawable.img_improve_compare_left,
            R.drawable.img_improve_compare_right
    }, R.string.function_enhance, R.string.function_enhance_description, 2),
    COLOUR(R.string.function_name_colour, new Integer[]{
            R.drawable.img_color_compare_left,
            R.drawable.img_color_compare_right
    }, R.string.function_colour, R.string.function_colour_description, 1);

    public int nameRes;
    public int titleRes;
    public int descriptionRes;
    public Integer[] compareImages;
    public int level;

    /**
     * Parameter order differs from field order: name, comparison images, title, description,
     * level; the entries above must follow it.
     */
    EffectMode(int nameRes, Integer[] compareImages, int titleRes, int descriptionRes, int level) {
        this.nameRes = nameRes;
        this.compareImages = compareImages;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.level = level;
    }
}
