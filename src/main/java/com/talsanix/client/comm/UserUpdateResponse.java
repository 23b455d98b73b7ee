package com.talsanix.client.comm;

import com.talsanix.client.entities.UserData;

/**
 * Answer to /2/users/update: the user info as the server now holds it.
 */
public class UserUpdateResponse extends DataResponseBase<UserData> {
}
