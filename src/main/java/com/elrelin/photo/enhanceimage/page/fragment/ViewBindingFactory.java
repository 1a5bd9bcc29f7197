package com.elrelin.photo.enhanceimage.page.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListStubBinding;
import app.ui.binding.ToolbarBinding;

import com.photo.fix.color.enhancepics.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the album screen binding from the fragment's view; the shared INSTANCE holds no state.
 */
public final class ViewBindingFactory
  extends Lambda<ListStubBinding>
  implements Function1<Fragment, ListStubBinding> {
    public static final ViewBindingFactory INSTANCE = new ViewBindingFactory();
    
    public ViewBindingFactory() {
      super(1);
    }
    
    @Override
    public ListStubBinding invoke(Fragment fragment)
    {
      Intrinsics.checkNotNullParameter(fragment, "it");
      
      View view = fragment.requireView();
      // missingId follows the lookup, so the exception names the first absent view: albums_empty,
      // then the recycler view, then title_bar.
      int missingId = R.id.albums_empty;
      ViewStub albumsEmpty = view.findViewById(R.id.albums_empty); //  空相册的空白面板
      if (albumsEmpty != null)
      {
        missingId = R.id.image_picker_recycler_view;
        RecyclerView recyclerView = view.findViewById(R.id.image_picker_recycler_view); //  图片的面板
        if (recyclerView != null)
        {
          missingId = R.id.title_bar;
          View titleBarView = view.findViewById(R.id.title_bar);
          if (titleBarView != null)
          {
            //  Toolbar 的绑定
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(titleBarView);
            // The root view is cast to ConstraintLayout; a layout with another root type fails
            // with ClassCastException.
            ListStubBinding binding = new ListStubBinding((ConstraintLayout)view, albumsEmpty, recyclerView, toolbarBinding);
            Intrinsics.checkNotNullExpressionValue(binding, "FragmentAlbumBinding.bind(it.requireView())");
            return binding;
          }
        }
      }
      String resourceName = view.getResources().getResourceName(missingId); //  缺失控件的资源名称
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
