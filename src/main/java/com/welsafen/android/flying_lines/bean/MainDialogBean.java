/*
 * Gathers five separately typed results into one object with plain accessors: sign-in, custom
 * update, activity box list, new-user gift and singles award box. Each result is null until its
 * setter runs, so readers should check for null before use.
 */
package com.welsafen.android.flying_lines.bean;

public class MainDialogBean extends BaseBean {

    /**
     * Keeps the whole IndexSignIn response, including its BaseBean part, not just its DataBean.
     */
    private IndexSignIn indexSignIn;
    private CustomUpdateBean customUpdateBean;
    private ActivityBoxListBean activityBoxListBean;
    private NewUserGiftBean newUserGiftBean;
    private SinglesAwardBoxBean singlesAwardBoxBean;

    public SinglesAwardBoxBean getSinglesAwardBoxBean() {
        return singlesAwardBoxBean;
    }

    public void setSinglesAwardBoxBean(SinglesAwardBoxBean singlesAwardBoxBean) {
        this.singlesAwardBoxBean = singlesAwardBoxBean;
    }

    public NewUserGiftBean getNewUserGiftBean() {
        return newUserGiftBean;
    }

    public void setNewUserGiftBean(NewUserGiftBean newUserGiftBean) {
        this.newUserGiftBean = newUserGiftBean;
    }

    public ActivityBoxListBean getActivityBoxListBean() {
        return activityBoxListBean;
    }

    public void setActivityBoxListBean(ActivityBoxListBean activityBoxListBean) {
        this.activityBoxListBean = activityBoxListBean;
    }

    public CustomUpdateBean getCustomUpdateBean() {
        return customUpdateBean;
    }

    public void setCustomUpdateBean(CustomUpdateBean customUpdateBean) {
        this.customUpdateBean = customUpdateBean;
    }

    public IndexSignIn getIndexSignIn() {
        return indexSignIn;
    }

    public void setIndexSignIn(IndexSignIn indexSignIn) {
        this.indexSignIn = indexSignIn;
    }
}
