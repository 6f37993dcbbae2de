/*
 * Fetches the gift options and the gift-and-vote data for a book, and sends a gift or a vote. All
 * four methods build ApiServices for AppConfig.IP_ADDRESS, compose the caller's transformer,
 * subscribe on a new thread and observe on the main thread.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.GiftAndVoteBean;
import com.welsafen.android.flying_lines.bean.GiftListBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GiftVoteModel {

    /**
     * Takes token explicitly, while the other methods here take akey or userId.
     */
    public void getGiftList(final String token, int bookId,
                                     LifecycleTransformer<GiftListBean> lt,
                                     ApiCallback<GiftListBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getGiftList(token,bookId)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * A fixed 1 is sent between giftId and akey, so that argument has the same value on every call
     * whatever the caller passes.
     */
    public void giveGift(final int bookId, final int giftId, final String akey,
                         LifecycleTransformer<BaseBean> lt,
                         ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).giveGift(bookId,giftId,1,akey)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Calls getGiftAndVotes with bookId then akey; the single GiftAndVoteBean reaches callback on
     * the main thread.
     */
    public void getGiftAndVote(final int bookId,final String akey,
                                LifecycleTransformer<GiftAndVoteBean> lt,
                                ApiCallback<GiftAndVoteBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getGiftAndVotes(bookId,akey)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * As in giveGift, a fixed 1 is sent as the middle argument, here between bookId and userId.
     */
    public void goToVote(final int bookId, final String userId,
                               LifecycleTransformer<BaseBean> lt,
                               ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).goToVote(bookId,1,userId)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }


}
