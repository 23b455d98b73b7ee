/*
 * Runs a multiple-choice identity check. When a view is taken it fetches a challenge from the
 * server and shows one question at a time. It records the tapped answer for each question and,
 * once every question has an answer, submits them all in one request. Server results lead to
 * success (membership saved, event tracked, listener told), a fresh round of questions, or retry,
 * contact-us or locked-account alerts. The inner State holds the question list, the current index
 * and the chosen answers, and is replaced whenever a new set of questions arrives.
 */
package com.garvalor.presenters.idp;

import com.garvalor.R;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.AuthenticationAnswerDto;
import com.garvalor.net.dto.AuthenticationAnswerOption;
import com.garvalor.net.dto.AuthenticationChallenge;
import com.garvalor.net.dto.AuthenticationQuestion;
import com.garvalor.net.dto.AuthenticationRequest;
import com.garvalor.net.dto.AuthenticationResponse;
import com.garvalor.services.CSIDPhoneCaller;
import com.garvalor.ui.idp.AuthenticationView;
import com.garvalor.ui.popups.Alert;
import com.garvalor.ui.popups.AlertFactory;
import com.garvalor.ui.popups.AlertPopupPresenter;
import com.garvalor.ui.popups.ProgressPopupPresenter;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Presenter;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Lists;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

@Singleton
public class AuthenticationPresenter extends Presenter<AuthenticationView> {

    /**
     * The constructor only stores collaborators, and no server call happens until takeView.
     */
    @Inject
    public AuthenticationPresenter(ServerApi serverApi, ProgressPopupPresenter progressPresenter,
                                   BGPreferences prefs, AlertPopupPresenter alertPresenter,
                                   CSIDPhoneCaller csidPhoneCaller, AlertFactory alertFactory,
                                   Tracker tracker) {
        this.serverApi = serverApi;
        this.progressPresenter = progressPresenter;
        this.prefs = prefs;
        this.alertPresenter = alertPresenter;
        this.csidPhoneCaller = csidPhoneCaller;
        this.alertFactory = alertFactory;
        this.tracker = tracker;
    }

    @Override
    public void takeView(AuthenticationView view) {
        super.takeView(view);
        // The popups are bound to the view's own popup widgets before fetching, so the progress
        // and alert presenters used by the fetch have a view to show in.
        progressPresenter.takeView(view.getProgressPopup());
        alertPresenter.takeView(view.getAlertPopup());
        fetchQuestionsAndUpdateView();
    }

    /* Fetches the authentication questions; shows them if available,
     * otherwise handles locked, unlocked or unexpected results.
     */
    void fetchQuestionsAndUpdateView() {
        Observable<AuthenticationChallenge> challenge = serverApi.getAuthQuestions();
        // onErrorReturn turns any failure into an unexpected-error challenge, so errors go through
        // the same result dispatch as a server reply, and subscribe needs no handlers because all
        // the work happens in doOnNext.
        safeObserveWithProgress(challenge, progressPresenter, R.string.please_wait)
            .onErrorReturn(unexpectedErrorAuthChallenge())
            .doOnNext(handleAuthenticationChallenge())
            .subscribe();
    }

    /**
     * ACCOUNT_UNLOCKED skips the questions entirely and completes authentication with the returned
     * membership, while any result not listed shows the contact-us alert with dismissAction as its
     * action.
     */
    private Action1<AuthenticationChallenge> handleAuthenticationChallenge() {
        return new Action1<AuthenticationChallenge>() {
            @Override
            public void call(AuthenticationChallenge authChallenge) {
                AuthenticationChallenge.Result result = authChallenge.getResult();
                if (result == AuthenticationChallenge.Result.QUESTIONS_AVAILABLE) {
                    setStateAndUpdateView(authChallenge);
                } else if (result == AuthenticationChallenge.Result.ACCOUNT_LOCKED) {
                    showAccountLockedAlert();
                } else if (result == AuthenticationChallenge.Result.TU_ACCOUNT_LOCKED) {
                    showTUAccountLockedAlert();
                } else if (result == AuthenticationChallenge.Result.ACCOUNT_UNLOCKED) {
                    prefs.setIDPMembershipInfo(authChallenge.getMembership());
                    tracker.recordEvent(TrackingEvent.AUTHENTICATION_SUCCESS);
                    listener.onAuthSuccessful();
                } else {
                    showContactUsAlert(dismissAction());
                }
            }
        };
    }

    /**
     * This is the contact-us alert's action on the fetch path, and choosing it ends the flow
     * through the listener's onAuthCanceled.
     */
    private Action0 dismissAction() {
        return new Action0() {
            @Override
            public void call() {
                listener.onAuthCanceled();
            }
        };
    }

    private Func1<Throwable, AuthenticationChallenge> unexpectedErrorAuthChallenge() {
        return new Func1<Throwable, AuthenticationChallenge>() {
            @Override
            public AuthenticationChallenge call(Throwable throwable) {
                return AuthenticationChallenge.unexpectedError();
            }
        };
    }

    /**
     * answerNum indexes the current question's answer options. Tapping again on the same question
     * overwrites its map entry, so the answered count rises at most once per question.
     */
    public void tappedOnAnswerAt(int answerNum) {
        state.selectedAnswer(answerNum);
        getView().setSelectedAnswer(answerNum);
        getView().enableContinueButton();
    }

    public void tappedContinue() {
        // Continue is disabled first and turned back on only by tapping an answer, so each
        // question needs its own selection before the flow can advance or submit.
        getView().disableContinueButton();
        // With 3 questions, continuing after answering question 0 gives 1 of 3, so the index moves
        // to question 1. Answering question 2 later makes the count 3 of 3, which submits.
        if (didAnswerAllQuestions()) {
            List<AuthenticationAnswerDto> answers = createDtosFromSelectedAnswers();
            AuthenticationRequest request = new AuthenticationRequest(answers, state.getApplicantChallengeId());
            Observable<AuthenticationResponse> response = serverApi.submitAuthAnswers(request);
            safeObserveWithProgress(response, progressPresenter, R.string.validating)
                .onErrorReturn(authResponseUnexpectedError())
                .doOnNext(new Action1<AuthenticationResponse>() {
                    @Override
                    public void call(AuthenticationResponse response) {
                        AuthenticationResponse.Result result = response.getResult();
                        if (result == AuthenticationResponse.Result.SUCCESS) {
                            prefs.setIDPMembershipInfo(response.getMembershipInfo());
                            tracker.recordEvent(TrackingEvent.AUTHENTICATION_SUCCESS);
                            listener.onAuthSuccessful();
                        } else if (result == AuthenticationResponse.Result.MORE_REQUIRED) {
                            // The challenge id stays the same, but a new State replaces the old
                            // one, clearing earlier answers and restarting at the first new
                            // question.
                            setStateAndUpdateView(state.getApplicantChallengeId(), response.getAuthQuestions());
                        } else if (result == AuthenticationResponse.Result.FAILED_TRY_AGAIN) {
                            showRetryAlert(R.string.auth_failed_try_again_title, R.string.auth_failed_try_again_body);
                        } else if (result == AuthenticationResponse.Result.TIMEOUT) {
                            showRetryAlert(R.string.auth_timed_out_title, R.string.auth_timed_out_body);
                        } else if (result == AuthenticationResponse.Result.ACCOUNT_LOCKED) {
                            showAccountLockedAlert();
                        } else {
                            // This path passes no action, unlike the fetch path, which passes
                            // dismissAction.
                            showContactUsAlert(null);
                        }
                    }
                })
                .subscribe();
        } else {
            state.incCurrentQuestion();
            updateViewWithCurrentQuestion();
        }
    }

    private Func1<Throwable, AuthenticationResponse> authResponseUnexpectedError() {
        return new Func1<Throwable, AuthenticationResponse>() {
            @Override
            public AuthenticationResponse call(Throwable throwable) {
                return AuthenticationResponse.unexpectedError();
            }
        };
    }

    private Action0 callCSID() {
        return new Action0() {
            public void call() {
                csidPhoneCaller.callMemberServices(getView().getNiceContext());
            }
        };
    }

    private void showRetryAlert(int title, int body) {
        // The retry action refetches a fresh challenge instead of resubmitting the old answers.
        Alert alert = alertFactory.createRetryAuthenticationAlert(title, body, tryAgain(), listener);
        alertPresenter.show(alert);
    }

    private void showContactUsAlert(Action0 retryAction) {
        // Every unexpected result shown this way is also reported to the tracker.
        tracker.trackAuthenticationUnexpectedError();
        Alert alert = alertFactory.createContactUsAlert(listener, retryAction);
        alert.setCancelable(false);
        alertPresenter.show(alert);
    }

    private void showAccountLockedAlert() {
        // Both lock variants record the same AUTHENTICATION_ACCOUNT_LOCKED event before their
        // alert is shown.
        tracker.recordEvent(TrackingEvent.AUTHENTICATION_ACCOUNT_LOCKED);
        Alert alert = alertFactory.createLockedAccountAlert(getView().getNiceContext(), listener, csidPhoneCaller, tracker);
        alertPresenter.show(alert);
    }

    private void showTUAccountLockedAlert() {
        tracker.recordEvent(TrackingEvent.AUTHENTICATION_ACCOUNT_LOCKED);
        Alert alert = alertFactory.createTULockedAccountAlert(listener);
        alertPresenter.show(alert);
    }

    private Action0 tryAgain() {
        return new Action0() {
            public void call() {
                fetchQuestionsAndUpdateView();
            }
        };
    }

    /**
     * The answer map is keyed by question and only the current question can be answered, so the
     * counts match once every question has an answer. This relies on the questions being distinct
     * map keys.
     */
    private boolean didAnswerAllQuestions() {
        return state.totalQuestionCount() == state.selectedQuestionsCount();
    }

    private List<AuthenticationAnswerDto> createDtosFromSelectedAnswers() {
        // One DTO is built per map entry, in hash-map order rather than question order, so each
        // DTO carries the question and answer numbers and ids.
        return Lists.newArrayList(JavaSucks.transform(state.getSelectedAnswers().entrySet(), new Function<Map.Entry<AuthenticationQuestion, AuthenticationAnswerOption>, AuthenticationAnswerDto>() {
            @Override
            public AuthenticationAnswerDto apply(Map.Entry<AuthenticationQuestion, AuthenticationAnswerOption> questionAndAnswer) {
                AuthenticationQuestion question = questionAndAnswer.getKey();
                AuthenticationAnswerOption answer = questionAndAnswer.getValue();
                return new AuthenticationAnswerDto(question.getNumber(), answer.getNumber(), question.getId(), answer.getChoiceId());
            }
        }));
    }

    private void updateViewWithCurrentQuestion() {
        // The option texts keep the list order of getAnswerOptions, so a tapped position maps back
        // to the same option in answerAtPos.
        getView().setQuestion(state.currentQuestion().getQuestion(), extractAnswers(state.currentQuestion()));
    }

    private void setStateAndUpdateView(AuthenticationChallenge challenge) {
        setStateAndUpdateView(challenge.getApplicantChallengeId(), challenge.getAuthQuestions());
    }

    private void setStateAndUpdateView(String applicantChallengeId, List<AuthenticationQuestion> authQuestions) {
        // A new State starts at index 0 with no answers, and the view immediately shows that first
        // question.
        state = new State(applicantChallengeId, authQuestions);
        updateViewWithCurrentQuestion();
    }

    @Override
    public void dropView(AuthenticationView view) {
        // The popups are released before super.dropView, the reverse of the order in takeView.
        progressPresenter.dropView(view.getProgressPopup());
        alertPresenter.dropView(view.getAlertPopup());
        super.dropView(view);
    }

    private List<String> extractAnswers(AuthenticationQuestion firstQuestion) {
        return JavaSucks.transform(firstQuestion.getAnswerOptions(), new Function<AuthenticationAnswerOption, String>() {
            @Override
            public String apply(AuthenticationAnswerOption answerOption) {
                return answerOption.getAnswer();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener extends EmailSupportClickListener {
        public void onAuthCanceled();
        public void onAuthSuccessful();
    }

    /**
     * State holds one round of questions for a single challenge id, and it is read and changed
     * only by the outer presenter's tap and result handlers.
     */
    class State {
        /**
         * Index into authQuestions, advanced only by tappedContinue while answers are still
         * missing.
         */
        private int currentQuestionNumber = 0;
        /**
         * Keyed by question, so a question answered again replaces its earlier choice.
         */
        private Map<AuthenticationQuestion, AuthenticationAnswerOption> selectedAnswers = JavaSucks.newHashMap();
        private final String applicantChallengeId;
        private final List<AuthenticationQuestion> authQuestions;

        public State(String applicantChallengeId, List<AuthenticationQuestion> authQuestions) {
            this.applicantChallengeId = applicantChallengeId;
            this.authQuestions = authQuestions;
        }

        public void incCurrentQuestion() {
            this.currentQuestionNumber++;
        }

        public void selectedAnswer(int answerNum) {
            selectedAnswers.put(currentQuestion(), answerAtPos(answerNum));
        }

        private AuthenticationAnswerOption answerAtPos(int answerNum) {
            return currentQuestion().getAnswerOptions().get(answerNum);
        }

        private AuthenticationQuestion currentQuestion() {
            return getAuthQuestions().get(currentQuestionNumber);
        }

        public int totalQuestionCount() {
            return getAuthQuestions().size();
        }

        public int selectedQuestionsCount() {
            return selectedAnswers.size();
        }

        public Map<AuthenticationQuestion, AuthenticationAnswerOption> getSelectedAnswers() {
            return selectedAnswers;
        }

        public String getApplicantChallengeId() {
            return applicantChallengeId;
        }

        public List<AuthenticationQuestion> getAuthQuestions() {
            return authQuestions;
        }
    }

    /**
     * Stays null until the first QUESTIONS_AVAILABLE or MORE_REQUIRED result, and is replaced with
     * each new question set.
     */
    private AuthenticationPresenter.State state;
    /**
     * Set through setListener, then used for success, cancellation and every alert the factory
     * builds.
     */
    private Listener listener;
    private ServerApi serverApi;
    private ProgressPopupPresenter progressPresenter;
    private BGPreferences prefs;
    private AlertPopupPresenter alertPresenter;
    private CSIDPhoneCaller csidPhoneCaller;
    private AlertFactory alertFactory;
    private Tracker tracker;

}
