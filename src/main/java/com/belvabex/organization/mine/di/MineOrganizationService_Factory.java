/*
 * Dagger factory for MineOrganizationService. create hands out the one static instance, and every
 * get() constructs a separate service object.
 */
package com.belvabex.organization.mine.di;

import dagger.internal.Factory;

public final class MineOrganizationService_Factory implements Factory<MineOrganizationService> {
  private static final MineOrganizationService_Factory INSTANCE = new MineOrganizationService_Factory();

  @Override
  public MineOrganizationService get() {
    return new MineOrganizationService();
  }

  public static MineOrganizationService_Factory create() {
    return INSTANCE;
  }
}
