package net.nornenex.app.event.model;

/**
 * 活动缓存类型（按名称保存到数据库）
 */
public enum EventCacheType {
    // 收藏的活动
    FAVORITE,
    // 我的活动
    MYEVENT,
    // 本周活动
    THEWEEK
}
