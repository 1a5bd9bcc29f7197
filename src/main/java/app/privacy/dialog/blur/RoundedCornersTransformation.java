/*
 * Glide bitmap transformation that center-crops the source to the aspect ratio of the requested
 * size, keeping the source's resolution. It then paints the crop into a pooled or new ARGB_8888
 * bitmap through a rounded-rectangle path with its own radius per corner. Radii are given in
 * requested-size units and scaled by crop height over requested height before drawing.
 */
package app.privacy.dialog.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements Transformation<Bitmap> {
    /**
     * Glide's shared pool: supplies a reusable output bitmap and receives the result through
     * BitmapResource.
     */
    public com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public float topLeftRadius;
    public float topRightRadius;

    public RoundedCornersTransformation(Context context, float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        this.bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override // com.bumptech.glide.load.Transformation
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        int cropHeight;
        int cropWidth;
        Bitmap bitmap = resource.get();
        // Crop the source to the aspect ratio of the requested size
        if (outWidth > outHeight) {
            // Landscape request: keep full width and derive the height; 200x100 on a 1000x800
            // source gives 1000x500.
            cropHeight = (int) (bitmap.getWidth() * (((float) outHeight) / ((float) outWidth)));
            if (cropHeight > bitmap.getHeight()) {
                // Source too short for that height: keep full height and narrow the width instead;
                // 200x100 on 400x100 gives 200x100.
                cropWidth = (int) (bitmap.getHeight() * (((float) outWidth) / ((float) outHeight)));
                cropHeight = bitmap.getHeight();
            } else {
                cropWidth = bitmap.getWidth();
            }
        } else if (outWidth < outHeight) {
            // Portrait request mirrors this: keep full height and derive the width; 100x200 on
            // 800x1000 gives 500x1000.
            cropHeight = bitmap.getHeight();
            cropWidth = (int) (bitmap.getHeight() * (((float) outWidth) / ((float) outHeight)));
            if (cropWidth > bitmap.getWidth()) {
                cropHeight = (int) (bitmap.getWidth() * (((float) outHeight) / ((float) outWidth)));
                cropWidth = bitmap.getWidth();
            }
        } else {
            // A square request crops to the largest centred square, its side the shorter edge.
            cropHeight = Math.min(bitmap.getWidth(), bitmap.getHeight());
            cropWidth = cropHeight;
        }
        // Scale the radii from the requested size to the cropped bitmap size
        float f = (float) cropHeight;
        // In the 1000x500 example the scale is 500/100 = 5, so a radius of 10 becomes 50 px.
        float scale = f / ((float) outHeight);
        this.topLeftRadius *= scale;
        this.topRightRadius *= scale;
        this.bottomRightRadius *= scale;
        this.bottomLeftRadius *= scale;
        // A null from the pool falls back to a freshly created bitmap of the crop size.
        Bitmap result = this.bitmapPool.get(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        BitmapShader bitmapShader = new BitmapShader(bitmap, tileMode, tileMode);
        // Offsets centre the crop by splitting the surplus: (800-500)/2 = 150 px off the top in
        // the example.
        int width = (bitmap.getWidth() - cropWidth) / 2;
        int height = (bitmap.getHeight() - cropHeight) / 2;
        if (!(width == 0 && height == 0)) {
            Matrix matrix = new Matrix();
            // Shifting the shader by minus the offset makes canvas (0,0) sample source pixel
            // (width, height).
            matrix.setTranslate((float) (-width), (float) (-height));
            bitmapShader.setLocalMatrix(matrix);
        }
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight());
        // Path.addRoundRect takes x,y radius pairs clockwise from top-left, so each corner gets
        // equal x and y radii.
        float[] radii = {this.topLeftRadius, this.topLeftRadius, this.topRightRadius, this.topRightRadius, this.bottomRightRadius, this.bottomRightRadius, this.bottomLeftRadius, this.bottomLeftRadius};
        Path path = new Path();
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // Wrapped so the output bitmap goes back to the pool when Glide releases it.
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(result, this.bitmapPool);
    }
}
