package com.seltarix.app.model;

import java.io.Serializable;

/**
 * The logged-in user as returned by Account/login, cached under "user".
 */
public class Person implements Serializable {
    private String sessionKey;
    private LogonUserBean logonUser;

    public String getSessionKey() {
        return sessionKey;
    }

    public LogonUserBean getLogonUser() {
        return logonUser;
    }

    public static class LogonUserBean implements Serializable {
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
