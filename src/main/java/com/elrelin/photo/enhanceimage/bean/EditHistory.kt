/*
 * A LitePal model stored as a table row. id is a plain property beside the constructor fields, and
 * every constructor parameter has a default, which gives Kotlin a no-argument constructor.
 */
package com.elrelin.photo.enhanceimage.bean

import org.litepal.crud.LitePalSupport

/**
 * One saved edit (a LitePal row): the picture it came from, the saved result, when it was saved,
 * and the function (0 enhance, 1 any other). checked is the history screen's selection, not saved.
 */
class EditHistory(
    var originUri: String = "",
    var processedUri: String = "",
    var updateTime: Long = 0,
    var functionType: Int = 0,
) : LitePalSupport() {
    var id: Long = 0

    @Transient
    var checked = false
}
