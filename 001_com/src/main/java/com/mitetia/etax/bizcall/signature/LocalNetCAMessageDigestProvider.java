/*
 * Maps iText's hash algorithm names to MessageDigest instances from the SUN provider. Only SHA-1,
 * SHA-256, SHA-384 and SHA-512 are recognised; any other name returns null instead of throwing,
 * and a null name throws NullPointerException at the first equals.
 */
package com.mitetia.etax.bizcall.signature;

import com.itextpdf.text.pdf.security.ExternalDigest;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/**
 * 摘要算法提供者（实现itext的ExternalDigest）
 */
public class LocalNetCAMessageDigestProvider implements ExternalDigest{
    public MessageDigest getMessageDigest(String hashAlgorithm) throws GeneralSecurityException {
        if (hashAlgorithm.equals("SHA-1")) {
            // The SUN provider also registers SHA-1 under the alias SHA.
            return MessageDigest.getInstance("SHA", "SUN");
        } else if (hashAlgorithm.equals("SHA-256")) {
                return MessageDigest.getInstance("SHA-256", "SUN");
            } else if (hashAlgorithm.equals("SHA-384")) {
                    return MessageDigest.getInstance("SHA-384", "SUN");
                } else if (hashAlgorithm.equals("SHA-512")) {
                        return MessageDigest.getInstance("SHA-512", "SUN");
                } else
                    return null;
    }
}
