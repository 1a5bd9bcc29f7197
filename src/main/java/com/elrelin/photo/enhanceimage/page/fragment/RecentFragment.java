package com.elrelin.photo.enhanceimage.page.fragment;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.photo.enhanceimage.viewbinding.ViewBindingKt;

import photo.enhance.adapter.EditHistoryAdapter;
import app.ui.base.ViewModelFragment;
import com.elrelin.photo.enhanceimage.databinding.FragmentRecentBinding;
import app.ui.binding.ToolbarBinding;
import app.dialog.ConfirmIconDialog;
import app.album.DeleteIconObserver;
import app.album.EmptyViewInflateListener;
import app.album.RecentBackCallback;
import app.album.RecentItemClickListener;
import app.album.RecentListObserver;
import app.album.RecentSelectionObserver;
import app.album.RecentSpanSizeLookup;
import app.album.ShowEmptyAction;
import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;
import com.elrelin.photo.enhanceimage.viewbinding.FragmentViewBindingProperty;
import app.viewmodel.EditViewModel;
import app.viewmodel.FetchHistoryCoroutine;
import app.viewmodel.RecentViewModel;
import com.photo.fix.color.enhancepics.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The view of the all history images that edited.
 */
public final class RecentFragment extends ViewModelFragment {

  public static final KProperty[] delegatedProperties;

  /** save adapter of history data */
  public EditHistoryAdapter mAdapter;
  // viewModel
  /** viewModel of recent page */
  public RecentViewModel mViewModel;
  public ConfirmIconDialog deleteConfirmDialog;

  /**
   * The binding is read through this delegate and delegatedProperties[0]. RecentBinder checks
   * the five views it needs.
   */
  public final FragmentViewBindingProperty viewBindingDelegate = ViewBindingKt.viewBinding(this, RecentBinder.INSTANCE);

  static {
    // There is one slot per delegated property. getMViewBinding reads index 0, so a new delegated
    // property needs a bigger array and its own index.
    KProperty[] properties = new KProperty[1];
    PropertyReference1Impl property = new PropertyReference1Impl(RecentFragment.class, "mViewBinding",
        "getMViewBinding()Lcom/elrelin/photo/enhanceimage/databinding/FragmentRecentBinding;", 0);
    Reflection.property1(property);
    properties[0] = property;
    delegatedProperties = properties;
  }

  /** get the binding class of edit history view */
  public final FragmentRecentBinding getMViewBinding() {
    return (FragmentRecentBinding) viewBindingDelegate.getValue(this, delegatedProperties[0]);
  }

  /** lazily created view model of main activity */
  public final kotlin.Lazy mainViewModelDelegate = LazyKt.lazy(new MainViewModelInit());

  /** set content view */
  public RecentFragment() {
    super(R.layout.fragment_recent);
  }

  /** init the page of RecentFragment */
  @Override public void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
    // init mViewModel to get data in across activity
    this.mViewModel = getActivityViewModel(RecentViewModel.class);
    // set title of each page
    getMViewBinding().titleBar.title.setText(R.string.title_history);
    // init function buttons
    ImageView rightButton = getMViewBinding().titleBar.rightBtn;
    rightButton.setImageResource(R.drawable.btn_save);
    // 8 is View.GONE, so the save button starts hidden and takes no space in the layout.
    rightButton.setVisibility(View.GONE);
    // One listener class serves three buttons, told apart by index: 0 for the right button, 1 for
    // back, 2 for delete.
    rightButton.setOnClickListener(new RecentClickListener(0, this));

    // init empty view
    getMViewBinding().vbEmpty.setOnInflateListener(new EmptyViewInflateListener(this));

    // init back button and delete button
    getMViewBinding().titleBar.backButton.setOnClickListener(new RecentClickListener(1, this));
    getMViewBinding().btnDelete.setOnClickListener(new RecentClickListener(2, this));
    // init adapter of list data
    EditHistoryAdapter historyAdapter = new EditHistoryAdapter();
    // item click action
    RecentItemClickListener listener = new RecentItemClickListener(this);
    Intrinsics.checkNotNullParameter(listener, "listener");
    historyAdapter.itemCallback = listener;
    // item dismiss listener
    historyAdapter.onDismiss = new ShowEmptyAction(this);
    // The adapter is stored before the observers below are registered, because
    // getAdapter throws while mAdapter is still null.
    this.mAdapter = historyAdapter;

    RecyclerView recyclerView = getMViewBinding().recyclerView;
    Context context = requireContext();
    // The grid has 3 spans per row. RecentSpanSizeLookup decides how many of the 3 spans each item
    // takes.
    GridLayoutManager manager = new GridLayoutManager(context, 3);
    manager.setSpanSizeLookup(new RecentSpanSizeLookup(this));
    recyclerView.setLayoutManager(manager);
    Resources system = Resources.getSystem();
    Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
    // This converts 1dp to whole pixels, rounding to nearest. Density 2.75 gives 3.25, which
    // becomes 3 px. Density 1.5 gives 2.0, which becomes 2 px.
    recyclerView.addItemDecoration(new EditHistoryAdapter.SpacingDecoration((int) (system.getDisplayMetrics().density * 1.0f + 0.5f)));
    recyclerView.setAdapter(this.mAdapter);

    // observe saved model to show empty view or not
    RecentViewModel recentViewModel = this.mViewModel;
    if (recentViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
      throw null;
    }
    // The edit-mode, history and selection observers all share the same owner, the view lifecycle.
    recentViewModel.editMode.observe(getViewLifecycleOwner(), new RecentSelectionObserver<>(this));

    // bind OnBackPressedDispatcher
    ComponentActivity activity = requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new RecentBackCallback(this, true));

    if (recentViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
      throw null;
    }
    // observe the list of history
    recentViewModel.history.observe(getViewLifecycleOwner(), new RecentListObserver<>(this));
    if (recentViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
      throw null;
    }
    // observe the selection state
    recentViewModel.hasSelect.observe(getViewLifecycleOwner(), new DeleteIconObserver<>(this));

    if (recentViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
      throw null;
    }
    // load the history in background
    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchHistoryCoroutine(recentViewModel, null));
  }

  /**
   * This pushes the new value into editMode, which the RecentSelectionObserver registered during
   * onActivityCreated receives. It throws if called before it has assigned mViewModel.
   */
  public static final void setEditMode(RecentFragment fragment, boolean editMode) {
    RecentViewModel recentViewModel = fragment.mViewModel;
    if (recentViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
      throw null;
    }
    recentViewModel.editMode.setValue(editMode);
  }

  /**
   * This gives helper classes the adapter. It throws instead of returning null if onActivityCreated has not run
   * yet.
   */
  public static final EditHistoryAdapter getAdapter(RecentFragment fragment) {
    EditHistoryAdapter adapter = fragment.mAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      throw null;
    }
    return adapter;
  }

  /**
   * This gives helper classes the view model. It throws instead of returning null if onActivityCreated has not run
   * yet.
   */
  public static final RecentViewModel getViewModel(RecentFragment fragment) {
    RecentViewModel recentViewModel = fragment.mViewModel;
    if (recentViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
      throw null;
    }
    return recentViewModel;
  }

  /** lazily gets the view model of main activity */
  private final class MainViewModelInit extends Lambda<EditViewModel> implements kotlin.jvm.functions.Function0<EditViewModel> {

    @Override public EditViewModel invoke() {
      // The lazy initializer for mainViewModelDelegate. It asks getActivityViewModel for the
      // EditViewModel.
      return RecentFragment.this.getActivityViewModel(EditViewModel.class);
    }

    /** constructor */
    MainViewModelInit() {
      super(0);
    }
  }

  /**
   * The binder class for edit history view.
   */
  public static final class RecentBinder extends Lambda<FragmentRecentBinding> implements kotlin.jvm.functions.Function1<Fragment, FragmentRecentBinding> {

    /** INSTANCE of RecentBinder */
    public static final RecentBinder INSTANCE = new RecentBinder();

    /** bind the views of recent page */
    @Override public FragmentRecentBinding invoke(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "it");
      // inflate edit history view, reporting the first required view that is missing
      View view = fragment.requireView();
      // missingId moves ahead of each lookup, so the exception names the first absent view. The
      // order checked is btn_delete, icon_delete, recyclerView, title_bar, vb_empty.
      int missingId = R.id.btn_delete;
      ShadowLayout btnDelete = view.findViewById(R.id.btn_delete);
      if (btnDelete != null) {
        missingId = R.id.icon_delete;
        ImageView iconDelete = view.findViewById(R.id.icon_delete);
        if (iconDelete != null) {
          missingId = R.id.recyclerView;
          RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
          if (recyclerView != null) {
            missingId = R.id.title_bar;
            View titleBar = view.findViewById(R.id.title_bar);
            if (titleBar != null) {
              ToolbarBinding toolbarBinding = ToolbarBinding.bind(titleBar);
              missingId = R.id.vb_empty;
              ViewStub vbEmpty = view.findViewById(R.id.vb_empty);
              if (vbEmpty != null) {
                // The root view must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                FragmentRecentBinding binding = new FragmentRecentBinding((ConstraintLayout) view,
                    btnDelete, iconDelete, recyclerView, toolbarBinding, vbEmpty);
                Intrinsics.checkNotNullExpressionValue(binding, "FragmentRecentBinding.bind(it.requireView())");
                return binding;
              }
            }
          }
        }
      }
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** constructor */
    public RecentBinder() {
      super(1);
    }
  }
}
