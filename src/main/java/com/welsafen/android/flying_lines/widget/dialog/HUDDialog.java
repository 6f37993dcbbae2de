/*
 * A centered popup with an image and a message. createDialog inflates the layout into a styled
 * dialog, and setMessage and setImage then fill its views. Those setters must run after
 * createDialog because they look the views up in that content. Only the spinner image is animated.
 */
package com.welsafen.android.flying_lines.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsafen.android.flying_lines.R;

public class HUDDialog extends Dialog {

    public HUDDialog(Context context, int theme) {
        super(context, theme);
    }

    public static HUDDialog createDialog(Context context) {
        HUDDialog dialog = new HUDDialog(context, R.style.SimpleHUD);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.simplehud, null));
        // Changes the gravity field of the window attributes object directly, without calling
        // setAttributes afterwards.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }

    public void setMessage(String msg) {
        TextView msgView = (TextView) findViewById(R.id.simplehud_message);
        msgView.setText(msg);
    }

    public void setImage(Context context, int resid) {
        ImageView imgView = (ImageView) findViewById(R.id.simplehud_image);
        imgView.setImageResource(resid);
        // Only the spinner resource starts the rotating animation; any other image is shown still.
        if (resid == R.mipmap.simplehud_spinner) {
            Animation aniRotate = AnimationUtils.loadAnimation(context, R.anim.progressbar);
            aniRotate.start();
            imgView.startAnimation(aniRotate);
        }
    }
}
