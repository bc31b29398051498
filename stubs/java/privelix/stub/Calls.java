/*
 * Stand-in for the solver's native library: the registry of native tasks and environments, and
 * the calls that the native side makes back into Java (stream output, progress during a solve).
 */
package privelix.stub;

import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Calls {
    private Calls() {}

    private static final AtomicLong next = new AtomicLong(1);
    private static final ConcurrentHashMap<Long, TaskData> tasks = new ConcurrentHashMap<>();

    /** Registers a task and gives its handle. */
    public static long add(TaskData t) { long h = next.getAndIncrement(); tasks.put(h, t); return h; }
    public static void remove(long h) { tasks.remove(h); }

    /** The task behind a handle; a released or unknown handle fails with err_null_task. */
    public static TaskData task(long h) {
        TaskData t = tasks.get(h);
        if (t == null) throw new privelix.Error(privelix.rescode.err_null_task, "No task for this handle");
        return t;
    }

    /** Hands text to the stream_func of a Task or Env object, and to the file linked to the stream. */
    public static void stream(Object owner, boolean attached, String file, int which, String msg) {
        if (file != null) {
            try (FileWriter w = new FileWriter(file, true)) { w.write(msg); } catch (IOException e) { }
        }
        if (owner != null && attached) {
            invoke(owner, "stream_func", new Class<?>[] { int.class, String.class }, which, msg);
        }
    }

    /** Writes text to one stream of a task. */
    public static void stream(TaskData t, int which, String msg) {
        stream(t.owner, t.streamattached[which], t.streamfile[which], which, msg);
    }

    /** Calls the task's progress_func while its progress hook is attached; true asks to stop. */
    public static boolean progress(TaskData t, int code, double[] dinf, int[] iinf, long[] liinf, double[] itgsol) {
        if (t.owner == null || !t.progressattached) return false;
        Object r = invoke(t.owner, "progress_func",
                new Class<?>[] { int.class, double[].class, int[].class, long[].class, double[].class },
                code, dinf, iinf, liinf, itgsol);
        return r != null && ((Integer) r) != 0;
    }

    private static Object invoke(Object owner, String name, Class<?>[] types, Object... args) {
        try {
            Method m = owner.getClass().getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m.invoke(owner, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException) throw (RuntimeException) c;
            if (c instanceof java.lang.Error) throw (java.lang.Error) c;
            throw new RuntimeException(c);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
