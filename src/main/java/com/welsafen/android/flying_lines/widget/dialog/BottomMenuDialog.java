/*
 * Builds a dialog pinned to the bottom of the screen that lists menu entries. Every entry except
 * the last becomes a row stacked in a container, and the last entry fills a separate bottom text
 * view. create() inflates the layout, adds the rows, builds a full-width bottom window with the
 * menu animation, and then calls setListener, which must come after the rows exist and after the
 * dialog field is set. Each tap reports that entry's index in the array to the listener and
 * dismisses the dialog.
 */
package com.welsafen.android.flying_lines.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvenor.tool.UIUtil;
import com.welsafen.android.flying_lines.R;

public class BottomMenuDialog extends Dialog {

    public BottomMenuDialog(Context context) {
        super(context);
    }

    public BottomMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Collects the context, entries and listener, and builds the dialog on demand; the dialog
     * field is filled only after create() runs.
     */
    public static class Builder {
        private Context context;
        private OnDialogItemClickListener listener;
        public BottomMenuDialog dialog;
        private CharSequence[] menuArr;
        private LayoutInflater inflater;
        private LinearLayout ll_container;
        private TextView tv_bottom;

        LinearLayout menuItemView;
        TextView menuItemText;

        public Builder(Context context, boolean isCancelable, CharSequence[] menuArr, OnDialogItemClickListener listener) {
            this.context = context;
            this.menuArr = menuArr;
            this.listener = listener;
        }

        public BottomMenuDialog create() {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_bottom_menu, null);
            ll_container = (LinearLayout) layout.findViewById(R.id.ll_container);
            tv_bottom = (TextView) layout.findViewById(R.id.tv_bottom);
            // Rows are rebuilt only when there are at least two entries. With a single entry, the
            // inflated layout keeps its own children and bottom text.
            if (menuArr != null && menuArr.length > 1) {
                // Clears any children placed in the layout so that child index i matches array
                // index i when setListener attaches the click handlers.
                ll_container.removeAllViews();
                // Stops one short of the end. For example, {"Camera", "Gallery", "Cancel"} gives
                // rows 0 and 1, and "Cancel" goes to the bottom view as index 2.
                for (int i = 0; i < menuArr.length - 1; i++) {
                    menuItemView = (LinearLayout) inflater.inflate(R.layout.dialog_bottom_menu_item, null);
                    menuItemText = (TextView) menuItemView.findViewById(R.id.itemView);
                    menuItemText.setText(menuArr[i]);
                    ll_container.addView(getContentView(menuItemView));
                }
                tv_bottom.setText(menuArr[menuArr.length - 1]);
            }
            dialog = new BottomMenuDialog(context, R.style.custom_bottom_dialog);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.anim_bottom_menu);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // Listeners are attached last because their handlers call dialog.dismiss() and loop
            // over the rows just added.
            setListener();
            return dialog;
        }

        /**
         * Rows inflated with a null parent carry no layout params, so each gets full width, a 48dp
         * height and a 1px top margin that leaves a thin gap between rows.
         */
        private View getContentView(View childView) {
            if (childView.getLayoutParams() == null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dp2px(context, 48));
                lp.setMargins(0, 1, 0, 0);
                childView.setLayoutParams(lp);
            }
            return childView;
        }

        private void setListener() {
            for (int i = 0; i < ll_container.getChildCount(); i++) {
                // The lambda needs an effectively final copy of the loop index to report the
                // tapped row's position.
                int finalI = i;
                ll_container.getChildAt(i).setOnClickListener((v -> {
                    if (listener != null) {
                        listener.onItemClickListener(finalI);
                    }
                    dialog.dismiss();
                }));
            }

            tv_bottom.setOnClickListener((v) -> {
                if (listener != null) {
                    // The bottom view always reports the last array index, matching the entry it
                    // was given in create().
                    listener.onItemClickListener(menuArr.length - 1);
                }
                dialog.dismiss();
            });
        }
    }
}
