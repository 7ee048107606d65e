/*
 * Gathers shared non-event operations behind one object: city lists, file uploads, notices and
 * messages, feedback, version checks, cache clearing and download records. Each method reads local
 * tables through DAOs built from the Context, forwards a parameter object to CommonAPI, or does
 * both. getCityList and getLastNotice do both: they read the DB first and write API results back.
 * The current user comes from the SesionModel singleton, and user ID 0 is used where no one is
 * logged in. No call order is needed beyond constructing the service with a Context.
 */
package net.nornenex.app.event.service;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.service.BaseService;
import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.download.DowloadElement;
import net.nornenex.app.core.utils.download.DowloadElementDAO;
import net.nornenex.app.event.model.City;
import net.nornenex.app.event.model.CityType;
import net.nornenex.app.event.model.Notice;
import net.nornenex.app.event.model.Notify;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.CheckVersionParam;
import net.nornenex.app.event.model.param.CreateMessageParam;
import net.nornenex.app.event.model.param.DeleteMessageParam;
import net.nornenex.app.event.model.param.FeedbackParam;
import net.nornenex.app.event.model.param.FileUploadParam;
import net.nornenex.app.event.model.param.GetMsgParam;
import net.nornenex.app.event.model.param.GetNoticeParam;
import net.nornenex.app.event.model.param.MarkReadParam;
import net.nornenex.app.event.model.param.OtherAppParam;
import net.nornenex.app.event.model.result.AppResult;
import net.nornenex.app.event.model.result.CityResult;
import net.nornenex.app.event.model.result.CreateMessageResult;
import net.nornenex.app.event.model.result.DeleteMessageResult;
import net.nornenex.app.event.model.result.FileUploadResult;
import net.nornenex.app.event.model.result.MessageResult;
import net.nornenex.app.event.model.result.NoticeResult;
import net.nornenex.app.event.model.result.VersionResult;
import net.nornenex.app.event.service.api.CommonAPI;
import net.nornenex.app.event.service.dao.ChatMessageDAO;
import net.nornenex.app.event.service.dao.CityDAO;
import net.nornenex.app.event.service.dao.FavoriteEventDAO;
import net.nornenex.app.event.service.dao.NoticeDAO;
import net.nornenex.app.event.service.dao.UserDAO;

public class CommonService extends BaseService {

    private CommonAPI commonAPI;
    private CityDAO cityDAO;
    private NoticeDAO noticeDAO;
    private ChatMessageDAO chatMessageDAO;
    private FavoriteEventDAO favoriteEventDAO;
    private UserDAO userDAO;
    private UserService userService;
    /**
     * Used for the CommonUtils key lookups in getAllMessageIncludMsgWhisperNotice; every DAO gets
     * the same Context in the constructor.
     */
    private Context context;
    private DowloadElementDAO dowloadElementDAO;

    /**
     * Each instance builds its own API client, DAOs and UserService, so two CommonService objects
     * share none of these helpers.
     */
    public CommonService(Context context) {
        this.context = context;
        commonAPI = new CommonAPI();
        cityDAO = new CityDAO(context);
        noticeDAO = new NoticeDAO(context);
        chatMessageDAO = new ChatMessageDAO(context);
        favoriteEventDAO = new FavoriteEventDAO(context);
        userDAO = new UserDAO(context);
        dowloadElementDAO = new DowloadElementDAO(context);
        userService = new UserService(context);
    }

    // ----------------------------------------城市相关-------------------------------------------

    public List<City> findCity(String name) {
        long start = System.currentTimeMillis();
        List<City> citys = cityDAO.getCity(name);
        long end = System.currentTimeMillis();
        return citys;
    }

    /**
     * Returns the stored cities with a type marker put before the name: LOCATION cities get '#'
     * and HOT cities '&', so 'Paris' becomes '#Paris' or '&Paris', and other types keep their
     * name. The City objects from the DAO are changed in place.
     */
    public List<City> getCityListFromDB() {
        List<City> citys = cityDAO.find();
        for (City c : citys) {
            if (c.getType() == CityType.LOCATION) {
                c.setName("#" + c.getName());
            }
            if (c.getType() == CityType.HOT) {
                c.setName("&" + c.getName());
            }
        }
        return citys;
    }

    /**
     * An empty or null table is refilled from CommonAPI through updateCities. A non-empty table is
     * turned into a CityResult unless the age check below sends the request to the API instead.
     * Either way an entry named 全国 with city ID 0 is put at index 0, so 3 cities come back as 4
     * entries.
     */
    public CityResult getCityList() throws CustomException {

        CityResult result;
        List<net.nornenex.app.event.model.result.City> cityResult = new ArrayList<>();
        List<City> cityList = cityDAO.find();

        // 先尝试从DB中拿,如果为空或已经过期,调用API获取
        if (cityList != null && cityList.size() > 0) {

            City c = cityList.get(0);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, 30);
            if (calendar.getTimeInMillis() < new Date().getTime()) {

                result = commonAPI.getCity();

                updateCities(result);

            } else {
                // Rows from the DB are wrapped in a successful CityResult, each entity converted
                // to the result type by city2CityResult.
                result = new CityResult();
                result.setSuccess(true);
                for (City entity : cityList) {
                    cityResult.add(City.city2CityResult(entity));
                }

                result.setData(cityResult);
            }

        } else {

            result = commonAPI.getCity();
            updateCities(result);
        }

        net.nornenex.app.event.model.result.City nationwide = new net.nornenex.app.event.model.result.City();
        nationwide.setCityID(0);
        nationwide.setName("全国");
        result.getData().add(0, nationwide);

        return result;
    }

    public City getCity(int id) {

        return cityDAO.get(id);
    }

    public void initCity() {
        cityDAO.init();
    }

    /**
     * 刷新DB里面的城市列表
     *
     * @param result
     */
    public void updateCities(CityResult result) {
        // The whole table is replaced only when the result carries at least one city; a null
        // result or empty data leaves the existing rows as they are instead of wiping them.
        if (result != null && result.getData() != null && result.getData().size() > 0) {
            cityDAO.deleteAll();
            for (net.nornenex.app.event.model.result.City entity : result.getData()) {
                cityDAO.insert(City.cityResult2City(entity));
            }
        }
    }

    // ----------------------------------------城市相关-------------------------------------------

    public FileUploadResult fileUpload(String picPath, String folderName) throws CustomException {

        FileUploadParam fileUploadParam = new FileUploadParam();
        fileUploadParam.setFile(picPath);

        // The upload name is the last '/'-separated segment of the path, e.g. '/sdcard/pics/a.jpg'
        // gives 'a.jpg'; a path with no slash is used whole.
        String s[] = picPath.split("/");
        String name = s[s.length - 1];
        fileUploadParam.setName(name);
        fileUploadParam.setType(folderName);
        // Uploads made while no one is logged in are sent with user ID 0.
        fileUploadParam.setUserID(SesionModel.getSesionModel().getData()
                .getIsLogin() ? SesionModel.getSesionModel().getData()
                .getUser().getUserID() : 0);

        return commonAPI.uploadFile(fileUploadParam);
    }

    /**
     * Builds the same request as the two-argument overload, but also passes the Handler to
     * CommonAPI.
     */
    public FileUploadResult fileUpload(Handler handler, String picPath, String folderName)
            throws CustomException {

        FileUploadParam fileUploadParam = new FileUploadParam();
        fileUploadParam.setFile(picPath);

        String s[] = picPath.split("/");
        String name = s[s.length - 1];
        fileUploadParam.setName(name);
        fileUploadParam.setType(folderName);
        fileUploadParam.setUserID(SesionModel.getSesionModel().getData()
                .getIsLogin() ? SesionModel.getSesionModel().getData()
                .getUser().getUserID() : 0);

        return commonAPI.uploadFile(handler, fileUploadParam);
    }

    /**
     * Here the third argument fills the type field, and eventId picks the event type: 0 sends
     * 'Event', and any other value, negatives included, sends 'Activity'.
     */
    public FileUploadResult fileUpload(Handler handler, String picPath, String localName, int eventId)
            throws CustomException {

        FileUploadParam fileUploadParam = new FileUploadParam();
        fileUploadParam.setFile(picPath);
        String s[] = picPath.split("/");
        String name = s[s.length - 1];
        fileUploadParam.setName(name);
        fileUploadParam.setType(localName);

        if (eventId == 0) {
            fileUploadParam.setEventType("Event");
        } else {
            fileUploadParam.setEventType("Activity");
        }

        fileUploadParam.setUserID(SesionModel.getSesionModel().getData()
                .getIsLogin() ? SesionModel.getSesionModel().getData()
                .getUser().getUserID() : 0);

        return commonAPI.uploadFile(handler, fileUploadParam);
    }

    // ----------------------------------------消息 notice question-----------------------

    public NoticeResult getLastNotice() {
        GetNoticeParam getNoticeParam = new GetNoticeParam();
        // Asks only for notices newer than the first one returned by findAllNoticeOrderByMsgTime.
        // Its millisecond msgTime is divided by 1000, so 5000123 gives after = 5000. With no
        // stored notices the current time is used, so only notices from now on are requested.
        List<Notice> notice = getNoticeFromDB();
        if (notice != null && notice.size() > 0) {
            getNoticeParam.setAfter(notice.get(0).getMsgTime() / 1000);
        } else {
            Date date = new Date();
            getNoticeParam.setAfter(date.getTime() / 1000);
        }

        NoticeResult result = commonAPI.getLatestNotice(getNoticeParam);
        // Each received notice is saved with the local save time. An exception while saving is
        // swallowed so the API result is still returned, but notices after the failing one are not
        // stored.
        try {
            if (result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
                for (net.nornenex.app.event.model.result.Notice ent : result.getData()) {
                    Notice n = new Notice();
                    n.setId(String.valueOf(ent.getId()));
                    n.setMsgContext(ent.getMsgContent());
                    n.setMsgTitle(ent.getMsgTitle());
                    n.setMsgTime(ent.getMsgTime());
                    n.setSaveTime(System.currentTimeMillis());
                    noticeDAO.insert(n);
                }
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * This and the other one-line methods below hand their parameter object straight to CommonAPI
     * and return its result unchanged.
     */
    public NoticeResult getNotice(GetNoticeParam getNoticeParam) {
        return commonAPI.getNotice(getNoticeParam);
    }

    public List<Notice> getNoticeFromDB() {
        return noticeDAO.findAllNoticeOrderByMsgTime();
    }

    public MessageResult getMessage(GetMsgParam getMsgParam) {
        return commonAPI.getMessage(getMsgParam);
    }

    /**
     * An OutOfMemoryError during the request is caught and the method then returns null, so
     * callers must handle a null result.
     */
    public MessageResult getUnreadMessage(GetMsgParam getMsgParam) {
        MessageResult result = null;
        try {
            result = commonAPI.getUnreadMessage(getMsgParam);
        } catch (OutOfMemoryError e) {

        }
        return result;
    }

    public BaseResult markReadMessage(MarkReadParam markReadParam) {
        return commonAPI.markReadMessage(markReadParam);
    }

    public CreateMessageResult createMessage(CreateMessageParam message_Param) {
        return commonAPI.createnewMessage(message_Param);
    }

    public DeleteMessageResult deleteMessage(DeleteMessageParam deleteMessageParam) {
        return commonAPI.deletetheMessage(deleteMessageParam);
    }

    // ----------------------------------------消息-----------------------

    // ----------------------------------------首页OtherApp-----------------------
    public AppResult getOtherApp(OtherAppParam otherAppParam) {
        return commonAPI.getOtherAppData(otherAppParam);
    }

    // ----------------------------------------首页OtherApp-----------------------

    public BaseResult postFeedBack(FeedbackParam feedbackParam) {
        return commonAPI.postFeedBackData(feedbackParam);
    }

    public VersionResult checkVersion(CheckVersionParam checkVersionParam) {
        return commonAPI.checkVersionData(checkVersionParam);
    }

    /**
     * Returns a new empty list on every call; nothing is read from the DB or the API.
     */
    public List<Notify> getNotify4User() {
        List<Notify> notifyList = new ArrayList<>();
        return notifyList;
    }

    /**
     * The tables are deleted in this order. If one delete throws, the later ones are skipped and
     * false is returned, so false can mean a partly cleared cache.
     */
    public boolean clearCache() {
        boolean flag = true;
        // 清理notice表、user表、收藏活动表和城市表
        try {
            noticeDAO.deleteAll();
            userDAO.deleteAll();
            favoriteEventDAO.deleteAll();
            cityDAO.deleteAll();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * Builds the list in a fixed order: a MSG entry from stored per-user values, a NOTICE entry
     * from global stored values, then the user's private chat entries from ChatMessageDAO. Any
     * exception discards the partly built list and returns null, including the one thrown when no
     * user is logged in.
     */
    public List<Notify> getAllMessageIncludMsgWhisperNotice() {
        List<Notify> notifyList;
        try {
            // The MSG entry's keys start with the user ID, so user 42 reads
            // '42whisper_latest_time', '42whisper_latest_msg' and '42whisper_unread_count'.
            notifyList = new ArrayList<>();
            // 0.留言与私信 需要获取最新 query
            Notify msg = new Notify(Notify.NotifyType.MSG, null, null, null,
                    CommonUtils.getStringByKey(context,
                            SesionModel.getSesionModel().getData().getUser().getUserID() + "whisper_latest_time"),
                    CommonUtils.getStringByKey(context,
                            SesionModel.getSesionModel().getData().getUser().getUserID() + "whisper_latest_msg"),
                    CommonUtils.getIntByKey(context,
                            SesionModel.getSesionModel().getData().getUser().getUserID() + "whisper_unread_count"),
                    0,
                    null, null);
            notifyList.add(msg);

            // 1.通知
            Notify notice = new Notify(Notify.NotifyType.NOTICE, null, null, null, CommonUtils.getStringByKey(context, "notice_latest_time")
                    , CommonUtils.getStringByKey(context, "notice_latest_msg"), 0, 0, null, null);
            notifyList.add(notice);

            // The login check comes after the first two entries are built, yet failing it makes
            // the method return null rather than those two entries.
            if (!SesionModel.getSesionModel().getData().getIsLogin()) {
                throw new CustomException("您尚未登录，请登录后再做此操作");
            }

            // 2.私信
            notifyList.addAll(chatMessageDAO.getMsgListForNotify(SesionModel
                    .getSesionModel().getData().getUser().getUserID()));
        } catch (Exception e) {
            notifyList = null;
        }

        return notifyList;
    }

    /**
     * Never returns null: a null from the DAO is replaced by an empty list.
     */
    public List<DowloadElement> getDowloadingPackages() {
        // 取出正在下载的
        List<DowloadElement> dowloadElementslist = dowloadElementDAO.getDownloadingCitiesOfflineMapPackage();
        if (dowloadElementslist == null) {
            dowloadElementslist = new ArrayList<>();
        }
        return dowloadElementslist;

    }

    public void updataAllDowloadDataToPause() {
        // 3 为暂停状态
        dowloadElementDAO.updateStatus(null, null, 3);
    }

    public int getTotalUnreadCount(int userID) {
        return chatMessageDAO.getTotalUnreadCount(userID);
    }
}
