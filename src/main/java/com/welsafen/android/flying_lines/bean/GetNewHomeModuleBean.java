/*
 * Holds home modules as a list of lists: each inner list is one group of ListBean entries with a
 * string moduleId and a name.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class GetNewHomeModuleBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Index the outer list first, then the inner one; for example, getList().get(1).get(0) is
         * the first module of the second group.
         */
        private List<List<ListBean>> list;

        public List<List<ListBean>> getList() {
            return list;
        }

        public static class ListBean {
            private String moduleId;
            private String name;

            public String getModuleId() {
                return moduleId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
