/*
 * Shows selectable interest tags and keeps the ids of the chosen ones in one list, tagIds, shared
 * by every row. setSelectList seeds that list, and bindTag draws each row from it. Tapping a row's
 * check box toggles the tag's id in the list and reports the whole list to the registered
 * listener. getTagIds and the callback both hand out that same list object, so holders of it see
 * later toggles too.
 */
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
     * The ids of the tags in this list are added to tagIds, so they are drawn as selected.
     */
    public void setSelectList(List<UserLikeListBean.DataBean.AllTagBean> SelectList) {
        this.mSelectList = SelectList;
        // Ids are only added here, never removed, so earlier selections survive a second call;
        // nothing is redrawn, so call this before rows bind or refresh the adapter afterwards.
        for (UserLikeListBean.DataBean.AllTagBean bean: mSelectList){
            if (!tagIds.contains(bean.getId())){
                tagIds.add(bean.getId());
            }
        }
    }

    protected void bindTag(BaseViewHolder helper, UserLikeListBean.DataBean.AllTagBean item) {
        CheckBox checkBox = helper.getView(R.id.ck_tag_name);
        checkBox.setText(item.getName());
        ImageView ivSelect = helper.getView(R.id.iv_select_true);
        // Every bind draws the row from tagIds, so a recycled row shows this tag's own state.
        boolean selected = tagIds.contains(item.getId());
        ivSelect.setVisibility(selected ? View.VISIBLE : View.GONE);
        checkBox.setBackgroundResource(selected ? R.drawable.bg_user_like_select_true_line : R.color.white);
        checkBox.setSelected(selected);
        // Each bind replaces the check box's listener, so a recycled box no longer acts for the
        // tag it showed before.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The toggle reads the selected flag set from tagIds rather than isChecked, so the
                // branch follows the stored choice: unselected adds the id, selected removes it.
                if (!checkBox.isSelected()){
                    ivSelect.setVisibility(View.VISIBLE);
                    checkBox.setBackgroundResource(R.drawable.bg_user_like_select_true_line);
                    tagIds.add(item.getId());
                    checkBox.setSelected(true);
                }else {
                    ivSelect.setVisibility(View.GONE);
                    checkBox.setBackgroundResource(R.color.white);
                    // The Integer cast selects List.remove(Object), so the id is removed by value
                    // rather than treated as an index.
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
