/*
 * Plain data holder for one list row, with getters and setters and no checks; PinyinComparator
 * reads only sortLetters when ordering rows.
 */
package com.xg.xroot.widget.sortlistview;

/**
 * One row of the sorted city list; sortLetters is its upper-case index letter or "#".
 */
public class SortModel {
    private String name;
    private String cityCode;
    private String cityName;
    /**
     * Compared by PinyinComparator, which puts "#" last.
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
