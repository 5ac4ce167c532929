/*
 * Shows an appraisal detail screen. It reads the ServerOrderInfo passed under the "orderInfo"
 * extra and hands that one object to two OrderAppriseView instances: one renders it through
 * setNewApprise and the other through setOldApprise.
 */
package com.belvabex.xflc.order;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.base.BaseActivity;

@Route(path = "/uama_main/OrderAppriseDetailActivity")
public class OrderAppriseDetailActivity extends BaseActivity {

  @BindView(R.id.orderAppriseView_now)
  OrderAppriseView orderAppriseViewNow;
  @BindView(R.id.orderAppriseView_Old)
  OrderAppriseView orderAppriseViewOld;

  @Override
  protected void initialized() {
    StyleUtil.customStyleWithLeft(this, getString(R.string.appraise_detail));
    // The same object feeds both views; each view picks its own part through the setter it is
    // given.
    ServerOrderInfo changeData = (ServerOrderInfo) getIntent().getSerializableExtra("orderInfo");
    orderAppriseViewNow.setNewApprise(changeData);
    orderAppriseViewOld.setOldApprise(changeData);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.order_apprise_detail_layout;
  }
}
