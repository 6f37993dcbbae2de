/*
 * A plain list adapter for editor's-choice books. It owns its own list and refills it by copy in
 * setNewData. Row views are reused when passed back. Each row binds cover, name, category and
 * rating, with the star bar getting the formatted score and the label getting the raw one.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.widget.CustomRatingBar;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.ArrayList;
import java.util.List;

public class HomeEditorChoiceAdapter extends BaseAdapter {

    Context mContext;
    List<BookItemBean> list ;

    public HomeEditorChoiceAdapter(Context mContext) {
        this.mContext = mContext;
        list = new ArrayList<>();
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it show up in the next
     * getView call.
     */
    public List<BookItemBean> getList() {
        return list;
    }

    /**
     * Copies the entries into the adapter's list, so later changes to the caller's list do not
     * reach the adapter until it is passed again.
     */
    public void setNewData(List<BookItemBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids change when the list is refilled.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as-is. Every field is set again below, so no earlier book's
        // data is left behind.
        if(view==null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_book_home_editor, null);
        }

        NovelCoverView ivBookPic = view.findViewById(R.id.iv_book_pic);
        TextView tvBookName = view.findViewById(R.id.tv_book_name);
        TextView tvBookCategory = view.findViewById(R.id.tv_book_category);
        TextView tvRatingNum = view.findViewById(R.id.tv_rating_num);

        CustomRatingBar ratingBar = view.findViewById(R.id.rating_bar_book);

        BookItemBean bookItem = list.get(i);
        ivBookPic.setNovelData(bookItem);
        tvBookName.setText(bookItem.getName());
        ratingBar.setRating(StringUtils.formatScore(bookItem.getScore()));
        tvRatingNum.setText(bookItem.getScore()+"");
        tvBookCategory.setText(bookItem.getCategory()+"");

        return view;
    }
}
