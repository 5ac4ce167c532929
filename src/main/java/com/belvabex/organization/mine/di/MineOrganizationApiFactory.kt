package com.belvabex.organization.mine.di

import cn.com.uama.retrofitmanager.RetrofitManager

/**
 * The Retrofit proxy of the organisation calls, at the app's server address.
 */
fun createOrganizationApi(): MineOrganizationApi = RetrofitManager.createService(MineOrganizationApi::class.java)
