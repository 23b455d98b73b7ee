/*
 * Screen showing a question with one tappable row per answer and a continue button, all forwarded
 * to AuthenticationPresenter. The presenter pushes the question, the selected row, the button
 * state and the popups back into the view.
 */
package com.garvalor.ui.idp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.presenters.idp.AuthenticationPresenter;
import com.garvalor.ui.ViewWithPresenter;
import com.garvalor.ui.popups.AlertPopup;
import com.garvalor.ui.popups.ProgressPopup;

import java.util.List;

import javax.inject.Inject;

public class AuthenticationView extends ViewWithPresenter<AuthenticationPresenter> {
    @Inject
    AuthenticationPresenter presenter;
    @InjectView(R.id.question)
    TextView questionTextView;
    @InjectView(R.id.answers_container)
    ViewGroup answersContainer;
    @InjectView(R.id.continue_button)
    Button continueButton;

    private ProgressPopup progressPopup;
    private AlertPopup alertPopup;

    private View selectedAnswerView;

    public AuthenticationView(Context context) {
        // The constructor inflates but does not bind views; the fields are bound only when the
        // base class handles attachment, so setQuestion and the button methods need an attached
        // view.
        super(context);
        inflate(context, R.layout.idp_authentication_view, this);
        progressPopup = new ProgressPopup(context);
        alertPopup = new AlertPopup(context);
    }

    @Override
    protected AuthenticationPresenter getPresenter() {
        return presenter;
    }

    public void setQuestion(String question, List<String> answers) {
        questionTextView.setText(question);

        // Rebuilds the container from the answers alone, so each row's child index equals its
        // position in the list.
        answersContainer.removeAllViews();
        for (String answer : answers) {
            View answerView = inflate(getContext(), R.layout.auth_answer_view, null);
            TextView answerTextView = (TextView) answerView.findViewById(R.id.text);
            answerTextView.setText(answer);
            answerView.setOnClickListener(onAnswerTapped());
            answersContainer.addView(answerView);
        }
    }

    private View.OnClickListener onAnswerTapped() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View answerView) {
                // Example: with answers A, B and C, tapping B reports index 1.
                presenter.tappedOnAnswerAt(answersContainer.indexOfChild(answerView));
            }
        };
    }

    @OnClick(R.id.continue_button)
    public void continueTapped() {
        presenter.tappedContinue();
    }

    public ProgressPopup getProgressPopup() {
        return progressPopup;
    }

    /**
     * Hides the previous row's checkmark, then marks the row at pos. pos must be a valid child
     * index, or getChildAt returns null and the next line fails.
     */
    public void setSelectedAnswer(int pos) {
        if (selectedAnswerView != null) {
            selectedAnswerView.findViewById(R.id.checkmark).setVisibility(INVISIBLE);
            selectedAnswerView.setSelected(false);
        }

        selectedAnswerView = answersContainer.getChildAt(pos);
        selectedAnswerView.findViewById(R.id.checkmark).setVisibility(VISIBLE);
        selectedAnswerView.setSelected(true);
    }

    public AlertPopup getAlertPopup() {
        return alertPopup;
    }

    public Context context() {
        return getContext();
    }

    public void enableContinueButton() {
        continueButton.setEnabled(true);
    }

    public void disableContinueButton() {
        continueButton.setEnabled(false);
    }
}
