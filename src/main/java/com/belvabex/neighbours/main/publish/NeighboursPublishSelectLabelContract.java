/*
 * Each getLabelList call fetches the labels, and View.setLabel receives them as one NeighbourLabel
 * holding all three groups.
 */
package com.belvabex.neighbours.main.publish;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.neighbours.main.publish.entity.NeighbourLabel;

/**
 * 发帖选标签：页面与 Presenter 的约定。
 */
public interface NeighboursPublishSelectLabelContract {

    interface View {
        void setLabel(NeighbourLabel labels);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getLabelList();
    }
}
