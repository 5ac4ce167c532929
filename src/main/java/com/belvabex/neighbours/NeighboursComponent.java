/*
 * Dagger component with no modules: each presenter injected into these five fragments is built by
 * its own no-argument constructor, as DaggerNeighboursComponent shows. Adding a screen means a new
 * inject overload here.
 */
package com.belvabex.neighbours;

import com.belvabex.neighbours.main.NeighboursMainFragment;
import com.belvabex.neighbours.main.group.NeighboursGroupFragment;
import com.belvabex.neighbours.main.last.NeighboursLastFragment;
import com.belvabex.neighbours.main.talent.NeighboursTalentFragment;
import com.belvabex.neighbours.main.topic.fragment.NeighboursTopicFragment;

import dagger.Component;

/**
 * 邻里模块组件：邻里主页及其各页签。
 */
@Component
public interface NeighboursComponent {
    void inject(NeighboursMainFragment fragment);

    void inject(NeighboursLastFragment fragment);

    void inject(NeighboursTopicFragment fragment);

    void inject(NeighboursTalentFragment fragment);

    void inject(NeighboursGroupFragment fragment);
}
