package com.belbevo.dinggong.view.model;

import java.util.List;

/**
 * 分段path
 */
public class DingoNaviStep {
    /**
     * Links in the order the source step lists them.
     */
    private List<DingoNaviLink> naviLinks;

    public List<DingoNaviLink> getNaviLinks() {
        return naviLinks;
    }

    public void setNaviLinks(List<DingoNaviLink> naviLinks) {
        this.naviLinks = naviLinks;
    }
}
