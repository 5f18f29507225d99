/*
 * Turns a Retrofit response body into the call's result: the raw text is logged, parsed as a
 * RequestBean envelope and rejected with RequestError unless its return code is 10000. The data
 * string is then returned as is for String, or parsed with fastjson into the target type.
 */
package anda.travel.network.converter;

import anda.travel.network.RequestBean;
import anda.travel.network.RequestError;
import anda.travel.utils.Logger;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type type;

    FastJsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();

        Logger.info(response);

        RequestBean requestInfo = JSON.parseObject(response, RequestBean.class);
        // 10000 表示请求成功
        if (requestInfo.getReturnCode().intValue() != 10000) {
            throw new RequestError(requestInfo);
        }

        if (type == String.class) {
            return (T) requestInfo.getData();
        }

        return JSON.parseObject(requestInfo.getData(), type);
    }
}
