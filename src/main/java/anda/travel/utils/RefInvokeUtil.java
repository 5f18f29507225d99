/*
 * Reflection helpers that look up a class by name, then call a method or read or write a field on
 * it, statically or on a given receiver. Each one catches every exception, logs it through Logger
 * and returns null or does nothing. A null result can therefore mean either a failure or a genuine
 * null value.
 */
package anda.travel.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具类
 */

public class RefInvokeUtil {
    static {
        // Runs once when this class is first initialised and overwrites Logger.defaultTag for the
        // whole process.
        Logger.defaultTag = "RefInvokeUtil";
    }

    /**
     * 反射方法工具类
     *
     * @param className 类名
     * @param methodName 要反射的方法名字
     * @param paramTypes 参数类型
     * @param paramValues 参数值
     * @return
     */
    public static Object invokeStaticMethod(String className, String methodName, Class[] paramTypes,
                                            Object[] paramValues) {
        Object obj = null;
        try {
            Class cls = Class.forName(className);
            // 获取到要调用的方法
            Method method = cls.getMethod(methodName, paramTypes);
            // getMethod finds only public methods, inherited ones included, whose parameter types
            // match exactly; a null receiver works only for static methods, and a void method also
            // returns null.
            obj = method.invoke(null, paramValues);
        } catch (Exception e) {
            Logger.error(e);
        }
        return obj;
    }

    /**
     * 反射方法的工具类
     *
     * @param className   类名
     * @param methodName  要反射出来的方法名
     * @param receiver
     * @param paramTypes  参数类型
     * @param paramValues 参数值
     * @return
     */
    public static Object invokeMethod(String className, String methodName, Object receiver,
                                      Class[] paramTypes,
                                      Object[] paramValues) {
        Object obj = null;
        try {
            Class cls = Class.forName(className);
            Method method = cls.getMethod(methodName, paramTypes);
            // receiver must be an instance of the named class when the method is an instance
            // method.
            obj = method.invoke(receiver, paramValues);
        } catch (Exception e) {
            Logger.error(e);
        }
        return obj;
    }

    /**
     * 获取属性值的值的工具类
     *
     * @param className 类名
     * @param receiver
     * @param fieldName 属性名
     * @return
     */
    public static Object getFieldValue(String className, Object receiver, String fieldName) {
        Object obj = null;
        try {
            Class cls = Class.forName(className);
            // getDeclaredField sees fields of any access declared on this exact class, but not
            // inherited ones; setAccessible lifts the access check.
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            // Primitive field values come back boxed, for example an int as Integer.
            obj = field.get(receiver);
        } catch (Exception e) {
            Logger.error(e);
        }
        return obj;
    }

    /**
     * 获取属性的值
     *
     * @param className
     * @param fieldName
     * @return
     */
    public static Object getStaticFieldValue(String className, String fieldName) {
        Object obj = null;
        try {
            Class cls = Class.forName(className);
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            // The null receiver is ignored for static fields; for an instance field this throws,
            // and the exception is logged.
            obj = field.get(null);
        } catch (Exception e) {
            Logger.error(e);
        }
        return obj;
    }

    /**
     * 设置属性值的工具函数
     *
     * @param className
     * @param fieldName
     * @param receiver
     * @param value
     */
    public static void setFieldValue(String className, String fieldName, Object receiver,
                                     Object value) {
        try {
            Class cls = Class.forName(className);
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            // A value whose type does not fit the field throws IllegalArgumentException, which is
            // logged and swallowed.
            field.set(receiver, value);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 设置静态属性值
     *
     * @param className
     * @param fieldName
     * @param value
     */
    public static void setStaticFieldValue(String className, String fieldName, Object value) {
        try {
            Class cls = Class.forName(className);
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

}
