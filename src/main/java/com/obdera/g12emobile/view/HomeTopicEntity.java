package com.obdera.g12emobile.view;

/**
 * A news topic scrolled by VerticalTextview: its title and the page it opens.
 */
public class HomeTopicEntity {

    private String topicName;
    private String topicUrl;

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicUrl() {
        return topicUrl;
    }
}
