package app.viewmodel

import android.database.Cursor
import android.database.StaleDataException
import android.graphics.BitmapFactory
import android.provider.MediaStore


import app.imagepicker.CacheKey
import app.imagepicker.PhotoRecord
import com.elrelin.photo.enhanceimage.App
import com.photo.fix.color.enhancepics.R

import java.io.File

fun GalleryViewModel.update() {
    var cursor1: Cursor? = null
    var hasCam: Boolean
    cursor1 = MediaStore.Images.Media.query(
        App.getInstance().contentResolver,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf("_data", "_id", "title", "date_modified", "_display_name"),
        null, null, "date_modified desc"
    )
    // Keeps only the last path segment, e.g. "/storage/emulated/0/DCIM" gives "DCIM", compared
    // later with each album's parent folder name.
    val dcim = dcimPath.substring(dcimPath.lastIndexOf("/") + 1)
    BitmapFactory.Options().inJustDecodeBounds = true
    val photoRecords4BackCheck = ArrayList<CacheKey>()
    val photoRecords = ArrayList<PhotoRecord>()
    hasCam = false
    // A null or empty cursor clears both albums and images.
    if (cursor1 != null && cursor1.count > 0) {
        cursor1.moveToFirst()
        try {
            do {
                // A failing row is logged and skipped so the rest of the scan continues.
                try {
                    val path = cursor1.getString(cursor1.getColumnIndexOrThrow("_data"))
                    var albumId:Int
                    val file = File(path)
                    // Rows whose file no longer exists on disk are ignored.
                    if (path != "" && file.exists()) {
                        val imgId = cursor1.getInt(cursor1.getColumnIndexOrThrow("_id"))
                        val ratio = cursor1.getLong(cursor1.getColumnIndexOrThrow("date_modified"))
                        val string = cursor1.getString(cursor1.getColumnIndexOrThrow("_display_name"))
                        if (string.lastIndexOf(".") >= 0) {
                            // The album is the image's parent directory, e.g.
                            // "/a/DCIM/Camera/x.jpg" gives "/a/DCIM/Camera".
                            val album = path.substring(0, path.lastIndexOf("/"))
                            val photoRecord = photoRecords.firstOrNull { it.processedUri == album }
                            albumId = if (photoRecord == null) {
                                // The id is the album count at creation, so later inserts at 0 or
                                // 1 make ids differ from list positions.
                                val id = photoRecords.size
                                val index = album.lastIndexOf("/")
                                val pathName = album.substring(index + 1)
                                val parent = album.substring(0, index)
                                val parentName = parent.substring(parent.lastIndexOf("/") + 1)
                                if ("Camera".equals(pathName, true)) {
                                    // the first camera album goes to the top and is selected
                                    if (hasCam) {
                                        photoRecords.add(1, PhotoRecord(id, pathName, album, path, imgId, ratio, false))
                                    } else {
                                        photoRecords.add(0, PhotoRecord(id, pathName, album, path, imgId, ratio, true))
                                    }
                                    hasCam = true
                                } else if (dcim.equals(parentName, true)) {
                                    if (!hasCam) {
                                        photoRecords.add(0, PhotoRecord(id, pathName, album, path, imgId, ratio, false))
                                    } else {
                                        photoRecords.add(1, PhotoRecord(id, pathName, album, path, imgId, ratio, false))
                                    }
                                } else {
                                    photoRecords.add(PhotoRecord(id, pathName, album, path, imgId, ratio, false))
                                }
                                id
                            } else {
                                photoRecord.state++
                                photoRecord.id
                            }
                            // Every kept image records the id of its album, new or existing.
                            photoRecords4BackCheck.add(CacheKey(albumId, path, imgId, ratio))
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } while (cursor1.moveToNext())
        } catch (e: StaleDataException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        // Images are replaced with a copy only when the contents differ.
        synchronized(images) {
            if (listsDiffer(images.value!!, photoRecords4BackCheck)) {
                images.postValue(ArrayList(photoRecords4BackCheck))
            }
        }
    } else {
        albums.postValue(ArrayList())
        images.postValue(ArrayList())
    }
    cursor1?.close()
    val count = photoRecords.size
    if (count > 0) {
        if (photoRecords[0] == null) return
        val photoRecord1 = photoRecords[0]
        if (App.getInstance().resources.getString(R.string.all_picture) != photoRecord1.name) {
            // The combined entry takes id equal to the real album count, uses the first album's
            // cover, and is selected only without a camera album.
            val allPictureRecord = PhotoRecord(count, App.getInstance().getString(R.string.all_picture), null, photoRecord1.imgPath, photoRecord1.functionType, photoRecord1.timestamp, !hasCam)
            allPictureRecord.state = photoRecords4BackCheck.size
            photoRecords.add(0, allPictureRecord)
            if (listsDiffer(albums.value!!, photoRecords)) {
                albums.postValue(ArrayList(photoRecords))
            }
        }
    }
}
