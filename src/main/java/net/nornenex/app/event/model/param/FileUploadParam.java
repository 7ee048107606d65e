/*
 * File upload request for a user. It holds the local path of the file plus a name, a type and an
 * event type; only the first three can be read back through getters.
 */
package net.nornenex.app.event.model.param;

/**
 * 文件上传请求参数
 */
public class FileUploadParam extends UserId {

    /**
     * 本地文件路径
     */
    private String file;

    private String name;

    private String type;

    private String eventType;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
