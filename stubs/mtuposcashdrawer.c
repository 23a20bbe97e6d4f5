/*
 * Stand-in for the mtuposcashdrawer driver library and the cash drawer it drives, which can't be
 * had here. It keeps one simulated drawer per Mta_upos_Cashdrawer in memory, follows the device's
 * rules and raises its status updates through the CCallback director. Only the natives that the
 * service's jobs reach are here; calling any other one throws UnsatisfiedLinkError.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define JNI(type, name) JNIEXPORT type JNICALL Java_com_mt_pos_jpos_cashdrawer_wrapper_jposwrapperCashdrawerJNI_##name
#define DRAWER(type, name, ...) JNI(type, Mta_1upos_1Cashdrawer_1##name)(JNIEnv *env, jclass cls, jlong ptr, jobject self, ##__VA_ARGS__)
#define D ((drawer_t *) (intptr_t) ptr)

/* JposConst, CashDrawerConst and MtaUposCashdrawerConstants values */
enum { S_CLOSED = 1, S_IDLE = 2 };
enum { E_CLOSED = 101, E_NOTCLAIMED = 103, E_DISABLED = 105, E_ILLEGAL = 106, E_NOEXIST = 109 };
enum { PR_STANDARD = 1, PN_ENABLED = 1, PS_UNKNOWN = 2000, PS_ONLINE = 2001 };
enum { CFV_OLDER = 1, CFV_SAME = 2, CFV_NEWER = 3 };
enum { SUE_DRAWERCLOSED = 0, SUE_DRAWEROPEN = 1, SUE_POWER_ONLINE = 2001, SUE_UF_COMPLETE = 2200 };
enum { SETPULSEDURATION = 100, GETPULSEDURATION = 101, GETDLLVERSION = 601 };

#define DRIVER_VERSION "1.0.0 (stand-in)"
#define STATISTICS 2
static const char *statistic_names[STATISTICS] = { "DrawerGoodOpenCount", "DrawerFailedOpenCount" };

typedef struct {
    jobject jself; /* the Java director, held as a global reference */
} callback_t;

typedef struct {
    callback_t *cb;
    int state, claimed, enabled, opened, freeze;
    jlong power_notify, pulse_duration, statistics[STATISTICS];
    char health_text[64], firmware[64];
} drawer_t;

static jclass jni_class;
static jmethodID status_update_upcall;

static void raise_status_update(JNIEnv *env, drawer_t *d, jlong status) {
    if (d->cb && d->cb->jself)
        (*env)->CallStaticVoidMethod(env, jni_class, status_update_upcall, d->cb->jself, status);
}

static void put_string(JNIEnv *env, jobjectArray out, const char *text) {
    (*env)->SetObjectArrayElement(env, out, 0, (*env)->NewStringUTF(env, text));
}

static void put_long(JNIEnv *env, jlongArray out, jlong value) {
    (*env)->SetLongArrayRegion(env, out, 0, 1, &value);
}

static void put_boolean(JNIEnv *env, jbooleanArray out, int value) {
    jboolean b = value ? JNI_TRUE : JNI_FALSE;
    (*env)->SetBooleanArrayRegion(env, out, 0, 1, &b);
}

JNI(void, swig_1module_1init)(JNIEnv *env, jclass cls) {
    jni_class = (*env)->NewGlobalRef(env, cls);
    status_update_upcall = (*env)->GetStaticMethodID(env, cls, "SwigDirector_CCallback_executeStatusUpdateEvent",
                                                     "(Lcom/mt/pos/jpos/cashdrawer/wrapper/CCallback;J)V");
}

JNI(jlong, new_1CCallback)(JNIEnv *env, jclass cls) {
    return (jlong) (intptr_t) calloc(1, sizeof(callback_t));
}

JNI(void, delete_1CCallback)(JNIEnv *env, jclass cls, jlong ptr) {
    callback_t *cb = (callback_t *) (intptr_t) ptr;
    if (cb->jself)
        (*env)->DeleteGlobalRef(env, cb->jself);
    free(cb);
}

JNI(void, CCallback_1director_1connect)(JNIEnv *env, jclass cls, jobject obj, jlong ptr, jboolean mem_own, jboolean weak_global) {
    ((callback_t *) (intptr_t) ptr)->jself = (*env)->NewGlobalRef(env, obj);
}

JNI(jlong, new_1Mta_1upos_1Cashdrawer_1_1SWIG_11)(JNIEnv *env, jclass cls, jlong cb, jobject cb_) {
    drawer_t *d = calloc(1, sizeof(drawer_t));
    d->cb = (callback_t *) (intptr_t) cb;
    d->state = S_CLOSED;
    d->pulse_duration = 100;
    strcpy(d->firmware, "1.0.0");
    return (jlong) (intptr_t) d;
}

JNI(void, delete_1Mta_1upos_1Cashdrawer)(JNIEnv *env, jclass cls, jlong ptr) {
    free(D);
}

DRAWER(jlong, Open, jstring logicalName) {
    D->state = S_IDLE;
    return 0;
}

DRAWER(jlong, Close) {
    D->state = S_CLOSED;
    D->claimed = D->enabled = 0;
    return 0;
}

DRAWER(jlong, ClaimDevice, jlong timeout) {
    if (D->state == S_CLOSED)
        return E_CLOSED;
    D->claimed = 1;
    return 0;
}

DRAWER(jlong, ReleaseDevice) {
    if (!D->claimed)
        return E_ILLEGAL;
    D->claimed = D->enabled = 0;
    return 0;
}

DRAWER(jlong, SetDeviceEnabled, jboolean enabled) {
    if (!D->claimed)
        return E_NOTCLAIMED;
    D->enabled = enabled;
    if (enabled && D->power_notify == PN_ENABLED)
        raise_status_update(env, D, SUE_POWER_ONLINE);
    return 0;
}

DRAWER(jlong, GetState, jlongArray state) {
    put_long(env, state, D->state);
    return 0;
}

DRAWER(jlong, GetDeviceEnabled, jbooleanArray enabled) {
    put_boolean(env, enabled, D->enabled);
    return 0;
}

DRAWER(jlong, GetClaimed, jbooleanArray value) {
    put_boolean(env, value, D->claimed);
    return 0;
}

DRAWER(jlong, GetFreezeEvents, jbooleanArray value) {
    put_boolean(env, value, D->freeze);
    return 0;
}

DRAWER(jlong, SetFreezeEvents, jboolean value) {
    D->freeze = value;
    return 0;
}

DRAWER(jlong, GetPhysicalDeviceName, jobjectArray value) {
    put_string(env, value, "Cash drawer stand-in");
    return 0;
}

DRAWER(jlong, GetPhysicalDeviceDescription, jobjectArray value) {
    put_string(env, value, "Simulated cash drawer of the driver stand-in, kept in memory");
    return 0;
}

DRAWER(jlong, GetDeviceServiceDescription, jobjectArray value) {
    put_string(env, value, "Cash drawer driver stand-in");
    return 0;
}

DRAWER(jlong, GetDeviceServiceVersion, jlongArray value) {
    put_long(env, value, 1013000);
    return 0;
}

DRAWER(jboolean, CapStatus) {
    return JNI_TRUE;
}

DRAWER(jboolean, CapStatusMultiDrawerDetect) {
    return JNI_FALSE;
}

DRAWER(jlong, GetDrawerOpened, jbooleanArray drawerOpen) {
    put_boolean(env, drawerOpen, D->opened);
    return 0;
}

DRAWER(jlong, openDrawer) {
    if (!D->enabled)
        return E_DISABLED;
    D->opened = 1;
    D->statistics[0]++;
    raise_status_update(env, D, SUE_DRAWEROPEN);
    return 0;
}

DRAWER(jlong, waitForDrawerClose, jlong beepTimeout, jlong beepFrequency, jlong beepDuration, jlong beepDelay) {
    if (!D->enabled)
        return E_DISABLED;
    if (D->opened) {
        /* nobody stands at the simulated drawer: it is pushed shut at once */
        D->opened = 0;
        raise_status_update(env, D, SUE_DRAWERCLOSED);
    }
    return 0;
}

DRAWER(jlong, CheckHealth, jlong level) {
    static const char *checks[] = { "Internal", "External", "Interactive" };
    if (!D->enabled)
        return E_DISABLED;
    if (level < 1 || level > 3)
        return E_ILLEGAL;
    snprintf(D->health_text, sizeof D->health_text, "%s HCheck: Successful", checks[level - 1]);
    return 0;
}

DRAWER(jlong, GetCheckHealthText, jobjectArray value) {
    put_string(env, value, D->health_text);
    return 0;
}

DRAWER(jlong, CapPowerReporting) {
    return PR_STANDARD;
}

DRAWER(jlong, GetPowerNotify, jlongArray powerNotify) {
    put_long(env, powerNotify, D->power_notify);
    return 0;
}

DRAWER(jlong, SetPowerNotify, jlong powerNotify) {
    if (D->enabled)
        return E_ILLEGAL;
    D->power_notify = powerNotify;
    return 0;
}

DRAWER(jlong, GetPowerState, jlongArray powerState) {
    put_long(env, powerState, D->enabled && D->power_notify == PN_ENABLED ? PS_ONLINE : PS_UNKNOWN);
    return 0;
}

DRAWER(jboolean, CapStatisticsReporting) {
    return JNI_TRUE;
}

DRAWER(jboolean, CapUpdateStatistics) {
    return JNI_TRUE;
}

enum { RETRIEVE, UPDATE, RESET };

/* An item is "name", or "name=value" for UPDATE; answers the statistic's index, -1 when it is not
   one or its value is no number. */
static int parse_statistic(char *item, int op, jlong *value) {
    char *eq = strchr(item, '='), *end;
    if ((op == UPDATE) != (eq != NULL))
        return -1;
    if (eq) {
        *eq = 0;
        *value = strtoll(eq + 1, &end, 10);
        if (end == eq + 1 || *end)
            return -1;
    }
    for (int i = 0; i < STATISTICS; i++)
        if (!strcmp(item, statistic_names[i]))
            return i;
    return -1;
}

/* Runs op on each item of the comma separated list, on every statistic when the list is empty.
   All items are checked before any is acted on, so a bad one (106) changes nothing. */
static jlong statistics(JNIEnv *env, drawer_t *d, jstring list, int op, char *out, size_t size) {
    char items[256], copy[256], *item, *save;
    if (!d->enabled)
        return E_DISABLED;
    const char *text = (*env)->GetStringUTFChars(env, list, NULL);
    snprintf(items, sizeof items, "%s", *text ? text : op == UPDATE ? "" : "DrawerGoodOpenCount,DrawerFailedOpenCount");
    (*env)->ReleaseStringUTFChars(env, list, text);
    for (int pass = 0; pass < 2; pass++) {
        strcpy(copy, items);
        for (item = strtok_r(copy, ",", &save); item; item = strtok_r(NULL, ",", &save)) {
            jlong value = 0;
            int i = parse_statistic(item, op, &value);
            if (i < 0)
                return E_ILLEGAL;
            if (pass == 0)
                continue;
            if (op == RETRIEVE)
                snprintf(out + strlen(out), size - strlen(out), "%s%s=%lld", *out ? "," : "", statistic_names[i], (long long) d->statistics[i]);
            else
                d->statistics[i] = value;
        }
    }
    return 0;
}

DRAWER(jlong, RetrieveStatistics, jobjectArray statisticsBuffer) {
    char out[256] = "";
    jlong rc = statistics(env, D, (*env)->GetObjectArrayElement(env, statisticsBuffer, 0), RETRIEVE, out, sizeof out);
    if (rc == 0)
        put_string(env, statisticsBuffer, out);
    return rc;
}

DRAWER(jlong, UpdateStatistics, jstring statisticsBuffer) {
    return statistics(env, D, statisticsBuffer, UPDATE, NULL, 0);
}

DRAWER(jlong, ResetStatistics, jstring statisticsBuffer) {
    return statistics(env, D, statisticsBuffer, RESET, NULL, 0);
}

DRAWER(jboolean, CapCompareFirmwareVersion) {
    return JNI_TRUE;
}

DRAWER(jboolean, CapUpdateFirmware) {
    return JNI_TRUE;
}

/* The version is the first line of the firmware file; 0 when the file can't be read. */
static int read_firmware_version(JNIEnv *env, jstring file, char *version, int size) {
    const char *path = (*env)->GetStringUTFChars(env, file, NULL);
    FILE *f = fopen(path, "r");
    (*env)->ReleaseStringUTFChars(env, file, path);
    if (!f)
        return 0;
    int read = fgets(version, size, f) != NULL;
    fclose(f);
    if (read)
        version[strcspn(version, "\r\n")] = 0;
    return read;
}

/* Dotted numbers, compared part by part; a missing part counts as 0. */
static int compare_versions(const char *a, const char *b) {
    char *end_a, *end_b;
    for (;;) {
        long x = strtol(a, &end_a, 10), y = strtol(b, &end_b, 10);
        if (x != y)
            return x < y ? -1 : 1;
        if (*end_a != '.' && *end_b != '.')
            return 0;
        a = *end_a == '.' ? end_a + 1 : end_a;
        b = *end_b == '.' ? end_b + 1 : end_b;
    }
}

DRAWER(jlong, CompareFirmwareVersion, jstring firmwareFileName, jlongArray result) {
    char version[64];
    if (!read_firmware_version(env, firmwareFileName, version, sizeof version))
        return E_NOEXIST;
    int order = compare_versions(version, D->firmware);
    put_long(env, result, order < 0 ? CFV_OLDER : order == 0 ? CFV_SAME : CFV_NEWER);
    return 0;
}

DRAWER(jlong, UpdateFirmware, jstring firmwareFileName) {
    char version[64];
    if (!read_firmware_version(env, firmwareFileName, version, sizeof version))
        return E_NOEXIST;
    strcpy(D->firmware, version);
    raise_status_update(env, D, SUE_UF_COMPLETE);
    return 0;
}

DRAWER(jlong, DirectIO, jlong command, jobjectArray data, jbyteArray iopb, jlong iopbLen) {
    char answer[64] = "", number[64] = "", *end;
    jlong rc = 0;
    if (command == SETPULSEDURATION) {
        (*env)->GetByteArrayRegion(env, iopb, 0, iopbLen < 63 ? iopbLen : 63, (jbyte *) number);
        long duration = strtol(number, &end, 10);
        if (end == number || *end)
            rc = E_ILLEGAL;
        else
            D->pulse_duration = duration;
    } else if (command == GETPULSEDURATION) {
        snprintf(answer, sizeof answer, "%lld", (long long) D->pulse_duration);
    } else if (command == GETDLLVERSION) {
        strcpy(answer, DRIVER_VERSION);
    } else {
        rc = E_ILLEGAL;
    }
    put_string(env, data, answer);
    return rc;
}
