/*
 * When the photo dialog is cancelled, clears the dialog reference PickPhoto stores and finishes
 * PickPhoto, so cancelling the dialog also closes that screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.widget.PickPhoto;

public class PickPhotoCancelListener implements DialogInterface.OnCancelListener
{
    final PickPhoto photo;

    public PickPhotoCancelListener(PickPhoto photo)
    {
        this.photo = photo;
    }

    public void onCancel( DialogInterface dialog )
    {
        PickPhoto.setDialog( photo, (AlertDialog) null );
        photo.finish();
    }
}
