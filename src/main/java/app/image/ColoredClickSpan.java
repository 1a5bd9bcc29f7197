package app.image;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import g0.j_2;

/**
 * A clickable span drawn in a fixed color with no underline.
 */
public final class ColoredClickSpan extends ClickableSpan {

    public final int color;
    public final g0.p.b.a<j_2> action;

    public ColoredClickSpan(int color, g0.p.b.a<j_2> action) {
        this.color = color;
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        g0.p.c.h.e(widget, "widget");
        g0.p.b.a<j_2> callback = this.action;
        // A null action makes clicks do nothing.
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        g0.p.c.h.e(ds, "ds");
        // Runs first because the base span sets link color and underline; the two lines after it
        // override both.
        super.updateDrawState(ds);
        ds.setColor(this.color);
        ds.setUnderlineText(false);
    }

}
