/*
 * Declares a fragment-bound view that receives a CategoryBean of tags to show and a BaseBean from
 * setLikeTagSuc.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.CategoryBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ILikeTagView extends BaseGeneralView<FragmentEvent> {
    void showTagList(CategoryBean brithBean);
    void setLikeTagSuc(BaseBean baseBean);
}
