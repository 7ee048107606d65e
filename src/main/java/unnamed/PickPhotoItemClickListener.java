package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import net.nornenex.app.event.view.activity.ChatActivity_Deprecated;

/**
 * Photo source chooser of the chat: 0 camera (request 1), 1 album (request 2), 2 closes.
 * onActivityResult picks the photo up from photoDir + photoName or from the album data.
 */
public class PickPhotoItemClickListener implements DialogInterface.OnClickListener {

	final ChatActivity_Deprecated activity;

	public PickPhotoItemClickListener(ChatActivity_Deprecated activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			new File(ChatActivity_Deprecated.getPhotoDir()).mkdirs();
			ChatActivity_Deprecated.setPhotoName(activity, System.currentTimeMillis() + ".jpg");
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
					ChatActivity_Deprecated.getPhotoDir(), ChatActivity_Deprecated.getPhotoName(activity))));
			activity.startActivityForResult(camera, 1);
			break;
		case 1:
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
			break;
		default:
			break;
		}
		// The activity shows a new chooser only while no dialog is stored.
		ChatActivity_Deprecated.setPickDialog(activity, null);
	}
}
