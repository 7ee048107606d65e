/*
 * Timer task that posts the current user's location at most once per run. It acts only when a user
 * exists, location sharing is on and the session is logged in. The first permit that allows upload
 * for an ongoing event posts with false. Otherwise, the first big event that allows upload and
 * whose live-send window StringUtils.ifTimePermit accepts posts with true.
 */
package unnamed;

import java.util.List;
import java.util.TimerTask;

import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.event.BootService;
import net.nornenex.app.event.model.EventLocationPermit;
import net.nornenex.app.event.model.EventState;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.model.result.BigEventList;

public class LocationUploadTask extends TimerTask {
	final BootService service;

	public LocationUploadTask(BootService service) {
		this.service = service;
	}

	public void run() {
		try {
			User user = BootService.getUserService(service).getCurrUser();
			if (user != null) {
				if (user.getShareMyLoaction()) {
					if (SesionModel.getSesionModel().getData().getIsLogin()) {
						List<EventLocationPermit> permits = BootService.getEventLocationPermitDAO(service).findEventLocationPermitByUserID(Integer.valueOf(user.getUserID()));
						boolean isUpload = false;
						for (EventLocationPermit permit : permits) {
							if (permit.getUpLoadLocation() && permit.getEventState() == EventState.ongoing) {
								BootService.postMyLocation(service, user, false);
								isUpload = true;
								break;
							}
						}
						if (!isUpload) {
							List<BigEventList> bigEvents = BootService.getBigEventListDAO(service).find();
							// Window bounds are stored in seconds; multiplying by 1000L turns them
							// into milliseconds in long arithmetic, so 3600 becomes 3600000.
							for (BigEventList event : bigEvents) {
								// 如果用户允许发送实况，并且还在允许发送的时间段内
								if (event.isUpLoadLocation() && StringUtils.ifTimePermit(event.getLiveSendStartTime() * 1000L, event.getLiveSendEndTime() * 1000L)) {
									BootService.postMyLocation(service, user, true);
									break;
								}
							}
						}
					}
				}
			}
			BootService.getLogger().debug("postMyLocationToServer()postMyLocationToServer()postMyLocationToServer()");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
