package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 活动搜索结果
 */
public class SearchResult extends BaseResult {
}
