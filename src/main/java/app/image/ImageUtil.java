/*
 * Image helpers that work from Android uris: copying content to a named temp file, reading
 * rotation from the MediaStore or EXIF, measuring and scaling images down, resolving a local path,
 * and caching JPEGs. scaleDown ties most of them together: it derives a cache path from an MD5 of
 * the uri and SizeMode, returns an existing cached file, or measures the image, rotates and
 * shrinks it, and writes the result through saveBitmap to that same path. Several methods use the
 * App singleton rather than a passed context. Checked exceptions from I/O and hashing escape
 * unwrapped through sneakyThrow.
 */
package app.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.elrelin.photo.enhanceimage.App;

import app.util.StringHelper;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class ImageUtil {
    /**
     * Shared instance; scaleDown uses it to save the scaled bitmap.
     */
    public static final app.image.ImageUtil instance = new app.image.ImageUtil();
    /**
     * Part of the cache key: scaleDown always uses EDGE_SIZE, and FILE_SIZE would give the same
     * uri a separate cache file.
     */
    public enum SizeMode {
        FILE_SIZE,
        EDGE_SIZE;

        SizeMode() {
        }
    }

    /**
     * Bit 1 of flags replaces context with the App singleton; the result is false when no local
     * path can be resolved, for example a content uri without a _data column.
     */
    public static boolean fileExists(ImageUtil imageUtil, Context context, Uri uri, int flags) {
        if ((flags & 1) != 0) {
            context = App.getInstance();
        }

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        String path = imageUtil.getRealPath(context, uri);
        if (path != null) {
            File file = new File(path);
            return file.exists();
        }
        return false;
    }

    /**
     * Copies the uri's content into the temp directory, trying to keep its display name: the name
     * comes from the provider's _display_name, else the last path segment, and the copy is marked
     * for deletion on JVM exit. Returns the file written.
     */
    public final File copyToTempFile(@NotNull Context context, @NotNull Uri uri) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "uri");
            InputStream input = context.getContentResolver().openInputStream(uri);
            FileOutputStream output = null;
            String fileName = null;
            if (Intrinsics.areEqual(uri.getScheme(), "content")) {
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        // A query failure or an empty cursor leaves fileName null, falling back to
                        // the uri path below.
                        if (cursor.moveToFirst()) {
                            fileName = cursor.getString(cursor.getColumnIndex("_display_name"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        fileName = null;
                    } finally {
                        cursor.close();
                    }
                }
            }
            // Without a display name, take the last path segment.
            if (fileName == null) {
                fileName = uri.getPath();
                // Throws if the uri has no path either.
                Intrinsics.checkNotNull(fileName);
                String separator = File.separator;
                Intrinsics.checkNotNullExpressionValue(separator, "File.separator");
                int separatorIndex = fileName.lastIndexOf(separator);
                if (separatorIndex != -1) {
                    fileName = fileName.substring(separatorIndex + 1);
                    Intrinsics.checkNotNullExpressionValue(fileName, "(this as java.lang.String).substring(startIndex)");
                }
            }
            // Strips any directory part still left, such as a display name that contains
            // separators.
            fileName = new File(fileName).getName();
            int dotIndex = fileName.lastIndexOf(".");
            String prefix;
            String suffix;
            if (dotIndex != -1) {
                prefix = fileName.substring(0, dotIndex);
                Intrinsics.checkNotNullExpressionValue(prefix, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                suffix = fileName.substring(dotIndex);
                Intrinsics.checkNotNullExpressionValue(suffix, "(this as java.lang.String).substring(startIndex)");
            } else {
                suffix = "";
                prefix = fileName;
            }
            String[] nameParts = {prefix, suffix};
            // createTempFile rejects prefixes shorter than three characters, so a name such as
            // "ab.jpg" uses prefix "ab___" with suffix ".jpg".
            File tempFile = File.createTempFile(nameParts[0].length() < 3 ? nameParts[0] + "___" : nameParts[0], nameParts[1]);
            Intrinsics.checkNotNullExpressionValue(tempFile, "tempFile");
            File file = new File(tempFile.getParent(), fileName);
            File fileParent = file.getCanonicalFile().getParentFile();
            // If the named file would not resolve into the temp file's own directory, for example
            // a name of "..", the randomly named temp file is kept instead.
            if (fileParent == null || !fileParent.equals(tempFile.getCanonicalFile().getParentFile())) {
                file = tempFile;
            }
            if (!Intrinsics.areEqual(file, tempFile)) {
                // Any older copy with the same name is removed first, since renameTo may fail when
                // the target exists.
                if (file.exists() && file.delete()) {
                    Log.d("FileUtil", "Delete old " + fileName + " file");
                }
                if (tempFile.renameTo(file)) {
                    Log.d("FileUtil", "Rename file to " + fileName);
                }
            }
            file.deleteOnExit();
            try {
                output = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw e;
            }
            // A null stream from the resolver leaves the output file empty but still returned.
            if (input != null) {
                // Copies in 4096-byte chunks until read reports -1 at end of stream.
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = input.read(buffer);
                    if (-1 == read) {
                        break;
                    }
                    Intrinsics.checkNotNull(output);
                    output.write(buffer, 0, read);
                }
                input.close();
            }
            if (output != null) {
                output.close();
            }
            return file;
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException propagate unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns clockwise rotation in degrees. It first reads the MediaStore orientation column,
     * matched by _data path for file uris or queried on the uri itself limited to JPEG, PNG and
     * GIF types otherwise; a zero or unreadable value falls back to the EXIF tag.
     */
    public final int getRotationDegrees(@NotNull Uri imageUri) {
        ContentResolver contentResolver = App.getInstance().getContentResolver();
        int rotationDegrees = 0;


        String[] projection = new String[]{"orientation"};
        String[] mimeTypes = new String[]{
                "image/jpeg",
                "image/png",
                "image/gif"
        };
        Cursor cursor = null;
        String uriScheme = imageUri.getScheme();
        // A uri without a scheme throws here.
        Intrinsics.checkNotNull(uriScheme);
        Intrinsics.checkNotNullExpressionValue(uriScheme, "imageUri.scheme!!");
        if (uriScheme.startsWith("file")) {
            cursor = MediaStore.Images.Media.query(contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "(_data=?)", new String[]{imageUri.getPath()}, null);
        } else {
            cursor = MediaStore.Images.Media.query(contentResolver, imageUri, projection, "(mime_type in (?, ?, ?))", mimeTypes, null);
        }
        if (cursor != null) {
            // The moveToFirst result is not checked; reading from an empty cursor throws inside
            // the try and leaves 0.
            cursor.moveToFirst();
            try {
                rotationDegrees = cursor.getInt(0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        // Fall back to the EXIF orientation tag of local files.
        if (rotationDegrees == 0) {
            String path = this.getRealPath(App.getInstance(), imageUri);
            if (path != null) {
                try {
                    String scheme = imageUri.getScheme();
                    int orientation = 1;
                    // Only file uris read EXIF; other schemes keep orientation 1, which maps to 0
                    // degrees.
                    if (Intrinsics.areEqual(scheme, "file")) {
                        ExifInterface exif = new ExifInterface(path);

                        String attribute = exif.getAttribute("Orientation");
                        if (attribute != null) {
                            try {
                                orientation = Integer.parseInt(attribute);
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }

                    // EXIF values 6, 3 and 8 map to 90, 180 and 270; mirrored and other values
                    // stay 0.
                    if (orientation == 6) {
                        rotationDegrees = 90;
                    } else if (orientation == 3) {
                        rotationDegrees = 180;
                    } else if (orientation == 8) {
                        rotationDegrees = 270;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return rotationDegrees;
    }

    /**
     * maxEdge is compared with the longer image edge in pixels, not with a byte size. The
     * result is either a cached scaled JPEG or the original uri.
     */
    public final Uri scaleDown(@NotNull Context context, @NotNull Uri uri, int maxEdge) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "uri");
            Uri fromFile;
            SizeMode sizeMode = SizeMode.EDGE_SIZE;
            // The cache key uses only the uri and EDGE_SIZE, not maxEdge. A later call with
            // another limit therefore returns the first cached result.
            if ((new File(this.getCachePath(context, uri, sizeMode))).exists()) {
                fromFile = Uri.fromFile(new File(this.getCachePath(context, uri, sizeMode)));
                Intrinsics.checkNotNullExpressionValue(fromFile, "Uri.fromFile(File(imageP…ri, EditMode.EDGE_SIZE)))");
                return fromFile;
            } else {
                // Decodes only the bounds first, so measuring allocates no pixels.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                ContentResolver contentResolver = context.getContentResolver();
                ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r");
                Intrinsics.checkNotNull(parcelFileDescriptor);
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                Intrinsics.checkNotNull(fileDescriptor);
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                int longerEdge = options.outWidth;
                int height = options.outHeight;
                // For a 3000×4000 image longerEdge is 4000; with maxEdge 1080 the scale is 0.27
                // and the output is 810×1080 before rotation.
                if (longerEdge < height) {
                    longerEdge = height;
                }
                // 图片尺寸大于 edge 时才压缩
                if (longerEdge > maxEdge) {
                    // 依据原图旋转角度对压缩图进行对应的旋转
                    int degrees = this.getRotationDegrees(uri);
                    Matrix matrix = new Matrix();
                    float scale = maxEdge * 1.0F / longerEdge;
                    // 尺寸压缩
                    matrix.postScale(scale, scale);
                    if (degrees != 0) {
                        // Rotation is posted after scaling, so a 90-degree turn swaps the scaled
                        // width and height.
                        matrix.postRotate((float) degrees);
                    }

                    String filePath;
                    ImageUtil instance;
                    Bitmap newBitmap;
                    // Decodes full pixels from the same descriptor, which is still open here and
                    // closed only after saving.
                    Bitmap image = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, null);
                    instance = ImageUtil.instance;
                    Intrinsics.checkNotNullExpressionValue(image, "bitmap");
                    newBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
                    // 释放原图 bitmap 对象占用的内存
                    image.recycle();
                    Intrinsics.checkNotNullExpressionValue(newBitmap, "newBitmap");
                    // Writes to the same cache path checked above, so the next call with this uri
                    // returns the file directly.
                    filePath = instance.saveBitmap(newBitmap, uri, sizeMode);
                    parcelFileDescriptor.close();
                    fromFile = Uri.fromFile(new File(filePath));
                    Intrinsics.checkNotNullExpressionValue(fromFile, "Uri.fromFile(File(filePath))");
                } else {
                    // Images already within the limit are not cached, so every such call decodes
                    // the bounds again.
                    parcelFileDescriptor.close();
                    fromFile = uri;
                }
                return fromFile;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Builds a stable file path for a uri and mode: MD5 of "uri-MODE" as 32 lowercase hex digits,
     * plus ".jpg", inside the app's external DCIM files directory or, when that is unavailable,
     * files/cropImages in internal storage.
     */
    public final String getCachePath(@NotNull Context context, @NotNull Uri fileUri, @NotNull SizeMode mode) throws IOException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileUri, "fileUri");
        Intrinsics.checkNotNullParameter(mode, "mode");
        String key = fileUri.toString() + "-" + mode.toString();

        Intrinsics.checkNotNullParameter(key, "s");
        MessageDigest digest = MessageDigest.getInstance("MD5");
        Intrinsics.checkNotNullExpressionValue(digest, "MessageDigest.getInstance(\"MD5\")");
        byte[] bytes = key.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        digest.update(bytes);
        byte[] md5Bytes = digest.digest();
        Intrinsics.checkNotNullExpressionValue(md5Bytes, "digest.digest()");
        Intrinsics.checkNotNullParameter(md5Bytes, "$this$toHexString");

        Intrinsics.checkNotNullParameter("", "separator");
        Intrinsics.checkNotNullParameter("", "prefix");
        Intrinsics.checkNotNullParameter("", "postfix");
        Intrinsics.checkNotNullParameter("...", "truncated");
        // Separator, prefix and postfix are all empty, so the result is the bare run of hex pairs.
        StringBuilder builder = new StringBuilder();
        Intrinsics.checkNotNullParameter(md5Bytes, "$this$joinTo");
        Intrinsics.checkNotNullParameter(builder, "buffer");
        Intrinsics.checkNotNullParameter("", "separator");
        Intrinsics.checkNotNullParameter("", "prefix");
        Intrinsics.checkNotNullParameter("", "postfix");
        Intrinsics.checkNotNullParameter("...", "truncated");
        Appendable appendable = (Appendable) builder;
        appendable.append((CharSequence) ("" + "" + ""));

        int count = 0;
        for (byte element : md5Bytes) {
            ++count;
            if (count > 1) {
                appendable.append((CharSequence) "");
            }

            Object[] formatArgs = new Object[]{element};
            String hexFormat = "%02x";
            // %02x on a Byte treats it as unsigned 8-bit, so -1 becomes ff and 10 becomes 0a; each
            // byte yields two digits.
            String hex = String.format(hexFormat, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(hex, "java.lang.String.format(this, *args)");
            appendable.append((CharSequence) hex);
        }

        appendable.append((CharSequence) "");
        String md5 = builder.toString();
        Intrinsics.checkNotNullExpressionValue(md5, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
        File parent = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        File cacheDir = parent != null ? parent : new File(context.getFilesDir(), "cropImages");
        Intrinsics.checkNotNullExpressionValue(cacheDir, "context.getExternalFiles\u2026   \"cropImages\"\n        )");
        // The mkdirs result is ignored; an existing directory returns false as well.
        cacheDir.mkdirs();
        return (new File(cacheDir, StringHelper.concatTwo(md5, ".jpg"))).getAbsolutePath();
    }

    /**
     * Resolves a filesystem path: file or missing schemes give the uri path, content uris give the
     * _data column if the provider has one, and any other scheme or lookup miss gives null.
     */
    public final String getRealPath(@NotNull Context context, @NotNull Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        String scheme = uri.getScheme();
        String filePath = null;
        if (scheme != null && !Intrinsics.areEqual("file", scheme)) {
            if (Intrinsics.areEqual("content", scheme)) {
                Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("_data");
                        if (columnIndex > -1) {
                            filePath = cursor.getString(columnIndex);
                        }
                    }

                    cursor.close();
                }
            }
        } else {
            filePath = uri.getPath();
        }

        return filePath;
    }

    /**
     * Returns a rotated copy and recycles the input on success, so callers must use only the
     * return value; on failure or zero rotation the original bitmap comes back.
     */
    public final Bitmap rotateBitmap(@NotNull Bitmap bitmap, @NotNull Uri originUri) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(originUri, "originUri");
        int degrees = this.getRotationDegrees(originUri);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate((float) degrees);
            Bitmap newBitmap = bitmap;
            try {
                newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                Intrinsics.checkNotNullExpressionValue(newBitmap, "Bitmap.createBitmap(\n   …x, true\n                )");
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }

            bitmap = newBitmap;
        }

        return bitmap;
    }

    /**
     * Reads width and height from the image header without decoding pixels; a null stream gives
     * (0, 0), and an undecodable stream leaves BitmapFactory's -1 values.
     */
    @NotNull
    public final Pair<Integer, Integer> getImageSize(@NotNull Context context, @NotNull Uri uri) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "uri");
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            Pair<Integer, Integer> size;
            if (inputStream != null) {
                Throwable failure = null;

                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(inputStream, null, options);
                    size = new Pair<>(options.outWidth, options.outHeight);
                } catch (Throwable e) {
                    failure = e;
                    throw e;
                } finally {
                    // Closes the stream while keeping the original failure, if any, as the thrown
                    // exception.
                    kotlin.io.CloseableKt.closeFinally(inputStream, failure);
                }
            } else {
                size = new Pair<>(0, 0);
            }

            return size;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Overwrites the cache file for uri and mode with a quality-100 JPEG and returns its path.
     */
    public final String saveBitmap(@NotNull Bitmap bitmap, @NotNull Uri uri, @NotNull SizeMode mode) throws IOException, NoSuchAlgorithmException {
        String filePath = this.getCachePath(App.getInstance(), uri, mode);
        FileOutputStream out = new FileOutputStream(filePath);
        Throwable failure = null;

        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            // Closes the stream in every case without letting a close error hide a compress
            // failure.
            kotlin.io.CloseableKt.closeFinally(out, failure);
        }

        return filePath;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable leaves as-is; the RuntimeException
        // return type only lets callers write throw in expression position.
        throw (T) thrown;
    }

}
