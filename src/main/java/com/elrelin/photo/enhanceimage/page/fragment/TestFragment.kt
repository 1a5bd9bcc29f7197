/*
 * Shows the image whose URI is held by the shared EditViewModel, copies it to a temp file and
 * offers target resolutions that step down in 500-pixel widths. Choosing one compresses the temp
 * copy with Compressor inside lifecycleScope and shows the result on the left. The request button
 * uploads that compressed file through ImageUploader at the selected type's level, then shows the
 * returned bitmap on the right and appends the response time or a failure note to the info text.
 * Compression needs originalFile and upload needs compressedFile, so the choice must come before
 * the request.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import app.ui.base.ViewModelFragment
import app.privacy.dialog.ToastHelper
import com.elrelin.photo.enhanceimage.databinding.FragmentTestBinding
import app.image.ImageUtil
import app.upload.ImageUploader
import com.elrelin.photo.enhanceimage.viewbinding.viewBinding
import app.viewmodel.EditViewModel
import app.net.constants.AppConstants
import com.photo.fix.color.enhancepics.R
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import id.zelory.compressor.loadBitmap
import java.io.File
import java.io.IOException
import java.util.Random
import kotlinx.coroutines.launch

class TestFragment : ViewModelFragment(R.layout.fragment_test) {
    private lateinit var mMainActivityViewModel: EditViewModel
    private val mViewBinding:FragmentTestBinding by viewBinding { FragmentTestBinding.bind(it.requireView()) }
    private val resolutionOptions = ArrayList<String>()
    /**
     * Set only when the temp copy succeeds; while null, a resolution choice shows a toast instead
     * of compressing.
     */
    private var originalFile:File? = null
    /**
     * Replaced by every completed compression; the request button does nothing while it is null.
     */
    private var compressedFile:File? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mMainActivityViewModel = getActivityViewModel(EditViewModel::class.java)
        mViewBinding.titleBar.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        mViewBinding.titleBar.title.text = "测试服务速度"

        Glide.with(this@TestFragment).load(mMainActivityViewModel.resultUri.value).into(mViewBinding.left)
        // Without a result URI the spinner and request button are never wired up.
        val uri = mMainActivityViewModel.resultUri.value?:return
        mViewBinding.left.setBackgroundColor(randomColor())
        mViewBinding.right.setBackgroundColor(randomColor())
        val context = requireContext()
        val (width, height) = ImageUtil.instance.getImageSize(context, uri)
        try {
            val file  = ImageUtil.instance.copyToTempFile(context, uri)
            mViewBinding.left.setImageBitmap(loadBitmap(file))
            mViewBinding.info.text = "原图: $width X $height"

            mViewBinding.right.setBackgroundColor(randomColor())
            mViewBinding.right.setImageDrawable(null)

            // Assigned only after decoding succeeds, so an IOException leaves it null.
            originalFile = file
        } catch (ioe: IOException) {
            ioe.printStackTrace()
        }

        // Example: width 1700 and height 1000 give count 3 and the options 1700X1000, 1200X705 and
        // 700X411, because integer division drops the fractions. Any width under 500 gives an
        // empty spinner.
        val baseStep = 500
        val count = width/baseStep
        for (index in 0 ..< count) {
            val newWidth = width-index*baseStep
            // The height is multiplied before dividing, so the option keeps the aspect ratio as
            // closely as integer maths allows.
            resolutionOptions.add("${newWidth}X${height*newWidth/width}")
        }
        mViewBinding.Spiner.adapter= ArrayAdapter(context, R.layout.support_simple_spinner_dropdown_item, resolutionOptions.toTypedArray())
        mViewBinding.Spiner.onItemSelectedListener=object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The chosen size is parsed from the shown row text, so splitting on "X" yields
                // width then height.
                val resolutionStr = (view as TextView).text.toString()
                val resolutionSplit = resolutionStr.split("X")
                if (resolutionOptions.contains(resolutionStr)){
                    originalFile?.let {
                        lifecycleScope.launch {
                            // Compression is a suspend call, hence the coroutine. The size
                            // constraint caps output at 2 MB and allows up to 10 passes in steps
                            // of 10.
                            compressedFile = Compressor.compress(requireContext(), it) {
                                resolution(resolutionSplit[0].toInt(), resolutionSplit[1].toInt())
                                size(1024 * 1024 * 2L, 10, 10)
                            }
                            compressedFile?.let {
                                val compressedBitmap = BitmapFactory.decodeFile(it.absolutePath)
                                // The compressed bitmap replaces the original on the left.
                                mViewBinding.left.setImageBitmap(compressedBitmap)
                                // Each choice appends another line, so repeated choices pile up in
                                // the info text.
                                mViewBinding.info.text = "${mViewBinding.info.text}\n实际压缩结果 :${compressedBitmap.width}X${compressedBitmap.height}"
                                ToastHelper.showAppToast("Compressed image save in ${it.path}")
                            }
                        }
                    }?:ToastHelper.showToast( ToastHelper.appContext, "Please choose an image!", Toast.LENGTH_LONG)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }


        mViewBinding.request.setOnClickListener {
            //处理中
            if (mViewBinding.progressBar.visibility==View.VISIBLE){
                ToastHelper.showAppToast("正在请求")
                return@setOnClickListener
            }
            //请求
            compressedFile?.let {
                val compressFileUri = Uri.fromFile(it)
               // Level 1 is used when no type is selected or its level is null.
               ImageUploader.upload(this@TestFragment, compressFileUri, mMainActivityViewModel.selectedType.value?.level?:1, object :ImageUploader.UploadCallback{
                   override fun onSuccess(bitmap: Bitmap) {
                       setProgressVisible(false)
                       mViewBinding.right.setImageBitmap(bitmap)
                       // The time is read from AppConstants after success and appended to the
                       // existing info text.
                       mViewBinding.info.text = mViewBinding.info.text.toString()+" -> ${AppConstants.lastResponseTime}"
                   }
                   override fun onError() {
                       setProgressVisible(false)
                       ToastHelper.showAppToast("错误")
                       mViewBinding.info.text = mViewBinding.info.text.toString()+" -> 服务器处理失败或超时"
                   }

                   override fun onStart() {
                       setProgressVisible(true)
                   }
               })

            }
        }
    }

    /**
     * The bar and its background always change together, and GONE also removes them from the
     * layout.
     */
    private fun setProgressVisible(visible:Boolean){
        var progressVisible = View.GONE
        if (visible) progressVisible = View.VISIBLE
        mViewBinding.progressBar.visibility=progressVisible
        mViewBinding.progressBg.visibility=progressVisible
    }

    private fun randomColor():Int{
        val random = Random()
        // Alpha 100 out of 255 gives a translucent tint; a new Random is made on each call.
        return Color.argb(100, random.nextInt(256), random.nextInt(256), random.nextInt(256))
    }
}
