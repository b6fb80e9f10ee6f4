// Stand-in for Treasure (not served): turns stored strings into objects and back.
package com.baoyz.treasure;

public interface Converter<F, T> {

    T convert(F value);

    abstract class Factory {

        public abstract <F> Converter<F, String> fromType(Class<F> type);

        public abstract <T> Converter<String, T> toType(Class<T> type);
    }
}
