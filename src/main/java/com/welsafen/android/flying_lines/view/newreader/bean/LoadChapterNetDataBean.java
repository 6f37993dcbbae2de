/*
 * Holds the outcome of one chapter load request: the request parameters, the tag copied from them,
 * and a list of chapter content that starts empty and is filled later.
 */
package com.welsafen.android.flying_lines.view.newreader.bean;

import com.welsafen.android.flying_lines.bean.ChapterContentBean;

import java.util.ArrayList;
import java.util.List;

public class LoadChapterNetDataBean {

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////      字段      ///////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    //唯一标识
    public long tag;

    public List<ChapterContentBean> list;

    public LoadDataParam loadDataParam;

    public LoadChapterNetDataBean(LoadDataParam loadDataParam) {
        // The tag is read from the parameters, so loadDataParam must not be null; a null argument
        // throws here.
        this.tag = loadDataParam.tag;
        this.loadDataParam = loadDataParam;
        this.list = new ArrayList<>();
    }
}
