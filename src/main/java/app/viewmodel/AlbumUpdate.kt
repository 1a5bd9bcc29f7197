/*
 * Scans MediaStore images newest first and groups each existing file by its folder into album
 * records, collecting one image key per file tagged with its album id. Camera folders and folders
 * directly under the DCIM folder go to the front, then an all-pictures record is prepended. Lists
 * are posted only when listsDiffer reports a change.
 */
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
    var cursor: Cursor? = null
    var hasCam: Boolean
    cursor = MediaStore.Images.Media.query(
        App.getInstance().contentResolver,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf("_data", "_id", "title", "date_modified", "_display_name"),
        null, null, "date_modified desc"
    )
    // Last path segment of dcimPath: "/storage/emulated/0/DCIM" gives "DCIM", used to spot folders
    // directly inside it.
    val dcim = dcimPath.substring(dcimPath.lastIndexOf("/") + 1)
    BitmapFactory.Options().inJustDecodeBounds = true
    val imageItems = ArrayList<CacheKey>()
    val photoRecords = ArrayList<PhotoRecord>()
    hasCam = false
    if (cursor != null && cursor.count > 0) {
        cursor.moveToFirst()
        try {
            do {
                // A failing row is logged and skipped, so the rest of the scan continues.
                try {
                    val path = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                    var albumId:Int
                    val file = File(path)
                    if (path != "" && file.exists()) {
                        val imageId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"))
                        val dateModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"))
                        val displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                        // Rows whose display name has no dot are left out of both lists.
                        if (displayName.lastIndexOf(".") >= 0) {
                            // For "/sdcard/DCIM/Camera/a.jpg" this gives albumPath
                            // "/sdcard/DCIM/Camera", albumName "Camera" and parentName "DCIM".
                            val albumPath = path.substring(0, path.lastIndexOf("/"))
                            val photoRecord = photoRecords.firstOrNull { it.albumPath == albumPath }
                            albumId = if (photoRecord == null) {
                                // Ids follow discovery order, not list position: if "Pictures" is
                                // found first it gets id 0, and a later "Camera" gets id 1 yet
                                // sits at index 0.
                                val id = photoRecords.size
                                val index = albumPath.lastIndexOf("/")
                                val albumName = albumPath.substring(index + 1)
                                val parent = albumPath.substring(0, index)
                                val parentName = parent.substring(parent.lastIndexOf("/") + 1)
                                if ("Camera".equals(albumName, true)) {
                                    // the first camera album goes to the top and is selected
                                    if (hasCam) {
                                        photoRecords.add(1, PhotoRecord(id, albumName, albumPath, path, imageId, dateModified, false))
                                    } else {
                                        photoRecords.add(0, PhotoRecord(id, albumName, albumPath, path, imageId, dateModified, true))
                                    }
                                    hasCam = true
                                } else if (dcim.equals(parentName, true)) {
                                    if (!hasCam) {
                                        photoRecords.add(0, PhotoRecord(id, albumName, albumPath, path, imageId, dateModified, false))
                                    } else {
                                        photoRecords.add(1, PhotoRecord(id, albumName, albumPath, path, imageId, dateModified, false))
                                    }
                                } else {
                                    photoRecords.add(PhotoRecord(id, albumName, albumPath, path, imageId, dateModified, false))
                                }
                                id
                            } else {
                                // The cover stays the first image seen, the newest given the
                                // descending sort.
                                photoRecord.count++
                                photoRecord.id
                            }
                            imageItems.add(CacheKey(albumId, path, imageId, dateModified))
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } while (cursor.moveToNext())
        } catch (e: StaleDataException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        synchronized(images) {
            if (listsDiffer(images.value!!, imageItems)) {
                images.postValue(ArrayList(imageItems))
            }
        }
    } else {
        // An empty or null cursor clears both lists.
        albums.postValue(ArrayList())
        images.postValue(ArrayList())
    }
    cursor?.close()
    val count = photoRecords.size
    if (count > 0) {
        if (photoRecords[0] == null) return
        val firstRecord = photoRecords[0]
        if (App.getInstance().resources.getString(R.string.all_picture) != firstRecord.name) {
            // Its id is count, the next unused id; its cover comes from the current first record,
            // and it is selected only when no camera album was found.
            val allPictureRecord = PhotoRecord(count, App.getInstance().getString(R.string.all_picture), null, firstRecord.imgPath, firstRecord.coverId, firstRecord.timestamp, !hasCam)
            allPictureRecord.count = imageItems.size
            photoRecords.add(0, allPictureRecord)
            // When the first record already carries the all-pictures name, albums is not posted.
            if (listsDiffer(albums.value!!, photoRecords)) {
                albums.postValue(ArrayList(photoRecords))
            }
        }
    }
}
