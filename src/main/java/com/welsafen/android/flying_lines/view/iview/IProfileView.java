/*
 * Declares fragment-side callbacks for receiving a ConfigBean and for the results of an info
 * change and a name change.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.ConfigBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IProfileView extends BaseGeneralView<FragmentEvent> {
	
    void showConfig(ConfigBean configBean);

	/**
	 * Both change callbacks take a plain BaseBean, so they are told apart only by which method is
	 * called.
	 */
	void changeInfoSuc(BaseBean baseBean);

    void changeNameSuc(BaseBean baseBean);
}
