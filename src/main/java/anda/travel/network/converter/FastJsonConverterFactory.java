/*
 * Gives Retrofit a FastJson reader for every reply body.
 */
package anda.travel.network.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用 FastJsonResponseBodyConverter 解析接口返回
 */
public class FastJsonConverterFactory extends Converter.Factory {

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Serves every return type and ignores the annotations; request bodies get no converter
        // here, since the base factory's default returns null for them.
        return new FastJsonResponseBodyConverter<>(type);
    }
}
