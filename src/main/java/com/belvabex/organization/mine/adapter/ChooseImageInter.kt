package com.belvabex.organization.mine.adapter

import uama.hangzhou.image.photochoose.PhotoChoose

/** An image field of the organisation form asks for pictures. */
interface ChooseImageInter {
    fun chooseImage(photoChoose: PhotoChoose, position: Int)
}
