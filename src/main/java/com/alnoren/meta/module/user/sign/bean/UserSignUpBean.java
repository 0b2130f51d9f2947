package com.alnoren.meta.module.user.sign.bean;

/**
 * Answer of cuser/public/register. The app reads none of it: after it, it signs in with the
 * entered name and password (cuser/public/login).
 */
public class UserSignUpBean {
}
