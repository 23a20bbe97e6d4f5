/*
 * Proxy for a native constants object, which delete frees only while owned. It also holds integer
 * command codes for setting and getting the pulse duration and for querying the DLL version.
 */
package com.mt.pos.jpos.cashdrawer.wrapper;

public class MtaUposCashdrawerConstants {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public MtaUposCashdrawerConstants(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null proxy, and that 0 is the pointer value native code receives.
   */
  public static long getCPtr(MtaUposCashdrawerConstants obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jposwrapperCashdrawerJNI.delete_MtaUposCashdrawerConstants(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public final static int SETPULSEDURATION = 100;
  public final static int GETPULSEDURATION = 101;
  public final static int GETDLLVERSION = 601;
}
