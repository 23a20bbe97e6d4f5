/*
 * Declares the native functions behind two proxies, a drawer and an event callback, plus the
 * static methods through which native code calls back into Java. Each drawer function takes the
 * native pointer the proxy holds and the proxy itself; getter-style functions return a long and
 * hand the value they read out through a one-element array. Events take the reverse path: the
 * native callback object invokes a SwigDirector method, which dispatches to the Java override on
 * the CCallback it is tied to. The class cannot finish initialising until the native library is
 * loaded, because its static block calls into it.
 */
package com.mt.pos.jpos.cashdrawer.wrapper;

/**
 * Native entry points of the mtuposcashdrawer library; the proxies call these with their held
 * pointer, and the native side raises CCallback events through the SwigDirector methods below.
 */
public class jposwrapperCashdrawerJNI {
  /**
   * Allocates a native callback and returns its address as a long, the handle a Java proxy keeps
   * and passes back in later calls.
   */
  public final static native long new_CCallback();
  public final static native void delete_CCallback(long jarg1);
  /**
   * Ties a Java CCallback to its native director so native event calls reach that object; mem_own
   * says whether the Java side owns the native memory, and weak_global whether the native side
   * holds the Java object only weakly, so that it can still be collected.
   */
  public final static native void CCallback_director_connect(CCallback obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Moves ownership of the native object between the Java proxy and native code, with the flag
   * choosing the direction.
   */
  public final static native void CCallback_change_ownership(CCallback obj, long cptr, boolean take_or_release);
  /**
   * Each event has two entries: the plain one dispatches through the director, so a Java override
   * runs, while the SwigExplicit one runs the native base implementation directly, which an
   * override can use to reach the default without calling itself again.
   */
  public final static native void CCallback_executeDataEvent(long jarg1, CCallback jarg1_, long jarg2);
  public final static native void CCallback_executeDataEventSwigExplicitCCallback(long jarg1, CCallback jarg1_, long jarg2);
  /**
   * The error event carries four values; the upcall below hands them on as result, resultExtended,
   * errorLocus and pErrorResponse.
   */
  public final static native void CCallback_executeErrorEvent(long jarg1, CCallback jarg1_, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native void CCallback_executeErrorEventSwigExplicitCCallback(long jarg1, CCallback jarg1_, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native void CCallback_executeStatusUpdateEvent(long jarg1, CCallback jarg1_, long jarg2);
  public final static native void CCallback_executeStatusUpdateEventSwigExplicitCCallback(long jarg1, CCallback jarg1_, long jarg2);
  public final static native void CCallback_executeOutputCompleteEvent(long jarg1, CCallback jarg1_, long jarg2);
  public final static native void CCallback_executeOutputCompleteEventSwigExplicitCCallback(long jarg1, CCallback jarg1_, long jarg2);
  public final static native void delete_MtaUposCashdrawerConstants(long jarg1);
  /**
   * There are two native constructors: the first builds a drawer with no callback, and the second
   * also takes the address of a native callback, the object through which the drawer's events can
   * reach Java.
   */
  public final static native long new_Mta_upos_Cashdrawer__SWIG_0();
  public final static native long new_Mta_upos_Cashdrawer__SWIG_1(long jarg1, CCallback jarg1_);
  public final static native void delete_Mta_upos_Cashdrawer(long jarg1);
  public final static native long Mta_upos_Cashdrawer_GetResultCode(long jarg1, Mta_upos_Cashdrawer jarg1_);
  /**
   * Capability queries return their value directly instead of through an array.
   */
  public final static native boolean Mta_upos_Cashdrawer_CapCompareFirmwareVersion(long jarg1, Mta_upos_Cashdrawer jarg1_);
  public final static native long Mta_upos_Cashdrawer_CapPowerReporting(long jarg1, Mta_upos_Cashdrawer jarg1_);
  public final static native boolean Mta_upos_Cashdrawer_CapStatisticsReporting(long jarg1, Mta_upos_Cashdrawer jarg1_);
  public final static native boolean Mta_upos_Cashdrawer_CapUpdateFirmware(long jarg1, Mta_upos_Cashdrawer jarg1_);
  public final static native boolean Mta_upos_Cashdrawer_CapUpdateStatistics(long jarg1, Mta_upos_Cashdrawer jarg1_);
  /**
   * Getters write the property into element 0 of the array argument and setters pass the new value
   * as jarg2; both return a long.
   */
  public final static native long Mta_upos_Cashdrawer_GetAutoDisable(long jarg1, Mta_upos_Cashdrawer jarg1_, boolean[] jarg2);
  public final static native long Mta_upos_Cashdrawer_SetAutoDisable(long jarg1, Mta_upos_Cashdrawer jarg1_, boolean jarg2);
  public final static native long Mta_upos_Cashdrawer_GetCheckHealthText(long jarg1, Mta_upos_Cashdrawer jarg1_, String[] jarg2);
  public final static native long Mta_upos_Cashdrawer_GetClaimed(long jarg1, Mta_upos_Cashdrawer jarg1_, boolean[] jarg2);
  public final static native long Mta_upos_Cashdrawer_GetDataCount(long jarg1, Mta_upos_Cashdrawer jarg1_, long[] jarg2);
  public final static native long Mta_upos_Cashdrawer_GetDataEventEnabled(long jarg1, Mta_upos_Cashdrawer jarg1_, boolean[] jarg2);
  public final static native long Mta_upos_Cashdrawer_SetDataEventEnabled(long jarg1, Mta_upos_Cashdrawer jarg1_, boolean jarg2);
  public final static native long Mta_upos_Cashdrawer_GetDeviceEnabled(long jarg1, Mta_upos_Cashdrawer jarg1_, boolean[] jarg2);
  public final static native long Mta_upos_Cashdrawer_SetDeviceEnabled(long jarg1, Mta_upos_Cashdrawer jarg1_, boolean jarg2);
  public final static native long Mta_upos_Cashdrawer_GetFreezeEvents(long jarg1, Mta_upos_Cashdrawer jarg1_, boolean[] jarg2);
  public final static native long Mta_upos_Cashdrawer_SetFreezeEvents(long jarg1, Mta_upos_Cashdrawer jarg1_, boolean jarg2);
  public final static native long Mta_upos_Cashdrawer_GetOutputID(long jarg1, Mta_upos_Cashdrawer jarg1_, long[] jarg2);
  public final static native long Mta_upos_Cashdrawer_GetPowerNotify(long jarg1, Mta_upos_Cashdrawer jarg1_, long[] jarg2);
  public final static native long Mta_upos_Cashdrawer_SetPowerNotify(long jarg1, Mta_upos_Cashdrawer jarg1_, long jarg2);
  public final static native long Mta_upos_Cashdrawer_GetPowerState(long jarg1, Mta_upos_Cashdrawer jarg1_, long[] jarg2);
  public final static native long Mta_upos_Cashdrawer_GetState(long jarg1, Mta_upos_Cashdrawer jarg1_, long[] jarg2);
  public final static native long Mta_upos_Cashdrawer_GetDeviceControlDescription(long jarg1, Mta_upos_Cashdrawer jarg1_, String[] jarg2);
  public final static native long Mta_upos_Cashdrawer_GetDeviceControlVersion(long jarg1, Mta_upos_Cashdrawer jarg1_, long[] jarg2);
  public final static native long Mta_upos_Cashdrawer_GetDeviceServiceDescription(long jarg1, Mta_upos_Cashdrawer jarg1_, String[] jarg2);
  public final static native long Mta_upos_Cashdrawer_GetDeviceServiceVersion(long jarg1, Mta_upos_Cashdrawer jarg1_, long[] jarg2);
  public final static native long Mta_upos_Cashdrawer_GetPhysicalDeviceDescription(long jarg1, Mta_upos_Cashdrawer jarg1_, String[] jarg2);
  public final static native long Mta_upos_Cashdrawer_GetPhysicalDeviceName(long jarg1, Mta_upos_Cashdrawer jarg1_, String[] jarg2);
  public final static native long Mta_upos_Cashdrawer_Open(long jarg1, Mta_upos_Cashdrawer jarg1_, String jarg2);
  public final static native long Mta_upos_Cashdrawer_Close(long jarg1, Mta_upos_Cashdrawer jarg1_);
  /**
   * Claim and Release return nothing, so only ClaimDevice and ReleaseDevice give a caller a long
   * it can inspect.
   */
  public final static native void Mta_upos_Cashdrawer_Claim(long jarg1, Mta_upos_Cashdrawer jarg1_, long jarg2);
  public final static native void Mta_upos_Cashdrawer_Release(long jarg1, Mta_upos_Cashdrawer jarg1_);
  public final static native long Mta_upos_Cashdrawer_ClaimDevice(long jarg1, Mta_upos_Cashdrawer jarg1_, long jarg2);
  public final static native long Mta_upos_Cashdrawer_ReleaseDevice(long jarg1, Mta_upos_Cashdrawer jarg1_);
  public final static native long Mta_upos_Cashdrawer_CheckHealth(long jarg1, Mta_upos_Cashdrawer jarg1_, long jarg2);
  public final static native long Mta_upos_Cashdrawer_ClearInput(long jarg1, Mta_upos_Cashdrawer jarg1_);
  public final static native long Mta_upos_Cashdrawer_ClearInputProperties(long jarg1, Mta_upos_Cashdrawer jarg1_);
  public final static native long Mta_upos_Cashdrawer_ClearOutput(long jarg1, Mta_upos_Cashdrawer jarg1_);
  /**
   * The command number goes in jarg2; the String[] and byte[] arguments are arrays, so native code
   * can write results back into them.
   */
  public final static native long Mta_upos_Cashdrawer_DirectIO(long jarg1, Mta_upos_Cashdrawer jarg1_, long jarg2, String[] jarg3, byte[] jarg4, long jarg5);
  /**
   * Takes a string and returns the comparison result in element 0 of jarg3.
   */
  public final static native long Mta_upos_Cashdrawer_CompareFirmwareVersion(long jarg1, Mta_upos_Cashdrawer jarg1_, String jarg2, long[] jarg3);
  public final static native long Mta_upos_Cashdrawer_ResetStatistics(long jarg1, Mta_upos_Cashdrawer jarg1_, String jarg2);
  public final static native long Mta_upos_Cashdrawer_RetrieveStatistics(long jarg1, Mta_upos_Cashdrawer jarg1_, String[] jarg2);
  public final static native long Mta_upos_Cashdrawer_UpdateFirmware(long jarg1, Mta_upos_Cashdrawer jarg1_, String jarg2);
  public final static native long Mta_upos_Cashdrawer_UpdateStatistics(long jarg1, Mta_upos_Cashdrawer jarg1_, String jarg2);
  public final static native boolean Mta_upos_Cashdrawer_CapStatus(long jarg1, Mta_upos_Cashdrawer jarg1_);
  public final static native boolean Mta_upos_Cashdrawer_CapStatusMultiDrawerDetect(long jarg1, Mta_upos_Cashdrawer jarg1_);
  public final static native long Mta_upos_Cashdrawer_GetDrawerOpened(long jarg1, Mta_upos_Cashdrawer jarg1_, boolean[] jarg2);
  public final static native long Mta_upos_Cashdrawer_openDrawer(long jarg1, Mta_upos_Cashdrawer jarg1_);
  /**
   * The four longs line up with the JavaPOS waitForDrawerClose parameters: beep timeout,
   * frequency, duration and delay.
   */
  public final static native long Mta_upos_Cashdrawer_waitForDrawerClose(long jarg1, Mta_upos_Cashdrawer jarg1_, long jarg2, long jarg3, long jarg4, long jarg5);

  /**
   * Director upcalls: the native callback object calls these to run the Java overrides of jself.
   */
  public static void SwigDirector_CCallback_executeDataEvent(CCallback jself, long status) {
    // Dispatches virtually, so a CCallback subclass such as JCallback gets its own override; the
    // raw longs from native code reach Java unchanged.
    jself.executeDataEvent(status);
  }
  /**
   * Argument order is kept as given: the test's call with 111, 0, 2, 12 arrives as result 111,
   * resultExtended 0, errorLocus 2 and pErrorResponse 12.
   */
  public static void SwigDirector_CCallback_executeErrorEvent(CCallback jself, long result, long resultExtended, long errorLocus, long pErrorResponse) {
    jself.executeErrorEvent(result, resultExtended, errorLocus, pErrorResponse);
  }
  public static void SwigDirector_CCallback_executeStatusUpdateEvent(CCallback jself, long data) {
    jself.executeStatusUpdateEvent(data);
  }
  public static void SwigDirector_CCallback_executeOutputCompleteEvent(CCallback jself, long outputID) {
    jself.executeOutputCompleteEvent(outputID);
  }

  private final static native void swig_module_init();
  static {
    // Runs when the class is first initialised; being native itself, it throws
    // UnsatisfiedLinkError unless the library was loaded earlier, and it lets native code find the
    // SwigDirector upcall methods.
    swig_module_init();
  }
}
