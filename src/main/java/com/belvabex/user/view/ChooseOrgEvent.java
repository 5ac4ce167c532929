/*
 * The chosen organisation is set once in the constructor and cannot be replaced afterwards.
 */
package com.belvabex.user.view;

import com.belvabex.common.entity.Organization;

/**
 * 选中的单位（组织），由单位搜索页发给单位选择页。
 */
public class ChooseOrgEvent {
    private final Organization info;

    public ChooseOrgEvent(Organization info) {
        this.info = info;
    }

    public Organization getInfo() {
        return info;
    }
}
