package app.net.api;

import g0.p.c.f;

import j.f.a.g.q;

import k0.b0_2;

public final class ApiHolder {

    /**
     * Neither constructor sets this field, so it stays null until assigned.
     */
    public b0_2 retrofit;

    /**
     * The marker is ignored, so this constructor matches the no-argument one.
     */
    public ApiHolder(f marker) {}

    public ApiHolder() {}

    public static final class Holder {
        public static final Holder INSTANCE = null;
        // Lazily created shared instance
        public static final g0.b instance = q.O0(() -> new ApiHolder(null));
    }

}
