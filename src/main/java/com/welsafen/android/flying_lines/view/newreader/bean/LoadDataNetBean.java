/*
 * Pairs a list of RxJava observables with the chapter-load result they belong to, so both can be
 * handed on together as a single object.
 */
package com.welsafen.android.flying_lines.view.newreader.bean;

import io.reactivex.Observable;

import java.util.List;

public class LoadDataNetBean {

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////      字段      ///////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    public List<Observable<? extends Object>> observableList;

    public LoadChapterNetDataBean loadChapterNetDataBean;

    /**
     * Both arguments are stored as references exactly as given; neither is checked for null.
     */
    public LoadDataNetBean(List<Observable<? extends Object>> observableList,
                           LoadChapterNetDataBean loadChapterNetDataBean) {
        this.observableList = observableList;
        this.loadChapterNetDataBean = loadChapterNetDataBean;
    }
}
