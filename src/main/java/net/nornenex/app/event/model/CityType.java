package net.nornenex.app.event.model;

/**
 * 城市类型（按名称保存到数据库）
 */
public enum CityType {
    // 当前定位城市
    LOCATION,
    // 热门城市
    HOT,
    // 普通城市
    NORMAL
}
