package app.ui.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import b0.b.a.h;
import b0.o.a0_2;

import g0.p.c.i;

import j.f.a.g.q;

public abstract class BaseActivity extends h {
    /**
     * The provider is built from this activity.
     */
    public final g0.b viewModelProvider = q.O0(new ActivityViewModelFactory());

    private final class ActivityViewModelFactory extends i implements g0.p.b.a<a0_2> {
        ActivityViewModelFactory() {
            super(0);
        }

        @Override
        public final a0_2 invoke() {
            return new a0_2(BaseActivity.this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The activity's own handling runs before any fragment sees the result.
        super.onActivityResult(requestCode, resultCode, intent);
        b0.m.a.q mFragmentManager = m();
        g0.p.c.h.d(mFragmentManager, "supportFragmentManager");
        // Forward the result to every attached fragment
        for (Fragment item : mFragmentManager.L()) {
            item.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
