/*
 * Model of the transaction-authentication reply. Its fields carry no annotations, so they are
 * matched to JSON keys by field name alone, and renaming a field breaks the mapping.
 */
package com.ralvodex.production.model;

/**
 * Reply of AuthenticateTransaction: whether the folio's bank, mobile and email match the client's,
 * with the messages to show when they do not.
 */
public class AuthTransactionResponse {
    private Response response;
    /**
     * The field shares its name with the nested type, which Java allows; the name must match the
     * JSON key.
     */
    private ObjectResponse ObjectResponse;

    public Response getResponse() {
        return response;
    }

    public ObjectResponse getObjectResponse() {
        return ObjectResponse;
    }

    public static class ObjectResponse {
        /**
         * The flags default to false when the key is absent, so a missing flag reads as not
         * authenticated.
         */
        private boolean BankAuthenticated;
        private boolean MobileAuthenticated;
        private boolean EmailAuthenticated;
        /**
         * The mismatch messages are null when the reply leaves them out.
         */
        private String BankNotMatchedMessage;
        private String EmailOrMobileNotMatchedMessage;

        public boolean getBankAuthenticated() {
            return BankAuthenticated;
        }

        public boolean getMobileAuthenticated() {
            return MobileAuthenticated;
        }

        public boolean getEmailAuthenticated() {
            return EmailAuthenticated;
        }

        public String getBankNotMatchedMessage() {
            return BankNotMatchedMessage;
        }

        public String getEmailOrMobileNotMatchedMessage() {
            return EmailOrMobileNotMatchedMessage;
        }
    }
}
