/*
 * Sample request parameter with name, sex and age used by CoreTest. It inherits from BaseParam the
 * toJsonStr call the test uses to print it as JSON.
 */
package net.nornenex.app.core.test.model.param;

import net.nornenex.app.core.model.param.BaseParam;

public class UserParam extends BaseParam {
    private String name;

    private String sex;

    private int age;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
