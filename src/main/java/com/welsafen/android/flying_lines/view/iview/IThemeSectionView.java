/*
 * Extends BaseLomeView with ThemeSectionBookListBean and FragmentEvent, and adds a callback taking
 * that same bean type.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.ThemeSectionBookListBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IThemeSectionView extends BaseLomeView<ThemeSectionBookListBean, FragmentEvent> {

    void getThemeSectionListData(ThemeSectionBookListBean themeSectionBookListBean);
}
