package com.welsafen.android.flying_lines.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.UserLikeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag picker adapter that tracks chosen tag ids and reports the whole id list to the listener
 * after each toggle.
 */
public class UserLikeAdapter extends BaseQuickAdapter {

    private List<Integer> tagIds = new ArrayList<>();
    private List<UserLikeListBean.DataBean.AllTagBean> mSelectList = new ArrayList<>();
    private OnCheckedChangeListener mOnCheckedChangeListener;



    public UserLikeAdapter() {
        super(R.layout.item_user_like_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTag(helper, (UserLikeListBean.DataBean.AllTagBean) item);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    public List<Integer> getTagIds() {
        return tagIds;
    }

    /**
     * Tags in this list are drawn as selected when bound, and their ids are added to tagIds.
     */
    public void setSelectList(List<UserLikeListBean.DataBean.AllTagBean> SelectList) {
        this.mSelectList = SelectList;
    }

    protected void bindTag(BaseViewHolder helper, UserLikeListBean.DataBean.AllTagBean item) {
        CheckBox checkBox = helper.getView(R.id.ck_tag_name);
        checkBox.setText(item.getName());
        ImageView ivSelect = helper.getView(R.id.iv_select_true);
        // Runs on every bind, so rebinding a preselected tag adds its id to tagIds again and can
        // leave duplicates.
        for (UserLikeListBean.DataBean.AllTagBean bean: mSelectList){
            if (item.getId() == bean.getId()){
                ivSelect.setVisibility(View.VISIBLE);
                checkBox.setBackgroundResource(R.drawable.bg_user_like_select_true_line);
                tagIds.add(item.getId());
                checkBox.setSelected(true);
            }
        }
        // The toggle reads the view's selected flag rather than isChecked, so selected state,
        // background, icon and tagIds all switch together.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!checkBox.isSelected()){
                    ivSelect.setVisibility(View.VISIBLE);
                    checkBox.setBackgroundResource(R.drawable.bg_user_like_select_true_line);
                    tagIds.add(item.getId());
                    checkBox.setSelected(true);
                }else {
                    ivSelect.setVisibility(View.GONE);
                    checkBox.setBackgroundResource(R.color.white);
                    // Casting to Integer removes the id by value rather than by index.
                    tagIds.remove((Integer) item.getId());
                    checkBox.setSelected(false);
                }
                if (mOnCheckedChangeListener != null){
                    mOnCheckedChangeListener.onClick(tagIds);
                }
            }
        });
    }



    public interface OnCheckedChangeListener {
        void onClick(List<Integer> tagIds);
    }

}
