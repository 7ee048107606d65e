/*
 * Orders objects by their String.valueOf text.
 */
package unnamed;

import java.util.Comparator;

import net.nornenex.app.core.utils.ParametersUtils;

public class ObjectStringComparator implements Comparator<Object> {

		final ParametersUtils pu;

		public ObjectStringComparator(ParametersUtils p) {

			pu = p;

		}

		@Override
		public int compare(Object o1, Object o2) {

			int result = 0;

			// A null on either side counts as equal to the other object.
			if (o1 == null || o2 == null) {

				result = 0;

			} else {

				String name1 = String.valueOf(o1);
				String name2 = String.valueOf(o2);

				// Lexicographic, not numeric: 10 against 9 compares "10" with "9", and '1' < '9'
				// gives a negative result.
				result = name1.compareTo(name2);

			}

			return result;
		}

	}
