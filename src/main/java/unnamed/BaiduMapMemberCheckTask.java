/*
 * Background check of whether the current user may see member positions on the map. It fetches the
 * event's member list for the current user and event IDs, then looks for the entry whose user ID
 * matches the current user. A matching member whose role is outside a fixed set schedules timer
 * task 1 and switches the display to mode 1. A role inside the set posts message 4 to the activity
 * handler. If no entry matches, nothing is scheduled or posted; any exception is printed and the
 * task ends with null.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Message;

import java.util.List;

import net.nornenex.app.event.model.param.GetMemberParam;
import net.nornenex.app.event.model.result.EventMemberResult;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.view.activity.BaiduMapActivity;

public class BaiduMapMemberCheckTask extends AsyncTask<Object, Object, Object> {
    final BaiduMapActivity activity;

    public BaiduMapMemberCheckTask(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        GetMemberParam param = new GetMemberParam(BaiduMapActivity.getUserId(activity), BaiduMapActivity.getEventId(activity), 1, 10000);
        EventMemberResult result;
        try {
            result = BaiduMapActivity.getEventService(activity).getEventMember(param);
            int[] roles = new int[]{0, 6, 7, 8, 9};
            boolean notMember = false;
            List<Member> members = result.getData().getMembers();

            //判断当前用户是否是活动成员
            for (Member m : members) {
                if (m.getUserID() == BaiduMapActivity.getUserId(activity)) {
                    // Roles 0, 6, 7, 8 and 9 count as not a member, so role 6 posts message 4
                    // while role 1 starts the member timer and returns at once.
                    notMember =(m.getRole() == roles[0] || m.getRole() == roles[1] || m.getRole() == roles[2] ||
                            m.getRole() == roles[3] || m.getRole() == roles[4] ) ? true : false;

                    if (!notMember) {
                        BaiduMapActivity.scheduleTimerTask(activity, 1);
                        BaiduMapActivity.setDisplayMode(activity, 1);
                        return null;
                    } else {
                      //提示:您还不是活动成员 , 暂时无法查看成员位置
                        Message message = new Message();
                        message.what = 4;
                        BaiduMapActivity.getHandler(activity).sendMessage(message);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
