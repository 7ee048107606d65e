/*
 * Runs EventService against event data: search, event details, overview, members, topics,
 * evaluations, applying and leaving, and reading and saving a user's extra info for an event.
 * Every test configures log4j, creates a fresh EventService on the test context and fills a param
 * object. It then asserts that the result reports success. The paged calls also compare the
 * returned list size with the page size, and the extra-info read logs one field of the returned
 * data.
 */
package net.nornenex.app.event.test.service;

import android.test.AndroidTestCase;

import net.nornenex.app.core.utils.ConfigureLog4J;
import net.nornenex.app.event.model.param.EventAplyParam;
import net.nornenex.app.event.model.param.EventExitParam;
import net.nornenex.app.event.model.param.GetEvaluateParam;
import net.nornenex.app.event.model.param.GetEventInfoParam;
import net.nornenex.app.event.model.param.GetMemberParam;
import net.nornenex.app.event.model.param.GetOverlayParam;
import net.nornenex.app.event.model.param.GetTopicParam;
import net.nornenex.app.event.model.param.GetUserExtraInfoParam;
import net.nornenex.app.event.model.param.SearchParam;
import net.nornenex.app.event.model.param.UserExtraInfoParam;
import net.nornenex.app.event.model.result.EventEvaluateResult;
import net.nornenex.app.event.model.result.EventMemberResult;
import net.nornenex.app.event.model.result.EventResult;
import net.nornenex.app.event.model.result.EventTopicResult;
import net.nornenex.app.event.model.result.EventUserInfoResult;
import net.nornenex.app.event.service.EventService;

import org.apache.log4j.Logger;

public class EventServiceTest extends AndroidTestCase
{
    private final static Logger logger = Logger
            .getLogger(EventServiceTest.class);

    public void testSearch()
    {
        ConfigureLog4J.configure(getContext());
        EventService service = new EventService(getContext());

        SearchParam param = new SearchParam();
        // Search filters by city ID, destination text and a date range given as year-month-day
        // strings, plus the asking user and the page to return.
        param.setCityID(440300);
        param.setDest("泰国");
        param.setStartDate("2011-08-12");
        param.setEndDate("2012-08-17");
        param.setUserID(3);
        param.setPageNo(1);
        param.setPageSize(10);

        EventResult data = service.search(param);
        assertEquals(true, data.isSuccess());
        // With pageSize 10, a total of 10 or more demands a full page of 10 items, while a total
        // of 7 demands exactly 7.
        if (data.getTotal() >= param.getPageSize())
        {
            assertEquals(param.getPageSize(), data.getData().size());
        }
        else
        {
            assertEquals(data.getTotal(), data.getData().size());
        }
        logger.debug("testSearch: " + data.isSuccess());
    }

    /**
     * 测试获取活动相情
     */
    public void testGetEventInfo()
    {
        ConfigureLog4J.configure(getContext());
        EventService service = new EventService(getContext());

        GetEventInfoParam param = new GetEventInfoParam();
        param.setEventID(519770);

        // Only the success flag is checked; the event payload is not inspected.
        assertEquals(true, service.getEventInfo(param).isSuccess());
    }

    /**
     * 测试获取活动概览
     */
    public void testGetEventOverlay()
    {
        ConfigureLog4J.configure(getContext());
        EventService service = new EventService(getContext());

        GetOverlayParam param = new GetOverlayParam();
        param.setEventID(519770);
        param.setUserID(3);

        assertEquals(true, service.getEventOverlay(param).isSuccess());
    }

    /**
     * 测试获取活动成员
     */
    public void testGetEventMember()
    {
        ConfigureLog4J.configure(getContext());
        EventService service = new EventService(getContext());

        GetMemberParam param = new GetMemberParam();
        param.setEventID(519770);
        param.setUserID(3);
        param.setPageNo(1);
        param.setPageSize(10);

        EventMemberResult rslt = service.getEventMember(param);
        assertEquals(true, rslt.isSuccess());
        // Members sit one level deeper than in the other paged results: getData() returns a
        // holder, and its getMembers() list is the one counted.
        if (rslt.getTotal() >= param.getPageSize())
        {
            assertEquals(param.getPageSize(), rslt.getData().getMembers()
                    .size());
        }
        else
        {
            assertEquals(rslt.getTotal(), rslt.getData().getMembers().size());
        }
    }

    /**
     * 测试获取活动话题
     */
    public void testGetEventTopic()
    {
        ConfigureLog4J.configure(getContext());
        EventService service = new EventService(getContext());

        GetTopicParam param = new GetTopicParam();
        param.setEventID(519770);
        param.setPageNo(1);
        param.setPageSize(10);

        EventTopicResult rslt = service.getEventTopic(param);
        assertEquals(true, rslt.isSuccess());
        // Same paging rule as testSearch, applied to the topic list on page 1.
        if (rslt.getTotal() >= param.getPageSize())
        {
            assertEquals(param.getPageSize(), rslt.getData().size());
        }
        else
        {
            assertEquals(rslt.getTotal(), rslt.getData().size());
        }
    }

    /**
     * 测试获取评价
     */
    public void testGetEvaluate()
    {
        ConfigureLog4J.configure(getContext());
        EventService service = new EventService(getContext());

        GetEvaluateParam param = new GetEvaluateParam();
        param.setEventID(891966);
        param.setPageNo(1);
        param.setPageSize(10);

        // Evaluations are read for event 891966, the event the extra-info read also uses, rather
        // than 519770.
        EventEvaluateResult rslt = service.getEvaluate(param);
        assertEquals(true, rslt.isSuccess());
        if (rslt.getTotal() >= param.getPageSize())
        {
            assertEquals(param.getPageSize(), rslt.getData().size());
        }
        else
        {
            assertEquals(rslt.getTotal(), rslt.getData().size());
        }
    }

    public void testEventApply()
    {
        ConfigureLog4J.configure(getContext());
        EventService service = new EventService(getContext());

        EventAplyParam param = new EventAplyParam();
        param.setEventID(89196622);
        param.setUserID(51);
        param.setRemark("sxx");

        // testExitEvent uses the same event and user IDs as this test.
        assertEquals(true, service.apply(param).isSuccess());
    }

    public void testExitEvent()
    {
        ConfigureLog4J.configure(getContext());
        EventService service = new EventService(getContext());

        EventExitParam param = new EventExitParam();
        param.setEventID(89196622);
        param.setUserID(51);

        // Only the success flag of leaving is asserted.
        assertEquals(true, service.exit(param).isSuccess());
    }

    /**
     * 获取用户额外的信息
     */
    public void testGetUserInfo4Event()
    {
        ConfigureLog4J.configure(getContext());
        EventService service = new EventService(getContext());

        GetUserExtraInfoParam param = new GetUserExtraInfoParam();
        param.setEventID(891966);
        param.setUserID(3);

        EventUserInfoResult rslt = service.getUserInfo4Event(param);
        assertEquals(true, rslt.isSuccess());

        // getData() must be non-null after a successful call, or this logging line throws a
        // NullPointerException.
        logger.debug(rslt.getData().getContactTel());
    }

    /**
     * 保存用户的额外的信息
     */
    public void testEditUserInfo4Event()
    {
        ConfigureLog4J.configure(getContext());
        EventService service = new EventService(getContext());

        // Fills every extra-info field: contact name and phone, insurance name and number, mobile
        // and real name.
        UserExtraInfoParam param = new UserExtraInfoParam();
        param.setEventID(89196622);
        param.setUserID(3);
        param.setContactName("xxx");
        param.setContactTel("1378xcccccc33");
        param.setInsuranceName("xxx保险");
        param.setInsuranceNumber("5489465465XX");
        param.setMobile("18856465146546");
        param.setRealName("肋骨x");

        // Only the success flag of the save is checked; the stored values are not read back.
        assertEquals(true, service.editUserInfo4Event(param).isSuccess());
    }
}
