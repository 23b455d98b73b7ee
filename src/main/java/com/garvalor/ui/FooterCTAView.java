/*
 * Footer bar with a label and an action button whose behavior lives in an injected
 * FooterCTAPresenter. The view inflates its layout, binds its views after inflation, attaches
 * itself to the presenter, forwards button taps and detaches when it leaves the window. The two
 * setters let callers restyle the label and the button.
 */
package com.garvalor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.Injector;
import com.garvalor.R;
import com.garvalor.fragments.FooterCTAPresenter;

import javax.inject.Inject;

public class FooterCTAView extends LinearLayout {

    @InjectView (R.id.action_label) TextView actionLabel;
    @InjectView (R.id.action_button) Button actionButton;

    @Inject FooterCTAPresenter presenter;

    public FooterCTAView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.footer_cta, this, true);

        // isInEditMode is true in layout-tool previews, where injection is skipped;
        // onFinishInflate skips the presenter calls the same way.
        if (!isInEditMode()) {
            Injector.inject(this);
        }
    }

    public void setLabelTextAndColor(String text, int color) {
        actionLabel.setText(text);
        actionLabel.setTextColor(color);
    }

    public void setButtonTextAndBackgroundResource(String text, int backgroundResource) {
        actionButton.setText(text);
        actionButton.setBackgroundResource(backgroundResource);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (!isInEditMode()) {
            ButterKnife.inject(this, this);
            // Views are bound before the presenter receives this view, so any setter it calls
            // finds its widgets.
            presenter.takeView(this);
            presenter.onFinishInflate();
        }
    }

    @OnClick(R.id.action_button)
    public void onActionButtonClicked() {
        presenter.onActionButtonClicked();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.dropView(this);
    }
}
