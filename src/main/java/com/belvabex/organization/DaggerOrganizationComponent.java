/*
 * Builds the object graph for the organization screens and gives each of them one shared
 * view-model factory. initialize wires providers in dependency order, for both the
 * mine-organization branch and the framework branch: a service feeds a network repository, and
 * that repository feeds a view model. The two view models then go into a class-keyed map that
 * backs the factory. Each inject overload forwards to a private helper, which writes the factory
 * into the target's viewModelFactory field.
 */
package com.belvabex.organization;

import android.arch.lifecycle.ViewModel;

import com.belvabex.common.kotlin.viewmodel.ViewModelFactory;
import com.belvabex.common.kotlin.viewmodel.ViewModelFactory_Factory;
import com.belvabex.organization.framework.AuthHardWareActivity;
import com.belvabex.organization.framework.AuthHardWareUserActivity;
import com.belvabex.organization.framework.AuthHardWareUserSearchActivity;
import com.belvabex.organization.framework.OrgAuthHouseActivity;
import com.belvabex.organization.framework.OrgAuthHouseAddActivity;
import com.belvabex.organization.framework.OrgAuthorizationActivity;
import com.belvabex.organization.framework.OrgEditFrameWorkActivity;
import com.belvabex.organization.framework.OrgFrameWorkActivity;
import com.belvabex.organization.framework.OrgFrameWorkSearchActivity;
import com.belvabex.organization.framework.OrgHouseAuthManagerActivity;
import com.belvabex.organization.framework.OrgHouseAuthToActivity;
import com.belvabex.organization.framework.OrgMoveToActivity;
import com.belvabex.organization.framework.OrgNewlyAuthorizationActivity;
import com.belvabex.organization.framework.OrgWaitVerifyActivity;
import com.belvabex.organization.framework.di.FrameWorkModel;
import com.belvabex.organization.framework.di.FrameWorkModel_Factory;
import com.belvabex.organization.framework.di.FrameWorkRepository;
import com.belvabex.organization.framework.di.FrameWorkRepository_NetWork_Factory;
import com.belvabex.organization.framework.di.FrameWorkService;
import com.belvabex.organization.framework.di.FrameWorkService_Factory;
import com.belvabex.organization.mine.MineOrgAddressActivity;
import com.belvabex.organization.mine.MineOrgAddressFragment;
import com.belvabex.organization.mine.MineOrgAddressFragment_MembersInjector;
import com.belvabex.organization.mine.MineOrganizationActivity;
import com.belvabex.organization.mine.OrgAccountManagerActivity;
import com.belvabex.organization.mine.OrgAddressActivity;
import com.belvabex.organization.mine.OrgChangeSuperSearchActivity;
import com.belvabex.organization.mine.OrgChooseCityActivity;
import com.belvabex.organization.mine.OrgChooseHouseActivity;
import com.belvabex.organization.mine.OrgChooseHouseSingleActivity;
import com.belvabex.organization.mine.OrgChooseProjectActivity;
import com.belvabex.organization.mine.OrgInfoStepFirstActivity;
import com.belvabex.organization.mine.OrgInfoStepNextActivity;
import com.belvabex.organization.mine.OrgOutsideActivity;
import com.belvabex.organization.mine.OrgSearchActivity;
import com.belvabex.organization.mine.OrgSearchProjectActivity;
import com.belvabex.organization.mine.OrgTypeActivity;
import com.belvabex.organization.mine.OrgVerifyPhoneActivity;
import com.belvabex.organization.mine.di.MineOrgRepository;
import com.belvabex.organization.mine.di.MineOrgRepository_NetWork_Factory;
import com.belvabex.organization.mine.di.MineOrgViewModel;
import com.belvabex.organization.mine.di.MineOrgViewModel_Factory;
import com.belvabex.organization.mine.di.MineOrganizationService;
import com.belvabex.organization.mine.di.MineOrganizationService_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * The raw Provider casts in initialize are unchecked conversions, and this annotation silences
 * those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class DaggerOrganizationComponent implements OrganizationComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() creates the service and every later get() on this
   * component returns that same instance.
   */
  private Provider<MineOrganizationService> mineOrganizationServiceProvider;

  /**
   * Not cached on its own: each get() builds a new NetWork around the shared service. Caching
   * happens one step up, in bindsMineOrgRepositoryProvider.
   */
  private Provider<MineOrgRepository.NetWork> netWorkProvider;

  /**
   * The same NetWork provider, typed as a MineOrgRepository and wrapped in DoubleCheck, so every
   * consumer on this component shares one repository.
   */
  private Provider<MineOrgRepository> bindsMineOrgRepositoryProvider;

  /**
   * Uncached, so each get() makes a fresh MineOrgViewModel over the shared repository.
   */
  private Provider<MineOrgViewModel> mineOrgViewModelProvider;

  private Provider<FrameWorkService> frameWorkServiceProvider;

  /**
   * The 2 suffix only separates it from netWorkProvider; this one serves the framework branch and
   * is likewise cached one step up.
   */
  private Provider<FrameWorkRepository.NetWork> netWorkProvider2;

  private Provider<FrameWorkRepository> bindsFrameWorkRepositoryProvider;

  private Provider<FrameWorkModel> frameWorkModelProvider;

  /**
   * Maps each ViewModel class to the provider that builds it, and holds exactly two keys:
   * MineOrgViewModel and FrameWorkModel.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Cached with DoubleCheck, so the activities and the fragment injected by one component all
   * receive the same factory object.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Private, so instances come only from Builder.build, and every provider field is set before any
   * inject call can run.
   */
  private DaggerOrganizationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shorthand for builder().build(). Each call yields a new component with its own cached
   * services, repositories and factory, so screens injected by different components do not share
   * them.
   */
  public static OrganizationComponent create() {
    return new Builder().build();
  }

  /**
   * Assignment order matters: each factory captures the provider field it is given at that moment.
   * A field used before its own assignment would be captured as null and fail on the first get().
   */
  private void initialize(final Builder builder) {
    this.mineOrganizationServiceProvider = DoubleCheck.provider(MineOrganizationService_Factory.create());
    this.netWorkProvider = MineOrgRepository_NetWork_Factory.create(mineOrganizationServiceProvider);
    // The raw cast is needed because Provider<MineOrgRepository.NetWork> is not a
    // Provider<MineOrgRepository> under Java's invariant generics.
    this.bindsMineOrgRepositoryProvider = DoubleCheck.provider((Provider) netWorkProvider);
    this.mineOrgViewModelProvider = MineOrgViewModel_Factory.create(bindsMineOrgRepositoryProvider);
    this.frameWorkServiceProvider = DoubleCheck.provider(FrameWorkService_Factory.create());
    this.netWorkProvider2 = FrameWorkRepository_NetWork_Factory.create(frameWorkServiceProvider);
    // Same raw cast as for the mine repository, here turning the framework NetWork provider into
    // the FrameWorkRepository binding.
    this.bindsFrameWorkRepositoryProvider = DoubleCheck.provider((Provider) netWorkProvider2);
    this.frameWorkModelProvider =
        FrameWorkModel_Factory.create(bindsFrameWorkRepositoryProvider);
    // The argument to builder is the expected number of entries, two here. The raw casts let
    // providers of specific view-model types be stored as Provider<ViewModel>. A new view model
    // needs its own put here.
    this.mapOfClassOfAndProviderOfViewModelProvider =
            MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
                .put(MineOrgViewModel.class, (Provider) mineOrgViewModelProvider)
                .put(FrameWorkModel.class, (Provider) frameWorkModelProvider)
                .build();
    // The factory is built from the map of view-model providers. DoubleCheck makes the map and the
    // factory get created on the first get() and then reused for the component's lifetime.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Every inject overload only forwards to its private helper. The target must already exist,
   * because injection fills a field rather than creating the object.
   */
  @Override
  public void inject(MineOrganizationActivity mineOrganizationActivity) {
    injectMineOrganizationActivity(mineOrganizationActivity);
  }

  @Override
  public void inject(OrgInfoStepFirstActivity orgInfoStepFirstActivity) {
    injectOrgInfoStepFirstActivity(orgInfoStepFirstActivity);
  }

  @Override
  public void inject(OrgTypeActivity orgTypeActivity) {
    injectOrgTypeActivity(orgTypeActivity);
  }

  @Override
  public void inject(OrgAddressActivity orgAddressActivity) {
    injectOrgAddressActivity(orgAddressActivity);
  }

  @Override
  public void inject(OrgChooseProjectActivity orgChooseProjectActivity) {
    injectOrgChooseProjectActivity(orgChooseProjectActivity);
  }

  @Override
  public void inject(OrgChooseHouseActivity orgChooseHouseActivity) {
    injectOrgChooseHouseActivity(orgChooseHouseActivity);
  }

  @Override
  public void inject(OrgInfoStepNextActivity orgInfoStepNextActivity) {
    injectOrgInfoStepNextActivity(orgInfoStepNextActivity);
  }

  @Override
  public void inject(OrgFrameWorkActivity orgFrameWorkActivity) {
    injectOrgFrameWorkActivity(orgFrameWorkActivity);
  }

  @Override
  public void inject(OrgMoveToActivity orgMoveToActivity) {
    injectOrgMoveToActivity(orgMoveToActivity);
  }

  @Override
  public void inject(OrgEditFrameWorkActivity orgEditFrameWorkActivity) {
    injectOrgEditFrameWorkActivity(orgEditFrameWorkActivity);
  }

  @Override
  public void inject(OrgWaitVerifyActivity orgWaitVerifyActivity) {
    injectOrgWaitVerifyActivity(orgWaitVerifyActivity);
  }

  @Override
  public void inject(OrgAuthorizationActivity orgAuthorizationActivity) {
    injectOrgAuthorizationActivity(orgAuthorizationActivity);
  }

  @Override
  public void inject(OrgNewlyAuthorizationActivity orgNewlyAuthorizationActivity) {
    injectOrgNewlyAuthorizationActivity(orgNewlyAuthorizationActivity);
  }

  @Override
  public void inject(OrgOutsideActivity orgOutsideActivity) {
    injectOrgOutsideActivity(orgOutsideActivity);
  }

  @Override
  public void inject(OrgSearchActivity orgSearchActivity) {
    injectOrgSearchActivity(orgSearchActivity);
  }

  @Override
  public void inject(MineOrgAddressActivity mineOrgAddressActivity) {
    injectMineOrgAddressActivity(mineOrgAddressActivity);
  }

  @Override
  public void inject(OrgChooseCityActivity orgChooseCityActivity) {
    injectOrgChooseCityActivity(orgChooseCityActivity);
  }

  @Override
  public void inject(OrgSearchProjectActivity orgSearchProjectActivity) {
    injectOrgSearchProjectActivity(orgSearchProjectActivity);
  }

  @Override
  public void inject(OrgFrameWorkSearchActivity orgFrameWorkSearchActivity) {
    injectOrgFrameWorkSearchActivity(orgFrameWorkSearchActivity);
  }

  @Override
  public void inject(OrgAccountManagerActivity orgAccountManagerActivity) {
    injectOrgAccountManagerActivity(orgAccountManagerActivity);
  }

  @Override
  public void inject(OrgVerifyPhoneActivity orgVerifyPhoneActivity) {
    injectOrgVerifyPhoneActivity(orgVerifyPhoneActivity);
  }

  @Override
  public void inject(OrgChangeSuperSearchActivity orgChangeSuperSearchActivity) {
    injectOrgChangeSuperSearchActivity(orgChangeSuperSearchActivity);
  }

  @Override
  public void inject(OrgChooseHouseSingleActivity orgChooseHouseSingleActivity) {
    injectOrgChooseHouseSingleActivity(orgChooseHouseSingleActivity);
  }

  /**
   * Unlike the activity overloads, this one fills the fragment through
   * MineOrgAddressFragment_MembersInjector rather than the base-activity injector.
   */
  @Override
  public void inject(MineOrgAddressFragment mineOrgAddressFragment) {
    injectMineOrgAddressFragment(mineOrgAddressFragment);
  }

  @Override
  public void inject(OrgAuthHouseActivity orgAuthHouseActivity) {
    injectOrgAuthHouseActivity(orgAuthHouseActivity);
  }

  @Override
  public void inject(OrgHouseAuthManagerActivity orgHouseAuthManagerActivity) {
    injectOrgHouseAuthManagerActivity(orgHouseAuthManagerActivity);
  }

  @Override
  public void inject(OrgHouseAuthToActivity orgHouseAuthToActivity) {
    injectOrgHouseAuthToActivity(orgHouseAuthToActivity);
  }

  @Override
  public void inject(AuthHardWareActivity authHardWareActivity) {
    injectAuthHardWareActivity(authHardWareActivity);
  }

  @Override
  public void inject(AuthHardWareUserActivity authHardWareUserActivity) {
    injectAuthHardWareUserActivity(authHardWareUserActivity);
  }

  @Override
  public void inject(AuthHardWareUserSearchActivity authHardWareUserSearchActivity) {
    injectAuthHardWareUserSearchActivity(authHardWareUserSearchActivity);
  }

  @Override
  public void inject(OrgAuthHouseAddActivity orgAuthHouseAddActivity) {
    injectOrgAuthHouseAddActivity(orgAuthHouseAddActivity);
  }

  /**
   * Each activity helper calls the static base-activity injector, which compiles only because the
   * activity type is an OrganizationBaseActivity. viewModelFactoryProvider.get() returns the
   * cached factory, so all these screens hold the same instance.
   */
  private MineOrganizationActivity injectMineOrganizationActivity(
      MineOrganizationActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgInfoStepFirstActivity injectOrgInfoStepFirstActivity(
      OrgInfoStepFirstActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgTypeActivity injectOrgTypeActivity(OrgTypeActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgAddressActivity injectOrgAddressActivity(OrgAddressActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgChooseProjectActivity injectOrgChooseProjectActivity(
      OrgChooseProjectActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgChooseHouseActivity injectOrgChooseHouseActivity(OrgChooseHouseActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgInfoStepNextActivity injectOrgInfoStepNextActivity(OrgInfoStepNextActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgFrameWorkActivity injectOrgFrameWorkActivity(OrgFrameWorkActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgMoveToActivity injectOrgMoveToActivity(OrgMoveToActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgEditFrameWorkActivity injectOrgEditFrameWorkActivity(OrgEditFrameWorkActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgWaitVerifyActivity injectOrgWaitVerifyActivity(OrgWaitVerifyActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgAuthorizationActivity injectOrgAuthorizationActivity(OrgAuthorizationActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgNewlyAuthorizationActivity injectOrgNewlyAuthorizationActivity(OrgNewlyAuthorizationActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgOutsideActivity injectOrgOutsideActivity(OrgOutsideActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgSearchActivity injectOrgSearchActivity(OrgSearchActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private MineOrgAddressActivity injectMineOrgAddressActivity(MineOrgAddressActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgChooseCityActivity injectOrgChooseCityActivity(OrgChooseCityActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgSearchProjectActivity injectOrgSearchProjectActivity(
      OrgSearchProjectActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgFrameWorkSearchActivity injectOrgFrameWorkSearchActivity(
      OrgFrameWorkSearchActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgAccountManagerActivity injectOrgAccountManagerActivity(
      OrgAccountManagerActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgVerifyPhoneActivity injectOrgVerifyPhoneActivity(OrgVerifyPhoneActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgChangeSuperSearchActivity injectOrgChangeSuperSearchActivity(
      OrgChangeSuperSearchActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgChooseHouseSingleActivity injectOrgChooseHouseSingleActivity(
      OrgChooseHouseSingleActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Same pattern as the activity helpers, through the fragment's own injector. The fragment
   * receives the same cached factory as the activities.
   */
  private MineOrgAddressFragment injectMineOrgAddressFragment(MineOrgAddressFragment instance) {
    MineOrgAddressFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgAuthHouseActivity injectOrgAuthHouseActivity(OrgAuthHouseActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgHouseAuthManagerActivity injectOrgHouseAuthManagerActivity(
      OrgHouseAuthManagerActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgHouseAuthToActivity injectOrgHouseAuthToActivity(OrgHouseAuthToActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private AuthHardWareActivity injectAuthHardWareActivity(AuthHardWareActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private AuthHardWareUserActivity injectAuthHardWareUserActivity(AuthHardWareUserActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private AuthHardWareUserSearchActivity injectAuthHardWareUserSearchActivity(AuthHardWareUserSearchActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private OrgAuthHouseAddActivity injectOrgAuthHouseAddActivity(OrgAuthHouseAddActivity instance) {
    OrganizationBaseActivity_MembersInjector.injectViewModelFactory(
            instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Takes no modules or dependencies, because every binding above comes from static factory create
   * calls. The private constructor leaves builder() as the only way to obtain one.
   */
  public static final class Builder {
    private Builder() {
    }

    /**
     * Each build() call makes an independent component; nothing is stored on the Builder itself.
     */
    public OrganizationComponent build() {
      return new DaggerOrganizationComponent(this);
    }
  }
}
