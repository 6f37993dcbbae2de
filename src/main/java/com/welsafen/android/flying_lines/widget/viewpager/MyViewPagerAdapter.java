/*
 * Supplies an endlessly scrolling home banner of book covers. The pager is told it has
 * Integer.MAX_VALUE pages, and each position is folded back onto the book list by remainder, so
 * the same few books repeat. Tapping a cover opens the book detail screen with the whole list and
 * the tapped position, then logs a click event.
 */
package com.welsafen.android.flying_lines.widget.viewpager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.clickanalytics.EventClickAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.EventClickBean;
import com.welsafen.android.flying_lines.clickanalytics.TargetType;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.ArrayList;
import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {


    private List<BookItemBean> mList;
    private Context mContext;


    public MyViewPagerAdapter(Context context, List<BookItemBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inflate_home_top_item, null);
        if (mList != null && mList.size() > 0) {
            // Maps the huge virtual position onto a real item; with 3 books, position 7 shows
            // index 1.
            final int index = position % mList.size();
            NovelCoverView imageView = view.findViewById(R.id.iv_home_top);
            BookItemBean itemBean = mList.get(index);
            if (itemBean != null) {
                imageView.setNovelData(itemBean);
                imageView.setOnClickListener(v -> {
                    // Copies the books into an ArrayList, which is Serializable where a plain List
                    // is not, so it can travel as an intent extra.
                    ArrayList<BookItemBean> books = new ArrayList<>();
                    for (int i = 0; i < mList.size(); i++) {
                        books.add(mList.get(i));
                    }
                    Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                    // The value stored under this key is the position within the list, not the
                    // book's id.
                    intent.putExtra("bookId", index);
                    intent.putExtra("books", books);
                    mContext.startActivity(intent);
                    // The banner slot is reported 1-based, so index 0 is logged as "1".
                    EventClickAnalytics.clickAnalytics(new EventClickBean("HOME_TOP_BANNER", "" + (index + 1), TargetType.BOOK.name(), mList.get(index).getId() + ""));
                });
            }
            // With a null or empty list, the view is returned without being added to the
            // container.
            container.addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
