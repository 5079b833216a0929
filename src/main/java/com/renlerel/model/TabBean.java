/*
 * Immutable entry holding a long id, an icon int, a name, a description and a colour kept as a
 * string. All are set once in the constructor and read through getters.
 */
package com.renlerel.model;

/**
 * One entry of the add-money choice list.
 */
public class TabBean {
    public final long id;
    public final int icon;
    public final String name;
    public final String desc;
    public final String color;

    public TabBean(long id, int icon, String name, String desc, String color) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.desc = desc;
        this.color = color;
    }

    public long getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getColor() {
        return color;
    }
}
