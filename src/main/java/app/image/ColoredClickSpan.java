/*
 * A clickable text span that draws its text in one fixed color with no underline, and runs an
 * optional callback when tapped.
 */
package app.image;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;

public final class ColoredClickSpan extends ClickableSpan {

    public final int color;
    public final kotlin.jvm.functions.Function0<Unit> action;

    public ColoredClickSpan(int color, kotlin.jvm.functions.Function0<Unit> action) {
        this.color = color;
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widget, "widget");
        kotlin.jvm.functions.Function0<Unit> callback = this.action;
        // A null action turns a tap into a no-op instead of throwing.
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ds, "ds");
        // The base class sets the link color and underline first, so the two calls below must come
        // after it to override both.
        super.updateDrawState(ds);
        ds.setColor(this.color);
        ds.setUnderlineText(false);
    }

}
