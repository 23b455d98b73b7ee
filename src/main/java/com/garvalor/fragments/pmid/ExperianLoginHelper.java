package com.garvalor.fragments.pmid;

import com.garvalor.net.ServerApi;
import com.garvalor.net.dto.ExperianSignInResponse;
import com.garvalor.preferences.UserUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;

/**
 * Signs in with PMID credentials the way the PMID login screen does: a logged-in user connects
 * the account to the session, anyone else registers (which logs in). The outcome goes to the
 * listener.
 */
public class ExperianLoginHelper {

    private static final Logger log = LoggerFactory.getLogger(ExperianLoginHelper.class);

    private final PMIDLoginListener listener;
    private final UserUtils userUtils;
    private final ServerApi serverApi;

    public ExperianLoginHelper(PMIDLoginListener listener, UserUtils userUtils, ServerApi serverApi) {
        this.listener = listener;
        this.userUtils = userUtils;
        this.serverApi = serverApi;
    }

    /**
     * Whether to connect or to register is decided by the login state at the moment of the call.
     */
    public void login(String username, String password, String ssnLast4Digits) {
        if (userUtils.isLoggedIn()) {
            serverApi.connectExperianAccount(username, password, ssnLast4Digits)
                    .subscribe(new Action1<ExperianSignInResponse>() {
                        @Override
                        public void call(ExperianSignInResponse response) {
                            // A successful connect is reported as connectSuccessful rather than
                            // loginSuccessful, so the listener can tell the two paths apart.
                            if (response.isSuccessful()) {
                                listener.connectSuccessful();
                            } else {
                                // A server refusal passes the response on, so the listener can
                                // show the server's reason.
                                listener.loginFailed(response);
                            }
                        }
                    }, onError(username));
        } else {
            serverApi.registerExperianUser(username, password, ssnLast4Digits)
                    .subscribe(new Action1<ExperianSignInResponse>() {
                        @Override
                        public void call(ExperianSignInResponse response) {
                            if (response.isSuccessful()) {
                                listener.loginSuccessful();
                            } else {
                                listener.loginFailed(response);
                            }
                        }
                    }, onError(username));
        }
    }

    /**
     * Shared by both paths. Only the username goes into the log line, and the listener hears of a
     * thrown error as unexpected, with no response attached.
     */
    private Action1<Throwable> onError(final String username) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                log.warn("Failed to sign in Experian user " + username, e);
                listener.loginFailedWithUnexpectedError();
            }
        };
    }
}
