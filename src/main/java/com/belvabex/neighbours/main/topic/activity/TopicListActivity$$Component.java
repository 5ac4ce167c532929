package com.belvabex.neighbours.main.topic.activity;

import dagger.Component;

/**
 * The component that @ActivityInject declares for TopicListActivity; DaggerTopicListActivity$$Component builds it.
 */
@Component
public interface TopicListActivity$$Component {
    void inject(TopicListActivity activity);
}
