package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import net.nornenex.app.event.view.activity.widget.PickPhoto;

/**
 * The photo chooser's rows: 0 the system album (request 2), 1 the camera (request 1, into the
 * camera folder under a new name), 2 cancel.
 */
public class PickPhotoItemListener implements DialogInterface.OnClickListener
{
    final PickPhoto photo;

    public PickPhotoItemListener(PickPhoto photo)
    {
        this.photo = photo;
    }

    public void onClick( DialogInterface dialog, int which )
    {
        switch ( which )
        {
            case 0:
                photo.startActivityForResult( new Intent( Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI ), 2 );
                break;
            case 1:
                // The name is kept: a camera that returns no data leaves the photo under it.
                String name = PickPhoto.setPhotoName( photo, System.currentTimeMillis() + ".jpg" );
                File dir = new File( PickPhoto.getCameraDir() );
                dir.mkdirs();
                Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
                intent.putExtra( MediaStore.EXTRA_OUTPUT, Uri.fromFile( new File( dir, name ) ) );
                photo.startActivityForResult( intent, 1 );
                break;
            default:
                PickPhoto.setDialog( photo, (AlertDialog) null );
                photo.finish();
                break;
        }
    }
}
