/*
 * Java proxy for a native cash drawer object. Each method forwards to a static JNI call with the
 * native pointer and this proxy, and passing the proxy keeps it reachable, so finalize cannot free
 * the native object in the middle of a call. Property getters take a one-element array as an
 * out-parameter and return a long result code, while setters and most methods return the code
 * directly. Events reach Java through the CCallback given to the constructor. Both no-pointer
 * constructors make this proxy the owner, so delete or finalize frees the native object.
 */
package com.mt.pos.jpos.cashdrawer.wrapper;

public class Mta_upos_Cashdrawer {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * Wraps an existing native pointer. With cMemoryOwn false, delete zeroes the pointer without
   * freeing the native object.
   */
  public Mta_upos_Cashdrawer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Mta_upos_Cashdrawer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is dropped before the native delete, so a repeated delete or a later finalize
      // frees nothing twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jposwrapperCashdrawerJNI.delete_Mta_upos_Cashdrawer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates an owned native cash drawer with no CCallback attached.
   */
  public Mta_upos_Cashdrawer() {
    this(jposwrapperCashdrawerJNI.new_Mta_upos_Cashdrawer__SWIG_0(), true);
  }

  /**
   * Passes both the callback's native pointer and the Java callback itself. A null cbRef yields
   * pointer 0 through getCPtr.
   */
  public Mta_upos_Cashdrawer(CCallback cbRef) {
    this(jposwrapperCashdrawerJNI.new_Mta_upos_Cashdrawer__SWIG_1(CCallback.getCPtr(cbRef), cbRef), true);
  }

  public long GetResultCode() {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetResultCode(swigCPtr, this);
  }

  public boolean CapCompareFirmwareVersion() {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_CapCompareFirmwareVersion(swigCPtr, this);
  }

  /**
   * Unlike the boolean capability queries, the power reporting capability comes back as a long
   * value.
   */
  public long CapPowerReporting() {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_CapPowerReporting(swigCPtr, this);
  }

  public boolean CapStatisticsReporting() {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_CapStatisticsReporting(swigCPtr, this);
  }

  public boolean CapUpdateFirmware() {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_CapUpdateFirmware(swigCPtr, this);
  }

  public boolean CapUpdateStatistics() {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_CapUpdateStatistics(swigCPtr, this);
  }

  /**
   * The one-element array is the out-parameter for the flag, and the return value is the result
   * code, so check the code before trusting value[0].
   */
  public long GetAutoDisable(boolean[] value) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetAutoDisable(swigCPtr, this, value);
  }

  public long SetAutoDisable(boolean value) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_SetAutoDisable(swigCPtr, this, value);
  }

  /**
   * Uses the same out-parameter pattern, with the text placed in value[0].
   */
  public long GetCheckHealthText(String[] value) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetCheckHealthText(swigCPtr, this, value);
  }

  public long GetClaimed(boolean[] value) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetClaimed(swigCPtr, this, value);
  }

  /**
   * The count comes back in count[0], and the return value is the result code.
   */
  public long GetDataCount(long[] count) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetDataCount(swigCPtr, this, count);
  }

  public long GetDataEventEnabled(boolean[] enabled) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetDataEventEnabled(swigCPtr, this, enabled);
  }

  public long SetDataEventEnabled(boolean enabled) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_SetDataEventEnabled(swigCPtr, this, enabled);
  }

  public long GetDeviceEnabled(boolean[] enabled) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetDeviceEnabled(swigCPtr, this, enabled);
  }

  public long SetDeviceEnabled(boolean deviceEnabled) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_SetDeviceEnabled(swigCPtr, this, deviceEnabled);
  }

  public long GetFreezeEvents(boolean[] value) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetFreezeEvents(swigCPtr, this, value);
  }

  public long SetFreezeEvents(boolean value) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_SetFreezeEvents(swigCPtr, this, value);
  }

  /**
   * The same long[] out-parameter pattern also covers GetPowerNotify, GetPowerState and GetState.
   */
  public long GetOutputID(long[] outputID) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetOutputID(swigCPtr, this, outputID);
  }

  public long GetPowerNotify(long[] powerNotify) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetPowerNotify(swigCPtr, this, powerNotify);
  }

  public long SetPowerNotify(long powerNotify) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_SetPowerNotify(swigCPtr, this, powerNotify);
  }

  public long GetPowerState(long[] powerState) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetPowerState(swigCPtr, this, powerState);
  }

  public long GetState(long[] state) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetState(swigCPtr, this, state);
  }

  public long GetDeviceControlDescription(String[] value) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetDeviceControlDescription(swigCPtr, this, value);
  }

  public long GetDeviceControlVersion(long[] value) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetDeviceControlVersion(swigCPtr, this, value);
  }

  public long GetDeviceServiceDescription(String[] value) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetDeviceServiceDescription(swigCPtr, this, value);
  }

  public long GetDeviceServiceVersion(long[] value) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetDeviceServiceVersion(swigCPtr, this, value);
  }

  public long GetPhysicalDeviceDescription(String[] value) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetPhysicalDeviceDescription(swigCPtr, this, value);
  }

  public long GetPhysicalDeviceName(String[] value) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetPhysicalDeviceName(swigCPtr, this, value);
  }

  /**
   * Opens the device by logical name, and the returned code reports the outcome.
   */
  public long Open(String logicalName) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_Open(swigCPtr, this, logicalName);
  }

  public long Close() {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_Close(swigCPtr, this);
  }

  /**
   * Claim and Release return nothing, unlike ClaimDevice and ReleaseDevice, which return the
   * result code. The timeout is passed through unchanged.
   */
  public void Claim(long timeout) {
    jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_Claim(swigCPtr, this, timeout);
  }

  public void Release() {
    jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_Release(swigCPtr, this);
  }

  public long ClaimDevice(long timeout) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_ClaimDevice(swigCPtr, this, timeout);
  }

  public long ReleaseDevice() {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_ReleaseDevice(swigCPtr, this);
  }

  public long CheckHealth(long level) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_CheckHealth(swigCPtr, this, level);
  }

  public long ClearInput() {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_ClearInput(swigCPtr, this);
  }

  public long ClearInputProperties() {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_ClearInputProperties(swigCPtr, this);
  }

  public long ClearOutput() {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_ClearOutput(swigCPtr, this);
  }

  /**
   * data is a one-element string array passed both in and out. iopbLen travels separately from
   * iopb, so the caller supplies the length alongside the array.
   */
  public long DirectIO(long command, String[] data, byte[] iopb, long iopbLen) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_DirectIO(swigCPtr, this, command, data, iopb, iopbLen);
  }

  /**
   * The comparison outcome is written to result[0], separate from the returned result code.
   */
  public long CompareFirmwareVersion(String firmwareFileName, long[] result) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_CompareFirmwareVersion(swigCPtr, this, firmwareFileName, result);
  }

  public long ResetStatistics(String statisticsBuffer) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_ResetStatistics(swigCPtr, this, statisticsBuffer);
  }

  /**
   * Statistics text comes back in statisticsBuffer[0], whereas ResetStatistics and
   * UpdateStatistics take a plain input string.
   */
  public long RetrieveStatistics(String[] statisticsBuffer) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_RetrieveStatistics(swigCPtr, this, statisticsBuffer);
  }

  public long UpdateFirmware(String firmwareFileName) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_UpdateFirmware(swigCPtr, this, firmwareFileName);
  }

  public long UpdateStatistics(String statisticsBuffer) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_UpdateStatistics(swigCPtr, this, statisticsBuffer);
  }

  public boolean CapStatus() {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_CapStatus(swigCPtr, this);
  }

  public boolean CapStatusMultiDrawerDetect() {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_CapStatusMultiDrawerDetect(swigCPtr, this);
  }

  /**
   * drawerOpen[0] receives the open state, and the return value is the result code.
   */
  public long GetDrawerOpened(boolean[] drawerOpen) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_GetDrawerOpened(swigCPtr, this, drawerOpen);
  }

  /**
   * A separate native call from Open, which takes a logical name.
   */
  public long openDrawer() {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_openDrawer(swigCPtr, this);
  }

  /**
   * All four beep parameters are forwarded unchanged, and the return value is the result code.
   */
  public long waitForDrawerClose(long beepTimeout, long beepFrequency, long beepDuration, long beepDelay) {
    return jposwrapperCashdrawerJNI.Mta_upos_Cashdrawer_waitForDrawerClose(swigCPtr, this, beepTimeout, beepFrequency, beepDuration, beepDelay);
  }

}
