/*
 * View type codes that OrgInfoStepAdapter uses to choose and bind row layouts.
 */
package com.belvabex.organization.mine.adapter

const val Text_Type = 1

const val Image_Type = 2

const val File_Type = 3
