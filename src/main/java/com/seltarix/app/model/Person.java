/*
 * Pairs a session key with a nested user record that has an id and login name. Both classes have
 * getters only, so logonUser reads null and userId 0 until something outside these methods fills
 * them.
 */
package com.seltarix.app.model;

/**
 * The logged-in user as returned by Account/login, cached under "user".
 */
public class Person {
    private String sessionKey;
    private LogonUserBean logonUser;

    public String getSessionKey() {
        return sessionKey;
    }

    public LogonUserBean getLogonUser() {
        return logonUser;
    }

    public static class LogonUserBean {
        private int userId;
        private String loginName;

        public int getUserId() {
            return userId;
        }

        public String getLoginName() {
            return loginName;
        }
    }
}
