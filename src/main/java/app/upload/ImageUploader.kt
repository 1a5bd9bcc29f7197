/*
 * Uploads an image picked by content URI and hands the returned Bitmap to an UploadCallback. The
 * whole image is read into memory and sent as a multipart part named "img", with a file name built
 * from the source name plus a timestamp. The request runs through an ImageUploadApi built from
 * ApiHolder's Retrofit instance. The subscription is tied to the given LifecycleOwner, and
 * onStart, onSuccess and onError reach the callback only while the owner is RESUMED; otherwise
 * they are dropped.
 */
package app.upload

import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.elrelin.photo.enhanceimage.App

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import app.image.ImageUtil
import app.net.api.ApiHolder
import app.net.api.ImageUploadApi

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

object ImageUploader {

    fun upload(owner: LifecycleOwner, imgUri: Uri, type: Int, callback: UploadCallback) {
        val imageStream = App.getInstance().contentResolver.openInputStream(imgUri)
        // use closes the stream after reading, even when the read throws.
        val bytes = imageStream.use { it?.readBytes() }
        // A null stream gives null bytes, which end in onError.
        bytes?.let {
            val requestBody = it.toRequestBody("multipart/form-data".toMediaTypeOrNull())
            // If the real path can't be resolved, the uri's last segment names the upload.
            val imagePath = ImageUtil.instance.getRealPath(App.getInstance(), imgUri) ?: imgUri.lastPathSegment ?: "image.jpg"
            val imageFileName = File(imagePath).name
            val names = imageFileName.split(".")
            // Measured before upload so the original width and height are in hand when the result
            // arrives.
            val imageSize = ImageUtil.instance.getImageSize(App.getInstance(), imgUri)
            val originWidth = imageSize.first
            val originHeight = imageSize.second
            // For a source named "a.b.png", the name becomes "a" + the formatted time + ".png",
            // since only the first and last dot-separated parts are kept.
            val name = names.first() + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(System.currentTimeMillis()) + "." + names.last()
            val bodyPart = MultipartBody.Part.createFormData("img", name, requestBody)
            var api = ApiHolder.Holder.instance.value.retrofit.create(ImageUploadApi::class.java)
            // type is sent to the API unchanged. Network work runs on the io scheduler and
            // results arrive on the main thread.
            api.uploadImage(type, bodyPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Bitmap> {
                    override fun onSubscribe(disposable: Disposable) {
                        // The request ends with the owner, so it holds neither after destruction.
                        owner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose() })
                        // Started while not resumed, the request still runs but onStart is
                        // skipped.
                        if (owner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                            callback.onStart()
                        }
                    }

                    override fun onNext(bitmap: Bitmap) {
                        // Results that arrive when the owner is not resumed are dropped with no
                        // callback.
                        if (owner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                            var trace = StringBuilder("原图 ")
                                .append(originWidth)
                                .append(" X ")
                                .append(originHeight)
                                .append(' ')
                                .toString()
                            trace += "效果 " + bitmap.width + " X " + bitmap.height
                            callback.onSuccess(bitmap)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // An error while not resumed is dropped, so the callback may get neither
                        // onSuccess nor onError.
                        if (owner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                            callback.onError()
                        }
                    }

                    override fun onComplete() {
                    }
                })
        } ?: callback.onError()
    }

    interface UploadCallback {
        fun onStart()
        fun onSuccess(bitmap: Bitmap)
        fun onError()
    }
}
