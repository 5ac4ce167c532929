package com.belvabex.organization.mine.adapter

/** A file field of the organisation form asks for a file. */
interface ChooseFileInter {
    fun readFile(position: Int)
}
