package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one event group row's views of ContactGroupContactAdapter.
 */
public class ContactViewHolder  {  
    public ImageView iconView;    
    public RelativeLayout rowLayout;  
    public TextView detailView; 
    public TextView titleView;

    public ContactViewHolder(){}
}
