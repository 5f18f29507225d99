/*
 * Two page addresses from the remote config; fastjson fills them through the setters by the JSON
 * keys priceRules and solution.
 */
package anda.travel.driver.configurl;

/**
 * 远程配置：计价规则页面与网络受限说明页面的地址
 */
public class MyConfig {

    private String priceRules;
    private String solution;

    public String getPriceRules() {
        return priceRules;
    }

    public void setPriceRules(String priceRules) {
        this.priceRules = priceRules;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }
}
