/*
 * Collects form fields through a builder and hands them out as a map.
 */
package anda.travel.network;

import java.util.HashMap;

/**
 * 表单请求参数
 */
public class RequestParams {

    private final HashMap<String, String> params;

    private RequestParams(HashMap<String, String> params) {
        this.params = params;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public static class Builder {

        private final HashMap<String, String> params = new HashMap<>();

        public Builder putParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestParams build() {
            // Copies the builder's map, so putParam calls after build leave the built params
            // unchanged; getParams still hands out the live map.
            return new RequestParams(new HashMap<>(params));
        }
    }
}
