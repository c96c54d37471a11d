/*
 * myjni: the native side of za.co.calvozo.journeyorganizer.jni.MessageBuffer.
 *
 * One process-wide RX/TX state, shared by every caller and thread (guarded by one mutex).
 *
 * Wire framing (both directions, over the tracker's notify / write characteristics, cut into
 * packets of at most the length the caller asks for, 20 bytes in the app):
 *
 *     0x7E | type u8 | len u16 LE | payload (len bytes) | sum u8
 *
 * sum = low byte of the sum of type, both len bytes and every payload byte. len is at most
 * MAX_PAYLOAD (505), so a whole message fits the app's 512-byte receive buffer. The receiver
 * skips bytes up to the next 0x7E; a header with a too-long len or a frame with a wrong sum
 * drops its 0x7E and resynchronises on the next one.
 *
 * Payloads (all integers little-endian; "i32" signed 32 bit, "u16"/"u8" unsigned):
 *   1  HELLO                  i32 serial, i32 fwVersion, i32 aidingVersion, i32 paramVersion,
 *                             i32 globalParamVersion                                      (20)
 *   2  HELLO_RESPONSE         i32 desiredFw, i32 aidingVersion, i32 desiredParam,
 *                             i32 desiredGlobalParam                                      (16)
 *   3  DOWNLOAD_START         u8 type (1 firmware, 2 assist), i32 version                  (5)
 *   4  DOWNLOAD_START_RESP    i32 version, i32 body length, u16 checksum                  (10)
 *   5  DOWNLOAD_REQUEST       i32 offset, i32 length                                       (8)
 *   6  DOWNLOAD_RESPONSE      the raw slice of the file (may be empty)
 *   7  PARAMETER_REQUEST      i32 paramVersion, i32 globalParamVersion                     (8)
 *   8  PARAMETER_RESPONSE     i32 paramVersion, i32 globalParamVersion, u8 vehicleIndex,
 *                             u16 tripStartSpeed, u16 tripStartDistance, i32 sampleMillis,
 *                             i32 tripEndNoFixTimeout, u16 headingDelta, u16 speedDeltaCms,
 *                             u16 distanceDelta, u16 timeDelta, u16 aidingDownloadThreshold,
 *                             u8 usbControlMode, u8 usbLimitSelect, u16 uploadBatchSize,
 *                             u16 accInterruptThreshold                                   (37)
 *   9  BATCH_TELEMETRY        u8 count, then count telemetry records
 *   10 TELEMETRY_ACK          i32 epoch                                                    (4)
 *   42 TELEMETRY              one telemetry record
 *   43 ACK                    i32 epoch                                                    (4)
 *   telemetry record          i32 tripEpoch, i32 latitude*1e7, i32 longitude*1e7, i32 elevation,
 *                             i32 currentEpoch, u8 pdop*10, u8 pAcc, u16 heading, u16 speed (cm/s),
 *                             u16 voltage (mV), u8 logReason, i32 odo                     (33)
 *
 * Result codes (jni/models/TPRecordTypes): 1 SUCCESS, 2 COMPLETE_MESSAGE_PENDING, 3 EMPTY,
 * 5 ZERO_LENGTH; 0 = error (buffer full, bad arguments, or a message longer than the caller's buffer, which is
 * then dropped).
 */
#include <jni.h>
#include <pthread.h>
#include <string.h>

#define RESULT_ERROR 0
#define RESULT_SUCCESS 1
#define RESULT_PENDING 2
#define RESULT_EMPTY 3
#define RESULT_ZERO_LENGTH 5

#define FRAME_START 0x7E
#define HEADER_LEN 4
#define MAX_PAYLOAD 505
#define RX_CAPACITY 4096
#define TX_CAPACITY 16384
#define RECORD_LEN 33

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static unsigned char rx[RX_CAPACITY];
static int rxLen = 0;
static unsigned char tx[TX_CAPACITY];
static int txLen = 0;

static void drop_rx(int n) {
    memmove(rx, rx + n, rxLen - n);
    rxLen -= n;
}

/* Drops noise and broken frames at the front of rx. Returns the payload length of the complete
 * frame at rx[0], or -1 while no complete frame is there. Call with the lock held. */
static int front_frame(void) {
    for (;;) {
        int i = 0, len, sum, k;
        while (i < rxLen && rx[i] != FRAME_START) i++;
        if (i > 0) drop_rx(i);
        if (rxLen < HEADER_LEN) return -1;
        len = rx[2] | (rx[3] << 8);
        if (len > MAX_PAYLOAD) { drop_rx(1); continue; }
        if (rxLen < HEADER_LEN + len + 1) return -1;
        sum = rx[1] + rx[2] + rx[3];
        for (k = 0; k < len; k++) sum += rx[HEADER_LEN + k];
        if ((sum & 0xFF) != rx[HEADER_LEN + len]) { drop_rx(1); continue; }
        return len;
    }
}

static jint get_i32(const jbyte *b, int at, int size) {
    unsigned int v = 0;
    int k;
    for (k = 3; k >= 0; k--) v = (v << 8) | (at + k < size ? (unsigned char) b[at + k] : 0);
    return (jint) v;
}

static jint get_u(const jbyte *b, int at, int n, int size) {
    unsigned int v = 0;
    int k;
    for (k = n - 1; k >= 0; k--) v = (v << 8) | (at + k < size ? (unsigned char) b[at + k] : 0);
    return (jint) v;
}

/* Writes n little-endian bytes of v at b[at], as far as the array reaches. */
static int put(jbyte *b, int at, int n, jint v, int size) {
    int k;
    for (k = 0; k < n; k++) if (at + k < size) b[at + k] = (jbyte) ((((unsigned int) v) >> (8 * k)) & 0xFF);
    return at + n;
}

/* Copies the Java array into a C buffer; returns its length. */
static int read_array(JNIEnv *env, jbyteArray a, jbyte *out, int max) {
    int n;
    if (a == NULL) return 0;
    n = (*env)->GetArrayLength(env, a);
    if (n > max) n = max;
    (*env)->GetByteArrayRegion(env, a, 0, n, out);
    return n;
}

static jobject new_object(JNIEnv *env, const char *cls, const char *sig, const jint *v, int count) {
    jclass c = (*env)->FindClass(env, cls);
    jmethodID ctor;
    jvalue args[12];
    int k;
    if (c == NULL) return NULL;
    ctor = (*env)->GetMethodID(env, c, "<init>", sig);
    if (ctor == NULL) return NULL;
    for (k = 0; k < count; k++) args[k].i = v[k];
    return (*env)->NewObjectA(env, c, ctor, args);
}

#define TELEMETRY_CLASS "za/co/calvozo/journeyorganizer/jni/models/TPRecordTelemetry"

static jobject telemetry(JNIEnv *env, const jbyte *b, int at, int size) {
    jint v[12];
    v[0] = get_i32(b, at, size);
    v[1] = get_i32(b, at + 4, size);
    v[2] = get_i32(b, at + 8, size);
    v[3] = get_i32(b, at + 12, size);
    v[4] = get_i32(b, at + 16, size);
    v[5] = get_u(b, at + 20, 1, size);
    v[6] = get_u(b, at + 21, 1, size);
    v[7] = get_u(b, at + 22, 2, size);
    v[8] = get_u(b, at + 24, 2, size);
    v[9] = get_u(b, at + 26, 2, size);
    v[10] = get_u(b, at + 28, 1, size);
    v[11] = get_i32(b, at + 29, size);
    return new_object(env, TELEMETRY_CLASS, "(IIIIIIIIIIII)V", v, 12);
}

#define JNI(ret, name) JNIEXPORT ret JNICALL Java_za_co_calvozo_journeyorganizer_jni_MessageBuffer_##name

JNI(void, Init)(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    rxLen = 0;
    txLen = 0;
    pthread_mutex_unlock(&lock);
}

JNI(jint, AddRXData)(JNIEnv *env, jclass cls, jbyteArray data, jint length) {
    jint result;
    if (data == NULL || length < 0) return RESULT_ERROR;
    if (length > (*env)->GetArrayLength(env, data)) length = (*env)->GetArrayLength(env, data);
    if (length == 0) return RESULT_ZERO_LENGTH;
    pthread_mutex_lock(&lock);
    if (rxLen + length > RX_CAPACITY) {
        result = RESULT_ERROR;
    } else {
        (*env)->GetByteArrayRegion(env, data, 0, length, (jbyte *) rx + rxLen);
        rxLen += length;
        result = front_frame() >= 0 ? RESULT_PENDING : RESULT_SUCCESS;
    }
    pthread_mutex_unlock(&lock);
    return result;
}

JNI(jint, GetRXMessage)(JNIEnv *env, jclass cls, jbyteArray message, jintArray messageLen, jbyteArray type) {
    jint result, capacity, len;
    if (message == NULL || messageLen == NULL || type == NULL
            || (*env)->GetArrayLength(env, messageLen) < 1 || (*env)->GetArrayLength(env, type) < 1) return RESULT_ERROR;
    (*env)->GetIntArrayRegion(env, messageLen, 0, 1, &capacity);
    if (capacity > (*env)->GetArrayLength(env, message)) capacity = (*env)->GetArrayLength(env, message);
    pthread_mutex_lock(&lock);
    len = front_frame();
    if (len < 0) {
        result = RESULT_EMPTY;
    } else if (len > capacity) {
        drop_rx(HEADER_LEN + len + 1);
        result = RESULT_ERROR;
    } else {
        jbyte t = (jbyte) rx[1];
        (*env)->SetByteArrayRegion(env, message, 0, len, (jbyte *) rx + HEADER_LEN);
        (*env)->SetIntArrayRegion(env, messageLen, 0, 1, &len);
        (*env)->SetByteArrayRegion(env, type, 0, 1, &t);
        drop_rx(HEADER_LEN + len + 1);
        result = RESULT_SUCCESS;
    }
    pthread_mutex_unlock(&lock);
    return result;
}

JNI(jint, AddTXMessage)(JNIEnv *env, jclass cls, jbyteArray data, jint length, jint type) {
    jint result;
    int k, sum;
    if (length < 0 || length > MAX_PAYLOAD || (length > 0 && (data == NULL || length > (*env)->GetArrayLength(env, data)))) return RESULT_ERROR;
    pthread_mutex_lock(&lock);
    if (txLen + HEADER_LEN + length + 1 > TX_CAPACITY) {
        result = RESULT_ERROR;
    } else {
        unsigned char *f = tx + txLen;
        f[0] = FRAME_START;
        f[1] = (unsigned char) type;
        f[2] = (unsigned char) (length & 0xFF);
        f[3] = (unsigned char) (length >> 8);
        if (length > 0) (*env)->GetByteArrayRegion(env, data, 0, length, (jbyte *) f + HEADER_LEN);
        sum = f[1] + f[2] + f[3];
        for (k = 0; k < length; k++) sum += f[HEADER_LEN + k];
        f[HEADER_LEN + length] = (unsigned char) (sum & 0xFF);
        txLen += HEADER_LEN + length + 1;
        result = RESULT_SUCCESS;
    }
    pthread_mutex_unlock(&lock);
    return result;
}

JNI(jint, GetTXData)(JNIEnv *env, jclass cls, jbyteArray packet, jintArray xferLen) {
    jint result, max, n;
    if (packet == NULL || xferLen == NULL || (*env)->GetArrayLength(env, xferLen) < 1) return RESULT_ERROR;
    (*env)->GetIntArrayRegion(env, xferLen, 0, 1, &max);
    if (max > (*env)->GetArrayLength(env, packet)) max = (*env)->GetArrayLength(env, packet);
    pthread_mutex_lock(&lock);
    if (txLen == 0) {
        n = 0;
        result = RESULT_EMPTY;
    } else if (max <= 0) {
        n = 0;
        result = RESULT_ZERO_LENGTH;
    } else {
        n = txLen < max ? txLen : max;
        (*env)->SetByteArrayRegion(env, packet, 0, n, (jbyte *) tx);
        memmove(tx, tx + n, txLen - n);
        txLen -= n;
        result = RESULT_SUCCESS;
    }
    pthread_mutex_unlock(&lock);
    (*env)->SetIntArrayRegion(env, xferLen, 0, 1, &n);
    return result;
}

JNI(jobject, GetHelloPojo)(JNIEnv *env, jclass cls, jbyteArray message) {
    jbyte b[20];
    jint v[5];
    int n = read_array(env, message, b, 20), k;
    for (k = 0; k < 5; k++) v[k] = get_i32(b, 4 * k, n);
    return new_object(env, "za/co/calvozo/journeyorganizer/jni/models/TPRecordHello", "(IIIII)V", v, 5);
}

JNI(jobject, GetParameterRequestPojo)(JNIEnv *env, jclass cls, jbyteArray message) {
    jbyte b[8];
    jint v[2];
    int n = read_array(env, message, b, 8);
    v[0] = get_i32(b, 0, n);
    v[1] = get_i32(b, 4, n);
    return new_object(env, "za/co/calvozo/journeyorganizer/jni/models/TPRecordParameterRequest", "(II)V", v, 2);
}

JNI(jobject, GetDownloadStartPojo)(JNIEnv *env, jclass cls, jbyteArray message) {
    jbyte b[5];
    jint v[2];
    int n = read_array(env, message, b, 5);
    v[0] = get_u(b, 0, 1, n);
    v[1] = get_i32(b, 1, n);
    return new_object(env, "za/co/calvozo/journeyorganizer/jni/models/TPRecordDownloadStart", "(II)V", v, 2);
}

JNI(jobject, GetDownloadRequestPojo)(JNIEnv *env, jclass cls, jbyteArray message) {
    jbyte b[8];
    jint v[2];
    int n = read_array(env, message, b, 8);
    v[0] = get_i32(b, 0, n);
    v[1] = get_i32(b, 4, n);
    return new_object(env, "za/co/calvozo/journeyorganizer/jni/models/TPRecordDownloadRequest", "(II)V", v, 2);
}

JNI(jobject, GetTelemetryPojo)(JNIEnv *env, jclass cls, jbyteArray message) {
    jbyte b[RECORD_LEN];
    int n = read_array(env, message, b, RECORD_LEN);
    return telemetry(env, b, 0, n);
}

JNI(jobjectArray, GetBatchTelemetryArray)(JNIEnv *env, jclass cls, jbyteArray message) {
    jbyte b[MAX_PAYLOAD];
    int n = read_array(env, message, b, MAX_PAYLOAD), count, k;
    jclass c = (*env)->FindClass(env, TELEMETRY_CLASS);
    jobjectArray out;
    if (c == NULL) return NULL;
    count = n > 0 ? (unsigned char) b[0] : 0;
    if (1 + count * RECORD_LEN > n) count = (n - 1) / RECORD_LEN;
    if (count < 0) count = 0;
    out = (*env)->NewObjectArray(env, count, c, NULL);
    for (k = 0; out != NULL && k < count; k++) {
        jobject r = telemetry(env, b, 1 + k * RECORD_LEN, n);
        (*env)->SetObjectArrayElement(env, out, k, r);
        (*env)->DeleteLocalRef(env, r);
    }
    return out;
}

static int array_size(JNIEnv *env, jbyteArray a) {
    return a == NULL ? 0 : (*env)->GetArrayLength(env, a);
}

static void write_back(JNIEnv *env, jbyteArray a, const jbyte *b, int used) {
    int size = array_size(env, a);
    (*env)->SetByteArrayRegion(env, a, 0, used < size ? used : size, b);
}

JNI(void, CreateHelloResponseMessage)(JNIEnv *env, jclass cls, jbyteArray message, jint fw, jint aid, jint param, jint globalParam) {
    jbyte b[16];
    int at = 0;
    at = put(b, at, 4, fw, 16);
    at = put(b, at, 4, aid, 16);
    at = put(b, at, 4, param, 16);
    at = put(b, at, 4, globalParam, 16);
    write_back(env, message, b, at);
}

JNI(void, CreateParameterResponseMessage)(JNIEnv *env, jclass cls, jbyteArray message,
        jint paramVersion, jint globalParamVersion, jint vehicleIndex, jint startSpeed, jint startDistance,
        jint sampleMillis, jint noFixTimeout, jint headingDelta, jint speedDelta, jint distanceDelta,
        jint timeDelta, jint aidingThreshold, jint usbControlMode, jint usbLimitSelect, jint batchSize,
        jint accThreshold) {
    jbyte b[37];
    int at = 0;
    at = put(b, at, 4, paramVersion, 37);
    at = put(b, at, 4, globalParamVersion, 37);
    at = put(b, at, 1, vehicleIndex, 37);
    at = put(b, at, 2, startSpeed, 37);
    at = put(b, at, 2, startDistance, 37);
    at = put(b, at, 4, sampleMillis, 37);
    at = put(b, at, 4, noFixTimeout, 37);
    at = put(b, at, 2, headingDelta, 37);
    at = put(b, at, 2, speedDelta, 37);
    at = put(b, at, 2, distanceDelta, 37);
    at = put(b, at, 2, timeDelta, 37);
    at = put(b, at, 2, aidingThreshold, 37);
    at = put(b, at, 1, usbControlMode, 37);
    at = put(b, at, 1, usbLimitSelect, 37);
    at = put(b, at, 2, batchSize, 37);
    at = put(b, at, 2, accThreshold, 37);
    write_back(env, message, b, at);
}

JNI(void, CreateTelemetryAckMessage)(JNIEnv *env, jclass cls, jbyteArray message, jint epoch) {
    jbyte b[4];
    put(b, 0, 4, epoch, 4);
    write_back(env, message, b, 4);
}

JNI(void, CreateDownloadStartResponseMessage)(JNIEnv *env, jclass cls, jbyteArray message, jint version, jint length, jint checksum) {
    jbyte b[10];
    int at = 0;
    at = put(b, at, 4, version, 10);
    at = put(b, at, 4, length, 10);
    at = put(b, at, 2, checksum, 10);
    write_back(env, message, b, at);
}
