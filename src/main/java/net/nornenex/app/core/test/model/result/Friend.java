/*
 * Sample link object pairing a relationship label with the UserResult it points to, which lets a
 * UserResult nest other users for JSON tests.
 */
package net.nornenex.app.core.test.model.result;

public class Friend {
    private String relationship;

    private UserResult userResult;

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public UserResult getUserResult() {
        return userResult;
    }

    public void setUserResult(UserResult userResult) {
        this.userResult = userResult;
    }
}
