// Stand-in for Treasure (not served): hands out the app's own implementation of a @Preferences interface
// (util.UserPreferences for util.AppSettings), with a Gson converter factory (files kept as paths); without a context,
// the one handed out last.
package com.baoyz.treasure;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;

public class Treasure {

    private static final Converter.Factory converterFactory = new GsonConverterFactory();

    private static final String APP_SETTINGS = "com.evnorex.firsthouse.util.AppSettings";
    private static final String USER_PREFERENCES = "com.evnorex.firsthouse.util.UserPreferences";

    private static Object last;

    public static <T> T get(Context context, Class<T> cls) {
        // This stub serves only the one interface and throws for any other, unlike Treasure, which
        // builds an implementation for any @Preferences interface.
        if (!APP_SETTINGS.equals(cls.getName())) {
            throw new IllegalArgumentException("no implementation of " + cls.getName());
        }
        if (context == null && last != null) {
            return cls.cast(last);
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            Class<?> impl = Class.forName(USER_PREFERENCES, true, cls.getClassLoader());
            last = impl.getConstructor(Context.class, Converter.Factory.class).newInstance(appContext, converterFactory);
            return cls.cast(last);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + USER_PREFERENCES, e);
        }
    }

    private static class GsonConverterFactory extends Converter.Factory {

        private final Gson gson = new Gson();

        @Override
        public <F> Converter<F, String> fromType(Class<F> type) {
            return new Converter<F, String>() {
                @Override
                public String convert(F value) {
                    if (value instanceof File) return ((File) value).getPath();
                    return value == null ? null : gson.toJson(value);
                }
            };
        }

        @Override
        public <T> Converter<String, T> toType(final Class<T> type) {
            return new Converter<String, T>() {
                @Override
                @SuppressWarnings("unchecked")
                public T convert(String value) {
                    if (value == null) return null;
                    if (type == File.class) return (T) new File(value);
                    return gson.fromJson(value, type);
                }
            };
        }
    }
}
