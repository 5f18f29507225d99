/*
 * Stand-in for the mPaaS mini-program custom view registry (com.mpaas.nebula.adapter.api): the
 * view class the mini-program's <mpaas-component type="..."> creates.
 */
package com.mpaas.nebula.adapter.api;

public class MPEmbedViewHelper {
    public static void registerEmbedView(String className, String type) {
        MiniProgramActivity.EMBED_VIEWS.put(type, className);
    }
}
