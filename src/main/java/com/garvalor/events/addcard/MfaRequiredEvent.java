package com.garvalor.events.addcard;

import com.garvalor.activity.AddCardActivity;
import com.garvalor.net.dto.MfaQuestion;
import com.garvalor.net.dto.YodleeItemDto;
import java.util.List;

/**
 * Funnel step: the provider asks MFA questions that must be answered within the timeout.
 */
public class MfaRequiredEvent extends AddCardStateEvent {
    private final YodleeItemDto item;
    /**
     * This stores the caller's list, not a copy. The list and each MfaQuestion must be
     * Serializable for the step to be saved.
     */
    private final List<MfaQuestion> questions;
    private final long timeout;

    public MfaRequiredEvent(YodleeItemDto item, List<MfaQuestion> questions, long timeout) {
        this.item = item;
        this.questions = questions;
        this.timeout = timeout;
    }

    public YodleeItemDto getItem() {
        return item;
    }

    public List<MfaQuestion> getQuestions() {
        return questions;
    }

    public long getTimeout() {
        return timeout;
    }

    @Override
    public void restoreState(AddCardActivity activity) {
        activity.restoreStateFrom(this);
    }
}
