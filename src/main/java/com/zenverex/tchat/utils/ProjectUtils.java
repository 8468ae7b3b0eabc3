package com.zenverex.tchat.utils;

import com.zenverex.tchat.bean.SetItemBean;

import java.util.List;

/**
 * 活动项目显示
 */
public class ProjectUtils {

    /**
     * Joins the project names with "、"; a null or empty list gives "".
     */
    public static String projectsForSet(List<SetItemBean> projects) {
        if (projects == null || projects.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (SetItemBean bean : projects) {
            builder.append(bean.getProjectName()).append("、");
        }
        // Drops the one trailing "、": names A and B build "A、B、" and return "A、B". A null element
        // in the list throws before this.
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * The server sends these names as one comma separated text.
     */
    public static String projectsForString(String projects) {
        // Only commas change: "A,B" gives "A、B". Null gives "", as an empty list does above.
        return projects == null ? "" : projects.replace(",", "、");
    }
}
