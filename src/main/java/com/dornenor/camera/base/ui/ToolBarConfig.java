/*
 * Holds toolbar settings (title, menu resource and navigation icon) that are set through chained
 * setters, each of which returns this. updateTitle also passes the new title to an optional
 * ITitleUpdate listener so the shown text changes.
 */
package com.dornenor.camera.base.ui;

/**
 * 功能：配置toolBar
 *
 */
public class ToolBarConfig {

    private String title;
    private int menuLayout;
    private int navButton;
    private ITitleUpdate mITitleUpdate;

    public int getMenuLayout() {
        return menuLayout;
    }

    public int getNavButton() {
        return navButton;
    }

    public String getTitle() {
        return title;
    }

    public void setITitleUpdate(ITitleUpdate iTitleUpdate) {
        this.mITitleUpdate = iTitleUpdate;
    }

    /**
     * 提供设置menuLayout的接口方法
     *
     * @param menuLayout toolBar的上添加的菜单资源
     * @return ToolBarConfig本身
     */
    public ToolBarConfig setMenuLayout(int menuLayout) {
        this.menuLayout = menuLayout;
        return this;
    }


    /**
     * 提供设置导航按钮图标的接口方法
     *
     * @param navButton toolBar导航按钮的图标资源
     * @return ToolBarConfig本身
     */
    public ToolBarConfig setNavButton(int navButton) {
        this.navButton = navButton;
        return this;
    }

    /**
     * 提供设置文字标题的接口方法
     *
     * @param title 文字标题
     * @return ToolBarConfig本身
     */
    public ToolBarConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The listener, if one is set, is told first; without one, only the stored title changes.
     */
    public ToolBarConfig updateTitle(String title) {
        if (mITitleUpdate != null) {
            mITitleUpdate.updateCenterText(title);
        }

        this.title = title;
        return this;
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface ITitleUpdate {

        void updateCenterText(String text);
    }
}
