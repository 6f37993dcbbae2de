/*
 * Holds a home-page section made of a list of popular CategoryTagItemBean tags, a list of
 * latest-update BookItemBean entries and one TopicTO. TopicTO is a single object with an int id
 * and an image string, not a list, so each section carries at most one topic.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class HomeIndexBean3 extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CategoryTagItemBean> popularTags;
        private List<BookItemBean> latestUpdates;
        private TopicTO topicTO;

        public List<CategoryTagItemBean> getPopularTags() {
            return popularTags;
        }

        public List<BookItemBean> getLatestUpdates() {
            return latestUpdates;
        }

        public TopicTO getTopicTO() {
            return topicTO;
        }

        public static class TopicTO {
            private int id;
            private String img;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
