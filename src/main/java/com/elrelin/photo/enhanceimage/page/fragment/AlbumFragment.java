package com.elrelin.photo.enhanceimage.page.fragment;

import kotlinx.coroutines.Dispatchers;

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
import app.viewmodel.AlbumUpdateKt;
import app.viewmodel.GalleryViewModel;

import com.elrelin.photo.enhanceimage.viewbinding.ViewBindingKt;

import com.elrelin.photo.enhanceimage.viewbinding.FragmentViewBindingProperty;
import com.photo.fix.color.enhancepics.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;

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
    public static final KProperty[] properties;
    /**
     * The binding comes from ViewBindingFactory, which throws if a required view is missing from
     * the layout.
     */
    public final FragmentViewBindingProperty viewBindingDelegate = ViewBindingKt.viewBinding(this, ViewBindingFactory.INSTANCE);
    public final ImagePickerAdapter adapter;
    public boolean isPending;
    public GalleryViewModel viewModel;
    
    public AlbumFragment() {
        super(R.layout.fragment_album);
        this.adapter = new ImagePickerAdapter();
    }
    
    public final ListStubBinding getViewBinding() {
      return (ListStubBinding)this.viewBindingDelegate.getValue(this, properties[0]);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getViewBinding().toolbar.backButton.setOnClickListener(new AlbumHomeClickListener(this));
        
        // 设置页面的标题
        String title = this.getString(R.string.image_picker_title);
        TextView titleView = this.getViewBinding().toolbar.title;
        Intrinsics.checkNotNullExpressionValue(titleView, "mViewBinding.titleBar.title");
        titleView.setText(title);
        
        // 设置 RecyclerView 的 Adapter 点击监听
        this.adapter.setClickListener(new AlbumItemClickListener(this));
        
        // RecyclerView 的格局设置
        GridLayoutManager layoutManager = new GridLayoutManager(this.requireContext(), 3);
        layoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(this));
        getViewBinding().recyclerView.addItemDecoration(new GridSpacingDecoration());
        RecyclerView recyclerView = getViewBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "mViewBinding.imagePickerRecyclerView");
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView recyclerView2 = getViewBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "mViewBinding.imagePickerRecyclerView");
        recyclerView2.setAdapter(this.adapter);
        
        // 设置事件的监听器
        ImagePickerAdapter adapter = this.adapter;
        AlbumSelectListener listener = new AlbumSelectListener(this);
        adapter.getClass();
        Intrinsics.checkNotNullParameter(listener, "listener");
        adapter.setAlbumClickListener(listener);
        
        // 空展示面板的展示监听
        getViewBinding().stub.setOnInflateListener(new AlbumInflateListener(this));
        
        //  在 AlbumFragment 中绑定事件相关的响应数据存储模块内部的数据存储
        GalleryViewModel activityViewModel = this.getActivityViewModel(GalleryViewModel.class);
        this.viewModel = activityViewModel;
        activityViewModel.images.observe(this.getViewLifecycleOwner(), new AlbumListObserver(this));
        //  在 AlbumFragment 中绑定事件相关的响应数据存储模块内部的数据存储
        GalleryViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.albums.observe(this.getViewLifecycleOwner(), new AlbumLoadObserver(this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = this.getViewBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "mViewBinding.imagePickerRecyclerView");
        recyclerView.setAdapter(null);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // 在 viewModel 的作用域中启动 AlbumUpdate 任务
        GalleryViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> { AlbumUpdateKt.update(viewModel); return Unit.INSTANCE; });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
    
    static {
        // The order here must match the index read in getViewBinding.
        KProperty[] array = new KProperty[1];
        array[0] = new PropertyReference1Impl(AlbumFragment.class, "mViewBinding", "getMViewBinding()Lcom/elrelin/photo/enhanceimage/databinding/FragmentAlbumBinding;", 0);
        Reflection.property1((PropertyReference1Impl) array[0]);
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
                    ArrayList<CacheKey> images = viewModel.images.getValue();
                    Intrinsics.checkNotNull(images);
                    for (CacheKey info : images) {
                        if (info.albumId == position) {
                            Intrinsics.checkNotNullExpressionValue(info, "info");
                            result.add(info);
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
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
                adapter.setImages(viewModel.images.getValue());
                
                GalleryViewModel viewModel1 = fragment.viewModel;
                if (viewModel1 != null) {
                    ArrayList<CacheKey> images = viewModel1.images.getValue();
                    if (images != null && images.size() == 0) {
                        GalleryViewModel viewModel2 = fragment.viewModel;
                        if (viewModel2 != null) {
                            ArrayList<PhotoRecord> albums = viewModel2.albums.getValue();
                            if (albums != null && albums.size() == 0) {
                                // 最终展示空列表界面
                                RecyclerView recyclerView = fragment.getViewBinding().recyclerView;
                                Intrinsics.checkNotNullExpressionValue(recyclerView, "mViewBinding.imagePickerRecyclerView");
                                // Making the ViewStub visible inflates it on first use, which
                                // fires the inflate listener set in onActivityCreated.
                                recyclerView.setVisibility(View.GONE);
                                ViewStub stub = fragment.getViewBinding().stub;
                                Intrinsics.checkNotNullExpressionValue(stub, "mViewBinding.albumsEmpty");
                                stub.setVisibility(View.VISIBLE);
                                return;
                            }
                            // 展示列表界面
                            RecyclerView recyclerView1 = fragment.getViewBinding().recyclerView;
                            Intrinsics.checkNotNullExpressionValue(recyclerView1, "mViewBinding.imagePickerRecyclerView");
                            recyclerView1.setVisibility(View.VISIBLE);
                            ViewStub stub1 = fragment.getViewBinding().stub;
                            Intrinsics.checkNotNullExpressionValue(stub1, "mViewBinding.albumsEmpty");
                            // Once inflated, the stub passes visibility on to the inflated panel,
                            // so GONE hides it.
                            stub1.setVisibility(View.GONE);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    RecyclerView recyclerView1 = fragment.getViewBinding().recyclerView;
                    Intrinsics.checkNotNullExpressionValue(recyclerView1, "mViewBinding.imagePickerRecyclerView");
                    recyclerView1.setVisibility(View.VISIBLE);
                    ViewStub stub1 = fragment.getViewBinding().stub;
                    Intrinsics.checkNotNullExpressionValue(stub1, "mViewBinding.albumsEmpty");
                    stub1.setVisibility(View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
