package com.ralvodex.production.common;

/**
 * Decryption of stored values. This part of the program holds no cipher or key for them (CommonKeyUtility.passphrase
 * stays undecoded), so decrypt hands back what it is given.
 */
public class EncryptionDecryption {
    public String decrypt(String value) {
        return value;
    }
}
