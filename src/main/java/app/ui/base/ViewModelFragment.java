/*
 * Base fragment that inflates a given layout and offers two lazily built ViewModelProviders, one
 * scoped to the fragment and one to its host activity. getActivityViewModel reads from the
 * activity-scoped provider, so fragments of the same activity that ask for the same class get the
 * same ViewModel instance. Both lazies go through one factory type, which picks its owner by
 * index.
 */
package app.ui.base;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

public abstract class ViewModelFragment extends Fragment {
    /**
     * Passing layoutId to Fragment(int) lets the default onCreateView inflate that layout.
     */
    public ViewModelFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Index 1, so the provider is built from this fragment. Index 0 below uses requireActivity() on the
     * fragment instead.
     */
    public final kotlin.Lazy mFragmentViewModelProvider = LazyKt.lazy(new ViewModelFactoryLambda(1, this));
    /**
     * The lazy defers requireActivity() until first use, so reading this before the fragment is
     * attached throws IllegalStateException then, not at construction.
     */
    public final kotlin.Lazy mActivityViewModelProvider = LazyKt.lazy(new ViewModelFactoryLambda(0, this));

    public final <T extends ViewModel> T getActivityViewModel(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The unchecked cast to T relies on get(modelClass) returning an instance of modelClass.
        ViewModel viewModel = ((ViewModelProvider) mActivityViewModelProvider.getValue()).get(modelClass);
        Intrinsics.checkNotNullExpressionValue(viewModel, "mActivityViewModelProvider.get(modelClass)");
        return (T) viewModel;
    }

    /** Index 0 builds a provider scoped to the host activity, index 1 one scoped to the fragment itself. */
    public static final class ViewModelFactoryLambda extends Lambda<ViewModelProvider> implements kotlin.jvm.functions.Function0<ViewModelProvider> {
        public final int index;
        public final Object owner;

        public ViewModelFactoryLambda(int index, Object owner) {
            super(0);
            this.index = index;
            this.owner = owner;
        }

        @Override // kotlin.jvm.functions.Function0
        public final ViewModelProvider invoke() {
            int providerIndex = index;
            if (providerIndex == 0) {
                // The owner must be a ViewModelFragment, or this cast throws ClassCastException.
                return new ViewModelProvider(((ViewModelFragment) this.owner).requireActivity());
            } else if (providerIndex == 1) {
                return new ViewModelProvider((ViewModelFragment) this.owner);
            } else {
                // Any index other than 0 or 1 reaches throw null, which raises a
                // NullPointerException.
                throw null;
            }
        }
    }
}
