package net.nornenex.app.event.view.activity.widget;

/**
 * 下拉刷新监听接口
 */
public interface SearchBarListView$OnRefreshListener {
    /**
     * Called from the touch handler on release past the threshold. The implementer must finish
     * with onRefreshComplete.
     */
    public void onRefresh();
}
