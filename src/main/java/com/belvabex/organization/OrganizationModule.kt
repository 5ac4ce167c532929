/*
 * Dagger module that binds each repository interface to its NetWork implementation as a singleton.
 * It also adds the two view models to a map of ViewModel keyed by class. A screen that asks for
 * FrameWorkModel::class.java, as OrgWaitVerifyActivity does, is matched by the ClassKey here. A
 * view model with no IntoMap entry cannot be found through that map.
 */
package com.belvabex.organization

import android.arch.lifecycle.ViewModel
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.FrameWorkRepository
import com.belvabex.organization.mine.di.MineOrgRepository
import com.belvabex.organization.mine.di.MineOrgViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import javax.inject.Singleton

/**
 * The organisation screens' repositories (over the network) and their view models, keyed by class
 * for the ViewModelFactory.
 */
@Module
abstract class OrganizationModule {

    @Binds
    @Singleton
    abstract fun bindsMineOrgRepository(netWork: MineOrgRepository.NetWork): MineOrgRepository

    @Binds
    @Singleton
    abstract fun bindsFrameWorkRepository(netWork: FrameWorkRepository.NetWork): FrameWorkRepository

    @Binds
    @IntoMap
    @ClassKey(MineOrgViewModel::class)
    abstract fun bindMineOrgViewModel(viewModel: MineOrgViewModel): ViewModel

    @Binds
    @IntoMap
    @ClassKey(FrameWorkModel::class)
    abstract fun bindFrameWorkModel(viewModel: FrameWorkModel): ViewModel
}
