/*
 * Creates an EaseUser with the given username lowercased; a null username throws.
 */
package com.evnorex.firsthouse.im.entity;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
