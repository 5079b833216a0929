/*
 * Immutable tile value holding a numeric id, an icon int, a name and a tag, all fixed at
 * construction; tag is read through its field.
 */
package com.renlerel.model;

/**
 * One tile of the home grid.
 */
public class HomeTabBean {
    public final int id;
    public final int icon;
    public final String name;
    public final String tag;

    public HomeTabBean(int id, int icon, String name, String tag) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
