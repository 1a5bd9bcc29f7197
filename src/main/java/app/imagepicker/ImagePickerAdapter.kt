/*
 * Drives a picker list whose first row is a nested album strip and whose remaining rows are
 * thumbnails of CacheKey images. The album row holds a RecyclerView backed by albumAdapter, and
 * each bind copies the outer albums list into it. Thumbnail rows sit one position past their index
 * in images and are loaded with Glide. A tap hands the tagged CacheKey to clickListener.
 * albumClickListener has to be set before the album row's holder is created, because that holder
 * copies it into albumAdapter only once.
 */
package app.imagepicker

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.ContentUris
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.elrelin.photo.enhanceimage.App
import com.photo.fix.color.enhancepics.R
import java.io.File

class ImagePickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val images: MutableList<CacheKey> = mutableListOf()
    @JvmField val albums: MutableList<PhotoRecord> = mutableListOf()

    var clickListener: ImageClickListener? = null

    var albumAdapter: AlbumAdapter = AlbumAdapter()

    /**
     * Replaces the whole image list and redraws every row; a null argument throws at the !!.
     */
    fun setImages(imageItems: List<CacheKey>?) {
        images.clear()
        images.addAll(imageItems!!)
        notifyDataSetChanged()
    }

    val imageViewType = 1

    override fun getItemCount(): Int {
        // The extra row is the album strip, so the count is at least 1 even with no images: 5
        // images give 6 rows.
        return images.size + 1
    }

    /**
     * Type 0 is the album row; every other position is an image of type imageViewType.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        }
        return imageViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
             val view = LayoutInflater.from(parent.context).inflate(
                 R.layout.image_picker_type_album_item,
             parent, false)
            // A new horizontal layout manager is stored before the holder is built, because
            // ImageAlbumHolder's init attaches this field to its inner list, and one layout
            // manager can serve only one RecyclerView.
            layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            return ImageAlbumHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.image_picker_type_image_item,
            parent, false)
        return ImageHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageAlbumHolder) {
            // The copy happens on each bind of the album row, so changes to albums appear only
            // after this row is rebound.
            albumAdapter.albums?.clear()
            albumAdapter.albums?.addAll(albums)
            albumAdapter.notifyDataSetChanged()
            return
        }

        if (holder is ImageHolder) {
            // position 0 is the album row
            val index = position - 1
            // Computed once, on the first image bind: a display 1080 pixels wide gives (1080 - 30)
            // / 3 = 350.
            if (imageWidth == 0) {
                val wm = App.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val dm = DisplayMetrics()
                wm.defaultDisplay.getMetrics(dm)
                imageWidth = (dm.widthPixels - 30) / 3
            }
            // A position past the end of images leaves the holder untouched.
            if (index < 0 || index >= images.size) {
                return
            }
            val imageItem = images[index]
            // Items with a null or empty path are not bound: the holder's tag and picture are cleared.
            if (TextUtils.isEmpty(imageItem.path)) {
                holder.itemView.tag = null
                holder.thumbnail.setImageDrawable(null)
                return
            }
            // The tag carries the CacheKey to ImageHolder.onClick.
            holder.itemView.tag = imageItem
            // Percent-escapes in the file URI are decoded back, so a space in the path appears as
            // a literal space rather than %20.
            val imgUrl = Uri.decode(Uri.fromFile(File(imageItem.path)).toString())
            // Cleared first so a recycled holder does not show its previous picture while the new
            // one loads.
            holder.thumbnail.setImageDrawable(null)
            val option = RequestOptions().transform(MultiTransformation(CenterCrop()))
            // From Android 10 (Q) the source is the media-store URI of the item imageId; below that, the decoded
            // file URI is loaded.
            Glide.with(App.application)
                .load(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageItem.imageId.toLong())
                } else imgUrl)
                .apply(option)
                .into(holder.thumbnail)
        }
    }

    /**
     * Zero means not yet measured.
     */
    var imageWidth = 0
    var layoutManager: LinearLayoutManager? = null

    var albumClickListener: AlbumAdapter.AlbumClickListener? = null
    inner class ImageAlbumHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val albumList: RecyclerView = itemView.findViewById(R.id.rl_album_item)
        init {
            // Copied only once, when the holder is created; a listener assigned later does not
            // reach albumAdapter.
            if (albumClickListener != null) {
                albumAdapter.itemClickListener = albumClickListener!!
            }
            albumList.layoutManager = layoutManager
            albumList.addItemDecoration(object: RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    position: Int,
                    parent: RecyclerView
                ) {

                    val rightDp: Float
                    // The gaps are 10dp before the first album, 6dp after each album and 10dp
                    // after the last; a single album takes the first branch and so gets 6dp on its
                    // right.
                    when (position) {
                        //第一个 左侧距离
                        0 -> {
                            // dp to pixels, rounded to the nearest: at density 3.0, 10dp is 30 +
                            // 0.5 = 30.5, which truncates to 30 px.
                            outRect.left = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f,
                                Resources.getSystem().displayMetrics) + 0.5f).toInt()
                            rightDp = 6f
                        }
                        else -> {
                            outRect.left = 0
                            // The last position is judged from the outer albums list, which
                            // albumAdapter mirrors after the album row binds.
                            rightDp = if (position == albums.size - 1) 10f else 6f
                        }
                    }

                    outRect.right = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDp,
                        Resources.getSystem().displayMetrics) + 0.5f).toInt()
                }
            })
            albumList.adapter = albumAdapter
        }
    }

    inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val thumbnail: ImageView = itemView.findViewById(R.id.iv_photo)

        init {
            thumbnail.setBackgroundResource(R.drawable.image_item_default_bg)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // A null tag, as on an empty-path item, or a tag of another type ends the click
            // without calling the listener.
            val image = v.tag as? CacheKey ?: return
            clickListener?.onImageClick(image)
        }
    }

    interface ImageClickListener {
        fun onImageClick(imageItem: CacheKey)
    }
}
