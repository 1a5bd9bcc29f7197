/*
 * Keeps one shared ApiHolder, built by the marker constructor on the first
 * Holder.instance.getValue() call (Kotlin's default lazy builds it only once even under concurrent
 * first access), carrying a public mutable Retrofit field.
 */
package app.net.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Lazy;
import kotlin.LazyKt;

import retrofit2.Retrofit;

public final class ApiHolder {

    public Retrofit retrofit;

    public ApiHolder(DefaultConstructorMarker marker) {}

    public ApiHolder() {}

    public static final class Holder {
        public static final Holder INSTANCE = null;
        // Lazily created shared instance
        public static final Lazy<ApiHolder> instance = LazyKt.lazy(() -> new ApiHolder(null));
    }

}
