/*
 * Java proxy for a native callback object, built in SWIG director style. The native side calls the
 * execute methods, and a Java subclass that overrides them receives cash drawer events. The proxy
 * holds a native pointer and an ownership flag, and delete frees the native object only while this
 * proxy owns it.
 */
package com.mt.pos.jpos.cashdrawer.wrapper;

public class CCallback {
  /**
   * Native address of the callback; it is zero once deleted.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public CCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the native delete, so a later delete or finalize cannot free
      // the same object twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jposwrapperCashdrawerJNI.delete_CCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    jposwrapperCashdrawerJNI.CCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    jposwrapperCashdrawerJNI.CCallback_change_ownership(this, swigCPtr, true);
  }

  public CCallback() {
    this(jposwrapperCashdrawerJNI.new_CCallback(), true);
    // Connecting the director makes native event calls dispatch to this Java object's overrides.
    jposwrapperCashdrawerJNI.CCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void executeDataEvent(long status) {
    // A subclass gets the explicit base implementation, so calling super from an override does not
    // loop back into that override.
    if (getClass() == CCallback.class) jposwrapperCashdrawerJNI.CCallback_executeDataEvent(swigCPtr, this, status); else jposwrapperCashdrawerJNI.CCallback_executeDataEventSwigExplicitCCallback(swigCPtr, this, status);
  }

  public void executeErrorEvent(long result, long resultExtended, long errorLocus, long pErrorResponse) {
    if (getClass() == CCallback.class) jposwrapperCashdrawerJNI.CCallback_executeErrorEvent(swigCPtr, this, result, resultExtended, errorLocus, pErrorResponse); else jposwrapperCashdrawerJNI.CCallback_executeErrorEventSwigExplicitCCallback(swigCPtr, this, result, resultExtended, errorLocus, pErrorResponse);
  }

  public void executeStatusUpdateEvent(long data) {
    if (getClass() == CCallback.class) jposwrapperCashdrawerJNI.CCallback_executeStatusUpdateEvent(swigCPtr, this, data); else jposwrapperCashdrawerJNI.CCallback_executeStatusUpdateEventSwigExplicitCCallback(swigCPtr, this, data);
  }

  public void executeOutputCompleteEvent(long outputID) {
    if (getClass() == CCallback.class) jposwrapperCashdrawerJNI.CCallback_executeOutputCompleteEvent(swigCPtr, this, outputID); else jposwrapperCashdrawerJNI.CCallback_executeOutputCompleteEventSwigExplicitCCallback(swigCPtr, this, outputID);
  }

}
