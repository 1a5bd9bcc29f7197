package com.elrelin.photo.enhanceimage.page.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListStubBinding;
import app.ui.binding.ToolbarBinding;

import com.photo.fix.color.enhancepics.R;

import g0.p.b.l;
import g0.p.c.h;
import g0.p.c.i;

/**
 * Builds the album screen binding from the fragment's view; the shared INSTANCE holds no state.
 */
public final class ViewBindingFactory
  extends i
  implements l<Fragment, ListStubBinding> {
    public static final ViewBindingFactory INSTANCE = new ViewBindingFactory();
    
    public ViewBindingFactory() {
      super(1);
    }
    
    @Override
    public Object f(Object SP)
    {
      Fragment it = (Fragment)SP;
      h.e(it, "it");
      
      View localView = it.l0();
      // missingId follows the lookup, so the exception names the first absent view: albums_empty,
      // then the recycler view, then title_bar.
      int missingId = R.id.albums_empty;
      ViewStub localViewStub = (ViewStub)localView.findViewById(R.id.albums_empty); //  空相册的空白面板
      if (localViewStub != null)
      {
        missingId = R.id.image_picker_recycler_view;
        RecyclerView localRecyclerView = (RecyclerView)localView.findViewById(R.id.image_picker_recycler_view); //  图片的面板
        if (localRecyclerView != null)
        {
          missingId = R.id.title_bar;
          View localView1 = localView.findViewById(R.id.title_bar);
          if (localView1 != null)
          {
            //  Toolbar 的绑定
            ToolbarBinding localToolbarBinding = ToolbarBinding.bind(localView1);
            // The root view is cast to ConstraintLayout; a layout with another root type fails
            // with ClassCastException.
            ListStubBinding binding = new ListStubBinding((ConstraintLayout)localView, localViewStub, localRecyclerView, localToolbarBinding);
            h.d(binding, "FragmentAlbumBinding.bind(it.requireView())");
            return binding;
          }
        }
      }
      String str = localView.getResources().getResourceName(missingId); //  缺失控件的资源名称
      throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
