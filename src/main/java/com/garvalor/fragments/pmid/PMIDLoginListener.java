/*
 * Callbacks through which a login attempt reports a connection, a success, a failure with a server
 * response, or an unexpected error.
 */
package com.garvalor.fragments.pmid;

import com.garvalor.net.dto.ExperianSignInResponse;

public interface PMIDLoginListener {

    void connectSuccessful();

    void loginFailed(ExperianSignInResponse response);

    void loginFailedWithUnexpectedError();

    void loginSuccessful();
}
