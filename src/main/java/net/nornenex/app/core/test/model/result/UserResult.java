/*
 * Sample response model extending BaseResult with name, sex, age and a list of Friend entries.
 * These form a recursive user graph used in JSON round-trip tests.
 */
package net.nornenex.app.core.test.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;

public class UserResult extends BaseResult {
    private String name;

    private String sex;

    private int age;

    public List<Friend> getData() {
        return data;
    }

    public void setData(List<Friend> data) {
        this.data = data;
    }

    private List<Friend> data;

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

    @Override
    public String toString() {
        // Concatenates the fields with no separators. For example, name xx3, age 0 and sex null
        // give "xx30null", followed by the list's own text.
        return name + age + sex + data;
    }
}
