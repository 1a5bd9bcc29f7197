/*
 * Shows the picked image as a preview and, when the start button is tapped, prepares that image
 * for the editor screen and navigates there with "mode" 1 and the chosen uri under "left_uri". The
 * click path checks the network first, then the file size: files over 30 MB open an error dialog,
 * files from 10 to 30 MB are downsampled into a cache file on an IO coroutine, and for the enhance
 * function the image is also scaled down to the preview size. The fragment's handler and
 * slideAnimator are shared by the click listener and onDestroyView, which cancels pending
 * slide-backs and ends a running slide. Both labels come lazily from the activity's EditViewModel,
 * so its selected type must be set before they are first read.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.animation.ValueAnimator
import android.content.ContentResolver
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.album.PicConfirmAnimListener
import app.album.PicConfirmCallback
import app.analytics.AnalyticsTracker
import app.dialog.ConfirmIconDialog
import app.image.ImageUtil
import app.ui.base.ViewModelFragment
import app.util.isNetworkAvailable
import app.viewmodel.EditViewModel
import com.bumptech.glide.Glide
import com.elrelin.photo.enhanceimage.App
import app.ui.binding.ButtonBinding
import com.elrelin.photo.enhanceimage.databinding.FragmentPicConfirmBinding
import app.ui.binding.ToolbarBinding
import com.elrelin.photo.enhanceimage.view.NiceImageView
import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout
import com.elrelin.photo.enhanceimage.viewbinding.viewBinding
import com.photo.fix.color.enhancepics.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PicConfirmFragment : ViewModelFragment(R.layout.fragment_pic_confirm) {

    /**
     * Built by FragmentBinder, which calls requireView, so this is usable only while the
     * fragment's view exists.
     */
    internal val mViewBinding by viewBinding(FragmentBinder)

    /**
     * Kind 1 gives the selected type's level as text; if no type is selected, Kotlin's nullable
     * toString yields "null". The value is computed once on first read and never refreshed.
     */
    private val functionName by lazy(LabelSupplier(1, this))
    /**
     * Kind 0 gives the selected type's name string, or an empty string when no type is selected;
     * read once, then cached.
     */
    private val titleText by lazy(LabelSupplier(0, this))


    /**
     * Carries the delayed slide-back of the offline notice; onDestroyView clears all of its
     * pending callbacks.
     */
    private val handler = Handler()

    /**
     * Holds the most recent too-big dialog, set just before it is shown.
     */
    @JvmField internal var errorDialog: ConfirmIconDialog? = null

    /**
     * The most recent slide animation, kept so onDestroyView can end it.
     */
    private var slideAnimator: ValueAnimator? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The shared view model must already hold a result uri; otherwise error throws
        // IllegalStateException and the screen cannot start.
        val resultUri = getActivityViewModel(EditViewModel::class.java).resultUri.value
            ?: error("the uri is null")
        getActivityViewModel(EditViewModel::class.java)

        mViewBinding.titleBar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        // This is the first read of titleText, which fixes its cached value.
        mViewBinding.titleBar.title.setText(titleText)

        with(mViewBinding.headerPanel.button) {
            setText(R.string.btn_start_deal)
            // The listener captures the uri read above, so later changes in the view model are not
            // seen by it.
            setOnClickListener(ConfirmClickListener(this@PicConfirmFragment, resultUri))
        }


        // Glide loads asynchronously; computeSampleSize later uses whatever drawable is in this
        // view at click time.
        Glide.with(this)
            .load(resultUri)
            .into(mViewBinding.image)
        AnalyticsTracker.logEvent("pic_c", mapOf("event" to "show", "fun" to functionName))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Without this, the 2500 ms slide-back could still run after the view is gone.
        handler.removeCallbacksAndMessages(null)
        // Only a running animator is ended and cleared; a finished one keeps its reference until
        // the next slide replaces it.
        slideAnimator?.takeIf { it.isRunning }?.apply {
            end()
            slideAnimator = null
        }
    }

    /**
     * Handles the start tap: log, network check, size check, then one of three routes to the
     * editor.
     */
    private class ConfirmClickListener(
        private val fragment: PicConfirmFragment,
        private val uri: Uri,
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            AnalyticsTracker.logEvent("pic_c", mapOf("event" to "c_use_btn", "fun" to fragment.functionName))
            // Offline: the notice slides in, slides back after 2500 ms, and nothing else happens
            // on this tap.
            if (!isNetworkAvailable()) {
                slideButtons(fragment, true)

                fragment.handler.postDelayed({
                    slideButtons(
                        fragment,
                        false
                    )
                }, 2500)
                return
            }
            // A file scheme or a missing scheme is used as a path directly. Content uris are
            // resolved through the DATA column. Any other scheme, or a failed lookup, leaves no path,
            // and the size is then read from the uri itself.
            val path = when (val scheme = uri.scheme) {
                ContentResolver.SCHEME_FILE
                    , null -> {
                    uri.path
                }
                ContentResolver.SCHEME_CONTENT -> {
                    val contentResolver = fragment.requireContext().contentResolver
                    // The cursor may be null, and the DATA column may be absent (index -1); both
                    // give a null path.
                    val cursor = contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
                    val path = cursor?.let {
                        if(it.moveToFirst()) {
                            it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                                .takeIf { index -> index > -1 }
                                ?.let { index -> cursor.getString(index) }
                        } else null
                    }
                    cursor?.close()
                    path
                }
                else -> null
            }
            // With a path, the file's length is used; File.length returns 0 for a missing file.
            // Without one, the descriptor's statSize is used, and a null descriptor gives 0, which
            // leads to the small-file route.
            val size = if (path != null) File(path).length() else fragment.requireContext().contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize } ?: 0L
            // 30 * 1024 * 1024 is 31,457,280 bytes; anything larger stops here with the dialog.
            if (size > 30 * 1024 * 1024) {
                val dialog = ConfirmIconDialog()
                dialog.setTitle(fragment.requireActivity().getString(R.string.error_image_too_big))
                dialog.setRightText(fragment.requireActivity().getString(R.string.btn_reselect))
                dialog.setLeftText(fragment.requireActivity().getString(R.string.btn_cancel))
                dialog.iconRes = R.drawable.icon_error_image_too_big
                dialog.listener = PicConfirmCallback(dialog, fragment)
                fragment.errorDialog = dialog
                dialog.show(fragment.childFragmentManager, "confirm")
                return
            }
            // The range includes both ends, and anything above 30 MB has already returned. In
            // practice only files of 10 MB (10,485,760 bytes) or more get here. Smaller files skip
            // the downsampling.
            // Read here on the main thread, where the preview is, before any IO work starts.
            val sampleSize = computeSampleSize(fragment)
            if (size in 10 * 1024 * 1024..30 * 1024 * 1024) {
                // Runs on IO inside the fragment's lifecycleScope, so the work is cancelled if the
                // fragment is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    val cachePath =
                        if (File(ImageUtil.instance.getCachePath(App.getInstance(), uri, ImageUtil.SizeMode.FILE_SIZE)).exists()) {
                            File(
                                ImageUtil.instance.getCachePath(
                                    App.getInstance(),
                                    uri,
                                    ImageUtil.SizeMode.FILE_SIZE
                                )
                            ).absolutePath
                        } else {
                            val options = BitmapFactory.Options()
                            // This first pass reads only the image size into outWidth and
                            // outHeight, with no pixels.
                            options.inJustDecodeBounds = true
                            val parcelFileDescriptor =
                                App.getInstance().contentResolver.openFileDescriptor(uri, "r")
                            parcelFileDescriptor?.fileDescriptor?.let {
                                BitmapFactory.decodeFileDescriptor(it, null, options)
                            }
                            var width = options.outWidth
                            var height = options.outHeight
                            // Halve the size until the decoded bitmap stays below 10 MB at 2 bytes per pixel
                            while (width * height * 2 >= 10485760) {
                                width /= 2
                                height /= 2
                            }
                            // Example: 6000x4000 gives 48,000,000 bytes, then 3000x2000 gives
                            // 12,000,000, then 1500x1000 gives 3,000,000, which passes. The result
                            // is 6000 / 1500 = 4, so every fourth pixel is kept on each axis.
                            var inSampleSize = options.outWidth / width
                            options.inJustDecodeBounds = false
                            options.inSampleSize = inSampleSize
                            val result = parcelFileDescriptor?.fileDescriptor?.let {
                                val bitmap = BitmapFactory.decodeFileDescriptor(it, null, options)
                                // The decoded bitmap is rotated for this uri and saved to the
                                // FILE_SIZE cache; the saved path becomes cachePath.
                                ImageUtil.instance.saveBitmap(
                                    ImageUtil.instance.rotateBitmap(bitmap, uri),
                                    uri,
                                    ImageUtil.SizeMode.FILE_SIZE
                                )
                            } ?: ""
                            parcelFileDescriptor?.close()
                            result
                        }

                    val filePath = Uri.fromFile(File(cachePath))
                    // Only the enhance function gets the extra scale-down to the preview-derived
                    // size; other functions use the cached file as is.
                    if (fragment.titleText == fragment.getString(R.string.function_name_enhance)) {
                        val outUri = ImageUtil.instance.scaleDown(
                            App.getInstance(),
                            filePath,
                            sampleSize
                        )
                        // Navigation must run on the main thread, so the coroutine switches back
                        // before calling it.
                        withContext(Dispatchers.Main) {
                            navigateToEditor(fragment, outUri)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            navigateToEditor(fragment, filePath)
                        }
                    }
                }

            } else {
                // Under 10 MB, non-enhance functions navigate at once with the original uri.
                // Enhance still scales down on IO first.
                if (fragment.titleText != fragment.getString(R.string.function_name_enhance)) {
                    navigateToEditor(fragment, uri)
                } else {
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        val outUri = ImageUtil.instance.scaleDown(
                            App.getInstance(),
                            uri,
                            sampleSize
                        )
                        withContext(Dispatchers.Main) {
                            navigateToEditor(fragment, outUri)
                        }
                    }
                }
            }

        }

    }

    companion object {

        private fun slideButtons(fragment: PicConfirmFragment, slide: Boolean) {
            // Minus 48 dp in pixels, rounded; at density 3 it is -(144 + 0.5) truncated, so -144.
            // It uses the system density, not the fragment's resources.
            val vertical = -(Resources.getSystem().displayMetrics.density * 48f + 0.5f).toInt()
            // Sliding in animates from -48 dp to 0; sliding out runs the reverse.
            val start = if (slide) vertical else 0
            val end = if (slide) 0 else vertical
            val animator = ValueAnimator.ofInt(start, end).setDuration(500)
            // The 500 ms animation's values are applied by PicConfirmAnimListener.
            animator.addUpdateListener(PicConfirmAnimListener(animator, fragment))
            animator.start()
            // Each call replaces the stored reference, so only the latest animator can be ended in
            // onDestroyView.
            fragment.slideAnimator = animator
        }

        private fun navigateToEditor(fragment: PicConfirmFragment, uri: Uri) {
            fragment.findNavController().navigate(
                R.id.action_picConfirmFragment_to_editorFragment,
                bundleOf("mode" to 1, "left_uri" to uri)
            )
        }

        /**
         * Fits the preview drawable into a 360x480 dp box, keeping its aspect ratio, and returns
         * the longer side. Example at density 2: the box is 720x960, and a 4000x3000 drawable
         * gives ratios 5.56 and 3.13. The larger one wins, giving 720x540, so the result is 720.
         * Before Glide has set the drawable, the box's longer side is the result.
         */
        private fun computeSampleSize(fragment: PicConfirmFragment): Int {
            val drawable = fragment.mViewBinding.image.drawable
            val outWidth = (Resources.getSystem().displayMetrics.density * 360f + 0.5f).toInt()
            val outHeight = (Resources.getSystem().displayMetrics.density * 480f + 0.5f).toInt()
            drawable ?: return outHeight
            val widthRatio = drawable.intrinsicWidth * 1f / outWidth
            val heightRatio = drawable.intrinsicHeight * 1f / outHeight
            val ratio = if (widthRatio < heightRatio) heightRatio else widthRatio
            val width = (drawable.intrinsicWidth / ratio).toInt()
            val height = (drawable.intrinsicHeight / ratio).toInt()
            return if (height < width) width else height
        }

    }

    /**
     * Kind 1 yields the level; any other kind yields the name string.
     */
    private class LabelSupplier(private val kind: Int, private val fragment: PicConfirmFragment) :
        () -> String {
        override fun invoke(): String {
            if (kind == 1) {
                return fragment.getActivityViewModel(EditViewModel::class.java).selectedType.value?.level.toString()!!
            }
            val resId = fragment.getActivityViewModel(EditViewModel::class.java).selectedType.value?.nameRes
            return if (resId != null) {
                fragment.getString(resId)
            } else {
                ""
            }

        }

    }

    /**
     * Builds the view binding by finding each view by id. Each also sets resourceId before the
     * elvis runs, so a missing view's exception names its own id.
     */
    private object FragmentBinder : Function1<Fragment, FragmentPicConfirmBinding> {

        override fun invoke(fragment: Fragment): FragmentPicConfirmBinding {
            val view = fragment.requireView()
            var resourceId: Int

            // The root must be a ConstraintLayout; any other type throws ClassCastException here.
            val root = view as ConstraintLayout

            val image =
                (view.findViewById<NiceImageView>(R.id.image).also { resourceId = R.id.image }
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                resourceId
                            )
                        )
                    ))

            val networkErrorLayout =
                (view.findViewById<LinearLayout>(R.id.ll_network_wrror).also { resourceId = R.id.ll_network_wrror }
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                resourceId
                            )
                        )
                    ))


            val headerPanel =
                (view.findViewById<View>(R.id.shadow_button)?.let { ButtonBinding.bind(it) }.also {
                    resourceId = R.id.shadow_button
                }

                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                resourceId
                            )
                        )
                    ))

            val shadowLayout =
                (view.findViewById<ShadowLayout>(R.id.sl_1).also { resourceId = R.id.sl_1 }
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                resourceId
                            )
                        )
                    ))


            val titleBar =
                (view.findViewById<View>(R.id.title_bar)?.let { ToolbarBinding.bind(it) }.also {
                    resourceId = R.id.title_bar
                }
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                resourceId
                            )
                        )
                    ))


            // The argument order must match the binding's constructor: root, image, network error
            // layout, button panel, shadow layout, toolbar.
            return FragmentPicConfirmBinding(root, image, networkErrorLayout, headerPanel, shadowLayout, titleBar)
        }
    }
}
