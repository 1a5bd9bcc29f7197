package app.net.api;

import android.graphics.Bitmap;

import f0.a.a.b.e;

import h0.c0_2;

import k0.i0.l;
import k0.i0.o;
import k0.i0.q;
import k0.i0.t;

public interface ImageUploadApi {

    /**
     * The Bitmap result type matches what BitmapResponseConverter produces from a response body.
     */
    @l
    @o("/img/upload")
    e<Bitmap> uploadImage(@t("type") int type, @q c0_2.c image);

}
