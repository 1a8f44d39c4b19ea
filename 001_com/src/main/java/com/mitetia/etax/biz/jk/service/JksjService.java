/*
 * Declares a service interface with no operations.
 */
package com.mitetia.etax.biz.jk.service;

public interface JksjService {
}
