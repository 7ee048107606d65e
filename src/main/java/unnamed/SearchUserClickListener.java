/*
 * Click handler for the poster of a row in the event search results. It builds a Member holding
 * only the poster's id and starts DetailPersonInfoActvity with it under "memberInfo" through the
 * adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.view.activity.DetailPersonInfoActvity;
import net.nornenex.app.event.view.adapter.SearchEventAdapter;

/**
 * Opens the profile of the user who posted the event.
 */
public class SearchUserClickListener implements View.OnClickListener
{
	final SearchEventAdapter adapter;
	final int userID;

	public SearchUserClickListener(SearchEventAdapter searchEventAdapter, int uid)
	{
		adapter = searchEventAdapter;
		userID = uid;
	}

	public void onClick(View view)
	{
		// Unlike the note listener, this sets no name or face, so the profile screen gets only the
		// id.
		Member member = new Member();
		member.setUserID(userID);
		SearchEventAdapter.getContext(adapter).startActivity(
				new Intent(SearchEventAdapter.getContext(adapter), DetailPersonInfoActvity.class)
						.putExtra("memberInfo", member));
	}
}
