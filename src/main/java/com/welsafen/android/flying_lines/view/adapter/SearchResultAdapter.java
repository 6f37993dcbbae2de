/*
 * Shows search hits in two row layouts chosen by each item's type: type 1 shows a book or comic
 * icon, and type 2 shows the cover image and a comic tag. In both layouts the part of the title
 * that matches the search key is bolded, ignoring case.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.SearchItemBean;

import java.util.List;

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchItemBean, BaseViewHolder> {
    public SearchResultAdapter(List<SearchItemBean> datas) {
        super(datas);
        // addItemType maps the value returned by getItemType() to a layout; a type with no mapping
        // here has no layout.
        addItemType(1, R.layout.item_search_result);
        addItemType(2, R.layout.item_search_result_has);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchItemBean item) {
        bindSearchItem(helper, item);
    }

    /**
     * 绑定搜索项
     */
    protected void  bindSearchItem (BaseViewHolder helper, SearchItemBean item){
        TextView tv_search_title = helper.getView(R.id.tv_search_title);
        ImageView iv_search_type = helper.getView(R.id.iv_search_type);
        // The case-insensitive lookup finds only the first match. Example: title "Dragon King" and
        // key "king" give offset 7, so characters 7 to 11 ("King") are bold and keep their
        // original casing. No match, or an empty key, leaves the plain title.
        if(!TextUtils.isEmpty(item.getSearchKey())){
            int offset = item.getNovelName().toLowerCase().indexOf(item.getSearchKey().toLowerCase());
            if (offset > -1) {
                Spannable spanableInfo = new SpannableString(item.getNovelName());
                spanableInfo.setSpan(new StyleSpan(Typeface.BOLD), offset, offset + item.getSearchKey().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_search_title.setText(spanableInfo);
            } else {
                tv_search_title.setText(item.getNovelName());
            }
        }else{
            tv_search_title.setText(item.getNovelName());
        }
        switch (item.getItemType()){
            case 1:
                //小说 1 漫画 2
                if(item.getType() ==1){
                    iv_search_type.setImageResource(R.mipmap.ic_search_book);
                }else{
                    iv_search_type.setImageResource(R.mipmap.ic_search_comic);
                }
                break;
            case 2:
                ImageLoadHelper.loadImage(item.getNovelThumb(),iv_search_type,R.mipmap.default_book_pic);
                // setGone with true shows the comic tag, so only getType() 2 gets it; other values
                // hide it again on reused rows.
                if(item.getType() ==2){
                    helper.setGone(R.id.iv_comic_tag,true);
                }else{
                    helper.setGone(R.id.iv_comic_tag,false);
                }
                break;
        }
    }

}
