/*
 * Holds the two text views of one list row for reuse.
 */
package unnamed;

import android.widget.TextView;

public class NameLabelHolder {
	public TextView firstText;
	public TextView secondText;
}
