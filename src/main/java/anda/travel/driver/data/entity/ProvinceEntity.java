/*
 * A province name with the names of its cities, as plain strings.
 */
package anda.travel.driver.data.entity;

import java.util.List;

/**
 * 开户行所在的省与其城市
 */
public class ProvinceEntity {
    public String name;
    public List<String> cities;
}
