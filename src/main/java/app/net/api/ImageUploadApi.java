/*
 * Declares a multipart POST to /img/upload that sends one image part plus an integer type query
 * parameter, and emits the response decoded as a Bitmap.
 */
package app.net.api;

import android.graphics.Bitmap;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ImageUploadApi {

    @Multipart
    @POST("/img/upload")
    Observable<Bitmap> uploadImage(@Query("type") int type, @Part MultipartBody.Part image);

}
