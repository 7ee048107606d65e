/*
 * Opens the person-detail screen for the user behind one big-event live item, reading the user id
 * from the adapter's list at the bound position and sending a Member with an "isNote" flag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.nornenex.app.event.model.result.BigEventLive;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.view.activity.DetailPersonInfoActvity;
import net.nornenex.app.event.view.adapter.BigEventLiveAdapter;

public class BigEventLiveClickListener implements View.OnClickListener {

	final BigEventLiveAdapter adapter;
	final int position;
	final String userName;

	public BigEventLiveClickListener(final BigEventLiveAdapter adapter, final int position, final String userName) {
		this.adapter = adapter;
		this.position = position;
		this.userName = userName;
	}

	@Override
	public void onClick(final View view) {
		final Member member = new Member();
		member.setUserID(((BigEventLive) BigEventLiveAdapter.getItems(adapter).get(position)).getUserID());
		
		boolean isNote = true;
		
		// A user id of 0 gets a placeholder profile: fixed text fields, an empty face, "male" as
		// sex and the constructor's name, with "isNote" set to false; any other id sends only the
		// id.
		if(member.getUserID() == 0) {
			member.setCityName("暂无");
			member.setSignature("暂无");
			member.setFace("");
			member.setUserDesc("暂无");
			member.setSex("male");
			member.setPostsNum("暂无");
			member.setUserName(userName);
			isNote = false;
		}
		
		BigEventLiveAdapter.getContext(adapter).startActivity(
		  new Intent(BigEventLiveAdapter.getContext(adapter),
                DetailPersonInfoActvity.class)
				.putExtra("memberInfo", member).putExtra("isNote", isNote));
	}
}
