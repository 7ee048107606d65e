/*
 * Instrumentation tests for UserDAO that share data through the event database. The first test
 * inserts two users, and later tests read, count, update and delete them. The number prefixes make
 * the methods sort in that sequence by name, and the expected counts assume test5's extra row is
 * added after test3 and before test9.
 */
package net.nornenex.app.event.test;

import android.test.AndroidTestCase;

import net.nornenex.app.core.utils.ConfigureLog4J;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.service.dao.UserDAO;

import org.apache.log4j.Logger;

/**
 * Data Access Object 数据访问对象 测试。</br>
 * 
 *
 */
public class UserDAOTest extends AndroidTestCase
{
    
    private static final Logger logger = Logger.getLogger(UserDAOTest.class);
    
    public void test1SaveAndGet()
    {
        UserDAO dao = new UserDAO(getContext());
        
        // Log4J is configured only in this test, before its first logger call.
        ConfigureLog4J.configure(getContext());
        logger.debug("testSaveAndGet 开始" + getContext());
        
        User user = new User();
        user.setUserID("10000000");
        user.setUserName("我要回火星了");
        user.setAutoLogin(true);
        user.setCurrUser(false);
        
        //保存
        dao.insert(user);
        
        // The same User object is reused. Its ID and name are changed and it is inserted again as
        // a second row, so from here on it describes user 10000001.
        user.setUserID("10000001");
        user.setUserName("我xxx");
        dao.insert(user);
        
        // Reads back the second user, so the assertions compare the name "我xxx" and the flags both
        // inserts shared.
        User savedUser = dao.get(user.getUserID());
        
        assertEquals(savedUser.getUserName(), user.getUserName());
        assertEquals(savedUser.getAutoLogin(), user.getAutoLogin());
        assertEquals(savedUser.getCurrUser(), user.getCurrUser());
        
        logger.debug("testSaveAndGet 结束" + getContext());
    }
    
    public void test2QueryUserName()
    {
        logger.debug("testQueryUserName 开始" + getContext());
        UserDAO dao = new UserDAO(getContext());
        
        User user = dao.getByUserName("我要回火星了");
        // Expects the first inserted user, whose name the second insert did not reuse.
        assertEquals(user.getUserID(), "10000000");
        assertEquals(user.getCurrUser(), Boolean.FALSE);
        
        logger.debug("testSaveAndGet 结束" + getContext());
    }
    
    public void test3QueryAll()
    {
        logger.debug("testQueryAll 开始" + getContext());
        UserDAO dao = new UserDAO(getContext());
        // Exactly two users are expected here, which holds only while test5's row has not yet been
        // added.
        assertEquals(dao.find().size(), 2);
        logger.debug("testSaveAndGet 结束" + getContext());
    }
    
    public void test4Update()
    {
        logger.debug("test4Update 开始" + getContext());
        UserDAO dao = new UserDAO(getContext());
        // The ID is passed as an int here and as a string elsewhere; the test expects get to find
        // the same user either way.
        User user = dao.get(10000001);
        user.setUserName("xxxxxxxxxxxxxxx");
        
        dao.update(user);
        
        assertEquals(dao.get(10000001).getUserName(), "xxxxxxxxxxxxxxx");
        
        logger.debug("test4Update 结束" + getContext());
    }
    
    public void test5SaveWithoutUserID()
    {
        logger.debug("test5SaveWithoutUserID 开始" + getContext());
        
        UserDAO dao = new UserDAO(getContext());
        User user = new User();
        user.setUserName("test没有用户ID,能否save");
        user.setAutoLogin(true);
        user.setCurrUser(false);
        
        // No user ID is set. The assertion checks that the row is still saved and can be found by
        // its name.
        dao.insert(user);
        
        assertNotNull(dao.getByUserName(user.getUserName()));
        
        logger.debug("test5SaveWithoutUserID 结束" + getContext());
    }
    
    public void test9Delete()
    {
        logger.debug("test4Delete 开始" + getContext());
        UserDAO dao = new UserDAO(getContext());
        
        // After 10000000 is removed, the count is expected to stay at 2: user 10000001 and the row
        // added by test5 remain.
        dao.delete("10000000");
        
        assertEquals(2, dao.find().size());
        logger.debug("testSaveAndGet 结束" + getContext());
    }
}
