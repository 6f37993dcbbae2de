/*
 * Supplies a ViewPager with an endless row of novel covers, four to a screen width, since each
 * page reports a quarter of the width. Each request inflates a new cover view, maps the requested
 * position onto the list with a modulo, and wires a click that reports the wrapped list index to
 * the registered listener.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.List;

public class NewHomeTopPicksForYouPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> mList;
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public NewHomeTopPicksForYouPagerAdapter(Context context, List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list) {
        this.mContext=context;
        this.mList=list;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {

       // Identity works because instantiateItem returns the page view itself as its key object.
       return view==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_new_home_top_picks_for_you, null);
        NovelCoverView mNssCover = inflate.findViewById(R.id.iv_book_img);
        // With six entries, pager position 1000 becomes 1000 % 6 = 4; an empty list would make
        // this modulo throw.
        position=position%mList.size();
        mNssCover.setNovelData(mList.get(position).getNovel());
        // A final copy is needed for the lambda, and it carries the wrapped list index, not the
        // pager position.
        int finalPosition = position;
        inflate.setOnClickListener((view)->{
            if(mOnClickListener!=null){
                mOnClickListener.onClick(finalPosition);
            }

        });
        container.addView(inflate);

        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);

    }

    @Override
    public float getPageWidth(int position) {
        return 1f/4;
    }


    public interface OnClickListener{
        void onClick(int position);
    }
}
