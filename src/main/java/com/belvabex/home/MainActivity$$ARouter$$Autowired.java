/*
 * Fills the dependencies of a MainActivity when ARouter injection runs on it. It looks up the
 * ISettingProvider service by its interface and assigns the result to mSettingProvider, which
 * MainActivity checks for null.
 */
package com.belvabex.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvabex.mid.provider.ISettingProvider;

/**
* THIS CLASS CREATE BY ARouter, MAKE SURE YOU KNOW WHAT'S MEAN.
*/
public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  @SuppressWarnings("unchecked")
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is a MainActivity; any other object throws ClassCastException
    // here.
    MainActivity substitute = (MainActivity)target;
    substitute.mSettingProvider = ARouter.getInstance().navigation(ISettingProvider.class);
  }
}
