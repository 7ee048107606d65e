package net.nornenex.app.event.view.activity.widget;

// 刷新事件接口
public interface BaseListView$OnRefreshListener {
    
    //松开刷新
    public void onRefresh();
}
