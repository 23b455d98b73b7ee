/*
 * Stand-in for Play Services' PlusOneButton, which no registry here serves: a "+1" button for a
 * URL; a click hands its listener the intent that opens that URL.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlusOneButton extends FrameLayout {
    private String url;
    private OnPlusOneClickListener listener;

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText("+1");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                plusOneClicked();
            }
        });
    }

    /**
     * Until this is called the button does nothing when clicked.
     */
    public void initialize(String url, OnPlusOneClickListener listener) {
        this.url = url;
        this.listener = listener;
    }

    private void plusOneClicked() {
        if (url != null && listener != null) {
            // Play Services hands over its own +1 intent, not one that views the URL.
            listener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }
}
