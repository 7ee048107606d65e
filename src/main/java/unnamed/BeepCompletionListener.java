/*
 * Rewinds a MediaPlayer to position zero each time playback completes, so a later start replays
 * the sound from the beginning.
 */
package unnamed;

import android.media.MediaPlayer;

import net.nornenex.app.event.view.activity.CaptureActivity;

public class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    final CaptureActivity activity;

    public BeepCompletionListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
