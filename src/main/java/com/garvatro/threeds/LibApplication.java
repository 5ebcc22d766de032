/*
 * Gives Java callers static wrappers around natively implemented methods, each wrapper taking a
 * target object, up to four further arguments and a trailing int id. Every wrapper moves the id to
 * the front, passes the other arguments in the same order to the native method whose parameter
 * list matches, and returns that method's result when it has one. The invoke and ii families
 * overlap, since several ii overloads have the same shapes as invoke overloads and reach the same
 * native methods. The binding and event classes in this document build their state and results
 * through these wrappers, with a fixed id at each call site.
 */
package com.garvatro.threeds;

// Static entry points forwarding to native handlers; the trailing int selects the handler.
public class LibApplication {

    /**
     * Callers cast the Object result, so a result of any other type fails at that cast with a
     * ClassCastException, while null passes the cast.
     */
    public static Object invoke(Object target, int id) {
        return i(id, target);
    }

    /**
     * Overload choice is fixed at compile time: a primitive int second argument selects this
     * overload, while a boxed Integer selects invoke(Object, Object, int) instead.
     */
    public static Object invoke(Object target, int arg, int id) {
        return i(id, target, arg);
    }

    public static Object invoke(Object target, int arg, Object value, int id) {
        return i(id, target, arg, value);
    }

    /**
     * The boolean is passed through unchanged; both inflate methods in this document use this
     * shape with a literal false.
     */
    public static Object invoke(Object target, int arg, Object value, boolean flag, int id) {
        return i(id, target, arg, value, flag);
    }

    public static Object invoke(Object target, Object value, int id) {
        return i(id, target, value);
    }

    /**
     * Forwards to the separately named i_7, because an i(int, Object) that returns Object already
     * exists and Java cannot overload on return type alone.
     */
    public static void invokeVoid(Object target, int id) {
        i_7(id, target);
    }

    /**
     * Uses i_8 for the same reason as invokeVoid: i(int, Object, Object) already returns Object,
     * so a void method with those parameters needs another name.
     */
    public static void invokeVoidTwo(Object target, Object value, int id) {
        i_8(id, target, value);
    }

    /**
     * Putting the Object before the int selects the void native i(int, Object, Object, int), not
     * the Object-returning i(int, Object, int, Object).
     */
    public static void invoke(Object target, Object value, int arg, int id) {
        i(id, target, value, arg);
    }

    public static void invoke(Object target, Object value, int arg, Object other, int id) {
        i(id, target, value, arg, other);
    }

    /**
     * Has one more Object than invoke(Object, Object, int), so it reaches a different native
     * overload; the argument count and types alone decide which native method runs.
     */
    public static void invoke(Object target, Object first, Object second, int id) {
        i(id, target, first, second);
    }

    public static void invoke(Object target, Object first, Object second, Object third, int id) {
        i(id, target, first, second, third);
    }

    public static void invoke(Object target, Object first, Object second, Object third, Object fourth,
                              int id) {
        i(id, target, first, second, third, fourth);
    }

    /**
     * Reaches the same native overload as invoke(Object, int), so for a given id the two names
     * give the same result.
     */
    public static Object ii(Object target, int id) {
        return i(id, target);
    }

    public static Object ii(Object target, int arg, int id) {
        return i(id, target, arg);
    }

    public static Object ii(Object target, Object value, int id) {
        return i(id, target, value);
    }

    public static Object ii(Object target, int arg, Object value, int id) {
        return i(id, target, arg, value);
    }

    public static Object ii(Object target, int arg, Object value, boolean flag, int id) {
        return i(id, target, arg, value, flag);
    }

    public static void ii(Object target, Object first, Object second, Object third, int id) {
        i(id, target, first, second, third);
    }

    public static void ii(Object target, Object first, Object second, Object third, Object fourth,
                          int id) {
        i(id, target, first, second, third, fourth);
    }

    /**
     * Makes the same i_8 call as invokeVoidTwo.
     */
    public static void ii_3(Object target, Object value, int id) {
        i_8(id, target, value);
    }

    /**
     * From here on the methods are declared native, so Java fixes only their signatures; besides
     * the wrappers above, the binding and event classes call i(int) and i_5(int) directly.
     */
    public static native Object a(Object value);

    public static native void c(Object first, Object second, Object third, Object fourth);

    /**
     * Returns an int for the id alone; the inflate methods pass this value on as the int argument
     * of later wrapper calls.
     */
    public static native int i(int id);

    /**
     * Returns an Object for the id alone, which callers cast to the type they need, such as a
     * binding, a Map or a Date.
     */
    public static native Object i_5(int id);

    public static native Object i(int id, Object target);

    public static native Object i(int id, Object target, int arg);

    public static native Object i(int id, Object target, int arg, Object value);

    public static native Object i(int id, Object target, int arg, Object value, boolean flag);

    public static native Object i(int id, Object target, Object value);

    public static native void i_6(int id);

    public static native void i_7(int id, Object target);

    public static native void i_8(int id, Object target, Object value);

    public static native void i(int id, Object target, Object value, int arg);

    public static native void i(int id, Object target, Object value, int arg, Object other);

    public static native void i(int id, Object target, Object first, Object second);

    public static native void i(int id, Object target, Object first, Object second, Object third);

    public static native void i(int id, Object target, Object first, Object second, Object third,
                                Object fourth);

    public static native Object[] i_9(int id);

    public static native void u();
}
