/*
 * Implements iText's ExternalSignature by signing the given bytes with a NetCA KeyPair through
 * net.netca.pki.Signature. The encryption algorithm reported is always RSA, and the hash name is
 * whatever the constructor received; curSIGNATUREALRGORITHM and curProvider are stored but not
 * read here.
 */
package com.mitetia.etax.bizcall.signature;

import com.itextpdf.text.pdf.security.ExternalSignature;

import java.security.GeneralSecurityException;

import net.netca.pki.KeyPair;
import net.netca.pki.PkiException;
import net.netca.pki.Signature;

/**
 * 签名算法的提供者（实现itext的ExternalSignature）
 */
public class LocalNetCAPrivateKeySignature implements ExternalSignature {
    protected static String ENCRYPTIONALRGORITH="RSA";
    protected String curHASHALGORITHM="SHA-1";
    protected String curSIGNATUREALRGORITHM="SHA1withRSA";      
    private KeyPair curPrivatekey;
    private String curProvider="NetCA";
    
    public LocalNetCAPrivateKeySignature(KeyPair pk, String hashAlgorithm, String provider) {
        curPrivatekey = pk;
        curProvider=provider;
        curHASHALGORITHM=hashAlgorithm;
    }

    public String getEncryptionAlgorithm() { return ENCRYPTIONALRGORITH; }
    public String getHashAlgorithm() { return curHASHALGORITHM; }

    public byte[] sign(byte[] message) throws GeneralSecurityException {
        // A missing key returns null rather than throwing, and so does a PkiException below, so
        // iText gets no signature bytes.
        if (curPrivatekey == null) return null;
        try{
            // The algorithm comes from the constant 2, not from curHASHALGORITHM, so changing the
            // hash name passed to the constructor does not change how these bytes are signed.
            Signature sg = new Signature(2, curPrivatekey);
            sg.update(message);
            return sg.sign();
        }catch (PkiException e){
            e.printStackTrace();
            return null;
        }
       
    }
}
