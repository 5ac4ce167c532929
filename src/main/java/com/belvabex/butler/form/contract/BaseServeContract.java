/*
 * Pairs a view that shows either service subcategories or the repair category response with an
 * abstract presenter bound to that view. The int code picks the service in getData, getIntro and
 * doSetTitle. Concrete presenters such as BaseServePresenter supply the logic.
 */
package com.belvabex.butler.form.contract;

import android.app.Activity;
import android.os.Bundle;

import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.butler.form.bean.RepairResp;
import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.view.TitleBar;

import java.util.List;

/**
 * 服务下单第一步（MenuServeActivity）的视图与 Presenter。
 */
public interface BaseServeContract {

    interface View {
        void updateRecycleView(List<BaseServeEntity> list);

        void updateRepairList(RepairResp repairResp);
    }

    abstract class Presenter extends BasePresenter<View> {
        /** 取服务小类 */
        public abstract void getData(int code, String subCommunityId);

        /** 打开下一步 */
        public abstract void goNextStep(Bundle bundle);

        /** 服务的说明文字 */
        public abstract String getIntro(int code);

        /**
         * Has no default behaviour; each concrete presenter decides how it uses the activity, code
         * and subjectId to fill titleBar.
         */
        public abstract void doSetTitle(Activity activity, int code, TitleBar titleBar, String subjectId);

        /** 取报修分类 */
        public abstract void getRepairList(String estateId);
    }
}
