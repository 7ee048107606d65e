/*
 * Opens DetailPersonInfoActvity for one user. The Member sent as "memberInfo" carries only the
 * user ID given at construction, and the adapter only supplies the Context that starts the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.view.activity.DetailPersonInfoActvity;
import net.nornenex.app.event.view.adapter.MyActivityAdapter;

/**
 * Opens the profile of the user who posted the event.
 */
public class ActivityUserClickListener implements View.OnClickListener
{
	final MyActivityAdapter adapter;
	final int userID;

	public ActivityUserClickListener(MyActivityAdapter myActivityAdapter, int uid)
	{
		adapter = myActivityAdapter;
		userID = uid;
	}

	public void onClick(View view)
	{
		Member member = new Member();
		// Other Member fields keep their defaults.
		member.setUserID(userID);
		MyActivityAdapter.getContext(adapter).startActivity(
				new Intent(MyActivityAdapter.getContext(adapter), DetailPersonInfoActvity.class)
						.putExtra("memberInfo", member));
	}
}
