/*
 * Declares callbacks for a reading screen: book details, favourite books, limit-free data,
 * read-duration updates, rating, first-purchase and reading-challenge beans. Unlike most views
 * here it is keyed to RxLifecycle's ActivityEvent, the activity lifecycle type.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BookDetailsBean;
import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.bean.FirstPurchaseBean;
import com.welsafen.android.flying_lines.bean.GoogleRatingBean;
import com.welsafen.android.flying_lines.bean.HomeActivityDoBean;
import com.welsafen.android.flying_lines.bean.LimitFreeBean;
import com.welsafen.android.flying_lines.bean.UpdateReadTimeBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IReadView extends BaseGeneralView<ActivityEvent> {

    void showBookDetails(BookDetailsBean bookDetailsBean);

    void showReadingFavoriteBooks(BookListBean bookListBean);

    void showLimitFreeBean(LimitFreeBean limitFreeBean);

    /**
     * Called with an UpdateReadTimeBean after a read-duration update succeeds.
     */
    void updateReadDurationSuc(UpdateReadTimeBean readTimeBean);

    void showGoogleRatingBean(GoogleRatingBean googleRatingBean);

    void showFirstPurchaseBean(FirstPurchaseBean firstPurchaseBean);

    void showActivityReadingChallengeBean(HomeActivityDoBean activityReadingChallengeBean);
}
