/*
 * Picks the payment page for the reader by book kind and opens it through FgtActivity by fragment
 * id, passing a tab to select only for the VIP page.
 */
package com.welsafen.android.flying_lines.util;

import android.content.Context;
import android.os.Bundle;

import com.welsafen.android.flying_lines.constants.FragmentID;
import com.welsafen.android.flying_lines.view.FgtActivity;

/**
 * Where the reader sends a user who cannot pay for a chapter.
 */
public class JumpPayUtils {

    /**
     * A VIP book opens the VIP subscription page (VIP tab); any other book the SP top-up page.
     */
    public static void readerJumpPay(Context context, boolean isVipBook) {
        if (isVipBook) {
            Bundle bundle = new Bundle();
            bundle.putInt("tabSelect", 2);
            FgtActivity.startActivity(context, FragmentID.PAY_VIP_FRAGMENT, bundle);
        } else {
            // No arguments are passed to the top-up page.
            FgtActivity.startActivity(context, FragmentID.PAY_FRAGMENT);
        }
    }
}
