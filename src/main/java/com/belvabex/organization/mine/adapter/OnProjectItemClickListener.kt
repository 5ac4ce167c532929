package com.belvabex.organization.mine.adapter

import com.belvabex.common.entity.ProjectInfo

/** A project (community) picked from the project list. */
interface OnProjectItemClickListener {
    fun onItemClick(item: ProjectInfo)
}
