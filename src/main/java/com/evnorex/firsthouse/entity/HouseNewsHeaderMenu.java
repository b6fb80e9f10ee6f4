/*
 * Holds a top-level menu with an int id, text, a type string and a list of child entries. Each
 * child is a MenuSonListEntity with its own id, text and icon.
 */
package com.evnorex.firsthouse.entity;

import java.io.Serializable;
import java.util.List;

public class HouseNewsHeaderMenu {
    private int menuId;
    private String menuText;
    private String menuType;
    /**
     * menuSonList is null until setMenuSonList runs. The setter stores the given list itself, so a
     * caller who changes that list changes the menu too.
     */
    private List<MenuSonListEntity> menuSonList;

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public String getMenuText() {
        return menuText;
    }

    public void setMenuText(String menuText) {
        this.menuText = menuText;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public List<MenuSonListEntity> getMenuSonList() {
        return menuSonList;
    }

    public void setMenuSonList(List<MenuSonListEntity> menuSonList) {
        this.menuSonList = menuSonList;
    }

    /**
     * Only this nested entry is Serializable, so a single child can be written by Java
     * serialization while the outer menu cannot. Its menuId is an int that defaults to 0.
     */
    public static class MenuSonListEntity implements Serializable {
        private int menuId;
        private String menuText;
        private String menuIcon;

        public int getMenuId() {
            return menuId;
        }

        public void setMenuId(int menuId) {
            this.menuId = menuId;
        }

        public String getMenuText() {
            return menuText;
        }

        public void setMenuText(String menuText) {
            this.menuText = menuText;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public void setMenuIcon(String menuIcon) {
            this.menuIcon = menuIcon;
        }
    }
}
