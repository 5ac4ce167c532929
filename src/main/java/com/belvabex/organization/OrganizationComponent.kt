/*
 * Dagger component for the organization screens, from which Dagger generates
 * DaggerOrganizationComponent, the class OrganizationBaseActivity builds. A screen passes itself
 * to the inject overload for its own class, and Dagger fills that object's @Inject fields from
 * OrganizationModule and ViewModelModule. If no overload is called, those lateinit fields stay
 * unset and throw on first read.
 */
package com.belvabex.organization

import com.belvabex.common.kotlin.viewmodel.ViewModelModule
import com.belvabex.organization.framework.AuthHardWareActivity
import com.belvabex.organization.framework.AuthHardWareUserActivity
import com.belvabex.organization.framework.AuthHardWareUserSearchActivity
import com.belvabex.organization.framework.OrgAuthHouseActivity
import com.belvabex.organization.framework.OrgAuthHouseAddActivity
import com.belvabex.organization.framework.OrgAuthorizationActivity
import com.belvabex.organization.framework.OrgEditFrameWorkActivity
import com.belvabex.organization.framework.OrgFrameWorkActivity
import com.belvabex.organization.framework.OrgFrameWorkSearchActivity
import com.belvabex.organization.framework.OrgHouseAuthManagerActivity
import com.belvabex.organization.framework.OrgHouseAuthToActivity
import com.belvabex.organization.framework.OrgMoveToActivity
import com.belvabex.organization.framework.OrgNewlyAuthorizationActivity
import com.belvabex.organization.framework.OrgWaitVerifyActivity
import com.belvabex.organization.mine.MineOrgAddressActivity
import com.belvabex.organization.mine.MineOrgAddressFragment
import com.belvabex.organization.mine.MineOrganizationActivity
import com.belvabex.organization.mine.OrgAccountManagerActivity
import com.belvabex.organization.mine.OrgAddressActivity
import com.belvabex.organization.mine.OrgChangeSuperSearchActivity
import com.belvabex.organization.mine.OrgChooseCityActivity
import com.belvabex.organization.mine.OrgChooseHouseActivity
import com.belvabex.organization.mine.OrgChooseHouseSingleActivity
import com.belvabex.organization.mine.OrgChooseProjectActivity
import com.belvabex.organization.mine.OrgInfoStepFirstActivity
import com.belvabex.organization.mine.OrgInfoStepNextActivity
import com.belvabex.organization.mine.OrgOutsideActivity
import com.belvabex.organization.mine.OrgSearchActivity
import com.belvabex.organization.mine.OrgSearchProjectActivity
import com.belvabex.organization.mine.OrgTypeActivity
import com.belvabex.organization.mine.OrgVerifyPhoneActivity

import dagger.Component

import javax.inject.Singleton

/**
 * Singleton-scoped bindings are cached per built component instance, not across the whole app,
 * since each built component holds its own copies.
 */
@Singleton
@Component(modules = arrayOf(OrganizationModule::class, ViewModelModule::class))
interface OrganizationComponent {
    /**
     * Dagger picks the overload by the declared parameter type. Passing a subclass through a
     * parent's overload injects only the fields the parent declares, so each concrete class needs
     * an entry of its own.
     */
    fun inject(activity: AuthHardWareActivity)
    fun inject(activity: AuthHardWareUserActivity)
    fun inject(activity: AuthHardWareUserSearchActivity)
    fun inject(activity: OrgAuthHouseActivity)
    fun inject(activity: OrgAuthHouseAddActivity)
    fun inject(activity: OrgAuthorizationActivity)
    fun inject(activity: OrgEditFrameWorkActivity)
    fun inject(activity: OrgFrameWorkActivity)
    fun inject(activity: OrgFrameWorkSearchActivity)
    fun inject(activity: OrgHouseAuthManagerActivity)
    fun inject(activity: OrgHouseAuthToActivity)
    fun inject(activity: OrgMoveToActivity)
    fun inject(activity: OrgNewlyAuthorizationActivity)
    fun inject(activity: OrgWaitVerifyActivity)
    fun inject(activity: MineOrgAddressActivity)
    /**
     * Every overload uses the same parameter name; only the declared type tells them apart, so
     * this entry serves MineOrgAddressFragment even though the parameter is named activity.
     */
    fun inject(activity: MineOrgAddressFragment)
    fun inject(activity: MineOrganizationActivity)
    fun inject(activity: OrgAccountManagerActivity)
    fun inject(activity: OrgAddressActivity)
    fun inject(activity: OrgChangeSuperSearchActivity)
    fun inject(activity: OrgChooseCityActivity)
    fun inject(activity: OrgChooseHouseActivity)
    fun inject(activity: OrgChooseHouseSingleActivity)
    fun inject(activity: OrgChooseProjectActivity)
    fun inject(activity: OrgInfoStepFirstActivity)
    fun inject(activity: OrgInfoStepNextActivity)
    fun inject(activity: OrgOutsideActivity)
    fun inject(activity: OrgSearchActivity)
    fun inject(activity: OrgSearchProjectActivity)
    fun inject(activity: OrgTypeActivity)
    fun inject(activity: OrgVerifyPhoneActivity)
}
