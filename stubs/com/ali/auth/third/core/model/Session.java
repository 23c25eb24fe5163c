// Stand-in for the shop sign-in session (Session): who is signed in.
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String openId;
}
