package com.belvabex.neighbours.main.detail;

import dagger.Component;

/**
 * The component that @ActivityInject declares for NeighbourDetailActivity; DaggerNeighbourDetailActivity$$Component builds it.
 */
@Component
public interface NeighbourDetailActivity$$Component {
    void inject(NeighbourDetailActivity activity);
}
