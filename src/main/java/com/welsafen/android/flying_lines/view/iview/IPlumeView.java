/*
 * Declares the callbacks through which an implementor receives daily missions, score and duration,
 * the sign-in list, sign-in results, score-expiry prompts and video-ad reward checks, each
 * delivered as its own bean. It extends BaseGeneralView keyed to RxLifecycle's FragmentEvent, the
 * fragment lifecycle type.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.DailyMissionsBean;
import com.welsafen.android.flying_lines.bean.ScoreAndDurationBean;
import com.welsafen.android.flying_lines.bean.ScoreExpireBean;
import com.welsafen.android.flying_lines.bean.SignInListBean;
import com.welsafen.android.flying_lines.bean.SignInSucBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IPlumeView extends BaseGeneralView<FragmentEvent>{

	void showDailyMissions(DailyMissionsBean missionsBean);

	void showScoreAndDuration(ScoreAndDurationBean scoreAndDurationBean);

	void showSignInListBean(SignInListBean signInListBean);

	void signInSuccess(SignInSucBean bean);

	void scoreExpirePrompt(ScoreExpireBean scoreExpireBean);

	/**
	 * Receives only a BaseBean, so just the fields common to BaseBean are available to the
	 * implementor.
	 */
	void showCheckVideoAdRewards(BaseBean baseBean);
}
