/*
 * Only the nested ResultBean holds data: each instance is one permission row with four mutable
 * text fields and no logic. The outer class has no fields of its own.
 */
package com.obdera.g12emobile.mine.set.privacy.entities;

/**
 * The rows of the privacy settings screen.
 */
public class PrivacyBean {

    /**
     * One permission: what it allows, its rule page and the permission constant.
     */
    public static class ResultBean {

        private String rule;
        private String ruleUrl;
        /**
         * authType is plain text; nothing here checks it against real permission constants or maps
         * it to one.
         */
        private String authType;
        private String authInfo;

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getRuleUrl() {
            return ruleUrl;
        }

        public void setRuleUrl(String ruleUrl) {
            this.ruleUrl = ruleUrl;
        }

        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public String getAuthInfo() {
            return authInfo;
        }

        public void setAuthInfo(String authInfo) {
            this.authInfo = authInfo;
        }
    }
}
