/*
 * Base for organization screens: builds an OrganizationComponent in initMVP, keeps the screen in
 * portrait from onCreate, and holds a ViewModel factory field for injection.
 */
package com.belvabex.organization

import android.arch.lifecycle.ViewModelProvider
import android.content.pm.ActivityInfo
import android.os.Bundle

import com.belvabex.common.base.BaseActivity

import javax.inject.Inject

abstract class OrganizationBaseActivity : BaseActivity() {

    lateinit var organizationComponent: OrganizationComponent

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun initMVP() {
        super.initMVP()
        // Each call builds a new component, so its singleton-scoped objects are shared only within
        // this activity instance; reading organizationComponent before initMVP runs throws,
        // because the field is lateinit.
        organizationComponent = DaggerOrganizationComponent.builder()
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
