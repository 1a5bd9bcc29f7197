package com.elrelin.photo.enhanceimage.page.fragment;

import a0.a.l0;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.album.AlbumHomeClickListener;
import app.album.AlbumInflateListener;
import app.album.AlbumItemClickListener;
import app.album.AlbumListObserver;
import app.album.AlbumLoadObserver;
import app.album.AlbumSelectListener;
import app.album.AlbumSpanSizeLookup;
import app.album.GridSpacingDecoration;
import app.imagepicker.CacheKey;
import app.imagepicker.ImagePickerAdapter;
import app.imagepicker.PhotoRecord;
import app.ui.base.ViewModelFragment;
import app.ui.binding.ListStubBinding;
import app.viewmodel.AlbumUpdate;
import app.viewmodel.GalleryViewModel;

import b0.b.a.k;

import com.elrelin.photo.enhanceimage.viewbinding.FragmentViewBindingProperty;
import com.photo.fix.color.enhancepics.R;

import g0.p.c.h;
import g0.p.c.l;
import g0.p.c.p;
import g0.r.e;

import j.f.a.g.q;

import java.util.ArrayList;

/**
 * 相册页面
 */
public final class AlbumFragment
  extends ViewModelFragment
{
    /**
     * Property descriptors for the binding delegate; getViewBinding uses index 0.
     */
    public static final e[] properties;
    /**
     * The binding comes from ViewBindingFactory, which throws if a required view is missing from
     * the layout.
     */
    public final FragmentViewBindingProperty viewBindingDelegate = k.i.v1(this, ViewBindingFactory.INSTANCE);
    public final ImagePickerAdapter adapter;
    public boolean isPending;
    public GalleryViewModel viewModel;
    
    public AlbumFragment() {
        super(R.layout.fragment_album);
        this.adapter = new ImagePickerAdapter();
    }
    
    public final ListStubBinding getViewBinding() {
      return (ListStubBinding)this.viewBindingDelegate.a(this, properties[0]);
    }
    
    @Override
    public void E(Bundle savedInstanceState) {
        this.B = true;
        this.getViewBinding().toolbar.backButton.setOnClickListener(new AlbumHomeClickListener(this));
        
        // 设置页面的标题
        String title = this.y(R.string.image_picker_title);
        TextView tvTitle1 = this.getViewBinding().toolbar.titleView;
        h.d(tvTitle1, "mViewBinding.titleBar.title");
        tvTitle1.setText(title);
        
        // 设置 RecyclerView 的 Adapter 点击监听
        this.adapter.clickListener = new AlbumItemClickListener(this);
        
        // RecyclerView 的格局设置
        GridLayoutManager layoutManager = new GridLayoutManager(this.k0(), 3);
        layoutManager.M = new AlbumSpanSizeLookup(this);
        getViewBinding().recyclerView.g(new GridSpacingDecoration());
        RecyclerView recyclerView = getViewBinding().recyclerView;
        h.d(recyclerView, "mViewBinding.imagePickerRecyclerView");
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView recyclerView2 = getViewBinding().recyclerView;
        h.d(recyclerView2, "mViewBinding.imagePickerRecyclerView");
        recyclerView2.setAdapter(this.adapter);
        
        // 设置事件的监听器
        ImagePickerAdapter adapter = this.adapter;
        AlbumSelectListener listener = new AlbumSelectListener(this);
        adapter.getClass();
        h.e(listener, "listener");
        adapter.albumClickListener = listener;
        
        // 空展示面板的展示监听
        getViewBinding().stub.setOnInflateListener(new AlbumInflateListener(this));
        
        //  在 AlbumFragment 中绑定事件相关的响应数据存储模块内部的数据存储
        GalleryViewModel activityViewModel = this.getActivityViewModel(GalleryViewModel.class);
        this.viewModel = activityViewModel;
        activityViewModel.images.e(this.z(), new AlbumListObserver(this));
        //  在 AlbumFragment 中绑定事件相关的响应数据存储模块内部的数据存储
        GalleryViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.albums.e(this.z(), new AlbumLoadObserver(this));
            return;
        }
        h.l("viewModel");
        throw null;
    }
    
    @Override
    public void P() {
        this.B = true;
        RecyclerView recyclerView = this.getViewBinding().recyclerView;
        h.d(recyclerView, "mViewBinding.imagePickerRecyclerView");
        recyclerView.setAdapter(null);
    }
    
    @Override
    public void a0() {
        this.B = true;
        // 在 viewModel 的作用域中启动 AlbumUpdate 任务
        GalleryViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            q.N0(k.i.u0(viewModel), l0.b_3, null, new AlbumUpdate(viewModel, null), 2, null);
        } else {
            h.l("viewModel");
            throw null;
        }
    }
    
    static {
        // The order here must match the index read in getViewBinding.
        e[] array = new e[1];
        array[0] = new l(AlbumFragment.class, "mViewBinding", "getMViewBinding()Lcom/elrelin/photo/enhanceimage/databinding/FragmentAlbumBinding;", 0);
        p.a.getClass();
        properties = array;
    }
    
    /**
     * 相册点击后筛选该相册的照片
     */
    public static final void showAlbumImages(AlbumFragment fragment, PhotoRecord album, ArrayList albums) {
        fragment.getClass();
        //  这里 position 和 album 的 id 是一致的
        int position = album.id;
        ArrayList<CacheKey> result = new ArrayList<>();
        
        // An id at or past albums.size() leaves result empty, which clears the grid.
        if (position < albums.size()) {
            // 筛选指定相册的照片数据，显示在列表上即可
            synchronized (fragment) {
                GalleryViewModel viewModel = fragment.viewModel;
                if (viewModel != null) {
                    // Precondition: images holds a list here; a null list is not handled.
                    Object o = viewModel.images.d();
                    h.c(o);
                    for (CacheKey info : (ArrayList<CacheKey>) o) {
                        if (info.type == position) {
                            h.d(info, "info");
                            result.add(info);
                        }
                    }
                } else {
                    h.l("viewModel");
                    throw null;
                }
            }
        }
        fragment.adapter.setImages(result);
    }
    
    /**
     * 刷新照片列表，并在没有照片和相册时展示空白面板
     */
    public static final void refreshImages(AlbumFragment fragment) {
        synchronized (fragment) {
            ImagePickerAdapter adapter = fragment.adapter;
            // 拿到所有的数据进行处理
            GalleryViewModel viewModel = fragment.viewModel;
            if (viewModel != null) {
                adapter.setImages(viewModel.images.d());
                
                GalleryViewModel viewModel1 = fragment.viewModel;
                if (viewModel1 != null) {
                    ArrayList<CacheKey> images = viewModel1.images.d();
                    if (images != null && images.size() == 0) {
                        GalleryViewModel viewModel2 = fragment.viewModel;
                        if (viewModel2 != null) {
                            ArrayList<PhotoRecord> albums = viewModel2.albums.d();
                            if (albums != null && albums.size() == 0) {
                                // 最终展示空列表界面
                                RecyclerView recyclerView = fragment.getViewBinding().recyclerView;
                                h.d(recyclerView, "mViewBinding.imagePickerRecyclerView");
                                // Making the ViewStub visible inflates it on first use, which
                                // fires the inflate listener set in E.
                                recyclerView.setVisibility(View.GONE);
                                ViewStub stub = fragment.getViewBinding().stub;
                                h.d(stub, "mViewBinding.albumsEmpty");
                                stub.setVisibility(View.VISIBLE);
                                return;
                            }
                            // 展示列表界面
                            RecyclerView recyclerView1 = fragment.getViewBinding().recyclerView;
                            h.d(recyclerView1, "mViewBinding.imagePickerRecyclerView");
                            recyclerView1.setVisibility(View.VISIBLE);
                            ViewStub stub1 = fragment.getViewBinding().stub;
                            h.d(stub1, "mViewBinding.albumsEmpty");
                            // Once inflated, the stub passes visibility on to the inflated panel,
                            // so GONE hides it.
                            stub1.setVisibility(View.GONE);
                            return;
                        }
                        h.l("viewModel");
                        throw null;
                    }
                    RecyclerView recyclerView1 = fragment.getViewBinding().recyclerView;
                    h.d(recyclerView1, "mViewBinding.imagePickerRecyclerView");
                    recyclerView1.setVisibility(View.VISIBLE);
                    ViewStub stub1 = fragment.getViewBinding().stub;
                    h.d(stub1, "mViewBinding.albumsEmpty");
                    stub1.setVisibility(View.GONE);
                    return;
                }
                h.l("viewModel");
                throw null;
            }
            h.l("viewModel");
            throw null;
        }
    }
}
