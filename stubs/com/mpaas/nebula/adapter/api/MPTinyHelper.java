/*
 * Stand-in for the mPaaS mini-program settings (com.mpaas.nebula.adapter.api): the loading view
 * class.
 */
package com.mpaas.nebula.adapter.api;

public class MPTinyHelper {
    private static final MPTinyHelper INSTANCE = new MPTinyHelper();

    public static MPTinyHelper getInstance() {
        return INSTANCE;
    }

    public void setLoadingViewClass(Class<? extends MPTinyBaseIntermediateLoadingView> loadingViewClass) {
        MiniProgramActivity.loadingViewClass = loadingViewClass;
    }
}
