/*
 * Turns an activity box's jump type into navigation and a button caption. activityBtnJump maps
 * each known type to one of three targets: a page opened through FgtActivity, the book details
 * screen, or a bus event followed by a return to the main screen. Where a type needs an id, it
 * reads the box's jump content as a number. activityBtnText sets the button's caption for the same
 * type numbers. Both methods ignore a null bean and leave unknown types untouched.
 */
package com.welsafen.android.flying_lines.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.bean.ActivityJumpDataBean;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.rxbus.MainRx;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityBtnJumpUtils {

    /**
     * Types 6 and 7 parse the jump content as an int. Content such as "abc" throws
     * NumberFormatException, the catch below only logs it, and the tap then does nothing.
     */
    public static void activityBtnJump(Context context, ActivityJumpDataBean activityJumpDataBean) {
        if (activityJumpDataBean != null) {
            try {
                switch (activityJumpDataBean.getBoxJumpType()) {
                    // 星灵记录
                    case 1:
                        FgtActivity.startActivity(context, 39);
                        break;
                    // 充值优惠券
                    case 2:
                        FgtActivity.startActivity(context, 68);
                        break;
                    // 签到
                    case 3:
                        FgtActivity.startActivity(context, 52);
                        break;
                    // 每日积分
                    case 4:
                        // The event is posted before the activity stack is unwound to the main
                        // screen.
                        RxBusTransport.getInstance().post(new MainRx(2));
                        AppManager.getAppManager().finishToMainActivity();
                        break;
                    // 升级
                    case 5:
                        FgtActivity.startActivity(context, 53);
                        break;
                    //分享作者2
                    case 6:
                        Bundle bundle5 = new Bundle();
                        bundle5.putInt("type", 2);
                        bundle5.putInt("id", Integer.parseInt(activityJumpDataBean.getBoxJumpContent()));
                        FgtActivity.startActivity(context, 49, bundle5);
                        break;
                    //分享书籍2
                    case 7:
                        // The details screen takes a list of books under "books"; here it is a
                        // one-element list holding only the id, e.g. content "123" gives a single
                        // bean with id 123.
                        List<BookItemBean> arrayList7 = new ArrayList<>();
                        BookItemBean itemBean7 = new BookItemBean();
                        itemBean7.setId(Integer.parseInt(activityJumpDataBean.getBoxJumpContent()));
                        arrayList7.add(itemBean7);
                        Intent intent7 = new Intent(context, NewBookDetailsActivity.class);
                        // The cast to ArrayList selects putExtra's Serializable overload, since
                        // the List type alone matches none.
                        intent7.putExtra("books", (ArrayList) arrayList7);
                        context.startActivity(intent7);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                Logger.i(e.toString());
            }
        }
    }


    /**
     * Only types 1, 2, 4 and 5 get a caption; types 3, 6, 7 and any other keep whatever text the
     * view already shows.
     */
    public static void activityBtnText(TextView textView, ActivityJumpDataBean activityJumpDataBean) {
        if (activityJumpDataBean != null) {
            switch (activityJumpDataBean.getBoxJumpType()) {
                case 1:
                    textView.setText("View My SP");
                    break;
                case 2:
                    textView.setText("Use Voucher");
                    break;
                case 4:
                    textView.setText("Check Now");
                    break;
                case 5:
                    textView.setText("View Details");
                    break;

                default:
                    break;
            }
        }
    }

}
