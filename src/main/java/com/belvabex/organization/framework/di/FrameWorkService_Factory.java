/*
 * Dagger factory for FrameWorkService: one shared factory instance, and each get() builds a new
 * service with the no-argument constructor.
 */
package com.belvabex.organization.framework.di;

import dagger.internal.Factory;

public final class FrameWorkService_Factory implements Factory<FrameWorkService> {
  private static final FrameWorkService_Factory INSTANCE = new FrameWorkService_Factory();

  @Override
  public FrameWorkService get() {
    return new FrameWorkService();
  }

  public static FrameWorkService_Factory create() {
    return INSTANCE;
  }
}
