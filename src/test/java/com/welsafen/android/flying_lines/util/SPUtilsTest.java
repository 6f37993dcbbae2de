/*
 * Checks SPUtils' preference files. setUserInfo, called on the default file's instance, writes the
 * profile fields into the AppConfig.LOGIN_INFO file, and clear empties only the file it is called
 * on. getInstance(context) and getInstance(context, name) address different files, so a key
 * written to one reads as the default from the other.
 */
package com.welsafen.android.flying_lines.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.constants.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// J13/J14/J21: the profile from /user/getUser is cached where the Me tab and the VIP checks read it
@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {
    @Test
    public void setUserInfoOnDefaultFileFillsLoginInfo() {
        Context context = RuntimeEnvironment.getApplication();
        UserInfoBean bean = new Gson().fromJson("{\"status\":200,\"data\":{\"avatar\":\"a.png\",\"email\":\"u@x.example\","
                + "\"level\":3,\"vipMembership\":1,\"vipMembershipDayScore\":5,\"vipGoodsId\":7,"
                + "\"vipMembershipExpiryTimeMillis\":1700000000000,\"name\":\"Ren\",\"score\":120,\"passCardNum\":2}}", UserInfoBean.class);

        // Called on the default file, yet the values below are read from the login file.
        SPUtils.getInstance(context).setUserInfo(bean);

        SPUtils login = SPUtils.getInstance(context, AppConfig.LOGIN_INFO);
        assertEquals("a.png", login.getString("cache:user_avatar"));
        assertEquals("u@x.example", login.getString("cache:user_email"));
        assertEquals(3, login.getInt("cache:user_level"));
        assertEquals(1, login.getInt("cache:userIsVip"));
        assertEquals(5, login.getInt("cache:userVipDayScore"));
        assertEquals(7, login.getInt("cache:userVipGoodsId"));
        // The expiry time is kept as a long in milliseconds, exactly as given.
        assertEquals(1700000000000L, login.getLong("cache:userVipExpiryTime"));
        assertEquals("Ren", login.getString("cache:user_name"));
        assertEquals(120, login.getInt("cache:user_score"));
        assertEquals(2, login.getInt("cache:passCardNum"));
        // The default file got no avatar, and a missing string reads as "".
        assertEquals("", SPUtils.getInstance(context).getString("cache:user_avatar"));
    }

    @Test
    public void clearEmptiesOnlyItsFileAndMissingKeysReadAsDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtils login = SPUtils.getInstance(context, AppConfig.LOGIN_INFO);
        login.put("cache:is_login", true);
        login.put("cache:user_gender", 0);
        SPUtils.getInstance(context).put("cache:globalLastTimeLogin", 3);

        login.clear();

        // After clear a missing boolean reads false and a missing int reads -1.
        assertEquals(false, login.getBoolean("cache:is_login"));
        assertEquals(-1, login.getInt("cache:user_gender"));
        // The default file's value survives clearing the login file.
        assertEquals(3, SPUtils.getInstance(context).getInt("cache:globalLastTimeLogin"));
    }
}
