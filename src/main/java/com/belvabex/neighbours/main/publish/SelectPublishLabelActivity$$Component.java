package com.belvabex.neighbours.main.publish;

import dagger.Component;

/**
 * The component that @ActivityInject declares for SelectPublishLabelActivity; DaggerSelectPublishLabelActivity$$Component builds it.
 */
@Component
public interface SelectPublishLabelActivity$$Component {
    void inject(SelectPublishLabelActivity activity);
}
