/*
 * Keeps one SbzsJkpz instance supplied through its setter; nothing in the class reads that
 * instance.
 */
package com.mitetia.etax.bizimpl.jk.service;

import com.mitetia.etax.biz.jk.service.SbzsJkpzService;
import com.mitetia.etax.bizimpl.jk.model.SbzsJkpz;

public class SbzsJkpzServiceImpl implements SbzsJkpzService {
  private SbzsJkpz sbzsJkpz;


  public void setSbzsJkpz(SbzsJkpz sbzsJkpz) {
    this.sbzsJkpz = sbzsJkpz;
  }
}
