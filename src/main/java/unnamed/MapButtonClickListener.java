/*
 * Click handler for two map buttons of a FunctionOverlay, chosen by view id; other ids are
 * ignored. The GPS button animates the map to the current location. The layer button toggles
 * satellite mode, using the overlay's flag as the current state.
 */
package unnamed;

import android.location.Location;
import android.view.View;

import com.baidu.mapapi.GeoPoint;

import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.BaiduMapActivity;
import net.nornenex.app.event.view.activity.widget.FunctionOverlay;

public class MapButtonClickListener implements View.OnClickListener
{
    final FunctionOverlay overlay;
    
    public MapButtonClickListener( FunctionOverlay overlay )
    {
        this.overlay = overlay;
    }

    public void onClick( View view )
    {
        switch ( view.getId() )
        {
            case R.id.imgBtnGps:
                Location location = FunctionOverlay.getMapManager( overlay ).getLocationManager().getLocationInfo();
                if ( location != null )
                {
                    // GeoPoint takes microdegrees, so degrees are scaled by 1E6 and truncated; for
                    // example, latitude 39.9 becomes 39900000.
                    GeoPoint point = new GeoPoint( (int) ( location.getLatitude() * 1E6 ),
                            (int) ( location.getLongitude() * 1E6 ) );
                    FunctionOverlay.getController( overlay ).animateTo( point );
                }
                else
                {
                    // With no known location, the location settings dialog is shown instead of
                    // moving the map.
                    BaiduMapActivity.showLocationSettingDialog();
                }
                break;
            case R.id.imgBtnMapLayer:
                // The flag records whether satellite view is on. It is changed together with the
                // map view so that the two stay in step.
                if ( !FunctionOverlay.getFlag( overlay ) )
                {
                    FunctionOverlay.getMapView( overlay ).setSatellite( true );
                    FunctionOverlay.setFlag( overlay, true );
                }
                else
                {
                    FunctionOverlay.getMapView( overlay ).setSatellite( false );
                    FunctionOverlay.setFlag( overlay, false );
                }

                break;
        }
    }
}
