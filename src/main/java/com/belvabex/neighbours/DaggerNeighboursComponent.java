/*
 * Implements NeighboursComponent for five neighbours fragments: each inject call creates a new
 * presenter with its no-argument constructor and hands it to MBaseFragment_MembersInjector. The
 * component has no modules and no fields, so create() and builder().build() produce equivalent
 * instances and building takes nothing. Presenters are never shared: two fragments, or one
 * fragment injected twice, each get separate instances.
 */
package com.belvabex.neighbours;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.neighbours.main.NeighborsMainPresenter;
import com.belvabex.neighbours.main.NeighboursMainFragment;
import com.belvabex.neighbours.main.group.NeighborsGroupPresenter;
import com.belvabex.neighbours.main.group.NeighboursGroupFragment;
import com.belvabex.neighbours.main.last.NeighborsPresenter;
import com.belvabex.neighbours.main.last.NeighboursLastFragment;
import com.belvabex.neighbours.main.talent.NeighborsTalentPresenter;
import com.belvabex.neighbours.main.talent.NeighboursTalentFragment;
import com.belvabex.neighbours.main.topic.fragment.NeighboursTopicFragment;
import com.belvabex.neighbours.main.topic.presenter.NeighborsTopicPresenter;

public final class DaggerNeighboursComponent implements NeighboursComponent {
  /**
   * The constructor is private and takes the empty Builder, so instances exist only through
   * builder().build() or create().
   */
  private DaggerNeighboursComponent(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  public static NeighboursComponent create() {
    return new Builder().build();
  }

  /**
   * The five inject overloads are chosen by the argument's static type; a fragment held as a plain
   * Fragment would not compile against any of them.
   */
  @Override
  public void inject(NeighboursMainFragment fragment) {
    injectNeighboursMainFragment(fragment);
  }

  @Override
  public void inject(NeighboursLastFragment fragment) {
    injectNeighboursLastFragment(fragment);
  }

  @Override
  public void inject(NeighboursTopicFragment fragment) {
    injectNeighboursTopicFragment(fragment);
  }

  @Override
  public void inject(NeighboursTalentFragment fragment) {
    injectNeighboursTalentFragment(fragment);
  }

  @Override
  public void inject(NeighboursGroupFragment fragment) {
    injectNeighboursGroupFragment(fragment);
  }

  /**
   * Class names mix the spellings Neighbors and Neighbours, and NeighboursLastFragment pairs with
   * NeighborsPresenter, so search by both spellings when changing a pairing.
   */
  private NeighboursMainFragment injectNeighboursMainFragment(NeighboursMainFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, new NeighborsMainPresenter());
    return instance;
  }

  private NeighboursLastFragment injectNeighboursLastFragment(NeighboursLastFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, new NeighborsPresenter());
    return instance;
  }

  private NeighboursTopicFragment injectNeighboursTopicFragment(NeighboursTopicFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, new NeighborsTopicPresenter());
    return instance;
  }

  private NeighboursTalentFragment injectNeighboursTalentFragment(NeighboursTalentFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, new NeighborsTalentPresenter());
    return instance;
  }

  private NeighboursGroupFragment injectNeighboursGroupFragment(NeighboursGroupFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, new NeighborsGroupPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {}

    public NeighboursComponent build() {
      return new DaggerNeighboursComponent(this);
    }
  }
}
