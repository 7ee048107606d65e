package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one contact row's views. The private constructor allows no construction from outside the
 * class.
 */
public class ContactViewHolder  {  
    public ImageView iconView;    
    public RelativeLayout rowLayout;  
    public TextView detailView; 
    public TextView titleView;

    private ContactViewHolder(){}
}
