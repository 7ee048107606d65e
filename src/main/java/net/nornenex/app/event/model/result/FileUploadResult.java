/*
 * Upload response giving the new photo's ID and its URL. url has no setter here and is read only
 * through getUrl.
 */
package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 文件上传结果
 */
public class FileUploadResult extends BaseResult {

    private int photoID;

    private String url;

    public int getPhotoID() {
        return photoID;
    }

    public void setPhotoID(int photoID) {
        this.photoID = photoID;
    }

    public String getUrl() {
        return url;
    }
}
