/*
 * Instrumentation tests for JSON conversion of the sample model classes. One builds a param and
 * logs its JSON, one serializes a nested result graph, and one parses that same shape back.
 */
package net.nornenex.app.core.test;

import android.test.AndroidTestCase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.test.model.param.UserParam;
import net.nornenex.app.core.test.model.result.Friend;
import net.nornenex.app.core.test.model.result.UserResult;
import net.nornenex.app.core.utils.JsonUtils;

public class CoreTest extends AndroidTestCase {

    public void testParam() {
        UserParam p = new UserParam();
        p.setAge(10);
        p.setName("xxxxxxxxxx");
        p.setSex("F");
        Log.d("json string", p.toJsonStr());
    }

    /**
     * Builds xx3 holding two Friend entries, which wrap xx2 and xx1 in that order. The literal
     * parsed in testResult2 has this same nested shape.
     */
    public void testResult1() {
        UserResult result = new UserResult();
        UserResult friend1 = new UserResult();
        UserResult friend2 = new UserResult();
        result.setName("xx1");
        friend1.setName("xx2");
        friend2.setName("xx3");
        Friend f1 = new Friend();
        f1.setRelationship("朋友");
        f1.setUserResult(result);
        Friend f2 = new Friend();
        f2.setRelationship("同学");
        f2.setUserResult(friend1);
        List<Friend> l = new ArrayList<Friend>();
        l.add(f2);
        l.add(f1);
        friend2.setData(l);
        Log.d("result ", JsonUtils.parseObj2Json(friend2));
    }

    /**
     * Only the top-level name and age are asserted. The nested friends are just logged through
     * UserResult.toString.
     */
    public void testResult2() {
        String json = "{\"data\":[{\"relationship\":\"同学\",\"userResult\":{\"name\":\"xx2\",\"age\":0,\"success\":false}},{\"relationship\":\"朋友\",\"userResult\":{\"name\":\"xx1\",\"age\":0,\"success\":false}}],\"name\":\"xx3\",\"age\":0,\"success\":false}";
        UserResult result = (UserResult) UserResult.jsonToObject(json, UserResult.class);
        Log.d("xxx", result.toString());
        assertEquals(result.getAge(), 0);
        assertEquals(result.getName(), "xx3");
    }
}
