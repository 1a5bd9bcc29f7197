/*
 * Base activity that lazily builds one ViewModelProvider scoped to itself. It also relays each
 * onActivityResult call to every fragment currently held by its support fragment manager.
 */
package app.ui.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built by the inner factory on the first getValue() call and reused after that; LazyKt.lazy
     * uses synchronized initialization by default.
     */
    public final kotlin.Lazy viewModelProvider = LazyKt.lazy(new ActivityViewModelFactory());

    private final class ActivityViewModelFactory extends Lambda<ViewModelProvider> implements kotlin.jvm.functions.Function0<ViewModelProvider> {
        ActivityViewModelFactory() {
            super(0);
        }

        @Override
        public final ViewModelProvider invoke() {
            return new ViewModelProvider(BaseActivity.this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The super call runs first, so the activity's own result handling finishes before any
        // fragment sees the result.
        super.onActivityResult(requestCode, resultCode, intent);
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // Forward the result to every attached fragment
        for (Fragment fragment : fragmentManager.getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
