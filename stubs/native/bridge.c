/*
 * Stand-in for the solver's native library: the JNI bridge. From JNI_OnLoad it binds every
 * native method of privelix.Env and privelix.Task that has a stand-in (the list comes from
 * privelix.stub.Bridge.natives) to a libffi closure that calls the static Java method of the
 * same name, with the receiver first when the native method is not static.
 */
#include <jni.h>
#include <ffi.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    ffi_cif cif;
    jclass target;
    jmethodID mid;
    int isstatic, nargs;
    char ret, *args;
} bound_t;

static ffi_type *ffitype(char c) {
    switch (c) {
    case 'Z': return &ffi_type_uint8;
    case 'B': return &ffi_type_sint8;
    case 'C': return &ffi_type_uint16;
    case 'S': return &ffi_type_sint16;
    case 'I': return &ffi_type_sint32;
    case 'J': return &ffi_type_sint64;
    case 'F': return &ffi_type_float;
    case 'D': return &ffi_type_double;
    case 'V': return &ffi_type_void;
    default:  return &ffi_type_pointer;
    }
}

/* One letter per parameter of a JNI descriptor; arrays and objects become 'L'. Returns the count. */
static int letters(const char *desc, char *out, char *ret) {
    int n = 0;
    const char *p = desc + 1;
    while (*p != ')') {
        char c = *p;
        while (*p == '[') p++;
        if (*p == 'L') p = strchr(p, ';');
        out[n++] = (c == '[') ? 'L' : c;
        p++;
    }
    *ret = (p[1] == '[') ? 'L' : p[1];
    return n;
}

static void handler(ffi_cif *cif, void *ret, void **args, void *user) {
    bound_t *b = user;
    JNIEnv *env = *(JNIEnv **)args[0];
    jvalue v[b->nargs + 1];
    int k = 0;
    (void)cif;
    if (!b->isstatic) v[k++].l = *(jobject *)args[1];
    for (int i = 0; i < b->nargs; i++) {
        void *a = args[i + 2];
        switch (b->args[i]) {
        case 'Z': v[k++].z = *(jboolean *)a; break;
        case 'B': v[k++].b = *(jbyte *)a; break;
        case 'C': v[k++].c = *(jchar *)a; break;
        case 'S': v[k++].s = *(jshort *)a; break;
        case 'I': v[k++].i = *(jint *)a; break;
        case 'J': v[k++].j = *(jlong *)a; break;
        case 'F': v[k++].f = *(jfloat *)a; break;
        case 'D': v[k++].d = *(jdouble *)a; break;
        default:  v[k++].l = *(jobject *)a; break;
        }
    }
    switch (b->ret) {
    case 'V': (*env)->CallStaticVoidMethodA(env, b->target, b->mid, v); break;
    case 'Z': *(ffi_arg *)ret = (*env)->CallStaticBooleanMethodA(env, b->target, b->mid, v); break;
    case 'B': *(ffi_sarg *)ret = (*env)->CallStaticByteMethodA(env, b->target, b->mid, v); break;
    case 'C': *(ffi_arg *)ret = (*env)->CallStaticCharMethodA(env, b->target, b->mid, v); break;
    case 'S': *(ffi_sarg *)ret = (*env)->CallStaticShortMethodA(env, b->target, b->mid, v); break;
    case 'I': *(ffi_sarg *)ret = (*env)->CallStaticIntMethodA(env, b->target, b->mid, v); break;
    case 'J': *(jlong *)ret = (*env)->CallStaticLongMethodA(env, b->target, b->mid, v); break;
    case 'F': *(jfloat *)ret = (*env)->CallStaticFloatMethodA(env, b->target, b->mid, v); break;
    case 'D': *(jdouble *)ret = (*env)->CallStaticDoubleMethodA(env, b->target, b->mid, v); break;
    default:  *(jobject *)ret = (*env)->CallStaticObjectMethodA(env, b->target, b->mid, v); break;
    }
}

static int bind(JNIEnv *env, jclass nc, const char *name, const char *desc, const char *tclass,
                const char *tdesc, int isstatic) {
    bound_t *b = calloc(1, sizeof(bound_t));
    size_t len = strlen(desc);
    ffi_type **types = malloc((len + 2) * sizeof(ffi_type *));
    void *code;
    ffi_closure *closure;
    JNINativeMethod m;

    jclass t = (*env)->FindClass(env, tclass);
    if (t == NULL) return -1;
    b->target = (*env)->NewGlobalRef(env, t);
    b->mid = (*env)->GetStaticMethodID(env, t, name, tdesc);
    if (b->mid == NULL) return -1;
    b->isstatic = isstatic;
    b->args = malloc(len);
    b->nargs = letters(desc, b->args, &b->ret);
    types[0] = &ffi_type_pointer;
    types[1] = &ffi_type_pointer;
    for (int i = 0; i < b->nargs; i++) types[i + 2] = ffitype(b->args[i]);
    closure = ffi_closure_alloc(sizeof(ffi_closure), &code);
    if (closure == NULL
        || ffi_prep_cif(&b->cif, FFI_DEFAULT_ABI, b->nargs + 2, ffitype(b->ret), types) != FFI_OK
        || ffi_prep_closure_loc(closure, &b->cif, handler, b, code) != FFI_OK)
        return -1;
    m.name = strdup(name);
    m.signature = strdup(desc);
    m.fnPtr = code;
    return (*env)->RegisterNatives(env, nc, &m, 1);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    jclass bridge, nc = NULL;
    jmethodID natives, find;
    jobjectArray list;
    char last[256] = "";
    (void)reserved;

    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_8) != JNI_OK) return JNI_ERR;
    bridge = (*env)->FindClass(env, "privelix/stub/Bridge");
    if (bridge == NULL) return JNI_ERR;
    natives = (*env)->GetStaticMethodID(env, bridge, "natives", "()[Ljava/lang/String;");
    find = (*env)->GetStaticMethodID(env, bridge, "find", "(Ljava/lang/String;)Ljava/lang/Class;");
    list = (jobjectArray)(*env)->CallStaticObjectMethod(env, bridge, natives);
    if (list == NULL) return JNI_ERR;

    for (jsize i = 0, n = (*env)->GetArrayLength(env, list); i < n; i++) {
        jstring s = (jstring)(*env)->GetObjectArrayElement(env, list, i);
        const char *line = (*env)->GetStringUTFChars(env, s, NULL);
        size_t len = strlen(line) + 1;
        char *cls = malloc(len), *name = malloc(len), *desc = malloc(len), *tcls = malloc(len), *tdesc = malloc(len);
        int isstatic = 0;
        sscanf(line, "%s %s %s %s %s %d", cls, name, desc, tcls, tdesc, &isstatic);
        if (strcmp(cls, last) != 0) {
            nc = (jclass)(*env)->NewGlobalRef(env, (*env)->CallStaticObjectMethod(env, bridge, find, (*env)->NewStringUTF(env, cls)));
            snprintf(last, sizeof last, "%s", cls);
        }
        if (nc == NULL || bind(env, nc, name, desc, tcls, tdesc, isstatic) != 0) {
            fprintf(stderr, "privelix stand-in: cannot bind %s.%s%s\n", cls, name, desc);
            return JNI_ERR;
        }
        (*env)->ReleaseStringUTFChars(env, s, line);
        free(cls); free(name); free(desc); free(tcls); free(tdesc);
        (*env)->DeleteLocalRef(env, s);
    }
    return JNI_VERSION_1_8;
}
