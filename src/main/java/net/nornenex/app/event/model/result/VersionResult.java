/*
 * Response wrapper whose data holds a single Version object rather than a list.
 */
package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 版本检查结果
 */
public class VersionResult extends BaseResult {

    private Version data;

    public Version getData() {
        return data;
    }

    public void setData(Version data) {
        this.data = data;
    }
}
