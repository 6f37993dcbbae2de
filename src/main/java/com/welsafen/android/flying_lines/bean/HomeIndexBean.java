/*
 * Combines three home-page parts, HomeIndexBean1, HomeIndexBean2 and HomeIndexBean3, into one
 * object, and its only constructor takes all three. It has no setters, so the parts are fixed once
 * built. Any part is null if the caller passed null.
 */
package com.welsafen.android.flying_lines.bean;

public class HomeIndexBean extends BaseBean {
    private HomeIndexBean1 homeIndexBean1;
    private HomeIndexBean2 homeIndexBean2;
    private HomeIndexBean3 homeIndexBean3;

    public HomeIndexBean(HomeIndexBean1 homeIndexBean1, HomeIndexBean2 homeIndexBean2, HomeIndexBean3 homeIndexBean3) {
        this.homeIndexBean1 = homeIndexBean1;
        this.homeIndexBean2 = homeIndexBean2;
        this.homeIndexBean3 = homeIndexBean3;
    }

    public HomeIndexBean1 getHomeIndexBean1() {
        return homeIndexBean1;
    }

    public HomeIndexBean2 getHomeIndexBean2() {
        return homeIndexBean2;
    }

    public HomeIndexBean3 getHomeIndexBean3() {
        return homeIndexBean3;
    }
}
