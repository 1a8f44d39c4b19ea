package com.mitetia.etp.common;

/**
 * 申报处理异常
 */
public class SbException extends Exception {

    /**
     * Only the implicit no-argument constructor exists, so no message or cause.
     */
    private static final long serialVersionUID = 4012947180312558771L;
}
