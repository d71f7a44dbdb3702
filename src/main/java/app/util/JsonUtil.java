/*
 * Parses a JSON string into an instance of a given class with Gson, returning null instead of
 * throwing when the input is null or has a syntax error.
 */
package app.util;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class JsonUtil {

    /**
     * Deserializes a json string into an object of the given class
     *
     * @param json Json String
     * @param t Class of the object to create
     * @return the parsed object, or null if the string is null or not valid json
     */
    public static <T> T fromJson(String json, Class<T> t) {
        if (json == null)
            return null;

        T objectFromJson = null;
        try {
            // The type handed to Gson has t as both its raw type and its single type argument.
            objectFromJson = new com.google.gson.Gson().
                    fromJson(json, new ParameterizedTypeImpl<T>(t));
        }
        catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return objectFromJson;
    }

    /**
     * Minimal ParameterizedType around one class; its null owner type makes it a top-level type.
     */
    public static class ParameterizedTypeImpl<T> implements ParameterizedType {

        public ParameterizedTypeImpl(Class<T> clazz) {
            raw = clazz;
        }

        private Class<T> raw;

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{raw};
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }

}
