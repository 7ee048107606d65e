/*
 * Checks location upload and member-location lookup through GEOService. Both tests first mark the
 * SesionModel session as logged in with user 3, the user whose position is posted. Each then
 * asserts that the service reports success for event 519770.
 */
package net.nornenex.app.event.test.service;

import android.test.AndroidTestCase;

import net.nornenex.app.core.utils.ConfigureLog4J;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.UserInfo;
import net.nornenex.app.event.service.GEOService;

import org.apache.log4j.Logger;

/**
 * LOCATION功能测试测试用例
 * 
 */
public class GeoServiceTest extends AndroidTestCase
{
    private final static Logger logger = Logger
            .getLogger(GeoServiceTest.class);

    /**
     * 测试位置上传接口
     */
    public void testPostLocationResult()
    {

        ConfigureLog4J.configure(getContext());
        GEOService service = new GEOService(getContext());
        SesionModel.getSesionModel().getData().setIsLogin(true);
        UserInfo userInfo;
        userInfo = new UserInfo();
        userInfo.setUserID(3);
        SesionModel.getSesionModel().getData().setUser(userInfo);

        // After the user and event IDs come three doubles for the position; only the success flag
        // is asserted.
        assertEquals(true, service.postLocation(3, 519770,
                59.5465899, 446.5598689, 7878.2).isSuccess());
    }

    /**
     * 测试获取活动成员位置信息
     */
    public void testGetEventMembersLocation()
    {
        ConfigureLog4J.configure(getContext());
        SesionModel.getSesionModel().getData().setIsLogin(true);
        UserInfo userInfo;
        userInfo = new UserInfo();
        userInfo.setUserID(3);
        SesionModel.getSesionModel().getData().setUser(userInfo);

        GEOService service = new GEOService(getContext());
        assertEquals(true, service
                .getEventMembersLocation(519770).isSuccess());

    }
}
