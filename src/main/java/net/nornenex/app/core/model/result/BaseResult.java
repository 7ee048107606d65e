/*
 * Base for server reply objects, holding a success flag and an error code string. jsonToObject
 * turns a reply body into an instance of the given class through JsonUtils and returns it as
 * Object, so callers cast.
 */
package net.nornenex.app.core.model.result;

import java.io.Serializable;

import net.nornenex.app.core.utils.JsonUtils;

/**
 * 接口返回结果基类
 */
public class BaseResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 请求是否成功
     */
    private boolean success;

    /**
     * 错误码，以字符串保存，与CustomException.msgMap的键一致
     */
    private String errorCode;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * There is no setter, so errorCode can only be filled by something that writes the field
     * directly.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * 将服务端返回的json转换为结果对象
     * 
     * @param json
     * @param clazz 结果类型
     * @return clazz 的实例
     */
    public static Object jsonToObject(String json, Class<?> clazz) {
        return JsonUtils.parseJson2Obj(json, clazz);
    }
}
