/*
 * Opens the person-detail screen for a team mate picked on the overlay, sending a Member that
 * carries only the user id.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.view.activity.DetailPersonInfoActvity;
import net.nornenex.app.event.view.activity.widget.TeamMatesOverlay;

public class TeamMatesClickListener implements View.OnClickListener {
	
	final TeamMatesOverlay overlay;
	final int position;
	
	public TeamMatesClickListener(TeamMatesOverlay overlay, int position) {
		this.overlay = overlay;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
    	Member member = new Member();
    	// The id is read from the overlay's id list at click time using the bound position and
    	// cast to Integer; a position past the end of the list throws IndexOutOfBoundsException.
    	member.setUserID((Integer) TeamMatesOverlay.getUserIds(overlay).get(position));
    	
        Bundle bundle = new Bundle();
        bundle.putSerializable("memberInfo", member);

		final Intent intent = new Intent(TeamMatesOverlay.getContext(overlay),
                DetailPersonInfoActvity.class);
        intent.putExtras(bundle);

		TeamMatesOverlay.getContext(overlay).startActivity(intent);
	}
}
