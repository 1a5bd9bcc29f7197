package app.ui.base;

import androidx.fragment.app.Fragment;

import b0.o.a0_2;
import b0.o.z;

import g0.p.c.h;
import g0.p.c.i;

import j.f.a.g.q;

/**
 * Subclasses pass their layout id straight to the Fragment constructor.
 */
public abstract class ViewModelFragment extends Fragment {
    public ViewModelFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Index 1, so the provider is built from this fragment. Index 0 below uses j0() on the
     * fragment instead.
     */
    public final g0.b mFragmentViewModelProvider = q.O0(new ViewModelFactoryLambda(1, this));
    public final g0.b mActivityViewModelProvider = q.O0(new ViewModelFactoryLambda(0, this));

    /**
     * Looks the model up through the index-0 provider, never the fragment-scoped one.
     */
    public final <T extends z> T getActivityViewModel(Class<T> modelClass) {
        h.e(modelClass, "modelClass");
        z viewModel = ((a0_2) mActivityViewModelProvider.getValue()).a(modelClass);
        h.d(viewModel, "mActivityViewModelProvider.get(modelClass)");
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller uses
        // the result.
        return (T) viewModel;
    }

    /** Index 0 builds a provider scoped to the host activity, index 1 one scoped to the fragment itself. */
    public static final class ViewModelFactoryLambda extends i implements g0.p.b.a<a0_2> {
        public final int index;
        public final Object owner;

        public ViewModelFactoryLambda(int index, Object owner) {
            super(0);
            this.index = index;
            this.owner = owner;
        }

        @Override // g0.p.b.a
        public final a0_2 invoke() {
            int providerIndex = index;
            if (providerIndex == 0) {
                // The owner must be a ViewModelFragment, or the cast throws ClassCastException.
                return new a0_2(((ViewModelFragment) this.owner).j0());
            } else if (providerIndex == 1) {
                return new a0_2((ViewModelFragment) this.owner);
            } else {
                // Any index other than 0 or 1 throws a NullPointerException here.
                throw null;
            }
        }
    }
}
