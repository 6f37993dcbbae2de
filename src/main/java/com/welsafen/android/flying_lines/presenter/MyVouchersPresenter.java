/*
 * Requests a voucher list for a given status and page, and uses a free VIP card, both through one
 * VoucherModel. A non-null list goes to showVoucherList, and a non-null response to the card
 * request triggers userFreeVipCardSuccess, which receives no data. The list request reports
 * failures to getDataErr and a toast, while the card request shows only a toast. Both requests are
 * bound to the fragment's DESTROY event.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.VoucherListBean;
import com.welsafen.android.flying_lines.model.VoucherModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IMyVouchersView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class MyVouchersPresenter extends BaseGeneralPresenter<IMyVouchersView> {
	
	VoucherModel voucherModel = new VoucherModel();
    
    /**
     * status and page are passed through unchanged, with no range check here.
     */
    public void getVoucherList(int status, int page){
    	voucherModel.getVoucherList(status, page, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<VoucherListBean>() {
			@Override
			public void onGSubscribe(Disposable d) {

			}

			@Override
			public void onGSuccess(VoucherListBean data) {
				// A null list body produces no view call.
				if (data != null){
					getView().showVoucherList(data);
				}
			}

			@Override
			public void onGFailure(String code, Object data) {
				getView().getDataErr(code, data);
				getView().showToast(code);
			}

			@Override
			public void onGFinish() {

			}
		});
    }

    /**
     * The caller's Authorization string is forwarded as is to useFreeVipCard.
     */
    public void userFreeVipCard(String Authorization){
		voucherModel.useFreeVipCard(Authorization, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
			@Override
			public void onGSubscribe(Disposable d) {
				
			}

			@Override
			public void onGSuccess(BaseBean data) {
				// Only the presence of a body is checked; its contents are not inspected before
				// success is reported.
				if (data != null){
					getView().userFreeVipCardSuccess();
				}
			}

			@Override
			public void onGFailure(String code, Object data) {
				// Only a toast: getDataErr is not called for this request.
				getView().showToast(code);
			}

			@Override
			public void onGFinish() {

			}
		});
	}
}
