/*
 * Holds a likes response as nested plain objects: the outer bean adds one LikesListBean to
 * BaseBean, and that inner object pairs a total count with a list of items.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class MylikesBean extends BaseBean {

    private LikesListBean data;

    public LikesListBean getData() {
        return data;
    }

    public void setData(LikesListBean data) {
        this.data = data;
    }

    public static class LikesListBean {

        /**
         * Set independently of list, so it need not equal list.size().
         */
        private int total;

        private List<LikesItemBean> list;



        public List<LikesItemBean> getList() {
            return list;
        }

        public void setList(List<LikesItemBean> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }


    }
}
