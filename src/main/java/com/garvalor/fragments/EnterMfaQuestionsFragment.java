package com.garvalor.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvalor.R;
import com.garvalor.events.addcard.ItemAddedEvent;
import com.garvalor.events.addcard.MfaRequiredEvent;
import com.garvalor.net.ServerApi;
import com.garvalor.net.dto.AddAccountResponse;
import com.garvalor.net.dto.MfaQuestion;
import com.garvalor.net.dto.YodleeItemDto;
import com.garvalor.utils.Provider;
import com.garvalor.utils.guava.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;

/**
 * The provider's security questions for an item being added or fixed. The answers go to the server
 * through ServerApi.submitMfa; accepted answers continue the funnel with ItemAddedEvent, a further
 * round of questions with MfaRequiredEvent. The provider waits only for the timeout (seconds) it
 * gave; when it runs out the funnel ends.
 */
public class EnterMfaQuestionsFragment extends BGBaseFragment {

    private static final String ITEM_ARG = "item";
    private static final String QUESTIONS_ARG = "questions";
    private static final String TIMEOUT_ARG = "timeout";
    private static final String DEADLINE_KEY = "deadline";

    Logger log = LoggerFactory.getLogger(EnterMfaQuestionsFragment.class);

    @Inject ServerApi serverApi;

    @InjectView(R.id.card_logo) ImageView providerLogoImageView;
    @InjectView(R.id.card_name) TextView cardNameTextView;
    @InjectView(R.id.mfa_time_left) TextView timeLeftTextView;
    @InjectView(R.id.mfa_questions_area) LinearLayout questionsArea;

    private YodleeItemDto item;
    private List<MfaQuestion> questions;
    private final List<EditText> answerFields = Lists.newArrayList();
    /**
     * When the provider stops waiting, on the SystemClock.elapsedRealtime clock.
     */
    private long deadline;
    private CountDownTimer countDownTimer;

    public static EnterMfaQuestionsFragment newInstance(YodleeItemDto item, List<MfaQuestion> questions, long timeout) {
        EnterMfaQuestionsFragment fragment = new EnterMfaQuestionsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ITEM_ARG, item);
        // Copied into an ArrayList because the bundle needs a Serializable, and a plain List need
        // not be one.
        args.putSerializable(QUESTIONS_ARG, new ArrayList<MfaQuestion>(questions));
        args.putLong(TIMEOUT_ARG, timeout);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (YodleeItemDto) getArguments().getSerializable(ITEM_ARG);
        questions = (List<MfaQuestion>) getArguments().getSerializable(QUESTIONS_ARG);
        // The deadline is kept across recreation, so turning the screen gives no extra time.
        deadline = savedInstanceState != null
                ? savedInstanceState.getLong(DEADLINE_KEY)
                : SystemClock.elapsedRealtime() + TimeUnit.SECONDS.toMillis(getArguments().getLong(TIMEOUT_ARG));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated fragment would start again from the full timeout.
        outState.putLong(DEADLINE_KEY, deadline);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_enter_mfa_questions, container, false);
        ButterKnife.inject(this, rootView);

        Long providerId = item.getProviderDetails().getId();
        providerLogoImageView.setImageResource(Provider.getDashboardLogoResourceByProviderId(providerId));
        cardNameTextView.setText(item.getProviderDetails().getName());

        // onCreateView can run more than once for one fragment; old fields left here would shift
        // the indices that submitClicked pairs with questions.
        answerFields.clear();
        for (MfaQuestion question : questions) {
            EditText answerField = (EditText) inflater.inflate(R.layout.enter_credentials_form_field, questionsArea, false);
            answerField.setHint(question.getQuestion());
            // Prefills any answer already stored on the question, such as one written by an
            // earlier submit.
            answerField.setText(question.getAnswer());
            questionsArea.addView(answerField);
            answerFields.add(answerField);
        }

        setWindowAdjustPan();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new timer each resume, because onPause cancels the old one; it counts from the fixed
        // deadline, so time spent paused is still used up.
        startCountDown();
    }

    @Override
    public void onPause() {
        super.onPause();
        countDownTimer.cancel();
    }

    private void startCountDown() {
        // Clamped at 0, so a deadline already passed finishes at once. Ticks come every 1000 ms.
        countDownTimer = new CountDownTimer(Math.max(0, deadline - SystemClock.elapsedRealtime()), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                // Minutes and seconds; for example 95000 ms left is 95 seconds, shown as 1 and 35.
                timeLeftTextView.setText(getString(R.string.mfa_time_left, seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                timeLeftTextView.setText(getString(R.string.mfa_time_left, 0, 0));
                negativeToast(R.string.mfa_timed_out);
                // Running out ends the funnel; no answers are sent.
                getActivity().finish();
            }
        }.start();
    }

    @OnClick(R.id.submit_mfa_button)
    public void submitClicked() {
        // Answers are written into questions one by one. At the first blank, earlier answers are
        // already set, but nothing is sent.
        for (int i = 0; i < questions.size(); i++) {
            String answer = answerFields.get(i).getText().toString().trim();
            if (answer.isEmpty()) {
                negativeToast(R.string.mfa_answer_all_questions);
                return;
            }
            questions.get(i).setAnswer(answer);
        }

        showProgressDialogWith(R.string.submit_mfa_title, R.string.almost_there);
        prepareCallOn(serverApi.submitMfa(item.getId(), questions))
                .onNextAction(new Action1<AddAccountResponse>() {
                    @Override
                    public void call(AddAccountResponse response) {
                        dismissProgressDialog();
                        handleResponse(response);
                    }
                })
                .onErrorAction(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        log.error("Submitting MFA answers failed", throwable);
                        dismissProgressDialog();
                        negativeToast(R.string.add_card_error_msg);
                    }
                }).call();
    }

    private void handleResponse(AddAccountResponse response) {
        // Falls back to the item this screen was opened for when the response carries none.
        YodleeItemDto respondedItem = response.getItem() != null ? response.getItem() : item;
        // Checked before isSuccessful, so wrong answers get their own message and may start a new
        // round.
        if (response.wrongMfaAnswers()) {
            negativeToast(R.string.mfa_wrong_answers);
            // The provider may ask other questions after wrong answers.
            if (response.mfaRequired()) {
                bus.post(new MfaRequiredEvent(respondedItem, response.getQuestions(), response.getTimeout()));
            }
        } else if (!response.isSuccessful()) {
            // A failure leaves the user here with the same questions and the timer still running.
            negativeToast(R.string.add_card_error_msg);
        } else if (response.mfaRequired()) {
            bus.post(new MfaRequiredEvent(respondedItem, response.getQuestions(), response.getTimeout()));
        } else {
            bus.post(new ItemAddedEvent(respondedItem.getId(), respondedItem.getProviderDetails().getName()));
        }
    }
}
