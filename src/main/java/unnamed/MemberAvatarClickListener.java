/*
 * Opens the person-detail screen for the member at the bound position and marks that row as
 * selected in the adapter.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import net.nornenex.app.event.view.activity.DetailPersonInfoActvity;
import net.nornenex.app.event.view.adapter.MembersAdapter;

public class MemberAvatarClickListener implements View.OnClickListener{
    final MembersAdapter adapter;
    final int position;

    public MemberAvatarClickListener(final MembersAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        Bundle bundle = new Bundle();
        // The list entry is cast to Serializable so it can go into the bundle under "memberInfo";
        // the adapter's mode goes along as "selftRole".
        bundle.putSerializable("memberInfo", (Serializable) MembersAdapter.getMembers(adapter).get(position));


        Intent intent = new Intent(MembersAdapter.getContext(adapter),
                DetailPersonInfoActvity.class).putExtra("selftRole", MembersAdapter.getMode(adapter));

        intent.putExtras(bundle);

        MembersAdapter.getContext(adapter).startActivity(intent);

        // The selection is set after the launch is requested, so the row is marked while the
        // detail screen opens.
        MembersAdapter.selectItem(adapter, position);
    }
}
