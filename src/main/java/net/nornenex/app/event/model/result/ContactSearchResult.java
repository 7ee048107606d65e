/*
 * Response wrapper for a contact search; data holds the matched ContactMembers, the same type that
 * is listed under each ContactEvent.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.event.model.ContactMembers;

/**
 * 联系人搜索结果
 */
public class ContactSearchResult extends BaseResult {

    private List<ContactMembers> data;

    public List<ContactMembers> getData() {
        return data;
    }

    public void setData(List<ContactMembers> data) {
        this.data = data;
    }
}
