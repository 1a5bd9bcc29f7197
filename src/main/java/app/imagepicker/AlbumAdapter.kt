/*
 * Binds a list of PhotoRecord albums into item views, each with a cover picture, a name(count)
 * label, and an icon and text color that follow the record's checked flag. Each holder sizes its
 * image views once from the screen width when it is created. A tap reads the position stored in
 * the item's tag and makes that record the only checked one. It then passes the position and
 * record to itemClickListener. The list itself is filled and refreshed by ImagePickerAdapter,
 * which copies its albums in.
 */
package app.imagepicker

import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.DisplayUtils
import android.content.ContentUris
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elrelin.photo.enhanceimage.App
import com.photo.fix.color.enhancepics.R

class AlbumAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_piacker_album_adapter_item, parent, false)
        return AlbumItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for any other holder type; onCreateViewHolder only
        // ever creates AlbumItemHolder.
        holder as AlbumItemHolder
        // The !! throws if the list is null; getItemCount reports 0 in that case, so no bind is
        // requested.
        val photoRecord = albums!![position]
        // The position is rewritten on every bind, so a recycled view always carries the position
        // its click handler must look up.
        holder.itemView.tag = position
        if (photoRecord.checked) {
            holder.chooseIcon.setImageResource(R.drawable.album_item_select_bg)
            holder.descText.setTextColor(App.application.applicationContext.resources.getColor(R.color.color_FFC1AF7F))
        } else {
            holder.chooseIcon.setImageResource(R.drawable.album_item_normal_bg)
            holder.descText.setTextColor(App.application.applicationContext.resources.getColor(R.color.color_FF9C9C9C))
        }
        // The label reads as name(count), for example "Camera(12)".
        val desc = photoRecord.name + "(" + photoRecord.count + ")"
        holder.descText.text = desc
        // 4dp is converted to pixels and rounded: at density 2.0, 4 × 2 + 0.5 = 8.5 truncates to
        // an 8 px corner radius, applied after the center crop.
        val option = RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f,
                Resources.getSystem().displayMetrics) + 0.5f).toInt())))
        Glide.with(App.application.applicationContext)
            .load(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Android 10 (Q) the source is the media-store URI of coverId; below that,
                    // imgPath is loaded.
                    ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoRecord.coverId.toLong())
                } else photoRecord.imgPath
            )
            .apply(option)
            .into(holder.photo)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return albums?.size ?: 0
    }

    /**
     * The reference never changes; callers clear and refill its contents, then notify the adapter.
     */
    val albums: MutableList<PhotoRecord>? = mutableListOf()

    /**
     * When null, a tap still moves the checked flag but nobody is told.
     */
    var itemClickListener: AlbumClickListener? = null

    inner class AlbumItemHolder(itemView: View): RecyclerView.ViewHolder(
        itemView), View.OnClickListener {

        val bgFirst = itemView.findViewById<ImageView>(R.id.iv_bg_first)
        val bgSecond = itemView.findViewById<ImageView>(R.id.iv_bg_second)
        val photo = itemView.findViewById<ImageView>(R.id.iv_photo)
        val chooseIcon = itemView.findViewById<ImageView>(R.id.iv_choose_album)
        val descText = itemView.findViewById<TextView>(R.id.tv_desc)

        init {
            itemView.setOnClickListener(this)
            // Two-sevenths of the screen width after a 28dp margin, with integer division before
            // the multiply: a width of 1080 and a dpToPx(28) of 84 give 996 / 7 = 142, times 2 =
            // 284.
            val targetWidth = (DisplayUtils.getScreenWidth(App.application) - DisplayUtils.dpToPx(28)) / 7 * 2
            val firstParams = bgFirst.layoutParams
            // The two background layers are 20dp and 10dp narrower than the photo, and the choose
            // icon matches the photo width.
            firstParams.width = targetWidth - DisplayUtils.dpToPx(20)
            bgFirst.layoutParams = firstParams
            val secondParams = bgSecond.layoutParams
            secondParams.width = targetWidth - DisplayUtils.dpToPx(10)
            bgSecond.layoutParams = secondParams
            val chooseParams = chooseIcon.layoutParams
            chooseParams.width = targetWidth
            chooseIcon.layoutParams = chooseParams
            val photoParams = photo.layoutParams
            photoParams.width = targetWidth
            photo.layoutParams = photoParams
        }

        override fun onClick(v: View) {
            // This is the adapter position stored by onBindViewHolder.
            val position = v.tag as Int
            if (position < 0) {
                return
            }

            // Every flag is cleared first, so exactly one record stays checked; the views pick up
            // the new colors on their next bind.
            if (albums != null) {
                for (i in 0 until albums.size) {
                    albums[i].checked = false
                }
                albums[position].checked = true
            }

            itemClickListener?.onAlbumClick(position, albums!![position])
        }
    }

    /**
     * Called after the checked flags are updated, with the tapped position and its record.
     */
    interface AlbumClickListener {

        fun onAlbumClick(position: Int, album: PhotoRecord)
    }
}
