/*
 * Binds BaseLomeView to CategoryTagBookBean and FragmentEvent, and adds novelFilterConditionList,
 * which receives a NovelFilterConditionBean on top of that inherited contract.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.CategoryTagBookBean;
import com.welsafen.android.flying_lines.bean.NovelFilterConditionBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ICategoryDetailView extends BaseLomeView<CategoryTagBookBean,FragmentEvent>{

    void novelFilterConditionList(NovelFilterConditionBean data);

}
