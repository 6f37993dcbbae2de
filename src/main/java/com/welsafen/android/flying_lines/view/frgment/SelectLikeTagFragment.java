/*
 * Lets a user pick liked categories, records the choice and opens the main screen. initData asks
 * the presenter for categories, and the answer arrives in showTagList. showTagList fills the flow
 * layout and enables the go button only while something is selected. The skip link and the go
 * button both read the cached token from the "login_info" preferences and call setUserLikeTag.
 * Success arrives in setLikeTagSuc, which marks the guide as seen and replaces the host activity
 * with MainActivity.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.CategoryBean;
import com.welsafen.android.flying_lines.presenter.LikeTagPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.view.MainActivity;
import com.welsafen.android.flying_lines.view.iview.ILikeTagView;
import com.welsafen.android.flying_lines.widget.flowlayout.FlowLayout;
import com.welsafen.android.flying_lines.widget.flowlayout.TagAdapter;
import com.welsafen.android.flying_lines.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Set;

public class SelectLikeTagFragment extends MySupportFragment<ILikeTagView, LikeTagPresenter> implements ILikeTagView {

    @BindView(R.id.fl_like_tag)
    TagFlowLayout fl_like_tag;
    @BindView(R.id.btn_go_to)
    Button btn_go_to;
    @Override
    protected MvpPresenter createPresenter() {
        return createLikeTagPresenter();
    }

    @Override
    protected void initView(View rootView) {
        StatusBarUtil.setLightMode(getActivity());
    }

    /**
     * Only starts the request; nothing is drawn until the presenter calls showTagList.
     */
    @Override
    protected void initData() {
        ((LikeTagPresenter) mPresenter).getCategories();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragemnt_select_like_tag;
    }
    protected LikeTagPresenter createLikeTagPresenter() {
        return new LikeTagPresenter();
    }
    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(),msg);
    }

    /**
     * These hooks and getDataErr are empty, so requests show no progress indicator and failures
     * reported through getDataErr show nothing.
     */
    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String url, Object params) {

    }

    @Override
    public void showTagList(CategoryBean categoryBean) {
        fl_like_tag.setAdapter(new TagAdapter<CategoryBean.CategoryItemBean>(categoryBean.getData()) {
            @Override
            public View getView(FlowLayout parent, int position, CategoryBean.CategoryItemBean tagBean) {
                // Inflated with the flow layout as parent but not attached, so the item gets that
                // parent's layout params. A null item keeps the layout's default text.
                TextView tv = (TextView) LayoutInflater.from(SelectLikeTagFragment.this.getContext()).inflate(R.layout.item_like_tag, fl_like_tag, false);
                if (tagBean != null) {
                    tv.setText(tagBean.getName());
                }

                return tv;

            }
        });
        // Runs on each selection change: selecting one tag enables the button, and deselecting it
        // again disables it.
        fl_like_tag.setOnSelectListener(selectPosSet -> {
            if (selectPosSet.size()>0) {
                btn_go_to.setEnabled(true);
            }else {
                btn_go_to.setEnabled(false);
            }
        });

    }

    @Override
    public void setLikeTagSuc(BaseBean baseBean) {
       goMain();
    }

    @OnClick({R.id.tv_skip,R.id.btn_go_to})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_skip:
                // Skipping still calls the server, with a null tag string and the value 2.
                SPUtils sp = SPUtils.getInstance(getContext(),"login_info");
                String token = sp.getString("cache:token");
                ((LikeTagPresenter) mPresenter).setUserLikeTag(null, 2, token);
                break;
            case R.id.btn_go_to:
               Set<Integer> selectList =  fl_like_tag.getSelectedList();
               // An empty selection sends nothing. Otherwise the integers are copied to a list,
               // joined by StringUtils.listToString and sent with the value 1.
               if (selectList.size()>0) {
                   String result = StringUtils.listToString(new ArrayList<Integer>(selectList));
                   SPUtils spUtils = SPUtils.getInstance(getContext(),"login_info");
                   String tokenStr = spUtils.getString("cache:token");
                   ((LikeTagPresenter) mPresenter).setUserLikeTag(result, 1, tokenStr);
               }
                break;
            default:
                break;
        }
    }
    private void goMain() {
        // The guide flag is written before navigating. finish then drops this screen, so back does
        // not return to it.
        SPUtils.getInstance(getContext(),"login_info").put("cache:user_is_guide", 1);
        startIntent(MainActivity.class);
        getActivity().finish();
    }


}
