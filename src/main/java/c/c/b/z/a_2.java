package c.c.b.z;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 *  Represents a generic type T. The type is read at runtime from the type argument of a subclass,
 *  so clients create an empty anonymous subclass to capture a generic type.
 */
public class a_2<T> {
    final Class<? super T> a;
    final Type b;
    final int c_4;

    protected a_2() {
        b = a_2.f(getClass());
        a = (Class<? super T>) $Gson$Types.getRawType(b);
        c_4 = b.hashCode();
    }

    public static <T> a_2<T> a(Class<T> type) {
        return new a_2<T>(type);
    }

    public static a_2<?> b(Type type) {
        return new a_2<Object>(type);
    }

    public static a_2<?> c(Type type) {
        return new a_2<Object>($Gson$Types.arrayOf(type));
    }

    public static a_2<?> d(Type rawType, Type... arguments) {
        return new a_2<Object>($Gson$Types.newParameterizedTypeWithOwner(null, rawType, arguments));
    }

    static Type f(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public final Class<? super T> e() {
        return a;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof a_2 && $Gson$Types.equals(b, ((a_2) o).b);
    }

    public final Type g() {
        return b;
    }

    @Override
    public final int hashCode() {
        return c_4;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(b);
    }

    a_2(Type type) {
        this.b = $Gson$Types.canonicalize(com.google.gson.internal.$Gson$Preconditions.checkNotNull(type));
        this.a = (Class<? super T>) $Gson$Types.getRawType(this.b);
        this.c_4 = this.b.hashCode();
    }
}
