/*
 * Stand-in for the solver's native library: tells the C bridge (stubs/native/bridge.c) which
 * Java method stands in for each native method of privelix.Env and privelix.Task.
 */
package privelix.stub;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public final class Bridge {
    private Bridge() {}

    /** The classes whose static methods stand in for the native methods, searched in this order. */
    private static final String[] STANDINS = {
        "privelix.stub.EnvNatives", "privelix.stub.TaskNatives", "privelix.stub.ConicNatives",
        "privelix.stub.SolutionNatives", "privelix.stub.BasisNatives", "privelix.stub.FileNatives",
        "privelix.stub.RemoteNatives"
    };

    /** A class by name, loaded and not initialized. */
    public static Class<?> find(String name) throws ClassNotFoundException {
        return Class.forName(name.replace('/', '.'), false, Bridge.class.getClassLoader());
    }

    /**
     * One entry per native method that has a stand-in, Env's first:
     * "nativeclass name descriptor standinclass standindescriptor static", class names in the
     * slashed form. The stand-in takes the receiver first when the native method is not static.
     */
    public static String[] natives() throws ClassNotFoundException {
        ArrayList<Method> standins = new ArrayList<>();
        for (String s : STANDINS) {
            try {
                for (Method m : find(s).getDeclaredMethods())
                    if (Modifier.isStatic(m.getModifiers()) && Modifier.isPublic(m.getModifiers())) standins.add(m);
            } catch (ClassNotFoundException e) { }
        }
        ArrayList<String> out = new ArrayList<>();
        for (String cn : new String[] { "privelix.Env", "privelix.Task" }) {
            Class<?> c = find(cn);
            for (Method m : c.getDeclaredMethods()) {
                if (!Modifier.isNative(m.getModifiers())) continue;
                boolean isstatic = Modifier.isStatic(m.getModifiers());
                String desc = desc(m.getParameterTypes(), m.getReturnType());
                String want = isstatic ? desc : "(" + sig(c) + desc.substring(1);
                for (Method s : standins) {
                    if (s.getName().equals(m.getName()) && desc(s.getParameterTypes(), s.getReturnType()).equals(want)) {
                        out.add(slash(c) + " " + m.getName() + " " + desc + " " + slash(s.getDeclaringClass()) + " " + want + " " + (isstatic ? 1 : 0));
                        break;
                    }
                }
            }
        }
        return out.toArray(new String[0]);
    }

    private static String slash(Class<?> c) { return c.getName().replace('.', '/'); }

    private static String desc(Class<?>[] params, Class<?> ret) {
        StringBuilder b = new StringBuilder("(");
        for (Class<?> p : params) b.append(sig(p));
        return b.append(')').append(sig(ret)).toString();
    }

    private static String sig(Class<?> c) {
        if (c.isArray()) return "[" + sig(c.getComponentType());
        if (c == void.class) return "V";
        if (c == boolean.class) return "Z";
        if (c == byte.class) return "B";
        if (c == char.class) return "C";
        if (c == short.class) return "S";
        if (c == int.class) return "I";
        if (c == long.class) return "J";
        if (c == float.class) return "F";
        if (c == double.class) return "D";
        return "L" + slash(c) + ";";
    }
}
