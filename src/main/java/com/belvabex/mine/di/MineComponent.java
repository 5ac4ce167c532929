/*
 * Dagger component listing the three screens of this module that receive a presenter; its
 * providers come only from ApiModule.
 */
package com.belvabex.mine.di;

import com.belvabex.mine.home.MineHomeFragment;
import com.belvabex.mine.score.myscore.MyScoreListFragment;
import com.belvabex.mine.wallet.MyWalletActivity;

import dagger.Component;

/**
 * “我的”模块组件。
 */
@Component(modules = ApiModule.class)
public interface MineComponent {
    void inject(MineHomeFragment mineHomeFragment);

    void inject(MyWalletActivity myWalletActivity);

    void inject(MyScoreListFragment myScoreListFragment);
}
