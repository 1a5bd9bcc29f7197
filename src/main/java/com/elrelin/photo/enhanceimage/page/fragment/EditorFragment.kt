/*
 * Runs a before-and-after photo editor screen: in mode 1 it uploads the left image through
 * ImageUploader and waits for a processed bitmap, while in mode 2 it only loads two existing
 * images into the compare view. isProcessing is the shared gate: it starts true, is cleared at
 * once in mode 2 or when the upload fails, and decides whether back leaves or warns and whether
 * the full preview may open. The upload result flows through uploadCallback, which rotates the
 * bitmap off the main thread and then finishes the progress animation on the main thread. Saving
 * writes rightBitmap to MediaStore, records an EditHistory row and moves to the result screen,
 * with a detour to a purchase screen first when App reports it is not ready.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.elrelin.photo.enhanceimage.App
import app.album.CompareRevealTask
import app.album.EditorBitmapProgressListener
import app.album.EditorProgressListener
import app.analytics.AnalyticsTracker
import app.ui.base.ViewModelFragment
import com.elrelin.photo.enhanceimage.bean.EditHistory
import com.elrelin.photo.enhanceimage.databinding.FragmentEditorBinding
import app.dialog.ConfirmIconDialog
import com.elrelin.photo.enhanceimage.page.activity.ContainerActivity
import app.upload.ImageUploader
import app.image.BitmapLoader
import app.image.ImageUtil
import com.elrelin.photo.enhanceimage.util.invokeEndListener
import com.elrelin.photo.enhanceimage.util.isNetworkConnected
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView
import com.elrelin.photo.enhanceimage.viewbinding.viewBinding
import app.viewmodel.EditViewModel
import com.photo.fix.color.enhancepics.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditorFragment : ViewModelFragment(R.layout.fragment_editor) {
    /**
     * Picks the dialog text and what the dialog's cancel path does: network retries by calling
     * startProcessing again, exit only dismisses.
     */
    private enum class ErrorType {
        network,
        exit,
    }

    /**
     * Read lazily on first use; a missing arguments bundle throws, while a bundle without the key
     * yields 1, the upload-and-process mode.
     */
    private val mode: Int by lazy { arguments?.getInt("mode", 1) ?: error("mode is empty") }
    private val leftUri by lazy { arguments?.getParcelable<Uri>("left_uri") ?: error("left uri is empty") }
    private val rightUri by lazy { arguments?.getParcelable<Uri>("right_uri") ?: error("right uri is empty") }
    private val viewModel by lazy { getActivityViewModel(EditViewModel::class.java) }
    /**
     * Sent as the fun value of every analytics event; with no selected type it becomes the string
     * "null", because toString is called on a null level.
     */
    private val functionId by lazy { viewModel.selectedType.value?.level.toString() }
    /**
     * In mode 1 the name comes from the selected type's string resource, empty if it has none;
     * otherwise the functionType argument picks it, 0 giving the enhance name and any other value
     * the colour name.
     */
    private val functionName by lazy {
        if (mode == 1) {
            getActivityViewModel(EditViewModel::class.java).selectedType.value?.nameRes.let {
                if (it == null) "" else getString(it)
            }
        } else {
            if ((arguments ?: error("functionType is empty")).getInt("functionType", 0) == 0) {
                getString(R.string.function_name_enhance)
            } else {
                getString(R.string.function_name_colour)
            }
        }
    }

    // 0 for the enhance function, 1 for any other
    private val functionType by lazy {
        // Derived by comparing strings, so in mode 2 an argument of 2 gives the colour name and
        // then 1 here, and in mode 1 a type without a name resource gives an empty name and also
        // 1.
        if (functionName != getString(R.string.function_name_enhance)) {
            1
        } else {
            0
        }
    }

    private val binding: FragmentEditorBinding by viewBinding { FragmentEditorBinding.bind(it.requireView()) }
    val mViewBinding: FragmentEditorBinding get() = binding
    /**
     * True from creation so the screen starts in the processing state; mode 2 and onError clear
     * it, and startProcessing sets it again on retry.
     */
    @JvmField var isProcessing = true
    private var loadingAnimator: ValueAnimator? = null
    private var compareAnimator: ObjectAnimator? = null
    private lateinit var leftBitmap: Bitmap
    /**
     * Read by saving, the full preview and the compare button; onResume checks isInitialized
     * before repeating a save, since reading an unassigned lateinit throws.
     */
    lateinit var rightBitmap: Bitmap
    private val networkReceiver = NetworkReceiver()
    private var errorDialog: ConfirmIconDialog? = null
    /**
     * Set when save is tapped while App is not ready; onResume consumes it once to repeat the
     * click after returning from the purchase screen.
     */
    private var saveAfterPurchase = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.titleBar.backButton.setOnClickListener { handleBack() }
        binding.titleBar.rightBtn.apply {
            // Starts disabled; the listener receives this same ImageView, so the save flow toggles
            // its clickability, which handleBack also reads.
            isEnabled = false
            setImageResource(R.drawable.save_button)
            setOnClickListener(SaveClickListener(this))
        }
        // Bound to viewLifecycleOwner so the callback goes away with the view, and system back
        // takes the same handleBack path as the title button.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = handleBack()
            },
        )

        if (viewModel.selectedType.value != null) {
            binding.titleBar.title.text = functionName
        }

        if (mode == 2) {
            isProcessing = false
            // When the left image is present both bitmaps load and the compare view animates once
            // the right one arrives; otherwise the right image is used for both fields.
            if (ImageUtil.fileExists(ImageUtil.instance, requireContext(), leftUri, 0)) {
                BitmapLoader.loadBitmap(requireContext(), leftUri) {
                    leftBitmap = it
                    binding.compareview.setLeftBitmap(leftBitmap)
                }
                BitmapLoader.loadBitmap(requireContext(), rightUri) {
                    rightBitmap = it
                    binding.compareview.run {
                        setRightBitmap(rightBitmap)
                        animateProgress()
                    }
                }
            } else {
                BitmapLoader.loadBitmap(requireContext(), rightUri) {
                    leftBitmap = it
                    rightBitmap = it
                    binding.compareview.setLeftBitmap(leftBitmap)
                }
            }
            binding.animContainer.visibility = View.GONE
        } else {
            BitmapLoader.loadBitmap(requireContext(), leftUri) {
                leftBitmap = it
                binding.compareview.setLeftBitmap(leftBitmap)
            }
            startProcessing()
        }
        // Analytics for image clicks, slides, the compare button and save are sent only in mode 1.
        binding.compareview.setImageClickListener {
            if (mode == 1) {
                AnalyticsTracker.trackEvent(
                    "fun_page",
                    mapOf("event" to "c_pic", "fun" to functionId),
                )
            }
            setFullPreviewVisible(true)
        }

        binding.fullPreview.setOnClickListener {
            setFullPreviewVisible(false)
        }
        // Returning true consumes every event so the UP that follows DOWN reaches this listener;
        // holding shows leftBitmap and releasing shows rightBitmap again.
        binding.btnCompare.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.isPressed = true
                    binding.tvCompareTips.setText(R.string.tips_deal_before)
                    binding.imgPreview.setImageBitmap(leftBitmap)
                    if (mode == 1) {
                        AnalyticsTracker.trackEvent(
                            "fun_page",
                            mapOf("event" to "c_ratio", "fun" to functionId),
                        )
                    }
                }

                MotionEvent.ACTION_UP -> {
                    view.isPressed = false
                    binding.tvCompareTips.setText(R.string.tips_deal_after)
                    binding.imgPreview.setImageBitmap(rightBitmap)
                }
            }
            true
        }
        binding.compareview.setOnSlideTouchListener(
            object : ImageCompareView.OnSlideTouchListener {
                override fun onSlideTouch() {
                    if (mode == 1) {
                        AnalyticsTracker.trackEvent(
                            "fun_page",
                            mapOf("event" to "c_slide", "fun" to functionId),
                        )
                    }
                }
            },
        )
    }

    private fun setFullPreviewVisible(visible: Boolean) {
        // Ignored while isProcessing is set, so the preview cannot open during processing.
        if (!isProcessing) {
            if (visible) {
                binding.fullPreview.visibility = View.VISIBLE
                binding.imgPreview.setImageBitmap(rightBitmap)
                // Fades the compare button in over 300 ms; the hide path ends this animation
                // before forcing alpha to 0 so a running fade cannot raise it again.
                compareAnimator =
                    ObjectAnimator.ofFloat(binding.btnCompare, "alpha", 0f, 1f).apply {
                        duration = 300
                        start()
                    }
            } else {
                cancelCompareAnimation()
                binding.fullPreview.visibility = View.INVISIBLE
                binding.btnCompare.alpha = 0f
            }
        }
    }

    private fun handleBack() {
        // The save flow makes the right button unclickable while writing, so back is ignored until
        // the save completes.
        if (!binding.titleBar.rightBtn.isClickable) {
            return
        }
        // Order matters: an open preview closes first, then an unfinished process asks for
        // confirmation, and only otherwise does the screen pop.
        if (binding.fullPreview.visibility == View.VISIBLE) {
            binding.fullPreview.visibility = View.INVISIBLE
        } else if (isProcessing) {
            showErrorDialog(ErrorType.exit)
        } else {
            findNavController().popBackStack()
        }
    }

    private fun startProcessing() {
        isProcessing = true
        // A retry while the bar is still animating keeps the current animation instead of
        // restarting it.
        if (loadingAnimator?.isRunning != true) {
            binding.animContainer.visibility = View.VISIBLE
            binding.pbLoading.progress = 50
            // With a max of 100 the bar is driven from 0 to 90 over 8 seconds, slowing near the
            // end; onSuccess covers the rest.
            ValueAnimator.ofInt(0, (binding.pbLoading.max * 0.9).toInt()).apply {
                duration = 8000
                interpolator = DecelerateInterpolator()
                addUpdateListener(EditorProgressListener(this@EditorFragment))
                start()
                loadingAnimator = this
            }
        }
        AnalyticsTracker.trackEvent(
            "request",
            mapOf("event" to "request", "fun" to functionId),
        )
        // The upload starts only when a type is selected, and that type's level is passed to the
        // uploader.
        viewModel.selectedType.value?.apply {
            ImageUploader.upload(this@EditorFragment, leftUri, level, uploadCallback)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelCompareAnimation()
        cancelLoadingAnimation()
        // The lateinit checks skip bitmaps that never finished loading; in the mode 2 fallback
        // both fields hold the same bitmap.
        if (::leftBitmap.isInitialized) {
            leftBitmap.recycle()
        }
        if (::rightBitmap.isInitialized) {
            rightBitmap.recycle()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so connectivity broadcasts are handled only
        // while the screen is resumed.
        requireContext().unregisterReceiver(networkReceiver)
    }

    override fun onResume() {
        super.onResume()
        requireContext().registerReceiver(
            networkReceiver,
            IntentFilter().apply { addAction(ConnectivityManager.CONNECTIVITY_ACTION) },
        )
        // Repeats the save only when the pending flag is set, a result bitmap exists, the mode is
        // 1 and App now reports ready; the flag is cleared first so it fires once.
        if (saveAfterPurchase && ::rightBitmap.isInitialized && mode == 1 && App.getInstance().isReady()) {
            saveAfterPurchase = false
            binding.titleBar.rightBtn.performClick()
        }
    }

    private fun cancelCompareAnimation() {
        // Only a running animator is ended and dropped; a finished one keeps its reference until
        // replaced.
        compareAnimator?.run {
            if (isRunning) {
                end()
                compareAnimator = null
            }
        }
    }

    fun cancelLoadingAnimation() {
        // The container is hidden even when no animator is running, as in mode 2 or after a failed
        // upload.
        binding.animContainer.visibility = View.GONE
        loadingAnimator?.run {
            if (isRunning) {
                end()
                loadingAnimator = null
            }
        }
    }

    private fun showErrorDialog(type: ErrorType) {
        // Dismissing the previous dialog keeps at most one on screen when repeated connectivity
        // losses call this again.
        errorDialog?.dismiss()
        val dialog = ConfirmIconDialog()
        if (type == ErrorType.network) {
            dialog.setTitle(getString(R.string.error_network))
            dialog.setLeftText(getString(R.string.btn_cancel))
            dialog.setRightText(getString(R.string.btn_retry))
        } else {
            dialog.setTitle(getString(R.string.text_wait_tips))
            dialog.setLeftText(getString(R.string.btn_back))
            dialog.setRightText(getString(R.string.btn_wait))
        }
        dialog.iconRes = R.drawable.icon_image_processing
        dialog.setListener(
            object : ConfirmIconDialog.Callback {
                // Either dialog type leaves for the home screen on confirm, navigating through the
                // dialog's own controller.
                override fun onConfirm() {
                    dialog.dismiss()
                    dialog.findNavController().navigate(R.id.action_editorFragment_to_homeFragment)
                }

                // Only the network dialog retries; the exit dialog just closes and processing
                // continues.
                override fun onCancel() {
                    dialog.dismiss()
                    if (type == ErrorType.network) {
                        startProcessing()
                    }
                }
            },
        )
        errorDialog = dialog
        dialog.show(childFragmentManager, "confirm")
    }

    private inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            // This fires on every connectivity change and re-shows the dialog whenever the network
            // is down. It applies only in mode 1 while processing.
            if (!isNetworkConnected()) {
                if (mode == 1 && isProcessing) {
                    showErrorDialog(ErrorType.network)
                }
            }
        }
    }

    private val uploadCallback =
        object : ImageUploader.UploadCallback {
            override fun onStart() = Unit

            override fun onSuccess(bitmap: Bitmap) {
                // Rotation against leftUri runs on the IO dispatcher; only the animation, which
                // touches views, switches back to Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    val output =
                        ImageUtil.instance.rotateBitmap(bitmap, leftUri)
                    withContext(Dispatchers.Main) {
                        // Finishes the bar from wherever the slow animation reached up to max in
                        // 300 ms, for example from 72 to 100, with a CompareRevealTask built with
                        // output as the end listener.
                        ValueAnimator.ofInt(
                            binding.pbLoading.progress,
                            binding.pbLoading.max,
                        ).apply {
                            duration = 300
                            invokeEndListener(CompareRevealTask(this@EditorFragment, output))
                            addUpdateListener(EditorBitmapProgressListener(this@EditorFragment, output))
                            start()
                        }
                    }
                }
                // Tracked right after the coroutine is launched, before the rotation completes.
                AnalyticsTracker.trackEvent(
                    "request_success",
                    mapOf("event" to "request_success", "fun" to functionId),
                )
            }

            override fun onError() {
                // Clearing isProcessing lets back leave directly instead of showing the exit
                // dialog.
                isProcessing = false
                cancelLoadingAnimation()
                showErrorDialog(ErrorType.network)
                // The failure reason is taken from connectivity at the moment of the error: no_net
                // without a network, service otherwise.
                AnalyticsTracker.trackEvent(
                    "request_failed",
                    mapOf(
                        "event" to (if (!isNetworkConnected()) "no_net" else "service"),
                        "fun" to functionId,
                    ),
                )
            }
        }

    private inner class SaveClickListener(
        private val view: ImageView,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // When App is not ready the user is sent to the purchase screen and the save is
            // repeated from onResume; otherwise the button stays locked until saveImage re-enables
            // it.
            if (!App.getInstance().isReady()) {
                saveAfterPurchase = true
                findNavController().navigate(
                    R.id.action_editorFragment_to_containerActivity,
                    Bundle().apply {
                        putSerializable("TARGET", ContainerActivity.OpenTarget.TARGET_BUY_VIP_FRAGMENT)
                        putSerializable("from", "from_edit")
                    },
                )
            } else {
                view.isClickable = false
                if (mode == 1) {
                    AnalyticsTracker.trackEvent(
                        "fun_page",
                        mapOf("event" to "c_save", "fun" to functionId),
                    )
                }
                saveImage(view)
            }
        }
    }

    private fun saveImage(view: View) {
        lifecycleScope.launch(Dispatchers.IO) {
            // requireContext and rightBitmap are read inside the coroutine, so the fragment must
            // still be attached when it runs.
            val context = requireContext()
            val bitmap = rightBitmap
            // The current time in milliseconds is appended to the name.
            val fileName = "pictureLive_${System.currentTimeMillis()}.jpg"
            // A null insert result throws, which ends the coroutine before anything is written,
            // recorded or navigated.
            val uri =
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ContentValues().apply {
                        put(MediaStore.Images.Media.DESCRIPTION, "pictureLive")
                        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        put(MediaStore.Images.Media.TITLE, fileName)
                    },
                ) ?: error("save bitmap fail")
            // Written as JPEG at quality 100; use closes the stream even if compress fails.
            context.contentResolver.openOutputStream(
                uri,
            )?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            // The history row links the source uri to the new MediaStore uri and stores
            // functionType, 0 or 1.
            EditHistory(
                originUri = leftUri.toString(),
                processedUri = uri.toString(),
                updateTime = System.currentTimeMillis(),
                functionType = functionType,
            ).save()
            // Navigation and re-enabling the button run on Main; the result screen receives the
            // saved uri under the key uri.
            withContext(Dispatchers.Main) {
                findNavController()
                    .navigate(
                        R.id.action_editorFragment_to_resultFragment,
                        Bundle().apply {
                            putParcelable("uri", uri)
                        },
                    )
                view.isClickable = true
            }
        }
    }
}
