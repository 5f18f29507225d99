/*
 * Serializable holder for one route step, as the list of links PathUtil builds for it in SDK
 * order.
 */
package com.belbevo.dinggong.view.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分段path
 */
public class DingoNaviStep implements Serializable {
    private List<DingoNaviLink> naviLinks;

    public List<DingoNaviLink> getNaviLinks() {
        return naviLinks;
    }

    public void setNaviLinks(List<DingoNaviLink> naviLinks) {
        this.naviLinks = naviLinks;
    }
}
