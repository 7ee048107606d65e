package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import net.nornenex.app.event.view.activity.GroupChatSentActivity;

/**
 * Photo source chooser of the group chat: 0 album (request 2), 1 camera (request 1), 2 closes.
 * onActivityResult picks the photo up from the album data or from cameraDirPath + picName.
 */
public class PickDialogItemClickListener implements DialogInterface.OnClickListener {

	final GroupChatSentActivity activity;

	public PickDialogItemClickListener(GroupChatSentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
			break;
		case 1:
			new File(GroupChatSentActivity.getCameraDirPath()).mkdirs();
			GroupChatSentActivity.setPicName(activity, System.currentTimeMillis() + ".jpg");
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
					GroupChatSentActivity.getCameraDirPath(), GroupChatSentActivity.getPicName(activity))));
			activity.startActivityForResult(camera, 1);
			break;
		default:
			break;
		}
		// The activity shows a new chooser only while no dialog is stored.
		GroupChatSentActivity.setPickDialog(activity, null);
	}
}
